/*
 * Checks that MainActivity, launched with a news payload in its ex_type and ex_data extras, starts
 * NewesDetailActivity during setup and forwards the item's news URL unchanged as ex_url.
 */
package com.syriren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syriren.app.beans.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void notificationPayloadOpensItsNews() {
        NewsItem item = new NewsItem();
        item.setNewsType(NewsItem.TYPE_ARTICLE);
        // The detail activity is never built here, so the URL need not point at the server; only
        // the forwarded string is compared.
        item.setNewsUrl("news/1001.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ex_type", 1).putExtra("ex_data", item);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news/1001.json", next.getStringExtra("ex_url"));
    }
}
