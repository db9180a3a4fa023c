// Stand-in for ML Kit's TextRecognizer (ML Kit is not served by any registry): reads an image's text with Debian's tesseract, on a worker thread of its own that runs until close().
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class TextRecognizer implements Closeable {
    private final ExecutorService worker = Executors.newFixedThreadPool(1, runnable -> {
        Thread thread = new Thread(runnable, "tesseract");
        thread.setDaemon(true);
        return thread;
    });

    TextRecognizer() {
    }

    /**
     * Runs `tesseract <image> stdout` on the worker, one image after another; the Task fails if
     * tesseract does, or if the recognizer is closed.
     */
    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        try {
            worker.execute(() -> {
                try {
                    result.setResult(new Text(tesseract(image.getBytes())));
                } catch (Exception e) {
                    result.setException(e);
                }
            });
        } catch (RejectedExecutionException e) {
            result.setException(new IllegalStateException("The text recognizer is closed", e));
        }
        return result.getTask();
    }

    /** Ends the worker once the images already given are read. */
    @Override
    public void close() {
        worker.shutdown();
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
