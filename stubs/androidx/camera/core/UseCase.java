// Stand-in for CameraX's UseCase (CameraX is not served by any registry): the base of Preview and ImageAnalysis.
package androidx.camera.core;

public abstract class UseCase {
}
