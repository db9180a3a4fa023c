/*
 * Carries three arguments into a later callback. As a Resolver it forwards them with the completer
 * to DefaultSurfaceProcessor.e. As a Firestore Function it forwards them with the incoming core
 * transaction to FirebaseFirestore.c. Neither method checks which use the instance was built for.
 */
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
    public final Object first;
    public final Object second;
    public final Object third;

    public DefaultSurfaceProcessorResolver(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The return value becomes the adapter's debug tag, and an instance built for the
        // Firestore use throws ClassCastException on the first cast.
        return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.first, (DynamicRange) this.second, (ShaderProvider) this.third, completer);
    }

    @Override // com.google.firebase.firestore.util.Function
    public final Object apply(Object value) {
        // The fully qualified name is needed because the imported Transaction names a different
        // class.
        return FirebaseFirestore.c((FirebaseFirestore) this.first, (Executor) this.second, (Transaction.Function) this.third, (com.google.firebase.firestore.core.Transaction) value);
    }
}
