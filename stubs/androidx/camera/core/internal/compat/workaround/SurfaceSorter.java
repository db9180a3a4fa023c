// Stand-in for CameraX's internal SurfaceSorter (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

public final class SurfaceSorter {
    public static int a(SurfaceSorter sorter, SessionConfig.OutputConfig left, SessionConfig.OutputConfig right) {
        return 0;
    }
}
