// Stand-in for CameraX's internal CameraRepository (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraRepository {
    public static Object a(CameraRepository repository, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
