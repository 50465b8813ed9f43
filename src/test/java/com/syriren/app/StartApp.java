/*
 * Drives the app from its launcher intent through every screen it starts, in one Robolectric test.
 * start opens each screen with open, which builds the activity and drains the main looper, and
 * then passes it to show. show prints the screen's visible view tree through dump, draws the decor
 * view, and draws any dialog still showing on top of it. The PNG it saves is named after the
 * activity class. The walk follows started intents until a screen has started none that names a
 * component.
 */
package com.syriren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher does, with the server stand-in: the launch screen, then each
 * screen it opens up to MainActivity. Each screen's view tree is printed and drawn to
 * target/screenshots/&lt;Screen&gt;.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be running before the launch screen sends its first requests; the
        // returned server is not needed here.
        TestSupport.server();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity screen = open(intent);
        // The launch screen: wait for its ads (or, on a first start, the guide) to show.
        View adView = screen.findViewById(com.syriren.app.R.id.act_aplash_ad);
        TestSupport.waitFor(() -> adView.getVisibility() == View.VISIBLE);
        show(screen);
        ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(com.syriren.app.R.id.splash_images)).getChildAt(0);
        // A hidden rl_time marks the guide case. Otherwise ten seconds of looper time pass, so
        // posts delayed by up to ten seconds can run, including any that starts the next screen.
        if (screen.findViewById(com.syriren.app.R.id.rl_time).getVisibility() != View.VISIBLE) {
            // The guide goes on with a tap on its page.
            pager.getChildAt(0).performClick();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        while (true) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are skipped because open needs a
            // class name. An empty queue yields null and ends the walk.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = open(next);
            show(screen);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // setup runs create through resume. Idling afterwards lets work posted during those calls
        // run before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void show(Activity a) throws Exception {
        View decor = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName());
        dump(decor, "");
        // The decor must already have a size, because createBitmap rejects a width or height of
        // zero.
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        decor.draw(canvas);
        // Only the latest dialog is drawn, over a black wash at alpha 0x99 and centred. For
        // example, a 300×200 dialog on a 720×1280 bitmap is drawn from (210, 540).
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        // The result of mkdirs is not checked. A folder that cannot be made shows up as the
        // FileOutputStream's FileNotFoundException.
        new File("target/screenshots").mkdirs();
        try (OutputStream os = new FileOutputStream("target/screenshots/" + a.getClass().getSimpleName() + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void dump(View v, String indent) {
        // Invisible and gone views are left out together with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up, so views with NO_ID (-1) print no #name.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
