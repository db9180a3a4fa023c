/*
 * Forwards a dialog button click to one of three static ScanHistoryActivity handlers. It adds the
 * code string captured at construction to the dialog and button index it receives.
 */
package com.rd.kredi;

import android.content.DialogInterface;

// Routes ScanHistoryActivity dialog clicks carrying a code to the handler selected by kind.
public final class HistoryCodeDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final ScanHistoryActivity activity;
    /**
     * Stored once and passed unchanged to whichever handler runs, so each listener instance stays
     * tied to a single code.
     */
    public final String code;

    public HistoryCodeDialogClickDispatcher(ScanHistoryActivity activity, String code, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ScanHistoryActivity.onDeleteCodeConfirmed(activity, code, dialog, which);
                return;
            }

            case 1: {
                ScanHistoryActivity.onDeleteCodeDialogClick(activity, code, dialog, which);
                return;
            }

            default: {
                ScanHistoryActivity.onDeleteCodeChosen(activity, code, dialog, which);
            }
        }
    }
}
