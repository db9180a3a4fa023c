// Stand-in for CameraX's ImageProxy (CameraX is not served by any registry): one frame of the stand-in camera, a JPEG held in plane 0.
package androidx.camera.core;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageProxy implements AutoCloseable {
    private final ByteBuffer buffer;
    private final JpegImage image;
    private final Runnable onClose;
    private final AtomicBoolean closed = new AtomicBoolean();

    /** onClose runs at the first close(). */
    ImageProxy(byte[] jpeg, Runnable onClose) {
        this.buffer = ByteBuffer.wrap(jpeg);
        this.image = new JpegImage(jpeg, buffer);
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        return () -> 0;
    }

    /** Plane 0 shares the buffer of getImage()'s plane 0. */
    public PlaneProxy[] getPlanes() {
        return new PlaneProxy[] {() -> buffer};
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            onClose.run();
        }
    }

    public interface PlaneProxy {
        ByteBuffer getBuffer();
    }

    /** An android.media.Image in ImageFormat.JPEG: one plane holding the whole file. */
    private static final class JpegImage extends Image {
        private final byte[] jpeg;
        private final long timestamp = System.nanoTime();
        private final Plane plane;

        JpegImage(byte[] jpeg, ByteBuffer buffer) {
            this.jpeg = jpeg;
            this.plane = new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        private BitmapFactory.Options bounds() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            return options;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return Math.max(0, bounds().outWidth);
        }

        @Override
        public int getHeight() {
            return Math.max(0, bounds().outHeight);
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {plane};
        }

        @Override
        public void close() {
        }
    }
}
