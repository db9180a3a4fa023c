/*
 * Passes every touch to MainActivity's static handler, whose boolean tells the framework whether
 * the event was consumed.
 */
package com.rd.kredi;

import android.view.MotionEvent;
import android.view.View;

public final class MainTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return MainActivity.onButtonTouch(view, motionEvent);
    }
}
