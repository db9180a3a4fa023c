/*
 * Wraps a SingleBundlingNode as a Consumer: mode 0 forwards each value as an ImageProxy, and any
 * other mode forwards it as a ProcessingRequest, both to static methods that take the node first.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

import androidx.core.util.Consumer;

public final class SingleBundlingNodeConsumer implements Consumer {
    /**
     * Read on every accept, but final, so the routing of one instance never changes.
     */
    public final int mode;
    public final SingleBundlingNode singleBundlingNode;

    public SingleBundlingNodeConsumer(SingleBundlingNode singleBundlingNode, int mode) {
        this.mode = mode;
        this.singleBundlingNode = singleBundlingNode;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                SingleBundlingNode.b(singleBundlingNode, (ImageProxy) value);
                return;
            default:
                SingleBundlingNode.a(singleBundlingNode, (ProcessingRequest) value);
                return;
        }
    }
}
