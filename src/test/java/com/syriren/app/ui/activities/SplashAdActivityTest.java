/*
 * Checks the splash ad screen when it is started with two ad images and an AD_TIME of 2.
 * Robolectric's main looper is advanced by hand, so the test controls the passing of time. The
 * skip label must first read 4 seconds. The main screen must not open by 3.5 seconds, and must
 * have opened by 4.5 seconds.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.ui.activities.SplashActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syriren.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void showsTheGivenAdsThenOpensMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra("AD_IMGS", new ArrayList<Object>(Arrays.asList("a.png", "b.png")))
                .putExtra("AD_TIME", 2);
        SplashAdActivity a = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        assertEquals("4 跳过", ((TextView) a.findViewById(R.id.splash_ad_skip)).getText().toString());
        // The first 3.5 s of looper time sit inside the countdown, so no activity may have started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(a).peekNextStartedActivity());
        // One more second takes the clock to 4.5 s, past the 4 s shown on the skip label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class, next(a));
    }
}
