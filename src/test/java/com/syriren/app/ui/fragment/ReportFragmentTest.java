/*
 * Robolectric tests that drive the Report list on MainActivity against the AppServer from
 * TestSupport, whose JSON (server.data, server.post) the tests both read and change. Each test
 * first calls openTab, which builds the activity, waits until the list's adapter has rows and lays
 * the RecyclerView out so that row() can reach view holders. A test that edits server data puts it
 * back in a finally block, so later tests still see the original posts, comments and video field.
 * The tests check the posts and topic filter, load-more paging, a rebuilt view, liking, the video
 * resume position, the detail screen's like and comment, and the add button.
 */
package com.syriren.app.ui.fragment;

import static com.syriren.app.TestSupport.sendComment;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.ReportCommitActivity;
import com.syriren.app.ui.activities.ReportDetailActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.ui.adapter.ReportAdapter;
import com.syriren.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Report column from the main screen's Report tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    /**
     * Set in setUp, while main and list are set by openTab; aViewMadeAgainShowsTheList replaces
     * list, and adapter() and row() always read the current field.
     */
    private AppServer server;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * RecyclerView only makes view holders while it is laid out, and nothing lays it out here, so
     * without the measure and layout below row() would get null; a height of 4000 leaves room for
     * every row the tests use, up to position 2.
     */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.rebllion_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    private ReportAdapter adapter() {
        return (ReportAdapter) list.getAdapter();
    }

    /**
     * Throws a NullPointerException if the position has no holder, for example a row outside the
     * laid-out area.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheColumnsPostsAndFiltersByTopic() {
        openTab();
        // The fixture has three posts for this column, and the newest comes first.
        assertEquals(3, adapter().getItemCount());
        assertEquals("地铁新线试运行", adapter().getItem(0).getTitle());
        ViewGroup tags = main.findViewById(R.id.id_flowlayout);
        // The tags are filled in after the list, so the test waits for all four; each tag is a
        // ViewGroup whose first child is the TextView checked next.
        waitFor(() -> tags.getChildCount() == 4);
        assertEquals("#全部#", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        // #教育# has one post.
        click(tags.getChildAt(2));
        // Child 2 is the third tag; filtering by it leaves only p2.
        waitFor(() -> adapter().getItemCount() == 1);
        assertEquals("p2", adapter().getItem(0).getInfoId());
    }

    /**
     * Ten copies of the third post, each with its own infoId, give 13 posts: the first load shows
     * 10, which is one page, and load-more adds the other 3.
     */
    @Test
    public void loadMoreAppendsTheNextPage() {
        JsonArray posts = server.data.getAsJsonArray("posts");
        // deepCopy keeps the original array untouched, so the finally block can put it back with
        // add, which replaces the "posts" property.
        JsonArray saved = posts.deepCopy();
        for (int i = 0; i < 10; i++) {
            JsonObject p = posts.get(2).getAsJsonObject().deepCopy();
            p.addProperty("infoId", "extra" + i);
            posts.add(p);
        }
        try {
            openTab();
            assertEquals(10, adapter().getItemCount());
            ((com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener) fragment()).onLoadMore();
            waitFor(() -> adapter().getItemCount() == 13);
        } finally {
            server.data.add("posts", saved);
        }
    }

    @Test
    public void aViewMadeAgainShowsTheList() {
        openTab();
        // The list field is reassigned because the old RecyclerView belongs to the discarded view;
        // the wait passes only if the new view gets an adapter holding all three posts.
        list = TestSupport.remakeView(fragment()).findViewById(R.id.rebllion_list);
        waitFor(() -> list.getAdapter() != null && adapter().getItemCount() == 3);
    }

    /**
     * Takes the first fragment in the support manager as the Report column; the cast fails if
     * another fragment comes first.
     */
    private ReportFragment fragment() {
        return (ReportFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void likeNeedsLoginThenTogglesOnTheServer() {
        openTab();
        // Nobody is logged in yet, so the like button opens LoginActivity rather than calling the
        // server.
        click(row(0, R.id.tv_anchor_up_apply));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        login("u1");
        // The array is fetched before the click, so the test depends on the server adding and
        // removing the user in this same JsonArray object.
        JsonArray diggs = server.post("p3").getAsJsonArray("diggUsers");
        TextView up = (TextView) row(0, R.id.tv_anchor_up_apply);
        click(up);
        // The label shows the like count once the post is liked ("1"), and the text 点赞 when the
        // count is back to zero.
        waitFor(() -> "1".equals(up.getText().toString()));
        assertTrue(diggs.contains(new JsonPrimitive("u1")));
        assertTrue(adapter().getItem(0).getIsDigg());
        // Unliking leaves p3 as it was, so this test needs no finally block.
        click(up);
        waitFor(() -> "点赞".equals(up.getText().toString()));
        assertFalse(diggs.contains(new JsonPrimitive("u1")));
    }

    @Test
    public void playOpensThePlayerAndKeepsWherePlayingStopped() {
        JsonObject post = server.post("p3");
        post.addProperty("discloseVideo", server.base + "files/clip.mp4");
        try {
            openTab();
            click(row(0, R.id.item_rebllion_video_play));
            Intent play = nextScreen(main);
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(server.base + "files/clip.mp4", play.getStringExtra("ex_url"));
            // Robolectric does not run the player, so the test hands the fragment the result
            // itself: request code 121 with the row in ex_pos_item and the position in ex_pos,
            // which the fragment keeps even for RESULT_CANCELED.
            fragment().onActivityResult(121, Activity.RESULT_CANCELED,
                    new Intent().putExtra("ex_pos_item", 0).putExtra("ex_pos", 5000));
            click(row(0, R.id.item_rebllion_video_play));
            // The second play intent carries 5000, the position stored for row 0.
            assertEquals(5000, nextScreen(main).getIntExtra("ex_pos", 0));
        } finally {
            // Clears the video address added above for p3.
            post.addProperty("discloseVideo", "");
        }
    }

    @Test
    public void commentOpensThePostWhoseLikeReachesTheRow() {
        openTab();
        login("u1");
        // p1, the oldest, is the last row.
        click(row(2, R.id.tv_anchor_comment));
        Intent intent = nextScreen(main);
        assertEquals("p1", ((FRebellion) intent.getSerializableExtra("ex_data")).getInfoId());
        ReportDetailActivity detail = open(intent, ReportDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.can_content_view);
        // p1 starts with one comment on the server.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        TextView up = detail.findViewById(R.id.tv_anchor_up);
        click(up);
        waitFor(() -> "1".equals(up.getText().toString()));
        // A like made on the detail screen must reach item 2 in the main list's adapter, and
        // unliking must clear it again.
        waitFor(() -> adapter().getItem(2).getIsDigg());
        click(up);
        waitFor(() -> !adapter().getItem(2).getIsDigg());

        // The new comment is appended to the server's comments array, so its index is the size
        // taken before posting.
        int before = server.data.getAsJsonArray("comments").size();
        click(detail.findViewById(R.id.comment_write_comment));
        sendComment("说得好");
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        try {
            assertEquals("说得好", server.data.getAsJsonArray("comments").get(before).getAsJsonObject().get("comment").getAsString());
            // The comment label counts one more after posting, from 1 to 2.
            assertEquals("评论 2", ((TextView) detail.findViewById(R.id.tv_anchor_comment)).getText().toString());
        } finally {
            server.data.getAsJsonArray("comments").remove(before);
            // Removes the new comment and resets p1's count to 1, the value the label showed
            // before posting.
            server.post("p1").addProperty("countComment", 1);
        }
    }


    @Test
    public void addNeedsLoginThenOpensTheFormWithTheTopics() {
        openTab();
        click(main.findViewById(R.id.iv_add));
        // The add button asks for login first, like the like button.
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        login("u1");
        ViewGroup tags = main.findViewById(R.id.id_flowlayout);
        // Waiting for the four tags makes sure the topics are loaded, since the form gets them as
        // the "vals" list, four entries here.
        waitFor(() -> tags.getChildCount() == 4);
        click(main.findViewById(R.id.iv_add));
        Intent form = nextScreen(main);
        assertEquals(ReportCommitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(4, ((java.util.List<?>) form.getSerializableExtra("vals")).size());
    }
}
