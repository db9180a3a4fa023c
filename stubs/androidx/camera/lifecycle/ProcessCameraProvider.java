// Stand-in for CameraX's ProcessCameraProvider (CameraX is not served by any registry): binds the stand-in Camera, whose frames come from the image (a JPEG, say) named by the system property kredi.camera.frame.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Map<UseCase, Camera> bound = new HashMap<>();

    /** One provider per process, in an already completed future. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Reads the frame now, from the file that kredi.camera.frame names (none when unset or empty;
     * an unreadable file throws IllegalArgumentException). The use cases stay bound until
     * unbindAll or until owner is destroyed.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        String path = System.getProperty("kredi.camera.frame");
        BufferedImage frame = null;
        if (path != null && !path.isEmpty()) {
            try {
                frame = ImageIO.read(new File(path));
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot read the camera frame " + path, e);
            }
            if (frame == null) {
                throw new IllegalArgumentException("Cannot read the camera frame " + path);
            }
        }
        Camera camera = new Camera(frame, useCases);
        synchronized (bound) {
            for (UseCase useCase : useCases) {
                bound.put(useCase, camera);
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(camera);
            }
        });
        return camera;
    }

    public boolean isBound(UseCase useCase) {
        synchronized (bound) {
            return bound.containsKey(useCase);
        }
    }

    public void unbindAll() {
        synchronized (bound) {
            for (Camera camera : bound.values()) {
                camera.close();
            }
            bound.clear();
        }
    }

    private void unbind(Camera camera) {
        camera.close();
        synchronized (bound) {
            bound.values().removeIf(value -> value == camera);
        }
    }
}
