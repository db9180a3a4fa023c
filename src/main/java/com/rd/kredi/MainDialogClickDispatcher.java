package com.rd.kredi;

import android.content.DialogInterface;

// Routes MainActivity dialog clicks to the handler selected by kind.
public final class MainDialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Kinds 0 to 3 have explicit cases. Every other value runs onProRequiredActivateClick.
     */
    public final int kind;
    public final MainActivity activity;

    public MainDialogClickDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The clicked button index i is passed to the handler unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                MainActivity.onRechargeDismissed(activity, dialogInterface, i);
                return;
            }

            case 1: {
                MainActivity.onDeleteCodeCancelClick(activity, dialogInterface, i);
                return;
            }

            case 2: {
                MainActivity.onThemeSelected(activity, dialogInterface, i);
                return;
            }

            case 3: {
                MainActivity.onProExpiryRenewClick(activity, dialogInterface, i);
                return;
            }

            default: {
                MainActivity.onProRequiredActivateClick(activity, dialogInterface, i);
                return;
            }
        }
    }
}
