// Stand-in for CameraX's internal WaitForRepeatingRequestStart (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    public static Object a(WaitForRepeatingRequestStart wait, CallbackToFutureAdapter.Completer completer) {
        return null;
    }
}
