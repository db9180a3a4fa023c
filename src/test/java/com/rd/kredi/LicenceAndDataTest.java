/*
 * Checks three things: ProManager's licence arithmetic and activation code, the Gson shape and
 * display formatting of ScanResult, and how MainActivity loads saved USSD templates into the
 * Operator enum. Operator templates are mutable state shared by every test in the process. reset()
 * therefore puts back the YAS default and the empty Orange purchase template after each test, and
 * clears Firestore persistence.
 */
package com.rd.kredi;

import static com.rd.kredi.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** ProManager, and the ScanResult / Operator data. */
@RunWith(RobolectricTestRunner.class)
public class LicenceAndDataTest {
    @After
    public void reset() {
        FirebaseFirestore.getInstance().clearPersistence();
        Operator.YAS.setDefaultUssd("#321*%s#");
        Operator.ORANGE.setPurchaseUssd("");
    }

    @Test
    public void licenceLastsA365DayYearAndCodeIsHashedFromPhoneAndDevice() {
        Context c = app();
        // The assertions expect a licence activated 364 days ago to be active and one activated
        // 365 days ago to be expired, so it lasts 365 days.
        setPro(364);
        assertTrue(ProManager.INSTANCE.isProActive(c));
        setPro(100);
        // An activation 100 days ago leaves 264 days, one less than 365 minus 100, so the day in
        // progress is not counted.
        assertEquals(264, ProManager.INSTANCE.getDaysRemaining(c));
        setPro(365);
        assertFalse("expired after 365 days", ProManager.INSTANCE.isProActive(c));

        long jan1 = new GregorianCalendar(2024, 0, 1, 12, 0).getTimeInMillis();
        // A fixed activation timestamp makes the formatted expiry independent of the test clock;
        // the remaining-days check expects 0 for it.
        c.getSharedPreferences("kredi_pro", Context.MODE_PRIVATE).edit().putLong("activation_date", jan1).commit();
        assertEquals("31/12/2024", ProManager.INSTANCE.getExpirationDate(c));
        assertEquals(0, ProManager.INSTANCE.getDaysRemaining(c));

        // sha256("0341234567|dev42|KREDI2024") = ef9d09c9811b3997...
        assertEquals("EF9D09C9811B3997", ProManager.INSTANCE.generateActivationCode("0341234567", "dev42"));
    }

    @Test
    public void scanHistorySurvivesTheGsonRoundTripAndFormats() {
        // GregorianCalendar months start at 0, so month 2 is the third month, which
        // getFormattedDate shows as "03".
        long t = new GregorianCalendar(2024, 2, 5, 14, 7).getTimeInMillis();
        List<ScanResult> history = Arrays.asList(new ScanResult("1234567890123456", "Orange", t),
                new ScanResult("12345678901234", "YAS", t + 1));
        String json = new Gson().toJson(history);
        // Gson writes the fields in the order code, operatorName, timestamp; the history tests
        // match substrings of exactly this form.
        assertTrue(json.startsWith("[{\"code\":\"1234567890123456\",\"operatorName\":\"Orange\",\"timestamp\":" + t + "}"));
        // The round trip must give back equal objects, so ScanResult equality has to cover all
        // three fields for this to pass.
        assertEquals(history, new Gson().fromJson(json, new MainActivityLoadScanHistoryType().getType()));

        // Digits are grouped in fours with the remainder last: 16 digits give four full groups,
        // and 14 give three groups plus "34".
        assertEquals("1234 5678 9012 3456", history.get(0).getFormattedCode());
        assertEquals("1234 5678 9012 34", history.get(1).getFormattedCode());
        assertEquals("05/03/2024 14:07", history.get(0).getFormattedDate());
    }

    @Test
    public void savedTemplatesReplaceTheDefaultsUntilTheUssdMigration() {
        SharedPreferences prefs = app().getSharedPreferences("KrediPrefs", Context.MODE_PRIVATE);
        // With "ussd_version" already 2, the saved templates are loaded as they are and replace
        // the enum defaults.
        prefs.edit().putInt("ussd_version", 2).putString("ussd_yas", "#999*%s#")
                .putString("purchase_ussd_orange", "#144*9#").commit();
        ActivityController<MainActivity> main = launchMain();
        assertEquals("#999*%s#", Operator.YAS.getDefaultUssd());
        assertEquals("#144*9#", Operator.ORANGE.getPurchaseUssd());
        main.destroy();

        // Version 1 triggers the migration: YAS goes back to its default, the saved "ussd_yas" key
        // is removed and the version is raised to 2.
        prefs.edit().putInt("ussd_version", 1).commit();
        main = launchMain();
        assertEquals("#321*%s#", Operator.YAS.getDefaultUssd());
        assertFalse(prefs.contains("ussd_yas"));
        assertEquals(2, prefs.getInt("ussd_version", 0));
        main.destroy();
    }
}
