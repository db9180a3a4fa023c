/*
 * Packages a mode and two arguments so that one of eight static calls on the capture classes can
 * be posted as a Runnable; the mode fixes which types first and second must have.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

/** Runnable whose mode picks the call made with the two captured arguments. */
public final class CaptureResultTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public CaptureResultTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 3 go to ProcessingNode, 4 to TakePictureManager, and 5 and above to
        // TakePictureRequest. Mode 7, or any unlisted value including negatives, runs the default
        // ImageProxy branch. Casts happen only here, so a wrong argument type surfaces as
        // ClassCastException at run time, not at construction.
        switch (mode) {
            case 0:
                ProcessingNode.e((ProcessingRequest) first, (ImageCaptureException) second);
                return;
            case 1:
                ProcessingNode.a((ProcessingNode) first, (ProcessingNode.InputPacket) second);
                return;
            case 2:
                ProcessingNode.d((ProcessingRequest) first, (ImageProxy) second);
                return;
            case 3:
                ProcessingNode.c((ProcessingRequest) first, (ImageCapture.OutputFileResults) second);
                return;
            case 4:
                TakePictureManager.a((TakePictureManager) first, (RequestWithCallback) second);
                return;
            case 5:
                TakePictureRequest.b((TakePictureRequest) first, (ImageCapture.OutputFileResults) second);
                return;
            case 6:
                TakePictureRequest.a((TakePictureRequest) first, (ImageCaptureException) second);
                return;
            default:
                TakePictureRequest.c((TakePictureRequest) first, (ImageProxy) second);
                return;
        }
    }
}
