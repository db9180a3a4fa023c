// Stand-in for CameraX's internal SurfaceOutputImpl (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceOutputImpl {
    public static void a(SurfaceOutputImpl surfaceOutput, AtomicReference reference) {
    }

    public static Object b(SurfaceOutputImpl surfaceOutput, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
