/*
 * Starts OaServer on a system-chosen port and hands its URL to the app through the oa.server.url
 * property. It then fills in and submits the login form. Only when login has started another
 * activity does it build HomeActivity from that intent and dump the screen. The server is stopped
 * in finally, so an early return still stops it. idleUntil interleaves main-looper idling with 20
 * ms sleeps so results posted from background work get handled.
 */
package com.fenberen.oa.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberen.oa.R;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.home.activity.LoginActivity;
import com.fenberen.oa.server.OaServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): starts the server stand-in, opens the launcher under Robolectric,
 * logs in as a seeded user (-Dstart.account, -Dstart.password), prints what the home screen shows
 * and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        OaServer server = OaServer.start(0);
        System.setProperty("oa.server.url", server.url());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_login_account)).setText(System.getProperty("start.account", "zhangsan"));
            ((EditText) login.findViewById(R.id.et_login_password)).setText(System.getProperty("start.password", "123456"));
            login.findViewById(R.id.tv_login_submit).performClick();
            // Waits at most 10 s for login to finish or to launch the next screen.
            idleUntil(() -> login.isFinishing() || shadowOf(login).getNextStartedActivity() != null, 10_000);
            Intent next = shadowOf(login).getNextStartedActivity();
            // No started intent means login did not go through. The latest toast shows why, and
            // the return still runs the finally block.
            if (next == null) {
                System.out.println("Login stays: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                return;
            }
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            // An always-false condition turns this into a plain 1.5 s of idling, giving the home
            // screen time to load its data.
            idleUntil(() -> false, 1500);
            System.out.println("== Home screen");
            print(home.getWindow().getDecorView(), "");
            writePng(home, "target/home.png");
        } finally {
            server.stop();
        }
    }

    /**
     * A timeout raises nothing. The final idle runs whatever the last slice posted, even when the
     * deadline ended the loop.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown texts, indented by depth. */
    private static void print(View view, String indent) {
        // Invisible views are skipped together with all their children, and so are empty texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent grows by two spaces only below groups that have an id, so wrappers
                // without an id do not deepen the output.
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }

    /**
     * A root that was never laid out has zero width or height, which makes createBitmap throw.
     * LinkageError also covers native graphics that cannot load. Either way the failure is only
     * printed, and start still stops the server.
     */
    private static void writePng(Activity activity, String path) {
        View root = activity.getWindow().getDecorView();
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Picture: " + path);
        } catch (Exception | LinkageError e) {
            System.out.println("== No picture (" + e + ")");
        }
    }
}
