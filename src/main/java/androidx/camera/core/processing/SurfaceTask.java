package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Modes 0, 2 and 3 call DefaultSurfaceProcessor and 1 calls SurfaceOutputImpl; 4 and any higher
 * value call SurfaceProcessorWithExecutor.
 */
public final class SurfaceTask implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ Object k;
    public final /* synthetic */ Object l;

    /**
     * The type of the second argument depends on the mode: a pending snapshot, an AtomicReference,
     * a SurfaceOutput or a SurfaceRequest.
     */
    public /* synthetic */ SurfaceTask(int mode, Object first, Object second) {
        this.e = mode;
        this.k = first;
        this.l = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.e;
        Object second = this.l;
        Object first = this.k;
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
