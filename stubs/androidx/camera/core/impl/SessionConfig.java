// Stand-in for CameraX's internal SessionConfig (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.impl;

public final class SessionConfig {
    public static final class OutputConfig {
    }
}
