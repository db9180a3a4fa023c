// Stand-in for CameraX's internal SafeCloseImageReaderProxy (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public final class SafeCloseImageReaderProxy {
    private boolean closed;

    public void safeClose() {
        closed = true;
    }
}
