// Stand-in for CameraX's internal DefaultSurfaceProcessor (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DefaultSurfaceProcessor implements SurfaceProcessorInternal {
    private final DynamicRange dynamicRange;

    /**
     * Only stores dynamicRange, while the CameraX processor also starts its OpenGL renderer on a
     * thread of its own.
     */
    public DefaultSurfaceProcessor(DynamicRange dynamicRange) {
        this.dynamicRange = dynamicRange;
    }

    public static void a(CallbackToFutureAdapter.Completer completer) {
    }

    public static void c(DefaultSurfaceProcessor processor, SurfaceOutput surfaceOutput) {
    }

    public static void d(DefaultSurfaceProcessor processor, SurfaceRequest surfaceRequest) {
    }

    public static Object e(DefaultSurfaceProcessor processor, DynamicRange dynamicRange, ShaderProvider shaderProvider, CallbackToFutureAdapter.Completer completer) {
        return null;
    }

    public static void h(DefaultSurfaceProcessor processor, PendingSnapshot pendingSnapshot) {
    }

    public static void j(DefaultSurfaceProcessor processor, Runnable first, Runnable second) {
    }

    public static void k(DefaultSurfaceProcessor processor, DynamicRange dynamicRange, ShaderProvider shaderProvider, CallbackToFutureAdapter.Completer completer) {
    }

    public static void l(DefaultSurfaceProcessor processor) {
    }

    public static final class PendingSnapshot {
    }
}
