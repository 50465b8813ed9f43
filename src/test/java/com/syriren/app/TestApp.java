package com.syriren.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.syriren.app.application.App;
import com.syriren.app.http.NetAdapter;
import com.syriren.app.http.NetUtils;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The app as the tests run it (robolectric.properties): after each test, the server calls and
 * picture loads that its screens still wait for are let end within it. A reply that came later
 * would run its callback on the main looper of the next test, before that test's app exists; a
 * picture load whose result was still queued on the main looper when the test ended would be
 * dropped with the queue, and stay in Glide's engine for good, so that each later load of the
 * same picture would join it and never end.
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
        while ((hasOpenCalls() || hasPictureLoads()) && System.currentTimeMillis() < deadline) {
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

    /** Whether Glide's engine has a load whose result has not reached the main looper. */
    private static boolean hasPictureLoads() {
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        return glide != null
                && !ReflectionHelpers.<Map<?, ?>>getField(ReflectionHelpers.getField(glide, "engine"), "jobs").isEmpty();
    }
}
