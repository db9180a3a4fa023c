// Stand-in for CameraX's internal DeferrableSurface (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.impl;

public class DeferrableSurface {
    private int useCount;
    private boolean closed;

    public void close() {
        closed = true;
    }

    public void decrementUseCount() {
        useCount--;
    }
}
