// Stand-in for CameraX's ImageCaptureException (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
}
