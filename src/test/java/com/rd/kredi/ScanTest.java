package com.rd.kredi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;

import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The camera scan, the gallery scan and the torch, the code rules both scans share, and the recognizer they share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery preview decodes the picked image
public class ScanTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        FirebaseFirestore.getInstance().clearPersistence();
        System.clearProperty("kredi.camera.frame");
    }

    @Test
    public void cameraFrameShowsTheCodeAndStopsTheCamera() throws Exception {
        System.setProperty("kredi.camera.frame", AppTestSupport.card("Airtel", "12345 67890 12345").getPath());
        controller = AppTestSupport.launchMain();
        MainActivity activity = controller.get();
        AppTestSupport.waitUntil(() -> text(activity, R.id.txtResult).equals("12345 67890 12345"));
        assertEquals("Airtel", text(activity, R.id.txtOperator));
        assertTrue(activity.findViewById(R.id.btnMainAction).isEnabled());
        assertTrue(activity.findViewById(R.id.btnCopy).isEnabled());
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Nothing stays bound, so the camera hands no further frame.
        Object provider = ProcessCameraProvider.getInstance(activity).get();
        assertTrue(((Map<?, ?>) field(provider, "bound")).isEmpty());
    }

    @Test
    public void galleryImageShowsTheCode() throws Exception {
        controller = AppTestSupport.launchMain();
        assertEquals("12345 67890 12345 6|YAS", pick(controller.get(), "YAS", "1234567890123456"));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.imgGalleryPreview).getVisibility());
        assertTrue(controller.get().findViewById(R.id.btnCopy).isEnabled());
    }

    @Test
    public void codeRules() throws Exception {
        controller = AppTestSupport.launchMain();
        MainActivity activity = controller.get();
        // The whole text is 15 or 16 digits; no operator named, and 16 digits keep it unknown.
        assertEquals("12345 67890 12345 6|Inconnu", pick(activity, "1234567890123456"));
        // The first run of 13 to 16 digits.
        assertEquals("12345 67890 123|Orange", pick(activity, "Orange", "1234567890123", "4567890123456"));
        // The first four groups of 3 to 6 digits joined (all digits joined would be 18).
        assertEquals("45678 90145 67890 1|Inconnu", pick(activity, "4567 8901 4567 8901 78"));
        // Spaces removed (no group of 3 to 6 digits, and the letters stop the repair).
        assertEquals("76545 67890 12345 6|Inconnu", pick(activity, "PIN: 7654567 890123456"));
        // O, I, S, B and Z read as 0, 1, 5, 8 and 2.
        assertEquals("01582 12345 67890 1|Inconnu", pick(activity, "OISBZ 12345 678901"));
        // A 15-digit code is taken as Airtel, whatever operator the text names.
        assertEquals("12345 67890 12345|Airtel", pick(activity, "Orange", "12345 67890 12345"));
        // Text without a code, then no text at all.
        assertTrue(pick(activity, "Carte de recharge", "Merci").startsWith("CARTE USAGE|"));
        assertTrue(pick(activity).startsWith("SCANNING...|"));
        // A code read while that error still flashes stays once the flash is over.
        assertEquals("54321 09876 54321|Airtel", pickNow(activity, "Airtel", "54321 09876 54321"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("54321 09876 54321", text(activity, R.id.txtResult));
    }

    @Test
    public void cameraFramesShareOneTextRecognizerEndedAtDestroy() throws Exception {
        // A card with no code: the camera goes on handing frames.
        System.setProperty("kredi.camera.frame", AppTestSupport.card("Carte de recharge", "Merci").getPath());
        Set<Thread> before = recognizerThreads();
        controller = AppTestSupport.launchMain();
        MainActivity activity = controller.get();
        // The error flashes, its text comes back, and a later frame flashes it again.
        AppTestSupport.waitUntil(() -> text(activity, R.id.txtResult).equals("CARTE USAGE"));
        AppTestSupport.waitUntil(() -> !text(activity, R.id.txtResult).equals("CARTE USAGE"));
        AppTestSupport.waitUntil(() -> text(activity, R.id.txtResult).equals("CARTE USAGE"));
        AppTestSupport.waitUntil(() -> {
            Set<Thread> now = recognizerThreads();
            now.removeAll(before);
            return now.size() == 1;
        });
        controller.destroy();
        controller = null;
        AppTestSupport.waitUntil(() -> before.containsAll(recognizerThreads()));
    }

    /** The live worker threads of the text recognizers. */
    private static Set<Thread> recognizerThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(thread -> !thread.getName().equals("tesseract") || !thread.isAlive());
        return threads;
    }

    @Test
    public void flashTurnsTheTorchOnAndOff() throws Exception {
        controller = AppTestSupport.launchMain();
        MainActivity activity = controller.get();
        LiveData<Integer> torch = ((Camera) field(activity, "camera")).getCameraInfo().getTorchState();
        assertEquals(TorchState.OFF, (int) torch.getValue());
        activity.findViewById(R.id.btnFlash).performClick();
        AppTestSupport.idle();
        assertEquals(TorchState.ON, (int) torch.getValue());
        activity.findViewById(R.id.btnFlash).performClick();
        AppTestSupport.idle();
        assertEquals(TorchState.OFF, (int) torch.getValue());
    }

    /** Picks a card image through the gallery button and returns "result|operator" once the result changes. */
    private static String pick(MainActivity activity, String... lines) throws Exception {
        // Lets an earlier error flash give its text back first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return pickNow(activity, lines);
    }

    /** As pick, at once, and the main looper runs without its clock moving until the result changes. */
    private static String pickNow(MainActivity activity, String... lines) throws Exception {
        String before = text(activity, R.id.txtResult);
        activity.findViewById(R.id.btnGallery).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(AppTestSupport.card(lines))));
        long end = System.currentTimeMillis() + 30_000;
        while (text(activity, R.id.txtResult).equals(before)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            AppTestSupport.idle();
            Thread.sleep(20);
        }
        return text(activity, R.id.txtResult) + "|" + text(activity, R.id.txtOperator);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
