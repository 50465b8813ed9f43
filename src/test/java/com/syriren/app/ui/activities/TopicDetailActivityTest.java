/*
 * Walks a topic end to end against the shared in-process test server. The topic is opened from the
 * culture tab's channel list, and its rows, sub-topic link and share dialog are checked. A
 * logged-in user then writes a comment and a reply, and opens the full comment list. Both tests
 * change the server's "comments" array and restore it in finally blocks, because the same server
 * object is returned to every test. The helpers lay out a list at a fixed size, so that rows can
 * be looked up by adapter position.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.sendComment;
import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.ui.fragment.CultureTravelFragment;
import com.syriren.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A topic opened from the channel tab: its page, comments, replies, all comments and share.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    /**
     * One shared server instance; tests that edit its data must put it back.
     */
    private final AppServer server = TestSupport.server();

    @Test
    public void topicPageCommentsRepliesAndAllComments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_culture));
        // Only the CultureTravelFragment's list is kept; if that fragment is absent, channel stays
        // null and the wait below fails.
        RecyclerView channel = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CultureTravelFragment) {
                channel = f.getView().findViewById(R.id.can_content_view);
            }
        }
        // Copied into a variable that is never reassigned, because the lambda cannot capture
        // channel, which is assigned inside the loop.
        RecyclerView rows = channel;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        click(row(rows, 2));
        TopicDetailActivity topic = open(nextScreen(main), TopicDetailActivity.class);
        // The comment count text reaching "2" marks that the topic's data has been bound.
        waitFor(() -> "2".equals(topic.comment_number.getText().toString()));
        // Head, sub-topic, three news, the comments' title, a comment and its reply.
        assertEquals(Arrays.asList(0, 4, 1, 1, 1, 2, 3, 3), viewTypes(topic.topic_list));
        // Row 1 has view type 4, the sub-topic, and it opens the special page 1008.
        click(row(topic.topic_list, 1));
        assertEquals(server.base + "special/1008.json", nextScreen(topic).getStringExtra("ex_url"));
        click(topic.share);
        assertTrue(topic.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareFragment);

        // The size before writing is remembered, so that every comment appended by this test can
        // be removed afterwards.
        JsonArray comments = server.data.getAsJsonArray("comments");
        int before = comments.size();
        try {
            login("u1");
            click(topic.comment_ct);
            sendComment("雪后去哪里拍照？");
            waitFor(() -> "3".equals(topic.comment_number.getText().toString()));
            // Row 6 is comment tc1. Its reply button makes the next comment a reply to tc1.
            click(row(topic.topic_list, 6).findViewById(R.id.item_topic_detail_comment_reply));
            sendComment("山顶观景台。");
            waitFor(() -> "4".equals(topic.comment_number.getText().toString()));
            // The new comment sits at index before and the reply at before + 1, in the order they
            // were sent.
            JsonObject reply = comments.get(before + 1).getAsJsonObject();
            assertEquals("tc1", reply.get("answerToCommentId").getAsString());
            assertEquals("1", reply.get("type").getAsString());

            // Tapping the count opens the full comment list, with the topic id 1004 passed as
            // ex_id.
            click(topic.comment_number);
            Intent all = nextScreen(topic);
            assertEquals("1004", all.getStringExtra("ex_id"));
            CommentActivity list = open(all, CommentActivity.class);
            waitFor(() -> list.list.getAdapter().getItemCount() == 4);
            click(list.findViewById(R.id.comment_write_comment));
            sendComment("收藏了。");
            waitFor(() -> list.list.getAdapter().getItemCount() == 5);
            // Writing a comment from the full list sets RESULT_OK, so the screen that opened it
            // can tell it changed.
            assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        } finally {
            // Removes from the end back to the saved size, dropping the three comments written
            // above.
            while (comments.size() > before) {
                comments.remove(before);
            }
        }
    }

    @Test
    public void aCommentWithoutAvatarShowsThePlaceholderInARowThatShowedOne() {
        JsonArray comments = server.data.getAsJsonArray("comments");
        JsonArray saved = comments.deepCopy();
        // tc1 and its reply tc2, rows 6 and 7, with avatars.
        for (int i = 2; i <= 3; i++) {
            comments.get(i).getAsJsonObject().addProperty("avatar", server.base + "files/ad1.png");
        }
        try {
            TopicDetailActivity topic = open(new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                    .putExtra("ex_url", server.base + "special/1004.json"), TopicDetailActivity.class);
            waitFor(() -> "2".equals(topic.comment_number.getText().toString()));
            // -1 means each row shows a loaded picture rather than a drawable made from a
            // resource.
            waitFor(() -> avatar(topic, 6, R.id.item_topic_detail_comment_icon) == -1
                    && avatar(topic, 7, R.id.answer_item_topic_detail_comment_icon) == -1);
            for (int i = 2; i <= 3; i++) {
                // An empty avatar must make the same, already-bound rows fall back to the
                // placeholder after the refresh.
                comments.get(i).getAsJsonObject().addProperty("avatar", "");
            }
            topic.refreshLayout.autoRefresh();
            // The eight-row count confirms the refresh rebound the list before the avatars are
            // checked.
            waitFor(() -> topic.topic_list.getAdapter().getItemCount() == 8
                    && avatar(topic, 6, R.id.item_topic_detail_comment_icon) == R.mipmap.icon_circle_avatar
                    && avatar(topic, 7, R.id.answer_item_topic_detail_comment_icon) == R.mipmap.icon_circle_avatar);
        } finally {
            server.data.add("comments", saved);
        }
    }

    /** The resource the row's avatar was made from; -1 for a loaded picture. */
    private static int avatar(TopicDetailActivity topic, int position, int id) {
        return shadowOf(((ImageView) row(topic.topic_list, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The list's row at the position, laid out. */
    private static View row(RecyclerView list, int position) {
        // An exact 720×4000 measure gives room for every row. Without this layout,
        // findViewHolderForAdapterPosition returns null for rows that were never bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the adapter's view type for each position in order. This shows the row structure
     * without binding any views.
     */
    private static List<Integer> viewTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

}
