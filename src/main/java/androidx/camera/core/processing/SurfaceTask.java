/*
 * Posts one of six two-argument calls on surface processing classes as a Runnable, with mode
 * choosing both the call and the required types of first and second.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public SurfaceTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0, 2 and 3 target DefaultSurfaceProcessor, mode 1 a SurfaceOutputImpl with an
        // AtomicReference, and mode 4 and the default SurfaceProcessorWithExecutor. Mode 5, or any
        // unlisted value, takes the default SurfaceOutput branch. Modes 3 and 4 both take a
        // SurfaceRequest but differ in the owner type.
        switch (mode) {
            case 0:
                DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) first, (DefaultSurfaceProcessor.PendingSnapshot) second);
                return;
            case 1:
                SurfaceOutputImpl.a((SurfaceOutputImpl) first, (AtomicReference) second);
                return;
            case 2:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) first, (SurfaceOutput) second);
                return;
            case 3:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) first, (SurfaceRequest) second);
                return;
            case 4:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) first, (SurfaceRequest) second);
                return;
            default:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) first, (SurfaceOutput) second);
                return;
        }
    }
}
