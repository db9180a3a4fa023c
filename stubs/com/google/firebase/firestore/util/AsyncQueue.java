// Stand-in for Firestore's internal AsyncQueue (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

public final class AsyncQueue {
    /** Puts callable's result, or its exception, into source. */
    public static <T> void e(Callable<T> callable, Executor executor, TaskCompletionSource<T> source) {
        try {
            source.setResult(callable.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }

    /** Runs task, keeps what it throws in errors[0], then releases done. */
    public static void g(Runnable task, Throwable[] errors, Semaphore done) {
        try {
            task.run();
        } catch (Throwable t) {
            errors[0] = t;
        }
        done.release();
    }
}
