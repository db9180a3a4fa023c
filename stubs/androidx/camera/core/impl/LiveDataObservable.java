// Stand-in for CameraX's internal LiveDataObservable (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LiveDataObservable {
    public static Object d(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
