// Stand-in for CameraX's internal SurfaceProcessorWithExecutor (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

public final class SurfaceProcessorWithExecutor {
    public static void a(SurfaceProcessorWithExecutor processor, SurfaceRequest surfaceRequest) {
    }

    public static void b(SurfaceProcessorWithExecutor processor, SurfaceOutput surfaceOutput) {
    }
}
