package com.syriren.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syriren.app.application.App;
import com.syriren.app.http.NetAdapter;
import com.syriren.app.http.NetUtils;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The app as the tests run it (robolectric.properties): after each test, the server calls that its
 * screens still wait for are let end within it. A reply that came later would run its callback on
 * the main looper of the next test, before that test's app exists.
 */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (hasOpenCalls() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Whether the net adapter has a call whose callbacks have not all run. */
    @SuppressWarnings("unchecked")
    private static boolean hasOpenCalls() {
        NetAdapter adapter = NetUtils.getNetAdapter();
        try {
            Field calls = NetAdapter.class.getDeclaredField("calls");
            calls.setAccessible(true);
            synchronized (adapter) {
                for (List<?> open : ((Map<String, List<?>>) calls.get(adapter)).values()) {
                    if (!open.isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
