// Stand-in for CameraX's internal BackupHdrProfileEncoderProfilesProvider (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.video.internal;

import androidx.camera.core.impl.EncoderProfilesProxy;

public final class BackupHdrProfileEncoderProfilesProvider {
    public static Object a(EncoderProfilesProxy.VideoProfileProxy profile) {
        return profile;
    }
}
