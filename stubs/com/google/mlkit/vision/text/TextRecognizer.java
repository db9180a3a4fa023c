// Stand-in for ML Kit's TextRecognizer (ML Kit is not served by any registry): reads an image's text with Debian's tesseract.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TextRecognizer {
    TextRecognizer() {
    }

    /** Runs `tesseract <image> stdout` on a background thread; the Task fails if tesseract does. */
    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        Thread thread = new Thread(() -> {
            try {
                result.setResult(new Text(tesseract(image.getBytes())));
            } catch (Exception e) {
                result.setException(e);
            }
        }, "tesseract");
        thread.setDaemon(true);
        thread.start();
        return result.getTask();
    }

    private static String tesseract(byte[] image) throws IOException, InterruptedException {
        File file = File.createTempFile("kredi-ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout").start();
            process.getOutputStream().close();
            String text = readAll(process.getInputStream());
            String errors = readAll(process.getErrorStream());
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IOException("tesseract failed (exit " + exit + "): " + errors.trim());
            }
            return text;
        } finally {
            file.delete();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
