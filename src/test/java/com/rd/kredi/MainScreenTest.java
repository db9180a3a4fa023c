/*
 * Runs MainActivity with the camera fed a chosen frame. frame() sets the "kredi.camera.frame"
 * system property to the file that card(lines) returns, so the next camera analysis reads that
 * card. scanAirtel launches on an Airtel card and waits until txtResult shows the recognised code.
 * The tests then press buttons and check the clipboard, started intents, toasts and the
 * "scan_history" and "scan_count" preferences. tearDown clears the property, so a later test does
 * not read a stale frame.
 */
package com.rd.kredi;

import static com.rd.kredi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen on a scanned code: reset, copy, dial, send, history, continuous mode, USSD settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The code as shown on screen, 15 digits in groups of five; copying, dialing and storing all
     * use the digits without spaces.
     */
    private static final String CODE = "12345 67890 12345";
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        System.clearProperty("kredi.camera.frame");
        FirebaseFirestore.getInstance().clearPersistence();
    }

    private static void frame(String... lines) throws Exception {
        System.setProperty("kredi.camera.frame", card(lines).getPath());
    }

    /** Launches with the camera seeing an Airtel card and waits for its code. */
    private void scanAirtel() throws Exception {
        frame("Airtel", CODE);
        controller = launchMain();
        a = controller.get();
        // waitUntil keeps checking until recognition has written the code into the result view.
        waitUntil(() -> result().equals(CODE));
    }

    private String result() {
        return ((TextView) a.findViewById(R.id.txtResult)).getText().toString();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private void click(int id) {
        click(a.findViewById(id));
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("KrediPrefs", 0);
    }

    private static String history() {
        return prefs().getString("scan_history", "");
    }

    @Test
    public void copyPutsTheCodeOnTheClipboardAndResetScansAgain() throws Exception {
        scanAirtel();
        click(R.id.btnCopy);
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        // The clipboard gets the bare 15 digits, not the grouped text.
        assertEquals("123456789012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ArrayList<View> snackbar = new ArrayList<>();
        // The snackbar is found by its text anywhere in the window's decor view.
        a.getWindow().getDecorView().findViewsWithText(snackbar, "Code copié !", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(snackbar.isEmpty());
        // Reload shows the zero placeholder and disables the main action until the same frame has
        // been recognised again.
        a.findViewById(R.id.btnReload).performClick();
        assertEquals("00000 00000 00000", result());
        assertFalse(a.findViewById(R.id.btnMainAction).isEnabled());
        waitUntil(() -> result().equals(CODE));
        assertTrue(a.findViewById(R.id.btnMainAction).isEnabled());
    }

    @Test
    public void dialCallsTheOperatorUssdAndTheUsedCodeIsDeletedOnReturn() throws Exception {
        setPro(0);
        scanAirtel();
        ShadowTelephonyManager sim = shadowOf(app().getSystemService(TelephonyManager.class));
        // With no SIM, the main action writes "SIM ERROR" into the result view and starts no call.
        sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(R.id.btnMainAction);
        assertEquals("SIM ERROR", result());
        assertNull(nextStarted(a));
        // Moves the main looper 1.5 s ahead, so delayed work posted after the SIM error has run
        // before the next press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        click(R.id.btnMainAction);
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The Airtel template gives "*888*code#"; only "#" is percent-encoded in the data string.
        assertEquals("tel:*888*123456789012345%23", call.getDataString());
        // Dialing stores the code in the history before the call is made.
        assertTrue(history().contains("123456789012345"));
        // Returning from the dialer asks whether the top-up worked. Two positive answers, the
        // question and its confirmation, remove the used code from the history.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("La dernière recharge a-t-elle réussi ?", dialogMessage(latestDialog()));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(history().contains("123456789012345"));
        // A 16-digit code with no operator named on the card cannot be dialed.
        frame("1234 5678 9012 3456");
        // Reload makes the camera read the new frame.
        a.findViewById(R.id.btnReload).performClick();
        // A 16-digit code is grouped in fives with one digit left over: "12345 67890 12345 6".
        waitUntil(() -> result().equals("12345 67890 12345 6"));
        click(R.id.btnMainAction);
        assertEquals("CARTE INVALIDE", result());
        assertNull(nextStarted(a));
    }

    @Test
    public void sendCodeBySmsToAPickedContactOrShareIt() throws Exception {
        setPro(0);
        scanAirtel();
        click(R.id.btnSend);
        AlertDialog dialog = latestDialog();
        EditText phone = dialog.findViewById(R.id.editSendPhone);
        click(dialog.findViewById(R.id.btnSendSms));
        // An empty number puts an error on the phone field and sends nothing.
        assertEquals("Entrez un numéro", phone.getError());
        click(dialog.findViewById(R.id.btnPickContact));
        // Registers Contacts under the contacts authority, so the data URI returned by the pick
        // resolves to its one row. receiveResult then delivers that pick to the activity.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("0341234567", phone.getText().toString());
        click(dialog.findViewById(R.id.btnSendSms));
        Intent sms = nextStarted(a);
        assertEquals("smsto:0341234567", sms.getDataString());
        // The SMS body and the shared text are the same string: the operator name, a colon and the
        // full USSD string.
        String text = "Code de recharge Airtel: *888*123456789012345#";
        assertEquals(text, sms.getStringExtra("sms_body"));
        click(R.id.btnSend);
        // Share opens a chooser that wraps a send intent with the same text.
        click(latestDialog().findViewById(R.id.btnShare));
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The contacts provider, holding one phone number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same one-row cursor, whatever the URI or selection; "data1" is the
         * column ContactsContract uses for a phone number.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"data1"});
            cursor.addRow(new Object[] {"0341234567"});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] args) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] args) { return 0; }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is made from the camera's YUV frame
    public void historyPutsANewCodeFirstWithAPhotoAndMovesARepeatUp() throws Exception {
        setPro(0);
        // Seeds one older Airtel entry and a count of 1, so the new scan must be put in front of
        // it.
        prefs().edit().putString("scan_history", "[{\"code\":\"987654321098765\",\"operatorName\":\"Airtel\",\"timestamp\":1}]")
                .putInt("scan_count", 1).commit();
        scanAirtel();
        // The new code comes first and the older entry follows. The count rises to 2 and one photo
        // named after the code is saved.
        assertTrue(history().matches("\\[\\{\"code\":\"123456789012345\".*987654321098765.*"));
        assertEquals(2, prefs().getInt("scan_count", 0));
        File[] photos = new File(a.getFilesDir(), "scan_photos").listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().startsWith("scan_123456789012345_"));
        // Rescanning a code already in the history moves it to the front without raising the count
        // or adding a second photo.
        frame("Airtel", "98765 43210 98765");
        a.findViewById(R.id.btnReload).performClick();
        waitUntil(() -> result().equals("98765 43210 98765"));
        assertTrue(history().matches("\\[\\{\"code\":\"987654321098765\".*123456789012345.*"));
        assertEquals(2, prefs().getInt("scan_count", 0));
        assertEquals("Scans: 2", ((TextView) a.findViewById(R.id.txtScanCount)).getText().toString());
        assertEquals(1, new File(a.getFilesDir(), "scan_photos").listFiles().length);
    }

    @Test
    public void continuousModeKeepsScanningAndTakesTheSameCodeAgainAfterTwoSeconds() throws Exception {
        setPro(0);
        controller = launchMain();
        a = controller.get();
        // With Pro active, the continuous switch turns on and shows a confirmation toast.
        click(R.id.switchContinuous);
        assertEquals("Scan continu activé", ShadowToast.getTextOfLatestToast());
        frame("Airtel", CODE);
        a.findViewById(R.id.btnReload).performClick();
        waitUntil(() -> result().equals(CODE));
        long scanned = SystemClock.uptimeMillis();
        waitUntil(() -> ShadowToast.showedToast("Code déjà scanné (123456...)"));
        // In continuous mode the same code is seen again, but the "already scanned" toast comes at
        // least 2000 ms of uptime after the first scan. The count stays at 1.
        assertTrue(SystemClock.uptimeMillis() - scanned >= 2000);
        assertEquals(1, prefs().getInt("scan_count", 0));
    }

    @Test
    public void sevenVersionTapsOpenUssdSettingsWhoseTemplateIsDialed() throws Exception {
        scanAirtel();
        NavigationView nav = a.findViewById(R.id.navigationView);
        for (int tap = 1; tap <= 13; tap++) {
            // A pause of 2 s (wall clock) after the sixth tap starts the count again.
            if (tap == 7) Thread.sleep(2000);
            // Checked before each tap, so the settings dialog may appear only after the 13th. Taps
            // 1 to 6 are discarded by the pause, and taps 7 to 13 are the seven in a row that open
            // it.
            assertNull(latestDialog());
            nav.getMenu().performIdentifierAction(R.id.nav_version, 0);
            idle();
        }
        AlertDialog settings = latestDialog();
        EditText airtel = settings.findViewById(R.id.editAirtelUssd);
        // The editor shows %s as "CODE". The saved text "code" in lower case still becomes %s, so
        // the placeholder is matched regardless of case.
        assertEquals("*888*CODE#", airtel.getText().toString());
        airtel.setText("*999*code#");
        click(settings.findViewById(R.id.btnSaveSettings));
        assertEquals("*999*%s#", prefs().getString("ussd_airtel", ""));
        click(R.id.btnMainAction);
        // The main action dials the saved template with the scanned digits.
        assertEquals("tel:*999*123456789012345%23", nextStarted(a).getDataString());
    }
}
