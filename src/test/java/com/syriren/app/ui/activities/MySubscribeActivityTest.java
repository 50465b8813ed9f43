/*
 * Checks subscriptions to an announced live from two places. The personal page's entry first
 * demands login, then lists one subscribed live whose status toggles off and on. That live's room,
 * reached from the row's image, shows a countdown and the same toggle. Each toggle is checked
 * against the server's subscribes array, which is swapped back for a deep copy in a finally block.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My subscriptions from the personal page, and subscribing in the room of an announced live.
 */
@RunWith(RobolectricTestRunner.class)
public class MySubscribeActivityTest {

    private final AppServer server = TestSupport.server();

    @Test
    public void subscriptionsListToggleAndOpenTheAnnouncedRoom() {
        JsonArray subs = server.data.getAsJsonArray("subscribes");
        JsonArray saved = subs.deepCopy();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.tabs.check(R.id.main_tab_mine);
            click(main.findViewById(R.id.mine_subscribe));
            // Before login the entry starts LoginActivity; after login("u1") the same click opens
            // MySubscribeActivity.
            assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
            login("u1");
            click(main.findViewById(R.id.mine_subscribe));
            MySubscribeActivity mine = open(nextScreen(main), MySubscribeActivity.class);
            waitFor(() -> mine.list.getAdapter().getItemCount() == 1);
            assertEquals("已预约", rowText(mine.list, R.id.item_item_mysubscribe_status));
            assertEquals("01-01 20:00", rowText(mine.list, R.id.item_item_mysubscribe_time));

            // Tapping the status unsubscribes, emptying the server array, and tapping again
            // resubscribes. Each array check follows the wait for the label, so the request has
            // returned.
            click(row(mine.list).findViewById(R.id.item_item_mysubscribe_status));
            waitFor(() -> "预约".equals(rowText(mine.list, R.id.item_item_mysubscribe_status)));
            assertEquals(0, subs.size());
            click(row(mine.list).findViewById(R.id.item_item_mysubscribe_status));
            waitFor(() -> "已预约".equals(rowText(mine.list, R.id.item_item_mysubscribe_status)));
            assertEquals(1, subs.size());

            // The row's image opens the room of live l2.
            click(row(mine.list).findViewById(R.id.item_live_item_img));
            Intent intent = nextScreen(mine);
            assertEquals(server.base + "live/l2.json", intent.getStringExtra("ex_url"));
            LivingActivity room = open(intent, LivingActivity.class);
            assertEquals(View.VISIBLE, room.advanceLayout.getVisibility());
            // The countdown reads days then hours:minutes:seconds, for example 2天 03:04:05.
            assertTrue(room.countDownTime.getText().toString().matches("\\d+天 \\d\\d:\\d\\d:\\d\\d"));
            // The room's button starts subscribed because of the resubscribe on the list.
            waitFor(() -> "已预约".equals(room.subscribeLiving.getText().toString()));
            click(room.subscribeLiving);
            waitFor(() -> "预约".equals(room.subscribeLiving.getText().toString()));
            assertEquals(0, subs.size());
            click(room.subscribeLiving);
            waitFor(() -> "已预约".equals(room.subscribeLiving.getText().toString()));
            // Resubscribing from the room stores an entry carrying the live's id.
            assertEquals("l2", subs.get(0).getAsJsonObject().get("liveId").getAsString());
        } finally {
            server.data.add("subscribes", saved);
        }
    }

    /** The list's first row, laid out. */
    private static View row(RecyclerView list) {
        // The list is laid out on every call and the row fetched afresh, so each text read sees
        // the latest binding.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }
}
