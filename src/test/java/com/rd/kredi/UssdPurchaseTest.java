/*
 * Exercises the USSD purchase screen through its spinners, text fields and buttons, checking the
 * code shown in the preview and the dialer, call or permission intents it starts. A fresh screen
 * is set up before each test and destroyed after it. Each helper acts on a view and then calls
 * idle(), so the screen's reaction is in place before the assertions.
 */
package com.rd.kredi;

import static com.rd.kredi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The USSD purchase screen as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class UssdPurchaseTest {
    private ActivityController<USSDPurchaseActivity> controller;
    private USSDPurchaseActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(USSDPurchaseActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /**
     * The operator is picked before the service because the service list changes with the
     * operator; operator position 0 leaves no service chosen.
     */
    private void pick(int operator, int service) {
        ((Spinner) activity.findViewById(R.id.spinnerOperator)).setSelection(operator);
        idle();
        ((Spinner) activity.findViewById(R.id.spinnerService)).setSelection(service);
        idle();
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        idle();
    }

    private String preview() {
        return ((TextView) activity.findViewById(R.id.txtUssdPreview)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void operatorServiceAmountAndNumberBuildThePreview() {
        Spinner services = activity.findViewById(R.id.spinnerService);
        String[] first = {"Orange Money", "MVola", "Airtel Money"};
        int[] counts = {4, 3, 3};
        // Operators 1 to 3 offer 4, 3 and 3 services, each list starting with the named item.
        for (int op = 1; op <= 3; op++) {
            pick(op, 0);
            assertEquals(first[op - 1], services.getAdapter().getItem(0));
            assertEquals(counts[op - 1], services.getAdapter().getCount());
        }
        pick(1, 1);
        // Operator 1, service 1 with amount 5000 gives #144*1*5000#; with the amount cleared, the
        // number takes the same place.
        type(R.id.editUssdAmount, "5000");
        assertEquals("USSD: #144*1*5000#", preview());
        type(R.id.editUssdAmount, "");
        type(R.id.editUssdNumber, "0341234567");
        assertEquals("USSD: #144*1*0341234567#", preview());
        pick(0, 0);
        assertEquals("Sélectionnez un service", preview());

        View custom = activity.findViewById(R.id.layoutCustomUssd);
        View preset = activity.findViewById(R.id.layoutPresetUssd);
        click(R.id.btnToggleCustom);
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertEquals(View.GONE, preset.getVisibility());
        // Surrounding spaces in a custom code are trimmed before it is previewed.
        type(R.id.editCustomUssd, "  *123*4#  ");
        assertEquals("USSD: *123*4#", preview());
        click(R.id.btnToggleCustom);
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals(View.VISIBLE, preset.getVisibility());
    }

    @Test
    public void callOpensTheDialerWithTheEncodedCode() {
        // With nothing chosen, the call button only toasts, and the test expects no started
        // activity.
        click(R.id.btnCallUssd);
        assertEquals("Sélectionnez un service ou entrez un code USSD", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        pick(1, 1);
        type(R.id.editUssdAmount, "5000");
        click(R.id.btnCallUssd);
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Each # is encoded as %23 in the tel URI while * stays as it is.
        assertEquals("tel:%23144*1*5000%23", dial.getDataString());
    }

    @Test
    public void executeWithoutProOffersThePromoScreen() {
        click(R.id.btnExecuteUssd);
        // The dialog title is found by the alertTitle id looked up in the app's package.
        TextView title = latestDialog().findViewById(
                activity.getResources().getIdentifier("alertTitle", "id", activity.getPackageName()));
        assertEquals("🔒 Version Pro requise", title.getText().toString());
        clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(PromoCodeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void executeWithProCallsOrAsksForThePermission() {
        // With Pro set and CALL_PHONE granted, operator 3 service 1 gives *500*1#, which is
        // confirmed into a direct ACTION_CALL.
        setPro(0);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        pick(3, 1);
        click(R.id.btnExecuteUssd);
        assertTrue(dialogMessage(latestDialog()).contains("*500*1#"));
        clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*500*1%23", call.getDataString());

        // Once the permission is denied, confirming starts a permission request with request code
        // 100 instead of a call.
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.btnExecuteUssd);
        clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).getAction());
        assertNull("no call without the permission", nextStarted(activity));
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
