// Stand-in for CameraX's ImageProcessor (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public interface ImageProcessor {
    interface Request {
    }
}
