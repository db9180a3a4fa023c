// Stand-in for ShutdownLoadCallback, a type with no public form (named in the androidx/** fragments only): just the members they call.
package fontloader;

import emojiconfig.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes a failure on to callback, then shuts the pool down. */
public final class ShutdownLoadCallback implements LoadCallback {
    private final LoadCallback callback;
    private final ThreadPoolExecutor pool;

    public ShutdownLoadCallback(LoadCallback callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    @Override
    public void onFailed(Throwable throwable) {
        callback.onFailed(throwable);
        pool.shutdown();
    }
}
