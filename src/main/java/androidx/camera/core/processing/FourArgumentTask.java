package androidx.camera.core.processing;

import android.content.Context;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;

import java.util.List;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FourArgumentTask implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ Object k;
    public final /* synthetic */ Object l;
    public final /* synthetic */ Object m;
    public final /* synthetic */ Object n;

    /**
     * Here the mode is the last parameter, unlike the constructors that take it first, so callers
     * must not swap the order.
     */
    public /* synthetic */ FourArgumentTask(Object first, Object second, Object third, Object fourth, int mode) {
        this.e = mode;
        this.k = first;
        this.l = second;
        this.m = third;
        this.n = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.e;
        Object fourth = this.n;
        Object third = this.m;
        Object second = this.l;
        Object first = this.k;
        switch (mode) {
            // Each mode casts all four fields to different types, so the arguments must be passed
            // in the order its call expects.
            case 0:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) first, (DynamicRange) second, (ShaderProvider) third, (CallbackToFutureAdapter.Completer) fourth);
                return;
            case 1:
                // Modes 1 and the default both take a TaskCompletionSource, but in the fourth position
                // for 1 and in the second otherwise.
                FirestoreClient.p((FirestoreClient) first, (Query) second, (List) third, (TaskCompletionSource) fourth);
                return;
            default:
                FirestoreClient.g((FirestoreClient) first, (TaskCompletionSource) second, (Context) third, (FirebaseFirestoreSettings) fourth);
                return;
        }
    }
}
