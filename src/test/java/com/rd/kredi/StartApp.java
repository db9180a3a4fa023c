package com.rd.kredi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part and no more. It launches the launcher activity as the launcher
 * intent does, with the permissions granted, lets the main looper run, prints what the main screen
 * shows and saves the window as target/main-screen.png. With -Dkredi.camera.frame=<jpg> the
 * stand-in camera hands that image to the app, which scans it.
 * Run: mvn -q test -Dtest=StartApp (surefire's default patterns skip this class otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TextView result = activity.findViewById(R.id.txtResult);
        String idle = result.getText().toString();
        // A camera frame is read by tesseract on another thread: wait for a code, at most 60 s.
        long end = System.currentTimeMillis() + (System.getProperty("kredi.camera.frame", "").isEmpty() ? 0 : 60_000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end
                && (result.getText().toString().equals(idle) || !result.getText().toString().matches("[0-9 ]+")));
        for (int id : new int[] {R.id.txtResult, R.id.txtOperator, R.id.txtProBadge, R.id.txtScanCount}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) activity.findViewById(id)).getText());
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
    }
}
