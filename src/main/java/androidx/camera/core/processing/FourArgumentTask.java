/*
 * Defers one of three four-argument static calls behind a Runnable: one sets up a surface
 * processor and two drive the Firestore client. The mode picks the call and therefore the argument
 * types.
 */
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
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Takes mode as the last argument, unlike SurfaceTask, which takes it first.
     */
    public FourArgumentTask(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 needs a DefaultSurfaceProcessor in first, while mode 1 and any other value need a
        // FirestoreClient there. Each cast is checked only when run executes, so a mismatch throws
        // ClassCastException on the executing thread.
        switch (mode) {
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
