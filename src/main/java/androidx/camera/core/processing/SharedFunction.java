/*
 * Serves as a Function for two mappings: mode 0 builds a new DefaultSurfaceProcessor for the given
 * DynamicRange, and any other mode passes a video profile to
 * BackupHdrProfileEncoderProfilesProvider.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.video.internal.BackupHdrProfileEncoderProfilesProvider;

import androidx.arch.core.util.Function;

public final class SharedFunction implements Function {
    /**
     * The only field; no target object is captured, so apply passes on just the input value.
     */
    public final int mode;

    public SharedFunction(int mode) {
        this.mode = mode;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object value) {
        switch (this.mode) {
            case 0:
                return new DefaultSurfaceProcessor((DynamicRange) value);
            default:
                return BackupHdrProfileEncoderProfilesProvider.a((EncoderProfilesProxy.VideoProfileProxy) value);
        }
    }
}
