/*
 * Forwards a dialog button click and the code captured at construction to a static handler on one
 * of two activity classes, choosing both class and handler by kind.
 */
package com.rd.kredi;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

// Routes dialog clicks carrying a code to the hosting activity.
public final class HostDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Held as AppCompatActivity but cast per kind: kinds 0 and 1 need a MainActivity and every
     * other kind a USSDPurchaseActivity. A host of the other class throws ClassCastException.
     */
    public final AppCompatActivity host;
    public final String code;

    public HostDialogClickDispatcher(AppCompatActivity host, String code, int kind) {
        this.kind = kind;
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity.onDeleteCodeConfirmClick((MainActivity) host, code, dialog, which);
                return;
            }
            case 1: {
                MainActivity.onHistoryCodeDialogClick((MainActivity) host, code, dialog, which);
                return;
            }
            default: {
                USSDPurchaseActivity.onUssdCodeDialogClick((USSDPurchaseActivity) host, code, dialog, which);
                return;
            }
        }
    }
}
