package com.rd.kredi;

import android.view.KeyEvent;
import android.widget.CompoundButton;

// Routes checked-change events to the handler selected by type.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. Types 0 to 3 need a MainActivity host; any other value does nothing.
     */
    public final int type;
    public final KeyEvent.Callback host;

    public CheckedChangeDispatcher(KeyEvent.Callback host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A host of the wrong class makes the cast throw ClassCastException when the event
        // arrives.
        switch (type) {
            case 0: {
                MainActivity.onContinuousToggled((MainActivity) host, compoundButton, isChecked);
                break;
            }

            case 1: {
                MainActivity.onFrontCameraToggled((MainActivity) host, compoundButton, isChecked);
                break;
            }

            case 2: {
                MainActivity.onVibrateToggled((MainActivity) host, compoundButton, isChecked);
                break;
            }

            case 3: {
                MainActivity.onSoundToggled((MainActivity) host, compoundButton, isChecked);
                break;
            }

            default: {
                // Other hosts are Chips, whose own checked-change listener is private: nothing is
                // forwarded.
                break;
            }
        }
    }
}
