/*
 * Serves as both success and failure listener for a task. It forwards the result, with the
 * Function1 captured at construction, to static handlers on three classes.
 */
package com.rd.kredi;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Routes task success and failure results to the handler selected by kind.
public final class ResultCallbackDispatcher implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Function1 owner;

    public ResultCallbackDispatcher(int kind, Function1 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Ignores kind: every failure goes to the restore-failure handler.
     */
    @Override
    public final void onFailure(Exception exc) {
        ProManager.onRestoreFailure(this.owner, exc);
    }

    @Override
    public final void onSuccess(Object res) {
        // No case exists for 2, so kinds 2 and 4 both reach the cancel-result handler, as does any
        // other unlisted value.
        switch (kind) {
            case 0: {
                MainActivity.invokeResultCallback(owner, res);
                return;
            }
            case 1: {
                ProManager.onRestoreSuccess(owner, res);
                return;
            }
            case 3: {
                PromoCodeActivity.dispatchActivationResult(owner, res);
                return;
            }
            default: {
                PromoCodeActivity.dispatchCancelResult(owner, res);
                return;
            }
        }
    }
}
