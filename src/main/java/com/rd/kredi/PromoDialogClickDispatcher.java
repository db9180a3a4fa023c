/*
 * Forwards a dialog button click, with the dialog and button index, to one of two static
 * PromoCodeActivity handlers selected by the kind fixed at construction.
 */
package com.rd.kredi;

import android.content.DialogInterface;

// Routes PromoCodeActivity dialog clicks to the handler selected by kind.
public final class PromoDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final PromoCodeActivity activity;

    public PromoDialogClickDispatcher(PromoCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PromoCodeActivity.onCancelConfirmed(activity, dialog, which);
                return;
            }
            // Any kind other than 0 runs the activation-confirmed handler, so kind 1 and kind 5
            // behave alike.
            default: {
                PromoCodeActivity.onActivationConfirmed(activity, dialog, which);
                return;
            }
        }
    }
}
