package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

/**
 * Mode 0 closes the surface; any other value only decrements its use count and does not close it.
 */
public final class DeferrableSurfaceTask implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ DeferrableSurface k;

    public /* synthetic */ DeferrableSurfaceTask(DeferrableSurface deferrableSurface, int mode) {
        this.e = mode;
        this.k = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.e;
        DeferrableSurface deferrableSurface = this.k;
        switch (mode) {
            case 0:
                deferrableSurface.close();
                return;
            default:
                deferrableSurface.decrementUseCount();
                return;
        }
    }
}
