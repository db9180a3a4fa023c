/*
 * Bundles a mode with three arguments so that camera, audio, emoji font loading and Firestore work
 * can be queued as plain Runnables. Two constructors exist: the positional one takes mode last,
 * while the Semaphore one fixes mode 11 and stores its arguments out of order. Apart from mode 5,
 * which holds its own font loading logic, each branch casts the fields and forwards them to one
 * static method.
 */
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;

import emoji.EmojiFontLoader;

import emojiconfig.FontConfigFactory;
import emojiconfig.LoadCallback;

import fontloader.FontEmojiConfig;
import fontloader.FontMetadataLoader;
import fontloader.ShutdownLoadCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runnable whose mode picks the call made with the three captured arguments. */
public final class ThreeArgumentTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ThreeArgumentTask(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Unlisted values, including negatives and anything above 10, reach the default branch. A
        // positional task built with such a mode is therefore read with the swapped layout, and
        // its fields are cast as Runnable, Throwable[] and Semaphore.
        switch (this.mode) {
            case 0:
                DefaultSurfaceProcessor.j((DefaultSurfaceProcessor) this.first, (Runnable) this.second, (Runnable) this.third);
                return;
            case 1:
                InternalImageProcessor.a((InternalImageProcessor) this.first, (ImageProcessor.Request) this.second, (CallbackToFutureAdapter.Completer) this.third);
                return;
            case 2:
                SurfaceProcessorNode.b((SurfaceProcessorNode) this.first, (SurfaceEdge) this.second, (Map.Entry) this.third);
                return;
            case 3:
                AudioSource.j((AudioSource) this.first, (Executor) this.second, (AudioSource.AudioSourceCallback) this.third);
                return;
            case 4:
                BufferedAudioStream.c((BufferedAudioStream) this.first, (AudioStream.AudioStreamCallback) this.second, (Executor) this.third);
                return;
            case 5:
                EmojiFontLoader fontLoader = (EmojiFontLoader) this.first;
                LoadCallback loadCallback = (LoadCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // Throws NullPointerException before the try if first is null, so that case never
                // reaches onFailed and never shuts the pool down.
                fontLoader.getClass();
                try {
                    // A null config, as on a device with no font provider, is turned into a
                    // RuntimeException so it takes the same catch path as any other failure.
                    FontEmojiConfig config = FontConfigFactory.create(fontLoader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = config.loader;
                    // The executor is assigned while holding the loader's lock and before load is
                    // called, so the loader already holds the pool when loading starts.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    // Hands the loader a ShutdownLoadCallback built from the caller's callback and
                    // the same pool; on this path the pool is not shut down here.
                    config.loader.load(new ShutdownLoadCallback(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                // second is passed on as a plain Object without a cast.
                AsyncEventListener.a((AsyncEventListener) this.first, this.second, (FirebaseFirestoreException) this.third);
                return;
            case 7:
                FirestoreClient.x((FirestoreClient) this.first, (BundleReader) this.second, (LoadBundleTask) this.third);
                return;
            case 8:
                FirestoreClient.h((FirestoreClient) this.first, (String) this.second, (TaskCompletionSource) this.third);
                return;
            case 9:
                FirestoreClient.f((FirestoreClient) this.first, (List) this.second, (TaskCompletionSource) this.third);
                return;
            case 10:
                // Here first is the Callable, not an owner object.
                AsyncQueue.e((Callable) this.first, (Executor) this.second, (TaskCompletionSource) this.third);
                return;
            default:
                // Reads second as the task and first as the error array, which matches the second
                // constructor's layout rather than the positional one.
                AsyncQueue.g((Runnable) this.second, (Throwable[]) this.first, (Semaphore) this.third);
                return;
        }
    }

    /**
     * Always sets mode 11 and stores the task in second and the error array in first; run depends
     * on this swapped layout.
     */
    public ThreeArgumentTask(Runnable task, Throwable[] errors, Semaphore semaphore) {
        this.mode = 11;
        this.second = task;
        this.first = errors;
        this.third = semaphore;
    }
}
