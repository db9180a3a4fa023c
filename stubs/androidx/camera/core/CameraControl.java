// Stand-in for CameraX's CameraControl (CameraX is not served by any registry): switches the stand-in camera's torch.
package androidx.camera.core;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    private final CameraInfo cameraInfo;

    CameraControl(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        cameraInfo.setTorchState(torch ? TorchState.ON : TorchState.OFF);
        return Futures.immediateFuture(null);
    }
}
