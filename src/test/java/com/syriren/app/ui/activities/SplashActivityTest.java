/*
 * Covers the splash screen's start paths under Robolectric against the test server. These include
 * a cold start that logs out on a new version, records the device and checks the version, and an
 * update offer that is installed or declined. They also include the ad banner with its countdown,
 * skip and tap, the first-start guide, fallbacks for an empty or broken ad list, a saved start
 * image or GIF, and a start from the background that only closes. Tests stage state through
 * SharedPreferencesUtil keys and server.data. withAds and the version tests restore the server
 * data in finally blocks, so later tests see the defaults.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TimerTask;

/**
 * Every test but the first-start one calls notFirstStart first, so only that test sees the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    private Intent launcher() {
        // The package's launch intent, so the splash starts as it would from the launcher.
        return ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    }

    private SplashActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The guide was seen before, for this version. */
    private void notFirstStart() {
        SharedPreferencesUtil.setParam(ctx, SplashActivity.START_KEY, false);
        // Stores version 1, which matches the server's default versionCode of 1, so no update is
        // offered.
        SharedPreferencesUtil.setParam(ctx, SplashActivity.APP_VERSION_KEY, 1);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next screen of the app that a started, past the permission requests. */
    static Class<?> next(Activity a) {
        // Each call pops started intents; those without a component are dropped until a screen of
        // the app, or nothing, remains. It returns null once the queue is empty.
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next == null ? null : classOf(next);
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns an unknown class name into an AssertionError so the test fails at that point.
            throw new AssertionError(e);
        }
    }

    /** The first page of the ad or guide banner. */
    private static View firstPage(Activity a) {
        // Assumes the banner's first child is its ViewPager and that the pager's first child is
        // the page shown first.
        ViewGroup banner = a.findViewById(R.id.splash_images);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return pager.getChildAt(0);
    }

    private void withAds(JsonElement ads, Runnable test) {
        JsonElement saved = server.data.get("ads");
        // Swaps the server's ads for the test and puts the saved value back in the finally block,
        // even when an assertion fails.
        server.data.add("ads", ads);
        try {
            test.run();
        } finally {
            server.data.add("ads", saved);
        }
    }

    @Test
    public void coldStartRecordsDeviceChecksVersionThenLoadsAds() {
        notFirstStart();
        TestSupport.login("u1");
        // Calls made before the splash are left out of the waits below.
        int since = server.calls.size();
        SplashActivity a = start(launcher());
        // The first start of this version logs the user out.
        assertFalse(com.syriren.app.utils.UserManager.isLoginS());
        AppServer.Call op = waitForCall(server, since, "addUserOperate");
        // The device is recorded with operateType "24" and a description of brand, model and
        // release joined by '/'.
        assertEquals("24", op.get("operateType"));
        assertEquals(Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE, op.get("operateDesc"));
        waitForCall(server, since, "getVersion");
        waitFor(() -> shown(a, R.id.act_aplash_ad));
        // The ad view shows with its countdown box, and location is among the permissions the
        // splash requested.
        assertTrue(shown(a, R.id.rl_time));
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        notFirstStart();
        // versionCode 2 is above the stored version 1, so the splash offers an update.
        server.data.getAsJsonObject("version").addProperty("versionCode", 2);
        try {
            SplashActivity a = start(launcher());
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getTitle().toString().contains("1.0"));
            // The dialog handles its click on the main looper: once it has asked for the storage
            // permission, the answer starts the one download.
            TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            // The update button first asks for the storage permission with request code 102.
            assertEquals(102, shadowOf(a).getLastRequestedPermission().requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The test delivers the grant itself by calling the permission callback with
            // PERMISSION_GRANTED.
            a.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Without the right to install unknown apps, its settings page comes first.
            Intent[] settings = new Intent[1];
            // Each poll drains every activity started for a result and keeps the unknown-sources
            // settings intent if one went by.
            waitFor(() -> {
                for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                    if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(r.intent.getAction())) {
                        settings[0] = r.intent;
                    }
                }
                return settings[0] != null;
            });
            File apk = new File(ctx.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "syriren-update.apk");
            // By the time the settings page is requested, the download has written a non-empty
            // file.
            assertTrue(apk.length() > 0);
            // Coming back from the settings page with RESULT_OK lets the install go ahead.
            shadowOf(a).receiveResult(settings[0], Activity.RESULT_OK, null);
            Intent install = shadowOf(a).getNextStartedActivity();
            // Skips the other started intents until the install's ACTION_VIEW appears.
            while (!Intent.ACTION_VIEW.equals(install.getAction())) {
                install = shadowOf(a).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is handed to the installer through the app's content provider authority.
            assertEquals("com.syriren.app.provider", install.getData().getAuthority());
        } finally {
            // Restored in finally so later tests are not offered the update.
            server.data.getAsJsonObject("version").addProperty("versionCode", 1);
        }
    }

    @Test
    public void declinedUpdateGoesOnToTheAds() {
        notFirstStart();
        server.data.getAsJsonObject("version").addProperty("versionCode", 2);
        try {
            SplashActivity a = start(launcher());
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Declining the update lets the splash carry on to the ad screen.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            waitFor(() -> shown(a, R.id.act_aplash_ad));
        } finally {
            server.data.getAsJsonObject("version").addProperty("versionCode", 1);
        }
    }

    @Test
    public void adCountdownEndsOnMainActivity() {
        notFirstStart();
        SplashActivity a = start(launcher());
        waitFor(() -> shown(a, R.id.act_aplash_ad));
        assertEquals("3", ((TextView) a.findViewById(R.id.splash_time)).getText().toString());
        // Two pages of 3 s, each counted 3..0.
        idle(6000);
        assertNull(next(a));
        idle(2500);
        assertEquals(MainActivity.class, next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void skipOpensMainActivityOnce() {
        notFirstStart();
        SplashActivity a = start(launcher());
        waitFor(() -> shown(a, R.id.act_aplash_ad));
        a.findViewById(R.id.splash_skip).performClick();
        assertEquals(MainActivity.class, next(a));
        // Ten more seconds start nothing, so the countdown does not open a second MainActivity
        // after the skip.
        idle(10000);
        assertNull(next(a));
    }

    @Test
    public void adTapOpensItsNewsAboveMainActivity() {
        notFirstStart();
        SplashActivity a = start(launcher());
        waitFor(() -> shown(a, R.id.act_aplash_ad));
        firstPage(a).performClick();
        // The ad page's tap opens its news page, and the splash finishes.
        assertEquals(NewesDetailActivity.class, next(a));
        // startActivities: the news page is the last started, MainActivity beneath it.
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class, classOf(main));
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstStartShowsTheGuideAndItsTapOpensMain() {
        SplashActivity a = start(launcher());
        waitFor(() -> shown(a, R.id.act_aplash_ad));
        // On a first start the guide has no countdown box, and ten idle seconds open nothing.
        assertFalse(shown(a, R.id.rl_time));
        idle(10000);
        assertNull(next(a));
        // Only a tap on the guide's page opens MainActivity and records that the guide was seen.
        firstPage(a).performClick();
        assertEquals(MainActivity.class, next(a));
        assertEquals(false, SharedPreferencesUtil.getParam(ctx, SplashActivity.START_KEY, true));
        // The next start is no first start any more.
        assertEquals(1, SharedPreferencesUtil.getParam(ctx, SplashActivity.APP_VERSION_KEY, 0));
    }

    @Test
    public void emptyAdListFallsBackToTheCountdown() {
        notFirstStart();
        withAds(new com.google.gson.JsonArray(), () -> {
            SplashActivity a = start(launcher());
            // An empty ad list leaves the ad view hidden and shows the skip countdown instead;
            // 4500 ms later MainActivity opens.
            waitFor(() -> shown(a, R.id.skip_cv));
            assertFalse(shown(a, R.id.act_aplash_ad));
            idle(4500);
            assertEquals(MainActivity.class, next(a));
        });
    }

    @Test
    public void adErrorFallsBackAndTheBlinkingSkipOpensMain() {
        notFirstStart();
        withAds(new JsonPrimitive("broken"), () -> {
            SplashActivity a = start(launcher());
            waitFor(() -> shown(a, R.id.skip_cv));
            // A non-array ads value takes the error path, and the fallback skip view is animated.
            assertTrue(a.findViewById(R.id.skip_cv).getAnimation() != null);
            a.findViewById(R.id.skip_cv).performClick();
            assertEquals(MainActivity.class, next(a));
        });
    }

    @Test
    public void savedGifShowsUntilItsFirstLoopEnds() throws Exception {
        notFirstStart();
        File gif = new File(ctx.getFilesDir(), "start.gif");
        try (FileOutputStream os = new FileOutputStream(gif)) {
            // A single frame shown for 150 hundredths of a second, 1.5 s.
            os.write(oneFrameGif(150));
        }
        // A saved start image under GIF_PATH takes the place of the ads. A GIF is shown in img_gif
        // with splash_img hidden.
        SharedPreferencesUtil.setParam(ctx, "GIF_PATH", gif.getPath());
        withAds(new com.google.gson.JsonArray(), () -> {
            SplashActivity a = start(launcher());
            waitFor(() -> shown(a, R.id.img_gif));
            assertFalse(shown(a, R.id.splash_img));
            Class<?>[] started = new Class<?>[1];
            // The started screen is kept in an array because the polling lambda cannot assign a
            // local.
            waitFor(() -> (started[0] = next(a)) != null);
            assertEquals(MainActivity.class, started[0]);
        });
    }

    @Test
    public void savedStaticImageTimesTheAdScreenOnceAndItsTimerEndsWithTheScreen() throws Exception {
        notFirstStart();
        File image = new File(ctx.getFilesDir(), "start.png");
        try (FileOutputStream os = new FileOutputStream(image)) {
            os.write(new byte[]{1, 2, 3});
        }
        SharedPreferencesUtil.setParam(ctx, "GIF_PATH", image.getPath());
        // With a static image, TIME sets the ad screen's duration to 1.
        SharedPreferencesUtil.setParam(ctx, "TIME", 1);
        withAds(new JsonPrimitive("broken"), () -> {
            ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
            SplashActivity a = screen.get();
            waitFor(() -> shown(a, R.id.act_aplash_ad));
            assertTrue(shown(a, R.id.splash_img));
            // No later tick is left to post the ad screen again.
            assertFalse(a.task.cancel());
            screen.destroy();
            // Destroying the screen cancelled its timer, and a cancelled Timer throws
            // IllegalStateException on schedule.
            assertThrows(IllegalStateException.class, () -> a.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0));
        });
    }

    @Test
    public void fromBackgroundCountsDownShortlyAndOnlyCloses() {
        notFirstStart();
        int since = server.calls.size();
        // FROM_TAG true marks a return from the background.
        Intent intent = new Intent(ctx, SplashActivity.class).putExtra("FROM_TAG", true);
        SplashActivity a = start(intent);
        // The splash finishes without starting any screen.
        waitFor(a::isFinishing);
        assertNull(next(a));
        synchronized (server) {
            for (int i = since; i < server.calls.size(); i++) {
                // None of the calls made since the start is the version check or the device
                // record.
                assertFalse(server.calls.get(i).name.equals("getVersion"));
                assertFalse(server.calls.get(i).name.equals("addUserOperate"));
            }
        }
    }

    /** A 1x1 GIF of one frame shown for delay hundredths of a second. */
    private static byte[] oneFrameGif(int delay) {
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                0x21, (byte) 0xF9, 4, 0, (byte) (delay & 0xFF), (byte) (delay >> 8), 0, 0,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
                2, 2, 0x44, 1, 0, 0x3B};
    }
}
