/*
 * Exercises MainActivity's Pro gates, drawer, dialogs and licence handling with no scanned code.
 * launch() stores the controller and activity in fields that every helper reads, and tearDown
 * destroys that controller and clears Firestore persistence. Each click or menu action is followed
 * by idle(), so dialogs, toasts and started intents exist before the asserts. started() turns the
 * next started intent into a string that can be compared in one assertion.
 */
package com.rd.kredi;

import static com.rd.kredi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen without a scan: Pro gates, history, USSD purchase, drawer, dialogs, licence. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenDialogsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        FirebaseFirestore.getInstance().clearPersistence();
    }

    private void launch() {
        controller = launchMain();
        a = controller.get();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private void click(int id) {
        click(a.findViewById(id));
    }

    private View header(int id) {
        // The drawer's switches and buttons live in the NavigationView's first header view, not in
        // the activity layout.
        return ((NavigationView) a.findViewById(R.id.navigationView)).getHeaderView(0).findViewById(id);
    }

    private void nav(int id) {
        ((NavigationView) a.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the same file the app reads and writes.
        return app().getSharedPreferences("KrediPrefs", 0);
    }

    private static String started(MainActivity a) {
        Intent i = nextStarted(a);
        // An implicit intent is shown as "action data", an explicit one as its target class name.
        // The helper fails when nothing was started, so tests that expect no intent call
        // nextStarted directly.
        return i.getAction() != null ? i.getAction() + " " + i.getDataString() : i.getComponent().getClassName();
    }

    @Test
    public void proFeaturesAskForProAndOfferActivation() {
        // No setPro call, so Pro is inactive and every gated control should refuse.
        launch();
        for (int id : new int[] {R.id.btnHistory, R.id.switchContinuous, R.id.btnSend, R.id.btnUssd}) {
            // Counting the shown dialogs checks that each gated control opens exactly one dialog,
            // not one per listener.
            int before = ShadowDialog.getShownDialogs().size();
            click(id);
            assertEquals("one dialog", before + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(dialogMessage(latestDialog()).contains("fonctionnalité Pro"));
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            assertEquals(PromoCodeActivity.class.getName(), started(a));
        }
        // The continuous switch stays unchecked after being refused.
        assertFalse(((CompoundButton) a.findViewById(R.id.switchContinuous)).isChecked());
    }

    @Test
    public void historyOpensWithPro() {
        setPro(0);
        launch();
        click(R.id.btnHistory);
        assertEquals(ScanHistoryActivity.class.getName(), started(a));
    }

    @Test
    public void ussdPurchaseDialsTheChosenOperatorsCode() {
        setPro(0);
        launch();
        click(R.id.btnUssd);
        // With the default selection, the first operator's purchase code is dialed; "#" shows as
        // %23 in the tel: data string.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.CALL tel:%23111*1*1*1*1%23", started(a));
        // Item 2 dials "#436*1*1#". Item 1 is Orange, whose purchase template reset() leaves
        // empty, so it shows a toast instead of starting anything; the assertNull below confirms
        // only one call was started.
        for (int op : new int[] {2, 1}) {
            click(R.id.btnUssd);
            latestDialog().getListView().performItemClick(null, op, op);
            clickDialog(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals("android.intent.action.CALL tel:%23436*1*1%23", started(a));
        assertNull(nextStarted(a));
        assertEquals("Code USSD non configuré pour Orange", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerSwitchesSaveAndFrontCameraRebinds() throws Exception {
        launch();
        // The private camera field is read by reflection: a different object after the
        // front-camera switch shows the camera was rebound.
        Field camera = MainActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        Object before = camera.get(a);
        click(header(R.id.switchCamera));
        click(header(R.id.switchVibrate));
        click(header(R.id.switchSound));
        // Each switch is flipped from its default and saved at once under its own key.
        assertTrue(prefs().getBoolean("front_cam", false));
        assertFalse(prefs().getBoolean("vib", true));
        assertFalse(prefs().getBoolean("snd", true));
        assertNotSame(before, camera.get(a));
    }

    @Test
    public void themePickerSetsAndSavesTheBackground() {
        launch();
        click(header(R.id.btnChangeTheme));
        AlertDialog picker = latestDialog();
        // Picking index 2 stores "theme_idx" 2, closes the picker and sets the drawable theme_3,
        // so the index is zero-based and the resource numbers start at 1.
        picker.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals(2, prefs().getInt("theme_idx", 0));
        assertFalse(picker.isShowing());
        assertEquals(R.drawable.theme_3, shadowOf(a.findViewById(R.id.mainBackground).getBackground()).getCreatedFromResId());
    }

    @Test
    public void dayNightFlipsAndRecreatesOnce() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // as in a new process
        setPro(363); // every start of the activity shows the expiry warning once, so they count the starts
        launch();
        assertEquals("one start", 1, ShadowDialog.getShownDialogs().size());
        nav(R.id.nav_day_night);
        // The day/night item stores "night_mode" false and sets MODE_NIGHT_NO; a second warning
        // dialog means the activity was recreated exactly once.
        assertFalse(prefs().getBoolean("night_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("one recreation", 2, ShadowDialog.getShownDialogs().size());
    }

    /** The host draws no frames: the drawer's slide is finished as a frame would finish it. */
    private static void settle(DrawerLayout drawer) {
        // Running the looper one second ahead fires the drawer's animation callbacks, and
        // computeScroll applies the settled drawer position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        launch();
        DrawerLayout drawer = a.findViewById(R.id.drawerLayout);
        click(R.id.btnMenu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer; the second, with the drawer closed,
        // finishes the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void supportDialogOpensTelegramMailAndPhone() {
        launch();
        click(header(R.id.btnContactSupport));
        click(latestDialog().findViewById(R.id.layoutTelegram));
        assertEquals("android.intent.action.VIEW https://t.me/example_support", started(a));
        // The contact dialog is reopened from the menu for each row, and the last check shows that
        // a row click dismisses the dialog.
        nav(R.id.nav_contact);
        click(latestDialog().findViewById(R.id.layoutMail));
        assertEquals("android.intent.action.SENDTO mailto:support@mail.example", started(a));
        nav(R.id.nav_contact);
        AlertDialog support = latestDialog();
        click(support.findViewById(R.id.layoutCall));
        assertEquals("android.intent.action.DIAL tel:+15555550100", started(a));
        assertFalse(support.isShowing());
    }

    @Test
    public void aboutShowsTheVersion() {
        launch();
        nav(R.id.nav_about);
        // The About dialog's message starts with the version name.
        assertTrue(dialogMessage(latestDialog()).startsWith("Version 1.0.0"));
    }

    @Test
    public void licenceExpiryWarnsWithOneToFiveDaysLeft() {
        // With 364 minus days-ago left, 363 gives 1 day (singular "jour"), 359 gives 5 ("jours"),
        // and 358 gives 6, which is past the five-day window and shows no warning.
        int[] daysAgo = {363, 359, 358};
        String[] shown = {"expire dans 1 jour.", "expire dans 5 jours.", null};
        for (int i = 0; i < 3; i++) {
            setPro(daysAgo[i]);
            launch();
            long warnings = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && dialogMessage(d).contains("expire dans")).count();
            assertEquals("warnings shown at start", shown[i] == null ? 0 : 1, warnings);
            if (shown[i] != null) {
                assertTrue(dialogMessage(latestDialog()).contains(shown[i]));
                clickDialog(DialogInterface.BUTTON_POSITIVE);
                assertEquals(PromoCodeActivity.class.getName(), started(a));
            }
            // Each round destroys its activity and resets the shown-dialog list, so the next count
            // starts at zero. The field is cleared so tearDown does not destroy the same
            // controller again.
            controller.destroy();
            ShadowDialog.reset();
            controller = null;
        }
    }

    @Test
    public void confirmedCloudActivationRestoresPro() {
        // The Firestore document id is the device's ANDROID_ID, so the request below is the one
        // this activity looks up at start.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        DocumentReference doc = FirebaseFirestore.getInstance().collection("activations").document("device-1");
        doc.set(Map.of("status", "pending"));
        launch();
        // A document with "status" pending leaves Pro inactive.
        assertFalse("a pending request restores nothing", ProManager.INSTANCE.isProActive(a));
        controller.destroy();
        // A confirmed document with a phone number restores the licence at the next start: a
        // toast, a "PRO" badge and an active licence.
        doc.set(Map.of("status", "confirmed", "phoneNumber", "0341234567"));
        launch();
        assertEquals("Licence Pro restaurée", ShadowToast.getTextOfLatestToast());
        assertEquals("PRO", ((TextView) a.findViewById(R.id.txtProBadge)).getText().toString());
        assertTrue(ProManager.INSTANCE.isProActive(a));
    }
}
