/*
 * Robolectric tests for the Share column, which the test reaches by tapping the Share tab in
 * MainActivity, run against the AppServer from TestSupport. openTab looks up the ShareFragment
 * among the activity's fragments and takes the RecyclerView from that fragment's own view. It then
 * waits for rows and lays the list out so that row() finds view holders. tearDown clears the
 * logged-in user after every test, so a login made in one test does not skip the login screens the
 * next test expects. Tests that change server posts restore them in finally blocks.
 */
package com.syriren.app.ui.fragment;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.ShareCommitActivity;
import com.syriren.app.ui.activities.ShareDetailActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.ui.adapter.ShareAdapter;
import com.syriren.app.utils.UserManager;
import com.syriren.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Share column from the main screen's Share tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

    private AppServer server;
    private MainActivity main;
    /**
     * Set by openTab; the tests call onActivityResult on it and read its view for the add button.
     */
    private ShareFragment share;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // Without this, a user logged in by one test would still be logged in for the next one,
        // and its "needs login" checks would fail.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Share tab is opened by a click on its tab view, so ShareFragment is only looked up
        // after that click.
        click(main.findViewById(R.id.main_tab_share));
        share = shown();
        // The list is taken from the fragment's view, not from main, because the Report column's
        // list has the same id and main.findViewById could return it.
        list = share.getView().findViewById(R.id.rebllion_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    /**
     * Searches all fragments by type because ShareFragment's place in the list is not fixed; if
     * none is found it throws an AssertionError, so the test fails with a message.
     */
    private ShareFragment shown() {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareFragment) {
                return (ShareFragment) f;
            }
        }
        throw new AssertionError("no Share column");
    }

    private ShareAdapter adapter() {
        return (ShareAdapter) list.getAdapter();
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aRefreshLearnsNewPagesAndAViewMadeAgainShowsTheList() {
        // The helper may change the server's posts, so a deep copy is kept and put back in
        // finally.
        JsonArray saved = server.data.getAsJsonArray("posts").deepCopy();
        try {
            openTab();
            list = TestSupport.refreshToASecondPageAndRemakeView(server, share);
            // Expects 10 rows, one full page, once the view has been rebuilt after the refresh.
            waitFor(() -> list.getAdapter() != null && adapter().getItemCount() == 10);
        } finally {
            server.data.add("posts", saved);
        }
    }

    @Test
    public void listsTheShareColumnsPostsNewestFirst() {
        openTab();
        // Only the posts of topic type 0.
        assertEquals(2, adapter().getItemCount());
        assertEquals("p7", adapter().getItem(0).getInfoId());
        assertEquals("主播小李", ((TextView) row(0, R.id.item_rebllion_username)).getText().toString());
        assertEquals("成都-成华区", ((TextView) row(1, R.id.item_rebllion_pic_address)).getText().toString());
    }

    @Test
    public void likeNeedsLoginThenTogglesOnTheServer() {
        openTab();
        // The click goes to the li_doup container, while the count is read from the
        // tv_anchor_up_share TextView inside it.
        click(row(0, R.id.li_doup));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        login("u1");
        // Fetched before the clicks, so the check depends on the server changing this same
        // JsonArray in place.
        JsonArray diggs = server.post("p7").getAsJsonArray("diggUsers");
        TextView up = (TextView) row(0, R.id.tv_anchor_up_share);
        click(row(0, R.id.li_doup));
        waitFor(() -> "1".equals(up.getText().toString()));
        assertTrue(diggs.contains(new JsonPrimitive("u1")));
        // The second click unlikes p7, which puts the server data back as it was.
        click(row(0, R.id.li_doup));
        waitFor(() -> "点赞".equals(up.getText().toString()));
        assertFalse(diggs.contains(new JsonPrimitive("u1")));
    }

    @Test
    public void playOpensThePlayerAndKeepsWherePlayingStopped() {
        JsonObject post = server.post("p7");
        post.addProperty("discloseVideo", server.base + "files/clip.mp4");
        try {
            openTab();
            click(row(0, R.id.item_rebllion_video_play));
            Intent play = nextScreen(main);
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(server.base + "files/clip.mp4", play.getStringExtra("ex_url"));
            // Request code 121 with ex_pos_item and ex_pos is the result the fragment reads; it is
            // delivered by hand because the player does not run, and the position is kept even
            // with RESULT_CANCELED.
            share.onActivityResult(121, Activity.RESULT_CANCELED,
                    new Intent().putExtra("ex_pos_item", 0).putExtra("ex_pos", 7000));
            click(row(0, R.id.item_rebllion_video_play));
            // The next play intent for row 0 carries the saved position, 7000.
            assertEquals(7000, nextScreen(main).getIntExtra("ex_pos", 0));
        } finally {
            // Clears the video address set for p7 above.
            post.addProperty("discloseVideo", "");
        }
    }

    @Test
    public void commentOpensThePostWhoseLikeReachesTheRow() {
        openTab();
        login("u2");
        // Row 1 is p6, the older of the two Share posts.
        click(row(1, R.id.tv_anchor_comment));
        Intent intent = nextScreen(main);
        assertEquals("p6", ((FRebellion) intent.getSerializableExtra("ex_data")).getInfoId());
        ShareDetailActivity detail = open(intent, ShareDetailActivity.class);
        TextView count = detail.findViewById(R.id.tv_comment_count);
        // The detail screen shows p6 with no comments, so the wait ends once the count label reads
        // zero.
        waitFor(() -> "全部评论（0）".equals(count.getText().toString()));
        TextView up = detail.findViewById(R.id.tv_anchor_up_share_detail);
        click(up);
        // The like made on the detail screen is expected to reach item 1 of the list's adapter,
        // and the second click clears it again.
        waitFor(() -> adapter().getItem(1).getIsDigg());
        assertEquals("1", up.getText().toString());
        click(up);
        waitFor(() -> !adapter().getItem(1).getIsDigg());
    }

    @Test
    public void addNeedsLoginThenOpensTheForm() {
        openTab();
        // The add button is taken from the Share fragment's view because the Report column has a
        // button with the same id.
        View add = share.getView().findViewById(R.id.iv_add);
        click(add);
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        login("u1");
        click(add);
        assertEquals(ShareCommitActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
