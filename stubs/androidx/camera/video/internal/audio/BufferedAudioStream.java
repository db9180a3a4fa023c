// Stand-in for CameraX's internal BufferedAudioStream (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.video.internal.audio;

import java.util.concurrent.Executor;

public final class BufferedAudioStream implements AudioStream {
    public static void c(BufferedAudioStream stream, AudioStream.AudioStreamCallback callback, Executor executor) {
    }
}
