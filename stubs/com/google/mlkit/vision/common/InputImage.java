// Stand-in for ML Kit's InputImage (ML Kit is not served by any registry): an image's encoded bytes and its rotation.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.media.Image;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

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

    /** Copies plane 0 (an encoded image, as the stand-in camera gives) and leaves its position alone. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new InputImage(bytes, rotationDegrees);
    }

    /** The encoded image, for the TextRecognizer stand-in. */
    public byte[] getBytes() {
        return bytes;
    }
}
