/*
 * Forwards a view click to one of two static ScanHistoryActivity handlers, passing the activity
 * and the clicked view, with the kind fixed at construction.
 */
package com.rd.kredi;

import android.view.View;

// Routes ScanHistoryActivity view clicks to the handler selected by kind.
public final class HistoryClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ScanHistoryActivity activity;

    public HistoryClickDispatcher(ScanHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ScanHistoryActivity.onBackNavigationClick(activity, view);
                return;
            }
            // Every kind other than 0, negatives included, reaches the clear-all handler.
            default: {
                ScanHistoryActivity.onClearAllButtonClick(activity, view);
            }
        }
    }
}
