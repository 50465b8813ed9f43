package com.syriren.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syriren.server.AppServer;

import java.time.Duration;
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
}
