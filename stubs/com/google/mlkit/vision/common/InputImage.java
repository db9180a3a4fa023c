// Stand-in for ML Kit's InputImage (ML Kit is not served by any registry): an image's encoded bytes (a file such as a JPEG or a PGM) and its rotation.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.media.Image;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class InputImage {
    private final byte[] bytes;
    private final int rotationDegrees;

    private InputImage(byte[] bytes, int rotationDegrees) {
        this.bytes = bytes;
        this.rotationDegrees = rotationDegrees;
    }

    /** Reads the file through the ContentResolver. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            return new InputImage(out.toByteArray(), 0);
        }
    }

    /**
     * Takes the Y plane of a YUV_420_888 image (as the stand-in camera gives) as a grayscale PGM
     * file, which tesseract reads; the planes' positions are left alone.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane luma = image.getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer().duplicate();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] header = ("P5\n" + image.getWidth() + " " + image.getHeight() + "\n255\n").getBytes(StandardCharsets.US_ASCII);
        out.write(header, 0, header.length);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                out.write(buffer.get(y * luma.getRowStride() + x * luma.getPixelStride()));
            }
        }
        return new InputImage(out.toByteArray(), rotationDegrees);
    }

    /** The encoded image, for the TextRecognizer stand-in. */
    public byte[] getBytes() {
        return bytes;
    }
}
