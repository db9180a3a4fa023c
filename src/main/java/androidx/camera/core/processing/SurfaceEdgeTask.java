/*
 * Queues one action on a single SurfaceEdge, chosen by the mode and passed to a static SurfaceEdge
 * method.
 */
package androidx.camera.core.processing;

/**
 * Modes 1 and any value above 2 both call SurfaceEdge.d; only 0 and 2 lead to different methods.
 */
public final class SurfaceEdgeTask implements Runnable {
    public final int mode;
    public final SurfaceEdge surfaceEdge;

    /**
     * The edge comes first and the mode last in this constructor.
     */
    public SurfaceEdgeTask(SurfaceEdge surfaceEdge, int mode) {
        this.mode = mode;
        this.surfaceEdge = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                SurfaceEdge.e(surfaceEdge);
                return;
            case 1:
                SurfaceEdge.d(surfaceEdge);
                return;
            case 2:
                SurfaceEdge.c(surfaceEdge);
                return;
            // Negative modes also land here, so they behave the same as mode 1.
            default:
                SurfaceEdge.d(surfaceEdge);
                return;
        }
    }
}
