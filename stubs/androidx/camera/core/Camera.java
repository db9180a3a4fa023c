// Stand-in for CameraX's Camera (CameraX is not served by any registry): a device that hands each bound ImageAnalysis one YUV_420_888 frame of the same picture after another.
package androidx.camera.core;

import java.awt.image.BufferedImage;
import java.util.concurrent.RejectedExecutionException;

public final class Camera {
    private final CameraInfo cameraInfo = new CameraInfo();
    private final CameraControl cameraControl = new CameraControl(cameraInfo);
    private final BufferedImage frame;
    private volatile boolean open = true;

    /**
     * Made by ProcessCameraProvider.bindToLifecycle. Each ImageAnalysis among useCases that has an
     * analyzer gets frame, as an ImageProxy, on the analyzer's executor, and again each time the previous
     * frame is closed, until close(). A null frame hands no frames. The torch starts OFF.
     */
    public Camera(BufferedImage frame, UseCase... useCases) {
        this.frame = frame;
        cameraInfo.setTorchState(TorchState.OFF);
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                handFrame((ImageAnalysis) useCase);
            }
        }
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** Called at unbind: a frame closed afterwards brings no next one. */
    public void close() {
        open = false;
    }

    private void handFrame(ImageAnalysis analysis) {
        ImageAnalysis.Analyzer analyzer = analysis.analyzer;
        if (!open || frame == null || analyzer == null) {
            return;
        }
        ImageProxy image = new ImageProxy(frame, () -> handFrame(analysis));
        try {
            analysis.executor.execute(() -> analyzer.analyze(image));
        } catch (RejectedExecutionException e) {
            close();
        }
    }
}
