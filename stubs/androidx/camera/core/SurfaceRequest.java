// Stand-in for CameraX's SurfaceRequest (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public final class SurfaceRequest {
    public void willNotProvideSurface() {
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static final class TransformationInfo {
    }
}
