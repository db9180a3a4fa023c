// Stand-in for CameraX's internal SurfaceProcessorNode (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;

import java.util.Map;

public final class SurfaceProcessorNode implements Node {
    public static void a(Map outputs, SurfaceRequest.TransformationInfo transformationInfo) {
    }

    public static void b(SurfaceProcessorNode node, SurfaceEdge surfaceEdge, Map.Entry output) {
    }

    public static void c(SurfaceProcessorNode node) {
    }
}
