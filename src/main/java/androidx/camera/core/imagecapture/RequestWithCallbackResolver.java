/*
 * Adapts one RequestWithCallback to CallbackToFutureAdapter: the adapter hands a completer to
 * attachCompleter, which forwards it with the bound request to one of two static methods and
 * returns their result as the future's debug tag.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Resolver bound to one RequestWithCallback; mode 0 hands the completer to b, any other value to
 * a.
 */
public final class RequestWithCallbackResolver implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final RequestWithCallback requestWithCallback;

    public RequestWithCallbackResolver(RequestWithCallback requestWithCallback, int mode) {
        this.mode = mode;
        this.requestWithCallback = requestWithCallback;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Any mode other than 0, including a negative one, takes the default branch.
        switch (mode) {
            case 0:
                return RequestWithCallback.b(requestWithCallback, completer);
            default:
                return RequestWithCallback.a(requestWithCallback, completer);
        }
    }
}
