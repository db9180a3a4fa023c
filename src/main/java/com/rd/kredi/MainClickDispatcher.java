/*
 * Forwards a view click to one of twelve static MainActivity handlers, passing the activity and
 * the clicked view. A single class serves every button, and the kind passed at construction
 * decides which handler the instance calls.
 */
package com.rd.kredi;

import android.view.View;

// Routes MainActivity view clicks to the handler selected by kind.
public final class MainClickDispatcher implements View.OnClickListener {
    /**
     * Not checked against a range: values 0 to 10 each select their own handler, and every other
     * value selects the contact-menu handler.
     */
    public final int kind;
    public final MainActivity activity;

    public MainClickDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click; for
        // example, kind 3 calls only the gallery handler.
        switch (kind) {
            case 0: {
                MainActivity.onMenuButtonClick(activity, view);
                return;
            }

            case 1: {
                MainActivity.onResetClick(activity, view);
                return;
            }

            case 2: {
                MainActivity.onFlashClick(activity, view);
                return;
            }

            case 3: {
                MainActivity.onGalleryClick(activity, view);
                return;
            }

            case 4: {
                MainActivity.onCopyClick(activity, view);
                return;
            }

            case 5: {
                MainActivity.onCallClick(activity, view);
                return;
            }

            case 6: {
                MainActivity.onSendClick(activity, view);
                return;
            }

            case 7: {
                MainActivity.onPurchaseUssdClick(activity, view);
                return;
            }

            case 8: {
                MainActivity.onHistoryClick(activity, view);
                return;
            }

            case 9: {
                MainActivity.onPickContactClick(activity, view);
                return;
            }

            case 10: {
                MainActivity.onThemeClick(activity, view);
                return;
            }

            default: {
                MainActivity.onContactMenuClick(activity, view);
            }
        }
    }
}
