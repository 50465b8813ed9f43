/*
 * Drives the live room end to end against the test server. A MainActivity launched with a live
 * NewsItem hands off to LivingActivity. The test then checks the room's title, tag, timeline,
 * intro, player, chat tab, sending a comment, the share dialog and the back button, in that order.
 * The comment step appends to the server's comments array, so the entry it added is removed in a
 * finally block.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.sendComment;
import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.widget.BasePlayerView;
import com.syriren.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live room, opened from a live news item.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingActivityTest {

    private final AppServer server = TestSupport.server();

    @Test
    public void aLiveNewsItemOpensItsRoomWithTimelineAndChat() {
        NewsItem item = new NewsItem();
        item.setNewsType(NewsItem.TYPE_LIVE);
        item.setNewsUrl(server.base + "live/l1.json");
        // Launching MainActivity with the ex_type and ex_data extras makes it start the screen for
        // that item. nextScreen takes that started intent, and open builds the room from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("ex_type", NewsItem.TYPE_LIVE).putExtra("ex_data", item)).setup().get();
        LivingActivity room = open(nextScreen(main), LivingActivity.class);
        TextView title = room.findViewById(R.id.title_top_title);
        // The title comes from the loaded live JSON, so waiting for it ensures the rest of the
        // room has its data before the checks below.
        waitFor(() -> "春耕直播：田间地头看新技术".equals(title.getText().toString()));
        assertEquals("直播中", room.livtTag.getText().toString());
        RecyclerView list = room.findViewById(R.id.living_list);
        // The timeline holds three entries before the chat tab is chosen. The subscribe button
        // stays hidden for this live, unlike the announced live in MySubscribeActivityTest.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, room.subscribeLiving.getVisibility());

        click(room.introToggle);
        assertEquals(Integer.MAX_VALUE, room.intro.getMaxLines());
        click(room.img);
        assertTrue(room.videoContainer.getChildAt(0) instanceof BasePlayerView);

        // The chat tab swaps the same list's adapter to comments, one existing entry here, and the
        // tab label carries that count.
        click(room.commentDoup);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("评论 1", room.commentDoup.getText().toString());
        login("u1");
        JsonArray comments = server.data.getAsJsonArray("comments");
        // The new comment lands at the index taken before sending, so that index both checks its
        // objId and is removed afterwards, even when the wait fails.
        int before = comments.size();
        click(room.findViewById(R.id.chat_room_comment));
        sendComment("插秧机真快");
        try {
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("l1", comments.get(before).getAsJsonObject().get("objId").getAsString());
        } finally {
            comments.remove(before);
        }

        click(room.share);
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("dia_share"));
        click(room.findViewById(R.id.title_top_layout_back));
        assertTrue(room.isFinishing());
    }

}
