package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.util.Function;

import java.util.concurrent.Executor;

/**
 * Has no mode: each interface method casts the same three fields differently, so an instance makes
 * sense for only one of the two uses.
 */
public final class DefaultSurfaceProcessorResolver implements CallbackToFutureAdapter.Resolver, Function {
    public final /* synthetic */ Object e;
    public final /* synthetic */ Object k;
    public final /* synthetic */ Object l;

    public /* synthetic */ DefaultSurfaceProcessorResolver(Object first, Object second, Object third) {
        this.e = first;
        this.k = second;
        this.l = third;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.e, (DynamicRange) this.k, (ShaderProvider) this.l, completer);
    }

    @Override // com.google.firebase.firestore.util.Function
    public final Object apply(Object value) {
        return FirebaseFirestore.c((FirebaseFirestore) this.e, (Executor) this.k, (Transaction.Function) this.l, (com.google.firebase.firestore.core.Transaction) value);
    }
}
