/*
 * Forwards a failed task's exception, with the activity, to one of two static PromoCodeActivity
 * failure handlers selected by the kind fixed at construction.
 */
package com.rd.kredi;

import com.google.android.gms.tasks.OnFailureListener;

// Routes PromoCodeActivity task failures to the handler selected by kind.
public final class PromoFailureDispatcher implements OnFailureListener {
    public final int kind;
    public final PromoCodeActivity activity;

    public PromoFailureDispatcher(PromoCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
            case 0: {
                PromoCodeActivity.onActivationFailure(activity, exc);
                return;
            }
            // Any kind other than 0 runs the cancel-failure handler.
            default: {
                PromoCodeActivity.onCancelFailure(activity, exc);
                return;
            }
        }
    }
}
