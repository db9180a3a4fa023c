/*
 * Launches the main screen and checks its start state. It then inflates each of nine view-binding
 * classes by reflection and asserts that every public View field of a binding is either its root
 * or lies inside it.
 */
package com.rd.kredi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The start, and the nine view bindings. */
@RunWith(RobolectricTestRunner.class)
public class StartAndBindingsTest {
    @Test
    public void startShowsFreeBadgeAndBindsTheCamera() throws Exception {
        ActivityController<MainActivity> controller = AppTestSupport.launchMain();
        MainActivity activity = controller.get();
        assertEquals("FREE", ((TextView) activity.findViewById(R.id.txtProBadge)).getText().toString());
        // camera is a private field of MainActivity, read by reflection; non-null means the camera
        // was bound during launch.
        Field camera = MainActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        assertNotNull("camera bound after the granted permission", camera.get(activity));
        controller.destroy();
    }

    @Test
    public void eachBindingBindsItsInflatedLayout() throws Exception {
        ActivityController<MainActivity> controller = AppTestSupport.launchMain();
        LayoutInflater inflater = LayoutInflater.from(controller.get());
        String[] bindings = {"ActivityMainBinding", "ActivityPromoCodeBinding", "ActivityScanHistoryBinding",
            "ActivityUssdPurchaseBinding", "DialogContactBinding", "DialogSendCodeBinding", "DrawerHeaderBinding",
            "DialogSettingsBinding", "ItemScanHistoryBinding"};
        for (String name : bindings) {
            Class<?> type = Class.forName("com.rd.kredi.databinding." + name);
            // inflate(LayoutInflater) is static, so it is invoked with a null receiver; a binding
            // without it fails the test with NoSuchMethodException.
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = (View) type.getMethod("getRoot").invoke(binding);
            assertNotNull(name, root);
            // Every field the binding holds is a view of its own layout.
            for (Field field : type.getFields()) {
                // Only fields of a View type are checked; other public fields are skipped.
                if (View.class.isAssignableFrom(field.getType())) {
                    View view = (View) field.get(binding);
                    assertTrue(name + "." + field.getName(), view == root || isInside(view, root));
                }
            }
        }
        controller.destroy();
    }

    /**
     * Walks the parent chain from the view's own parent upward, so passing the root itself as view
     * returns false; the caller tests view == root separately.
     */
    private static boolean isInside(View view, View root) {
        for (Object parent = view.getParent(); parent != null; parent = ((android.view.ViewParent) parent).getParent()) {
            if (parent == root) return true;
        }
        return false;
    }
}
