/*
 * Runs one deferred action on a single captured object. Run casts the target according to the
 * mode, so each mode must be paired with the matching type or run throws ClassCastException.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Single-target actions: modes 0 to 2 call a method on the target itself, 3 and 4 go to
 * DefaultSurfaceProcessor, and any higher value to SurfaceProcessorNode.
 */
public final class SingleTargetTask implements Runnable {
    public final int mode;
    public final Object target;

    public SingleTargetTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // No branch falls through: each returns after its single call.
        switch (mode) {
            case 0:
                ((SurfaceEdge.SettableSurface) target).decrementUseCount();
                return;
            case 1:
                ((SurfaceOutput) target).close();
                return;
            case 2:
                ((SurfaceRequest) target).willNotProvideSurface();
                return;
            case 3:
                // Here the target is the completer itself, not a processor.
                DefaultSurfaceProcessor.a((CallbackToFutureAdapter.Completer) target);
                return;
            case 4:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) target);
                return;
            // Mode 5, any higher value and any negative value end here.
            default:
                SurfaceProcessorNode.c((SurfaceProcessorNode) target);
                return;
        }
    }
}
