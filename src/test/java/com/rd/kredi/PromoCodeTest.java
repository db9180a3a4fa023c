/*
 * Drives the Pro activation screen against the Firestore activations document keyed by this
 * device's id. Tests open the screen with open() and act through request() or the cancel button.
 * They play the admin's side by writing or deleting that document with answer() or doc().delete().
 * They then check the cards, buttons, toasts, stored fields and kredi_pro preferences.
 */
package com.rd.kredi;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.rd.kredi.AppTestSupport.app;
import static com.rd.kredi.AppTestSupport.clickDialog;
import static com.rd.kredi.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Pro activation screen (status card, request, cancel, resume). */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {
    /**
     * The ANDROID_ID set before each test; the tests expect the screen to keep its request in the
     * activations document with this id.
     */
    private static final String DEVICE = "device-a";
    private static final String PHONE = "0341234567";
    private final List<ActivityController<PromoCodeActivity>> started = new ArrayList<>();

    @Before
    public void setDevice() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void reset() {
        for (ActivityController<PromoCodeActivity> c : started) c.destroy();
        // Clears the local Firestore data so a request written in one test is not read by the
        // next.
        FirebaseFirestore.getInstance().clearPersistence();
    }

    private PromoCodeActivity open() {
        ActivityController<PromoCodeActivity> c = Robolectric.buildActivity(PromoCodeActivity.class).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private static String text(PromoCodeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(PromoCodeActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("kredi_pro", Context.MODE_PRIVATE);
    }

    private static DocumentReference doc() {
        return FirebaseFirestore.getInstance().collection("activations").document(DEVICE);
    }

    /**
     * Takes getResult() at once, so it relies on the get task being complete here; a missing
     * document gives a snapshot whose fields read as null.
     */
    private static DocumentSnapshot stored() {
        return doc().get().getResult();
    }

    /** The answer an admin would write: the stored request with the fields given. */
    private static void answer(String... fields) {
        // The request's phoneNumber and deviceId go in first so a later pair replaces them, e.g.
        // "deviceId", "device-b" stores device-b; an odd count of fields fails on fields[i + 1].
        Map<String, Object> data = new HashMap<>();
        data.put("phoneNumber", PHONE);
        data.put("deviceId", DEVICE);
        for (int i = 0; i < fields.length; i += 2) data.put(fields[i], fields[i + 1]);
        // set() without merge replaces the whole document, so fields the screen wrote, such as
        // activationCode, are gone after an answer.
        doc().set(data);
        idle();
    }

    /** Types the number, taps "Envoyer la demande" and "D'accord". */
    private static void request(PromoCodeActivity a, String phone) {
        ((TextView) a.findViewById(R.id.etPhoneNumber)).setText(phone);
        a.findViewById(R.id.btnSendRequest).performClick();
        idle();
        clickDialog(BUTTON_POSITIVE);
    }

    private static void assertWaiting(PromoCodeActivity a) {
        // The waiting state after a sent request: the send button relabelled and disabled, and the
        // waiting layout shown.
        assertEquals("Demande envoyée ✓", text(a, R.id.btnSendRequest));
        assertFalse(a.findViewById(R.id.btnSendRequest).isEnabled());
        assertTrue(shown(a, R.id.layoutWaiting));
    }

    @Test
    public void statusCardWithProFormWithout() {
        PromoCodeActivity free = open();
        assertTrue(shown(free, R.id.cardActivation));
        assertFalse(shown(free, R.id.cardProActive));

        // From here the user is Pro with a stored phone, so a newly opened screen shows the Pro
        // card instead of the form.
        AppTestSupport.setPro(10);
        prefs().edit().putString("user_phone", PHONE).commit();
        PromoCodeActivity pro = open();
        assertTrue(shown(pro, R.id.cardProActive));
        assertFalse(shown(pro, R.id.cardActivation));
        assertTrue(text(pro, R.id.tvDaysRemaining).matches("Jours restants: 35[45]"));
        assertEquals("Numéro: " + PHONE, text(pro, R.id.tvProPhone));
    }

    @Test
    public void actionBarTitleAndUpArrowBack() {
        PromoCodeActivity a = open();
        ActionBar bar = a.getSupportActionBar();
        assertEquals("Activation Pro", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertFalse(a.isFinishing());
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmedRequestTurnsProOn() {
        PromoCodeActivity a = open();
        // The number is padded with spaces; the stored phoneNumber must be trimmed, and
        // activationCode must match ProManager's code for it and this device.
        request(a, " " + PHONE + " ");
        DocumentSnapshot doc = stored();
        assertEquals("pending", doc.getString("status"));
        assertEquals(PHONE, doc.getString("phoneNumber"));
        assertEquals(DEVICE, doc.getString("deviceId"));
        assertEquals(ProManager.INSTANCE.generateActivationCode(PHONE, DEVICE), doc.getString("activationCode"));
        assertWaiting(a);
        assertFalse(ProManager.INSTANCE.isProActive(app()));

        // The confirmation arrives while the screen is open, and the screen switches to the Pro
        // card without being reopened.
        answer("status", "confirmed");
        assertTrue(ProManager.INSTANCE.isProActive(app()));
        assertTrue(shown(a, R.id.cardProActive));
        assertEquals("Numéro: " + PHONE, text(a, R.id.tvProPhone));
    }

    @Test
    public void answersOtherThanThisDevicesConfirmation() {
        PromoCodeActivity a = open();
        // Sending with an empty number only toasts and writes no request, so status reads null.
        a.findViewById(R.id.btnSendRequest).performClick();
        idle();
        assertEquals("Entrez votre numéro", ShadowToast.getTextOfLatestToast());
        assertNull(stored().getString("status"));

        request(a, PHONE);
        // A confirmation naming another device is refused with a toast, and Pro stays off.
        answer("status", "confirmed", "deviceId", "device-b");
        assertEquals("Code non valide pour cet appareil", ShadowToast.getTextOfLatestToast());
        assertFalse(ProManager.INSTANCE.isProActive(app()));
        assertFalse(shown(a, R.id.cardProActive));

        // A rejection shows its rejectReason as a toast and offers the request again through an
        // enabled button.
        answer("status", "rejected", "rejectReason", "Paiement introuvable");
        assertEquals("Paiement introuvable", ShadowToast.getTextOfLatestToast());
        assertEquals("Renvoyer la demande", text(a, R.id.btnSendRequest));
        assertTrue(a.findViewById(R.id.btnSendRequest).isEnabled());
        assertFalse(shown(a, R.id.layoutWaiting));

        request(a, PHONE);
        assertWaiting(a);
        doc().delete();
        idle();
        assertEquals("Envoyer la demande", text(a, R.id.btnSendRequest));
        assertTrue(a.findViewById(R.id.btnSendRequest).isEnabled());
        assertFalse(shown(a, R.id.layoutWaiting));
    }

    @Test
    public void cancelDeletesTheRequest() {
        PromoCodeActivity a = open();
        request(a, PHONE);
        a.findViewById(R.id.btnCancelRequest).performClick();
        idle();
        // Confirms the cancel dialog; afterwards the document and both stored preference keys must
        // be gone.
        clickDialog(BUTTON_POSITIVE);
        assertFalse(stored().exists());
        assertFalse(prefs().contains("user_phone"));
        assertFalse(prefs().contains("device_id"));
        assertEquals("Demande annulée", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.layoutWaiting));
    }

    @Test
    public void pendingRequestResumesOnReturn() {
        // The document and preferences exist before the screen opens, so it must resume waiting
        // with the phone filled in.
        answer("status", "pending");
        prefs().edit().putString("user_phone", PHONE).putString("device_id", DEVICE).commit();
        PromoCodeActivity a = open();
        assertEquals(PHONE, text(a, R.id.etPhoneNumber));
        assertWaiting(a);

        answer("status", "confirmed");
        assertTrue(ProManager.INSTANCE.isProActive(app()));
        assertTrue(shown(a, R.id.cardProActive));
    }
}
