// Stand-in for CameraX's internal SurfaceEdge (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceEdge {
    public static void c(SurfaceEdge surfaceEdge) {
    }

    public static void d(SurfaceEdge surfaceEdge) {
    }

    public static void e(SurfaceEdge surfaceEdge) {
    }

    public static final class SettableSurface {
        private int useCount;

        public void decrementUseCount() {
            useCount--;
        }

        public static Object d(SettableSurface surface, CallbackToFutureAdapter.Completer completer) {
            return null;
        }
    }
}
