// Stand-in for CameraX's internal AudioStream (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.video.internal.audio;

public interface AudioStream {
    interface AudioStreamCallback {
    }
}
