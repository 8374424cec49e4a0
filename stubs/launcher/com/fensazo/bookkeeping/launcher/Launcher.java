/*
 * Stand-in for the phone that hosts the app: the README's start command runs this under
 * Robolectric. It starts the server stand-in (stubs/server), builds the manifest's launcher
 * activity (or -Dactivity=<class>), runs the main looper with the clock moving, follows each
 * activity the app starts and runs each service it starts, then prints the texts shown on the
 * last screen and saves it to target/screen.png. As the user on a first start, it grants the
 * permissions the manifest asks for and agrees to the user agreement ("同意").
 */
package com.fensazo.bookkeeping.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.bookkeeping.server.StubServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String name = System.getProperty("activity");
        Intent intent;
        if (name != null && !name.isEmpty()) {
            intent = new Intent().setClassName(app, name);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            // A device shows one icon for each launcher activity; here only the first one the
            // package manager lists is started.
            intent = new Intent().setClassName(app, found.get(0).activityInfo.name);
        }
        Activity current = start(intent);
        long quietSince = System.currentTimeMillis();
        // Runs until nothing new has started for three seconds, at most a minute.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3_000) {
            // Each pass moves the looper's clock 500 ms against about 50 ms of real sleep. A post
            // delayed by 3 s therefore runs after six passes, sooner in wall time than on a
            // device, while worker threads still run in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && press(dialog.getWindow().getDecorView(), "同意")) {
                quietSince = System.currentTimeMillis();
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                runService(service);
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = start(next);
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("=== screen: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        save(root);
    }

    private Activity start(Intent intent) {
        System.out.println("=== start: " + intent.getComponent().getClassName());
        // The previous activity is left as it was. A device would pause and stop it when the new
        // one comes to the front.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws ClassNotFoundException {
        System.out.println("=== service: " + intent.getComponent().getClassName());
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // Each start intent builds a new service instance. Android would instead hand a second
        // start to the instance already running.
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    private static boolean press(View view, String text) {
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) {
            System.out.println("=== press: " + text);
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (press(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            // A window that was never laid out is measured as a 1080 by 1920 screen, whatever size
            // a device would have.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== saved target/screen.png");
    }
}
