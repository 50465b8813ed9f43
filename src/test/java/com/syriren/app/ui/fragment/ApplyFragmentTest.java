/*
 * Tests the Apply tab of the main screen against the shared test server. It covers topic
 * filtering, loading more, likes that need a login, video playback resume, the detail page and the
 * add form. setUp deep-copies the server's posts and comments, and tearDown puts them back and
 * logs the user out, so every test starts from the same data. Most tests first call openTab, which
 * waits for the first page and lays out the list. The row helper depends on that layout.
 */
package com.syriren.app.ui.fragment;

import static com.syriren.app.TestSupport.sendComment;
import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.activities.ApplyCommitActivity;
import com.syriren.app.ui.activities.ApplyDetailActivity;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.ui.adapter.ApplyAdapter;
import com.syriren.app.utils.UserManager;
import com.syriren.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The Apply column from the main screen's Apply tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyFragmentTest {

    private AppServer server;
    private JsonElement savedPosts;
    private JsonElement savedComments;
    private MainActivity main;
    private ApplyFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Deep copies, so that edits made during the test cannot reach the saved state.
        savedPosts = server.data.get("posts").deepCopy();
        savedComments = server.data.get("comments").deepCopy();
    }

    @After
    public void tearDown() {
        server.data.add("posts", savedPosts);
        server.data.add("comments", savedComments);
        // Clears the user that login() set, so the next test starts logged out.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    /** Opens the main screen and its Apply tab, and waits for the first page. */
    public static ApplyFragment openTab(MainActivity main) {
        click(main.findViewById(R.id.main_tab_apply));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApplyFragment) {
                return (ApplyFragment) f;
            }
        }
        throw new AssertionError("no Apply page");
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = openTab(main);
        list = fragment.getView().findViewById(R.id.rebllion_list);
        // Waits for at least one item before laying out, so that row 0 exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout();
    }

    private void layout() {
        // An exact 720×4000 layout binds every row, so that any position can be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    private ApplyAdapter adapter() {
        return (ApplyAdapter) list.getAdapter();
    }

    private View row(int position, int id) {
        // Throws if the position has no bound view holder, which is why layout() must come before
        // it.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private ViewGroup tags() {
        ViewGroup tags = fragment.getView().findViewById(R.id.id_flowlayout);
        // Waits until the three topic tags are shown before any tag is clicked.
        waitFor(() -> tags.getChildCount() == 3);
        return tags;
    }

    @Test
    public void listsTheApplyPostsAndFiltersByTopic() {
        // With no posts yet the list is empty; shown again, it asks anew.
        server.data.add("posts", new JsonArray());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = openTab(main);
        list = fragment.getView().findViewById(R.id.rebllion_list);
        waitFor(() -> list.getAdapter() != null);
        // A fresh copy goes back, leaving savedPosts untouched for tearDown. Switching to the
        // report tab and back must then ask the server again.
        server.data.add("posts", savedPosts.deepCopy());
        click(main.findViewById(R.id.main_tab_report));
        click(main.findViewById(R.id.main_tab_apply));
        waitFor(() -> adapter().getItemCount() > 0);
        layout();
        // Only the posts of topicType 1, newest first.
        assertEquals(2, adapter().getItemCount());
        assertEquals("p5", adapter().getItem(0).getInfoId());
        assertEquals("p4", adapter().getItem(1).getInfoId());
        assertEquals("处理中", ((TextView) row(1, R.id.tv_status)).getText().toString());
        // "#全部#", "#求助#", "#维权#": the second has p4.
        click(tags().getChildAt(1));
        waitFor(() -> adapter().getItemCount() == 1);
        assertEquals("p4", adapter().getItem(0).getInfoId());
    }

    @Test
    public void loadMoreFollowsThePickedTopicAndAViewMadeAgainShowsTheList() {
        // Ten more #维权# posts: two pages in all, one of #求助#.
        for (int i = 0; i < 10; i++) {
            // Copies of p5 with new infoIds add ten more #维权# posts. The unfiltered list then
            // spans two pages, while #求助# holds only p4.
            JsonObject p = server.post("p5").deepCopy();
            p.addProperty("infoId", "p5-" + i);
            server.data.getAsJsonArray("posts").add(p);
        }
        openTab();
        CanRefreshLayout refresh = fragment.getView().findViewById(R.id.rebllion_refresh);
        // The private field is read through reflection, because load-more has no public getter.
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "loadMoreEnabled"));
        click(tags().getChildAt(1));
        // A topic with a single post cannot fill a page, so load-more must turn off.
        waitFor(() -> adapter().getItemCount() == 1 && !ReflectionHelpers.<Boolean>getField(refresh, "loadMoreEnabled"));

        // The fragment's view is made again, and the list field is reassigned, because adapter()
        // reads that field.
        list = TestSupport.remakeView(fragment).findViewById(R.id.rebllion_list);
        waitFor(() -> list.getAdapter() != null && adapter().getItemCount() > 0);
    }

    @Test
    public void likeNeedsLoginThenTogglesOnTheServer() {
        openTab();
        click(row(0, R.id.tv_anchor_up_apply));
        // Logged out, a like opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        login("u1");
        // The live diggUsers array of p5 is held, so the assertions see the server's changes as
        // they happen.
        JsonArray diggs = server.post("p5").getAsJsonArray("diggUsers");
        TextView up = (TextView) row(0, R.id.tv_anchor_up_apply);
        click(up);
        waitFor(() -> "1".equals(up.getText().toString()));
        assertTrue(diggs.contains(new JsonPrimitive("u1")));
        assertEquals(main.getResources().getColor(R.color.colorRedMain), up.getCurrentTextColor());
        click(up);
        // Liking a second time removes the like; the label goes back to "点赞" and the user leaves
        // diggUsers.
        waitFor(() -> "点赞".equals(up.getText().toString()));
        assertFalse(diggs.contains(new JsonPrimitive("u1")));
        assertFalse(adapter().getItem(0).getIsDigg());
    }

    @Test
    public void playOpensThePlayerAndKeepsWherePlayingStopped() {
        // The server keeps absolute video URLs; the column's own host is not called.
        server.post("p5").addProperty("discloseVideo", server.base + "files/clip.mp4");
        openTab();
        click(row(0, R.id.item_rebllion_video_play));
        ShadowActivity.IntentForResult play = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(server.base + "files/clip.mp4", play.intent.getStringExtra("ex_url"));
        // The player's result reports a stop at 5000 for item 0.
        shadowOf(main).receiveResult(play.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("ex_pos_item", 0).putExtra("ex_pos", 5000));
        click(row(0, R.id.item_rebllion_video_play));
        // Playing the same item again must start from the returned position.
        assertEquals(5000, nextScreen(main).getIntExtra("ex_pos", 0));
    }

    @Test
    public void commentOpensThePostWhoseLikeReachesTheRow() {
        openTab();
        login("u1");
        // Row 1 is p4, and its comment button opens p4's detail.
        click(row(1, R.id.tv_anchor_comment));
        Intent intent = nextScreen(main);
        assertEquals("p4", ((FRebellion) intent.getSerializableExtra("ex_data")).getInfoId());
        ApplyDetailActivity detail = open(intent, ApplyDetailActivity.class);
        assertEquals("求助详情", ((TextView) detail.findViewById(R.id.title_top_title)).getText().toString());
        assertEquals("小区供暖不足求助", ((TextView) detail.findViewById(R.id.item_title)).getText().toString());
        TextView up = detail.findViewById(R.id.tv_anchor_up);
        click(up);
        // A like on the detail page must change the list's item too, so the wait is on the adapter
        // item.
        waitFor(() -> adapter().getItem(1).getIsDigg());
        assertEquals("1", up.getText().toString());
        click(up);
        waitFor(() -> !adapter().getItem(1).getIsDigg());

        RecyclerView comments = detail.findViewById(R.id.can_content_view);
        click(detail.findViewById(R.id.comment_write_comment));
        sendComment("物业已经来修了吗？");
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        JsonArray all = server.data.getAsJsonArray("comments");
        // The written comment is the last one in the server's array.
        JsonObject written = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("p4", written.get("objId").getAsString());
        assertEquals("物业已经来修了吗？", written.get("comment").getAsString());
        assertEquals("评论 1", ((TextView) detail.findViewById(R.id.tv_anchor_comment)).getText().toString());
    }


    @Test
    public void addNeedsLoginThenOpensTheFormWithTheTopics() {
        openTab();
        click(fragment.getView().findViewById(R.id.iv_add));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        login("u1");
        // Waits for the topic tags after login, because the form is given those three topics as
        // vals.
        tags();
        click(fragment.getView().findViewById(R.id.iv_add));
        Intent form = nextScreen(main);
        assertEquals(ApplyCommitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(3, ((List<?>) form.getSerializableExtra("vals")).size());
    }
}
