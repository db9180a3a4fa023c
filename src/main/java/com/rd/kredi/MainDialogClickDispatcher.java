/*
 * Forwards a dialog button click, with the dialog, to one of five static MainActivity handlers.
 * One class covers several dialogs, and the kind given at construction binds each listener
 * instance to one handler.
 */
package com.rd.kredi;

import android.content.DialogInterface;

// Routes MainActivity dialog clicks to the handler selected by kind.
public final class MainDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainDialogClickDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The clicked button index is passed to the handler unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 to 3 are matched directly. Kind 4 and every other value run the pro-required
        // activation handler, so for example kind 7 behaves like kind 4.
        switch (kind) {
            case 0: {
                MainActivity.onRechargeDismissed(activity, dialog, which);
                return;
            }

            case 1: {
                MainActivity.onDeleteCodeCancelClick(activity, dialog, which);
                return;
            }

            case 2: {
                MainActivity.onThemeSelected(activity, dialog, which);
                return;
            }

            case 3: {
                MainActivity.onProExpiryRenewClick(activity, dialog, which);
                return;
            }

            default: {
                MainActivity.onProRequiredActivateClick(activity, dialog, which);
                return;
            }
        }
    }
}
