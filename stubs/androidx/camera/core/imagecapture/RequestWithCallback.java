// Stand-in for CameraX's internal RequestWithCallback (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RequestWithCallback {
    public static Object a(RequestWithCallback request, CallbackToFutureAdapter.Completer completer) {
        return null;
    }

    public static Object b(RequestWithCallback request, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
