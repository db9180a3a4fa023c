// Stand-in for CameraX's DynamicRange (CameraX is not served by any registry): only the members the androidx/** fragments call.
package androidx.camera.core;

public final class DynamicRange {
}
