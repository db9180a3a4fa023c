package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

/**
 * Modes 0 and 1 need a TakePictureManager target; any other value needs a
 * SafeCloseImageReaderProxy and closes it.
 */
public final class TakePictureTask implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ Object k;

    public /* synthetic */ TakePictureTask(int mode, Object target) {
        this.e = mode;
        this.k = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.e;
        Object target = this.k;
        switch (mode) {
            case 0:
                TakePictureManager.b((TakePictureManager) target);
                return;
            case 1:
                ((TakePictureManager) target).issueNextRequest();
                return;
            default:
                ((SafeCloseImageReaderProxy) target).safeClose();
                return;
        }
    }
}
