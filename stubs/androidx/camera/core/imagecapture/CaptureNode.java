// Stand-in for CameraX's internal CaptureNode (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Node;

public final class CaptureNode implements Node {
    public void onRequestAvailable(ProcessingRequest request) {
    }

    public void sendCaptureError(ImageCaptureException error) {
    }
}
