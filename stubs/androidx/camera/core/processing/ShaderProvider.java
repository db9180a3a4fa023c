// Stand-in for CameraX's internal ShaderProvider (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core.processing;

public interface ShaderProvider {
}
