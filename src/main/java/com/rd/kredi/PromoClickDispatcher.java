/*
 * Forwards a view click, with the activity and view, to one of two static PromoCodeActivity
 * handlers selected by the kind fixed at construction.
 */
package com.rd.kredi;

import android.view.View;

// Routes PromoCodeActivity view clicks to the handler selected by kind.
public final class PromoClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final PromoCodeActivity activity;

    public PromoClickDispatcher(PromoCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PromoCodeActivity.onActivateClick(activity, view);
                return;
            }
            // Every kind except 0 runs the cancel handler.
            default: {
                PromoCodeActivity.onCancelClick(activity, view);
                return;
            }
        }
    }
}
