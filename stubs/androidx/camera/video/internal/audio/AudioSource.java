// Stand-in for CameraX's internal AudioSource (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.video.internal.audio;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class AudioSource {
    public static Object c(AudioSource source, CallbackToFutureAdapter.Completer completer) {
        return null;
    }

    public static void j(AudioSource source, Executor executor, AudioSourceCallback callback) {
    }

    public interface AudioSourceCallback {
    }
}
