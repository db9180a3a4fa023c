/*
 * Routes a view click to one of four static handlers on USSDPurchaseActivity, chosen by the kind
 * fixed at construction. Each handler receives the activity and the clicked view.
 */
package com.rd.kredi;

import android.view.View;

public final class UssdClickListener implements View.OnClickListener {
    // Selects which activity handler the click is forwarded to
    public final int kind;
    public final USSDPurchaseActivity activity;

    public UssdClickListener(final USSDPurchaseActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                USSDPurchaseActivity.handleBackClick(this.activity, view);
                break;
            }
            case 1: {
                USSDPurchaseActivity.onToggleCustomClick(this.activity, view);
                break;
            }

            case 2: {
                USSDPurchaseActivity.onExecuteUssdClick(this.activity, view);
                break;
            }

            // Any kind other than 0, 1 or 2, such as 3 or -1, reaches onCallUssdClick rather than
            // being ignored.
            default:
                USSDPurchaseActivity.onCallUssdClick(this.activity, view);
        }
    }
}
