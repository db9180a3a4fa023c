package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

/**
 * Only the resolver reads the mode; the transformation listener ignores it and always treats the
 * target as a Map.
 */
public final class SurfaceResolver implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    public final /* synthetic */ int e;
    public final /* synthetic */ Object k;

    public /* synthetic */ SurfaceResolver(int mode, Object target) {
        this.e = mode;
        this.k = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int mode = this.e;
        Object target = this.k;
        switch (mode) {
            case 0:
                return SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) target, completer);
            default:
                return SurfaceOutputImpl.b((SurfaceOutputImpl) target, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        SurfaceProcessorNode.a((Map) this.k, transformationInfo);
    }
}
