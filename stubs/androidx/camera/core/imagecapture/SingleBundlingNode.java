// Stand-in for CameraX's internal SingleBundlingNode (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

public final class SingleBundlingNode {
    public static void a(SingleBundlingNode node, ProcessingRequest request) {
    }

    public static void b(SingleBundlingNode node, ImageProxy image) {
    }
}
