// Stand-in for a kotlinx-coroutines-play-services helper with no public form (the real TasksKt has no a): completes a CompletableDeferred from a finished gms Task.
package kotlinx.coroutines.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableDeferred;

public final class TasksKt {
    public static <T> void a(CompletableDeferred<T> deferred, Task<T> task) {
        Exception error = task.getException();
        if (error != null) {
            deferred.completeExceptionally(error);
        } else if (task.isCanceled()) {
            deferred.completeExceptionally(new CancellationException("Task was cancelled"));
        } else {
            deferred.complete(task.getResult());
        }
    }
}
