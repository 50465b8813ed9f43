package com.syriren.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syriren.app.beans.FUsers;
import com.syriren.app.utils.GaoDeLocationUtil;
import com.syriren.app.utils.UserManager;
import com.syriren.server.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the tests: the server stand-in, and waiting for server replies, which xUtils posts to
 * the main looper from its worker threads.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static AppServer server() {
        try {
            return AppServer.startOnSettingPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds;
     * fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Taps a view. ButterKnife's click listeners take one tap per looper turn, so the looper runs
     * first.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Destroys the fragment's view and makes it anew, the fragment kept (as a pager or the back
     * stack does); returns the new view.
     */
    public static View remakeView(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        return fragment.getView();
    }

    /**
     * Adds ten copies of post p6 to the server's posts, so the fragment's column of them gains a
     * second page; refreshes the column until load more is on, then makes its view anew and gives
     * its new list.
     */
    public static RecyclerView refreshToASecondPageAndRemakeView(AppServer server, Fragment fragment) {
        for (int i = 0; i < 10; i++) {
            JsonObject p = server.post("p6").deepCopy();
            p.addProperty("infoId", "p6-" + i);
            server.data.getAsJsonArray("posts").add(p);
        }
        CanRefreshLayout refresh = fragment.getView().findViewById(R.id.rebllion_refresh);
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing() && ReflectionHelpers.<Boolean>getField(refresh, "loadMoreEnabled"));
        return remakeView(fragment).findViewById(R.id.rebllion_list);
    }

    /**
     * Writes the text in the comment dialog now showing and sends it.
     */
    public static void sendComment(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Logs in a user of the server's seed data (u1: a reader, u2: an anchor).
     */
    public static void login(String userId) {
        JsonObject user = server().user(userId);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, FUsers.class));
    }

    /**
     * The next screen the activity started, past the permission requests and system screens.
     */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getPackageName().equals(activity.getPackageName()))) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Builds and shows the screen the intent names.
     */
    public static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Waits until the server has had the named API call since the given count of calls.
     */
    public static AppServer.Call waitForCall(AppServer server, int since, String name) {
        AppServer.Call[] found = new AppServer.Call[1];
        waitFor(() -> {
            synchronized (server) {
                for (int i = since; i < server.calls.size(); i++) {
                    if (server.calls.get(i).name.equals(name)) {
                        found[0] = server.calls.get(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Sets the server's handler of the named API; returns the one it replaced, for the test's
     * After to set back.
     */
    @SuppressWarnings("unchecked")
    public static AppServer.Api swapApi(AppServer server, String name, AppServer.Api api) {
        try {
            Field apis = AppServer.class.getDeclaredField("apis");
            apis.setAccessible(true);
            return ((Map<String, AppServer.Api>) apis.get(server)).put(name, api);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a post form while the locator waits for a fix and closes it; a second later another
     * page's locating fails at once. Gives the closed form's address text.
     */
    public static String addressOfFormClosedWhileLocating(Class<? extends Activity> form) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(form).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GaoDeLocationUtil.getInstance().stopLocate();
        GaoDeLocationUtil.getInstance().startLocate(app);
        return ((TextView) c.get().findViewById(R.id.rebllion_commit_address_title)).getText().toString();
    }
}
