// Stand-in for CameraX's internal ProcessingRequest (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

public final class ProcessingRequest {
}
