/*
 * Forwards a view click to one of three static MainActivity handlers. Along with the activity and
 * clicked view, each handler receives the AlertDialog captured at construction.
 */
package com.rd.kredi;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Routes contact dialog clicks to MainActivity together with the dialog.
public final class MainClickDispatcherWithTarget implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final AlertDialog target;

    public MainClickDispatcherWithTarget(MainActivity activity, AlertDialog target, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity.onTelegramClick(activity, target, view);
                return;
            }
            case 1: {
                MainActivity.onEmailClick(activity, target, view);
                return;
            }
            // Kind 2 and any other value outside 0 and 1 reach the support-call handler.
            default: {
                MainActivity.onSupportCallClick(activity, target, view);
                return;
            }
        }
    }
}
