// Stand-in for CameraX's SurfaceOutput (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public interface SurfaceOutput {
    void close();
}
