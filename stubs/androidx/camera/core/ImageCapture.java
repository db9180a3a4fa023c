// Stand-in for CameraX's ImageCapture (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public final class ImageCapture {
    public static final class OutputFileResults {
    }
}
