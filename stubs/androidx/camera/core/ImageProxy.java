// Stand-in for CameraX's ImageProxy (CameraX is not served by any registry): one frame of the stand-in camera in YUV_420_888, ImageAnalysis's default format: a full-size Y plane, then U and V planes at half width and height.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A final class here, whereas CameraX declares ImageProxy as an interface.
 */
public final class ImageProxy implements AutoCloseable {
    private final int width;
    private final int height;
    /** Y, U and V, each row after row with one byte a pixel. */
    private final byte[][] planes;
    private final YuvImage image;
    private final Runnable onClose;
    private final AtomicBoolean closed = new AtomicBoolean();

    /** Converts picture with the BT.601 full-range formulas; onClose runs at the first close(). */
    ImageProxy(BufferedImage picture, Runnable onClose) {
        width = picture.getWidth();
        height = picture.getHeight();
        int chromaWidth = (width + 1) / 2;
        planes = new byte[][] {new byte[width * height], new byte[chromaWidth * ((height + 1) / 2)],
                new byte[chromaWidth * ((height + 1) / 2)]};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                planes[0][y * width + x] = clamp(0.299 * r + 0.587 * g + 0.114 * b);
                if (x % 2 == 0 && y % 2 == 0) {
                    int chroma = (y / 2) * chromaWidth + x / 2;
                    planes[1][chroma] = clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                    planes[2][chroma] = clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
                }
            }
        }
        image = new YuvImage();
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        // Rotation is always 0 in this stub, while CameraX reports the degrees needed to turn the
        // frame upright for its target.
        return () -> 0;
    }

    public PlaneProxy[] getPlanes() {
        Image.Plane[] imagePlanes = image.getPlanes();
        return new PlaneProxy[] {imagePlanes[0]::getBuffer, imagePlanes[1]::getBuffer, imagePlanes[2]::getBuffer};
    }

    /** The frame as an ARGB_8888 bitmap, converted back from Y, U and V. */
    public Bitmap toBitmap() {
        int chromaWidth = (width + 1) / 2;
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int chroma = (y / 2) * chromaWidth + x / 2;
                double luma = planes[0][y * width + x] & 0xff;
                double u = (planes[1][chroma] & 0xff) - 128;
                double v = (planes[2][chroma] & 0xff) - 128;
                colors[y * width + x] = 0xff000000 | (clamp(luma + 1.402 * v) & 0xff) << 16
                        | (clamp(luma - 0.344136 * u - 0.714136 * v) & 0xff) << 8 | (clamp(luma + 1.772 * u) & 0xff);
            }
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            onClose.run();
        }
    }

    private static byte clamp(double value) {
        return (byte) Math.max(0, Math.min(255, (int) Math.round(value)));
    }

    /**
     * Only the buffer is offered here, while CameraX's PlaneProxy also gives the row and pixel
     * strides.
     */
    public interface PlaneProxy {
        ByteBuffer getBuffer();
    }

    /** An android.media.Image in ImageFormat.YUV_420_888 over the frame's three planes. */
    private final class YuvImage extends Image {
        private final long timestamp = System.nanoTime();

        private Plane plane(byte[] bytes, int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(bytes);
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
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
            return new Plane[] {plane(planes[0], width), plane(planes[1], (width + 1) / 2), plane(planes[2], (width + 1) / 2)};
        }

        /**
         * Does nothing in this stub, so the planes stay readable afterwards; android.media.Image
         * frees them and throws IllegalStateException on later use.
         */
        @Override
        public void close() {
        }
    }
}
