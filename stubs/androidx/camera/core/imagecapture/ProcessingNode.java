// Stand-in for CameraX's internal ProcessingNode (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.processing.Node;

public final class ProcessingNode implements Node {
    public static void a(ProcessingNode node, InputPacket inputPacket) {
    }

    public static void b(ProcessingNode node, InputPacket inputPacket) {
    }

    public static void c(ProcessingRequest request, ImageCapture.OutputFileResults results) {
    }

    public static void d(ProcessingRequest request, ImageProxy image) {
    }

    public static void e(ProcessingRequest request, ImageCaptureException error) {
    }

    public static final class InputPacket {
    }
}
