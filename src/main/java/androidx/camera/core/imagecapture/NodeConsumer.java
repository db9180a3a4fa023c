/*
 * Lets a capture pipeline node be registered wherever a Consumer is expected; modes 0 and 1 need
 * node to be a CaptureNode, and any other mode needs a ProcessingNode.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Node;

import androidx.core.util.Consumer;

/** Consumer whose mode picks which node method receives the value. */
public final class NodeConsumer implements Consumer {
    public final int mode;
    public final Node node;

    public NodeConsumer(Node node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        // Mode 0 delivers a ProcessingRequest and mode 1 an ImageCaptureException; any other value
        // sends an InputPacket. A node of the wrong subtype throws ClassCastException on the first
        // accept.
        switch (mode) {
            case 0:
                ((CaptureNode) node).onRequestAvailable((ProcessingRequest) value);
                return;
            case 1:
                ((CaptureNode) node).sendCaptureError((ImageCaptureException) value);
                return;
            default:
                ProcessingNode.b((ProcessingNode) node, (ProcessingNode.InputPacket) value);
                return;
        }
    }
}
