// Stand-in for CameraX's internal TakePictureRequest (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

public final class TakePictureRequest {
    public static void a(TakePictureRequest request, ImageCaptureException error) {
    }

    public static void b(TakePictureRequest request, ImageCapture.OutputFileResults results) {
    }

    public static void c(TakePictureRequest request, ImageProxy image) {
    }
}
