/*
 * Serves two callbacks from one captured object. attachCompleter passes a completer to a
 * surface-side method picked by the mode and returns its result as the future's debug tag.
 * Transformation updates are forwarded with the object to SurfaceProcessorNode.a.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

/**
 * Only the resolver reads the mode; the transformation listener ignores it and always treats the
 * target as a Map.
 */
public final class SurfaceResolver implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    public final int mode;
    public final Object target;

    public SurfaceResolver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (mode) {
            case 0:
                return SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) target, completer);
            // Any mode other than 0 expects a SurfaceOutputImpl target.
            default:
                return SurfaceOutputImpl.b((SurfaceOutputImpl) target, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // An instance built for the resolver holds a surface rather than a Map, so it throws
        // ClassCastException if it is registered as a listener.
        SurfaceProcessorNode.a((Map) this.target, transformationInfo);
    }
}
