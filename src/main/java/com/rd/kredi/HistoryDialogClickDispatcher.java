/*
 * Forwards a dialog button click, with the dialog and button index, to one of five static
 * ScanHistoryActivity handlers chosen by the kind fixed at construction.
 */
package com.rd.kredi;

import android.content.DialogInterface;

// Routes ScanHistoryActivity dialog clicks to the handler selected by kind.
public final class HistoryDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final ScanHistoryActivity activity;

    public HistoryDialogClickDispatcher(ScanHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 to 3 each have their own handler. Kind 4 and every other value, negatives
        // included, fall to the default dismissal handler, so an unlisted kind still runs that
        // handler rather than failing.
        switch (kind) {
            case 0: {
                ScanHistoryActivity.onClearAllConfirmed(activity, dialog, which);
                return;
            }

            case 1: {
                ScanHistoryActivity.onDeleteDialogDismissed(activity, dialog, which);
                return;
            }

            case 2: {
                ScanHistoryActivity.onDialedCodeKept(activity, dialog, which);
                return;
            }

            case 3: {
                ScanHistoryActivity.onClearAllDialogClick(activity, dialog, which);
                return;
            }

            default: {
                ScanHistoryActivity.onClearAllDialogDismissed(activity, dialog, which);
            }
        }
    }
}
