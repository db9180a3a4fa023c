package com.rd.kredi;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

// Routes checked-change events to the handler selected by type.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. Types 0 to 3 need a MainActivity host, and any other value needs a
     * Chip host.
     */
    public final int type;
    public final KeyEvent.Callback host;

    public CheckedChangeDispatcher(KeyEvent.Callback host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int type = this.type;
        KeyEvent.Callback host = this.host;
        // A host of the wrong class makes the cast throw ClassCastException when the event
        // arrives.
        switch (type) {
            case 0: {
                MainActivity.onContinuousToggled((MainActivity) host, compoundButton, z);
                break;
            }

            case 1: {
                MainActivity.onFrontCameraToggled((MainActivity) host, compoundButton, z);
                break;
            }

            case 2: {
                MainActivity.onVibrateToggled((MainActivity) host, compoundButton, z);
                break;
            }

            case 3: {
                MainActivity.onSoundToggled((MainActivity) host, compoundButton, z);
                break;
            }

            default: {
                // Forwards to the chip's own listener, if one is set.
                Chip chip = (Chip) host;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.r;
                // If no listener is set, the change is dropped silently.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
            }
        }
    }
}
