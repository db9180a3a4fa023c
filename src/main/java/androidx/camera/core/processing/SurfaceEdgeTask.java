package androidx.camera.core.processing;

/**
 * Modes 1 and any value above 2 both call SurfaceEdge.d; only 0 and 2 lead to different methods.
 */
public final class SurfaceEdgeTask implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ SurfaceEdge k;

    public /* synthetic */ SurfaceEdgeTask(SurfaceEdge surfaceEdge, int mode) {
        this.e = mode;
        this.k = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.e;
        SurfaceEdge surfaceEdge = this.k;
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
            default:
                SurfaceEdge.d(surfaceEdge);
                return;
        }
    }
}
