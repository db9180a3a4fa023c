package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Node;

import androidx.core.util.Consumer;

/** Consumer whose mode picks which node method receives the value. */
public final class NodeConsumer implements Consumer {
    /**
     * 0 passes a request and 1 an error to a CaptureNode; any other value sends an input packet to
     * ProcessingNode.b.
     */
    public final /* synthetic */ int a;
    /**
     * Must be a CaptureNode for modes 0 and 1 and a ProcessingNode otherwise, or accept throws
     * ClassCastException.
     */
    public final /* synthetic */ Node b;

    public /* synthetic */ NodeConsumer(Node node, int mode) {
        this.a = mode;
        this.b = node;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        int mode = this.a;
        Node node = this.b;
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
