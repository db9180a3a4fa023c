// Stand-in for CameraX's ImageInfo (CameraX is not served by any registry): a frame's rotation.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
