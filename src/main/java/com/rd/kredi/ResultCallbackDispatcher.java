package com.rd.kredi;

import h3.g_2;

import s5.l_2;

// Routes task success and failure results to the handler selected by kind.
public final class ResultCallbackDispatcher implements h3.h_2, g_2 {
    public final int kind;
    public final l_2 owner;

    public ResultCallbackDispatcher(int kind, l_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every failure goes to onRestoreFailure, whatever the kind.
     */
    @Override
    public final void onFailure(Exception exc) {
        ProManager.onRestoreFailure(this.owner, exc);
    }

    @Override
    public final void onSuccess(Object res) {
        int kind = this.kind;
        l_2 owner = this.owner;
        // Kind 2 has no case, so it reaches dispatchCancelResult like any other unlisted value.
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
