/*
 * Defers one action on a captured target to whatever executor runs it; the mode fixed at
 * construction picks the action, and the target is cast only inside run.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

/**
 * Modes 0 and 1 need a TakePictureManager target; any other value needs a
 * SafeCloseImageReaderProxy and closes it.
 */
public final class TakePictureTask implements Runnable {
    public final int mode;
    public final Object target;

    public TakePictureTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                TakePictureManager.b((TakePictureManager) target);
                return;
            case 1:
                ((TakePictureManager) target).issueNextRequest();
                return;
            // A mode such as 7 lands here, so a TakePictureManager target with that mode throws
            // ClassCastException.
            default:
                ((SafeCloseImageReaderProxy) target).safeClose();
                return;
        }
    }
}
