/*
 * Drives ScanHistoryActivity under Robolectric. Each test writes a Gson list of ScanResult into
 * the "scan_history" preference and builds the activity on it. It then lays out the RecyclerView
 * so row holders exist, clicks, swipes or answers dialogs, and checks both the rows and what the
 * screen writes back to preferences. The controller field is shared by open and tearDown, so every
 * activity a test builds is destroyed. tearDown also clears Firestore persistence and the camera
 * frame property, so no state leaks into the next test. The list, row and text helpers only work
 * after open, because row depends on holders bound by layout.
 */
package com.rd.kredi;

import static com.rd.kredi.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The history screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Every row in a test uses this one timestamp, so the date column is checked only by its
     * leading day prefix.
     */
    static final long DAY = 1710504000000L; // 15/03/2024 12:00 UTC
    /**
     * The two codes have different lengths (13 and 15 digits), and the row tests expect each one
     * to get its own operator's dial template.
     */
    static final String YAS = "1234567890123", AIRTEL = "123456789012345";
    /**
     * Holds the activity most recently built, so tearDown can destroy it; a test that builds a
     * second activity reassigns it after destroying the first.
     */
    ActivityController<ScanHistoryActivity> controller;

    @After
    public void tearDown() {
        // The field is null when a test never opened the screen.
        if (controller != null) controller.destroy();
        FirebaseFirestore.getInstance().clearPersistence();
        System.clearProperty("kredi.camera.frame");
    }

    /**
     * This is the preference file the screen reads "scan_history" and "scan_count" from and writes
     * them back to, as the assertions below rely on.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("KrediPrefs", Context.MODE_PRIVATE);
    }

    /** Saves the history as MainActivity does and starts the screen. */
    ScanHistoryActivity open(ScanResult... items) {
        // commit writes synchronously, so the list is stored before setup runs onCreate. With no
        // items, Arrays.asList gives an empty list and "[]" is stored, which the empty-view test
        // uses.
        prefs().edit().putString("scan_history", new Gson().toJson(Arrays.asList(items))).commit();
        // setup runs create, start and resume; idle then drains the main looper so posted loading
        // work and toasts are done before the caller asserts.
        controller = Robolectric.buildActivity(ScanHistoryActivity.class).setup();
        idle();
        return controller.get();
    }

    static RecyclerView list(ScanHistoryActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerViewHistory);
        // An explicit exact measure and layout at 1080x1920 makes the RecyclerView create and bind
        // its visible holders; without it, findViewHolderForAdapterPosition can return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View row(ScanHistoryActivity a, int i) {
        // Lays the list out again on each call, so a holder is looked up after any adapter change.
        // A position with no bound holder throws a NullPointerException here.
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the key is absent, which the corrupted-data case expects after the screen
     * resets the history.
     */
    static String stored() {
        return prefs().getString("scan_history", null);
    }

    @Test
    public void listShowsGroupedCodeOperatorColourDateAndSavesTheFallback() {
        ScanHistoryActivity a = open(new ScanResult(YAS, "YAS", DAY),
                new ScanResult(AIRTEL, "Inconnu", DAY), new ScanResult("9876543210987", "Inconnu", DAY));
        View yas = row(a, 0);
        assertEquals("1234 5678 9012 3", text(yas, R.id.txtHistoryCode));
        assertEquals("YAS", text(yas, R.id.txtHistoryOperator));
        // The operator text is tinted per operator: yellow for YAS, red for Airtel, compared as
        // parsed ARGB ints.
        assertEquals(Color.parseColor("#FFEB3B"), ((TextView) yas.findViewById(R.id.txtHistoryOperator)).getCurrentTextColor());
        assertTrue(text(yas, R.id.txtHistoryDate).startsWith("15/03/2024"));
        TextView airtel = row(a, 1).findViewById(R.id.txtHistoryOperator);
        assertEquals("Airtel", airtel.getText().toString());
        assertEquals(Color.parseColor("#E53935"), airtel.getCurrentTextColor());
        assertEquals("Orange", text(row(a, 2), R.id.txtHistoryOperator));
        // The fallback names are persisted: no "Inconnu" is left in the stored JSON.
        assertFalse(stored().contains("Inconnu"));
        assertTrue(stored().contains("\"operatorName\":\"Airtel\""));
        assertTrue(stored().contains("\"operatorName\":\"Orange\""));
    }

    @Test
    public void emptyOrUnreadableHistoryShowsTheEmptyView() {
        // With no items, "[]" is stored, so the list is empty but readable.
        ScanHistoryActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerViewHistory).getVisibility());
        // On an empty list, clear-all only shows a toast and opens no dialog.
        a.findViewById(R.id.btnClearAll).performClick();
        assertEquals("L'historique est déjà vide", ShadowToast.getTextOfLatestToast());
        // Destroyed here because the field is about to point at a new activity, which tearDown
        // will destroy instead.
        controller.destroy();

        // Unparsable JSON must not finish the activity. The screen shows the reset toast, removes
        // the key so stored() returns null, and shows the empty view.
        prefs().edit().putString("scan_history", "{not json").commit();
        controller = Robolectric.buildActivity(ScanHistoryActivity.class).setup();
        idle();
        assertFalse(controller.get().isFinishing());
        assertEquals("Historique réinitialisé (données corrompues)", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void rowButtonsCopySendAndDial() {
        ScanHistoryActivity a = open(new ScanResult(YAS, "YAS", DAY),
                new ScanResult(AIRTEL, "Telma", DAY), new ScanResult(YAS, "Telma", DAY));
        View r = row(a, 0);
        r.findViewById(R.id.btnHistoryCopy).performClick();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(YAS, cb.getPrimaryClip().getItemAt(0).getText().toString());
        r.findViewById(R.id.btnHistorySend).performClick();
        // Send starts a chooser; the wrapped ACTION_SEND intent carries the text with the operator
        // name and the full USSD string.
        Intent share = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Code de recharge YAS :\n#321*" + YAS + "#", share.getStringExtra(Intent.EXTRA_TEXT));
        r.findViewById(R.id.btnHistoryDial).performClick();
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // getSchemeSpecificPart decodes the "#" that a tel: URI encodes as %23, so the raw USSD
        // string can be compared directly.
        assertEquals("#321*" + YAS + "#", call.getData().getSchemeSpecificPart());
        row(a, 1).findViewById(R.id.btnHistoryDial).performClick();
        assertEquals("*888*" + AIRTEL + "#", nextStarted(a).getData().getSchemeSpecificPart());
        row(a, 2).findViewById(R.id.btnHistoryDial).performClick();
        assertEquals("202" + YAS, nextStarted(a).getData().getSchemeSpecificPart());
    }

    @Test
    public void doubleTapAsksTwiceAndDeletesEveryEntryOfTheCode() throws Exception {
        ScanHistoryActivity a = open(new ScanResult(YAS, "YAS", DAY),
                new ScanResult(AIRTEL, "Airtel", DAY), new ScanResult(YAS, "YAS", DAY + 1));
        View r = row(a, 0);
        // A lone click copies the code and shows a toast.
        r.performClick();
        assertEquals("Code copié: " + YAS, ShadowToast.getTextOfLatestToast());
        Thread.sleep(400); // the app reads the wall clock: clicks 300 ms apart are two single clicks
        // After the pause this click counts as a single click again, so no dialog opens yet.
        r.performClick();
        assertNull(latestDialog());
        // This click lands right after the previous one, so the pair is a double tap and opens the
        // delete question once the looper is idle.
        r.performClick();
        idle();
        assertTrue(dialogMessage(latestDialog()).startsWith("Voulez-vous supprimer le code"));
        // Deleting needs two positive answers: the question, then a "Supprimer Définitivement"
        // confirmation.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogMessage(latestDialog()).startsWith("Supprimer Définitivement"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Both YAS entries are gone and one row is left. "scan_count" is rewritten to the size of
        // the remaining list, 1.
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertFalse(stored().contains(YAS + "\""));
        assertEquals(1, prefs().getInt("scan_count", -1));
    }

    @Test
    public void swipeAsksNonRestoresAndAWorkingDialDeletes() throws Exception {
        ScanHistoryActivity a = open(new ScanResult(YAS, "YAS", DAY), new ScanResult(AIRTEL, "Airtel", DAY));
        RecyclerView rv = list(a);
        // ItemTouchHelper attaches itself as an item decoration, so scanning the decorations finds
        // it.
        ItemTouchHelper helper = null;
        for (int i = 0; i < rv.getItemDecorationCount(); i++)
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        // The helper keeps its callback in the private field mCallback. Reading it by reflection
        // lets the test call onSwiped just as a finished left swipe would.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        // A one-element array, because the anonymous observer can only write to an effectively
        // final local.
        int[] changed = {-1};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { changed[0] = start; }
        });
        ((ItemTouchHelper.Callback) f.get(helper)).onSwiped(rv.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        idle();
        assertTrue(dialogMessage(latestDialog()).startsWith("Voulez-vous supprimer le code"));
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // Answering no reports the swiped position as changed, so the row is redrawn in place, and
        // both rows are kept.
        assertEquals(1, changed[0]);
        assertEquals(2, rv.getAdapter().getItemCount());

        row(a, 1).findViewById(R.id.btnHistoryDial).performClick();
        // Cycling pause, stop, restart, start and resume acts like coming back from the dialer; on
        // resume the screen asks whether the dialed code worked.
        controller.pause().stop().restart().start().resume();
        idle();
        assertTrue(dialogMessage(latestDialog()).startsWith("Le code a-t-il fonctionné?"));
        // Answering yes deletes the dialed Airtel entry from the list and from storage.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertFalse(stored().contains(AIRTEL));
    }

    @Test
    public void clearAllTakesTwoConfirmations() {
        ScanHistoryActivity a = open(new ScanResult(YAS, "YAS", DAY), new ScanResult(AIRTEL, "Airtel", DAY));
        a.findViewById(R.id.btnClearAll).performClick();
        idle();
        // The first confirmation leads to a second "vraiment" question; only the second positive
        // answer clears the history.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogMessage(latestDialog()).startsWith("Voulez-vous vraiment supprimer tout"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Clearing stores an empty JSON array rather than removing the key, sets "scan_count" to 0
        // and shows the empty view.
        assertEquals("[]", stored());
        assertEquals(0, prefs().getInt("scan_count", -1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }
}
