/*
 * Routes a view click to one of three static handlers on ScanHistoryActivity.ScanHistoryAdapter,
 * chosen by the kind fixed at construction, so one listener class can serve several buttons of a
 * scan-history row. Each handler receives the adapter, the row's ScanResult and the clicked view.
 */
package com.rd.kredi;

import android.view.View;

public final class ScanItemClickListener implements View.OnClickListener {
    // Selects which adapter handler the click is forwarded to
    public final int kind;
    public final ScanHistoryActivity.ScanHistoryAdapter adapter;
    public final ScanResult result;

    public ScanItemClickListener(final ScanHistoryActivity.ScanHistoryAdapter adapter, final ScanResult result, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                ScanHistoryActivity.ScanHistoryAdapter.onCopyClick(this.adapter, this.result, view);
                return;
            }
            case 1: {
                ScanHistoryActivity.ScanHistoryAdapter.onSendClick(this.adapter, this.result, view);
                return;
            }

            // Any kind other than 0 or 1, such as 2 or -1, reaches onDialClick rather than being
            // ignored.
            default:
                ScanHistoryActivity.ScanHistoryAdapter.onDialClick(this.adapter, this.result, view);
        }
    }
}
