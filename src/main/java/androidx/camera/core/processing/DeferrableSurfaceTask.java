/*
 * Runs one action on a DeferrableSurface when posted: mode 0 closes it, and any other mode
 * decrements its use count.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class DeferrableSurfaceTask implements Runnable {
    public final int mode;
    public final DeferrableSurface deferrableSurface;

    public DeferrableSurfaceTask(DeferrableSurface deferrableSurface, int mode) {
        this.mode = mode;
        this.deferrableSurface = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The surface is fixed at construction, so the same instance may be posted more than once,
        // and each run repeats the action.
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
