// Stand-in for CameraX's internal EncoderProfilesProxy (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.impl;

public interface EncoderProfilesProxy {
    final class VideoProfileProxy {
    }
}
