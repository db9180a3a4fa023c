/*
 * Returns an already completed future holding null, ignoring the processor and the width and
 * height it is given.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class r_2 {
    public static ListenableFuture a(SurfaceProcessorInternal surfaceProcessorInternal, int width, int height) {
        return Futures.immediateFuture(null);
    }
}
