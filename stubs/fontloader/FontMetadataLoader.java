// Stand-in for FontMetadataLoader, a type with no public form (named in the androidx/** fragments only): just the members they call.
package fontloader;

import emojiconfig.LoadCallback;

import java.util.concurrent.Executor;

public final class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    /** There is no font to load: the callback hears a failure. */
    public void load(LoadCallback callback) {
        callback.onFailed(new IllegalStateException("No emoji font to load"));
    }
}
