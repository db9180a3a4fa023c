package androidx.camera.core.processing;

import androidx.camera.core.impl.utils.futures.Futures;

import futures.ResultFuture;

public abstract class r_2 {
    /**
     * Returns an already completed future holding null, whatever processor or size is passed.
     */
    public static ResultFuture a(SurfaceProcessorInternal surfaceProcessorInternal, int width, int height) {
        return Futures.immediateFuture(null);
    }
}
