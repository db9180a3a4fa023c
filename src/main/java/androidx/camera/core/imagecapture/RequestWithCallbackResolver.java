package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Resolver bound to one RequestWithCallback; mode 0 hands the completer to b, any other value to
 * a.
 */
public final class RequestWithCallbackResolver implements CallbackToFutureAdapter.Resolver {
    public final /* synthetic */ int e;
    public final /* synthetic */ RequestWithCallback k;

    public /* synthetic */ RequestWithCallbackResolver(RequestWithCallback requestWithCallback, int mode) {
        this.e = mode;
        this.k = requestWithCallback;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int mode = this.e;
        RequestWithCallback requestWithCallback = this.k;
        switch (mode) {
            case 0:
                return RequestWithCallback.b(requestWithCallback, completer);
            default:
                return RequestWithCallback.a(requestWithCallback, completer);
        }
    }
}
