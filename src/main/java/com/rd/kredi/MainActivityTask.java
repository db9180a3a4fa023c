/*
 * Wraps one of six static MainActivity routines as a Runnable, so it can be handed to anything
 * that accepts one. The kind fixed at construction picks the routine, and the activity is its only
 * argument.
 */
package com.rd.kredi;

// Runs the MainActivity task selected by kind.
public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity.restartScanLineAnimation(activity);
                break;
            }

            case 1: {
                MainActivity.onResultBarReset(activity);
                break;
            }

            case 2: {
                MainActivity.clearLastScannedCode(activity);
                break;
            }

            case 3: {
                MainActivity.onCreateStartScan(activity);
                break;
            }

            case 4: {
                MainActivity.onResumeScanAnimation(activity);
                break;
            }

            // Kind 5 and any value outside 0 to 4 run the camera-started routine.
            default: {
                MainActivity.onCameraStarted(activity);
            }
        }
    }
}
