// Stand-in for CameraX's internal TakePictureManager (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

public final class TakePictureManager {
    public static void a(TakePictureManager manager, RequestWithCallback request) {
    }

    public static void b(TakePictureManager manager) {
    }

    public void issueNextRequest() {
    }
}
