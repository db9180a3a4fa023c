// Stand-in for CameraX's internal Node (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

public interface Node {
}
