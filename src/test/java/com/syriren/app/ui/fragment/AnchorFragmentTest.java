/*
 * Tests the anchor tab of the main screen and the screens it opens. These are an anchor's home
 * page, the anchor's related-news list with paging, and a recommended programme's episode list.
 * Each test opens the main activity fresh through openTab, which waits for the list and lays it
 * out tall enough to bind all eight rows. The row and text helpers only read views that are
 * already bound, so a layout must come before them. Tests that change the shared server data save
 * a deep copy first and put it back in a finally block.
 */
package com.syriren.app.ui.fragment;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.ui.activities.AnchorHomePageActivity;
import com.syriren.app.ui.activities.AnchorRelateNewsActivity;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.NewesDetailActivity;
import com.syriren.app.ui.activities.ReviewActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.syriren.app.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.syriren.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The anchor tab and what it opens: an anchor's page, the anchor's news and a
 * programme's episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorFragmentTest {

    private AppServer server;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Fetched before each test. Changes to its data outlive the test unless they are restored.
        server = TestSupport.server();
    }

    /**
     * Rows: recommended 0-1 (the grid in 1), columns 2-3, files 4-5, circle 6-7.
     */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_anchor));
        list = main.findViewById(R.id.anchor_list);
        // Waits until the first page has reached the adapter; before that, no row can be found.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A height of 4000 binds all eight rows at once.
        layout(list, 4000);
    }

    /**
     * Measures and lays out at 720 wide by the given height. A short height leaves rows unbound,
     * which lets the tests scroll.
     */
    private static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, height);
    }

    private static View row(RecyclerView rv, int position) {
        // Unlike the TopicDetail helper, this does no layout. It throws if the position is not
        // currently bound.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private AnchorFragment fragment() {
        // Finds the AnchorFragment in the main activity's fragments, or returns null if the tab
        // has not created it.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnchorFragment) {
                return (AnchorFragment) f;
            }
        }
        return null;
    }

    private static void assertOpens(Intent intent, Class<?> cls, String key, String value) {
        // Compares class names, because the intent only carries the component's name.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /** The intent opens the news page of the URL, which shows the article from the server. */
    private static void assertOpensArticle(Intent intent, String url, String title) {
        assertOpens(intent, NewesDetailActivity.class, "ex_url", url);
        NewesDetailActivity news = open(intent, NewesDetailActivity.class);
        // The content view turning visible marks that the article has loaded from the server, so
        // the title can be read.
        waitFor(() -> news.findViewById(R.id.newes_detail_content).getVisibility() == View.VISIBLE);
        assertEquals(title, text(news.getWindow().getDecorView(), R.id.newes_detail_title));
    }

    @Test
    public void tabListsTheSectionsUnderAPinnedHeader() {
        openTab();
        // The eight rows are two each for the recommended, columns, files and circle sections.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("推荐节目", text(row(list, 0), R.id.tv_item_anchor_title_name));
        // Row 1 hides its own title, because row 0 already carries the section title for the grid.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.layout_title).getVisibility());
        RecyclerView grid = row(list, 1).findViewById(R.id.item_anchor_recommen_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        View column = row(list, 2);
        assertEquals("主持栏目", text(column, R.id.tv_item_anchor_title_name));
        // The first column row shows 200 episodes and 51000 plays, joined with a bar.
        assertEquals("总200期|播放51000次", text(column, R.id.item_anchor_column_playTime));
        assertEquals("播放800次", text(row(list, 3), R.id.item_anchor_column_playTime));
        assertEquals("主播老周", text(row(list, 5), R.id.item_anchor_file_name));
        assertEquals("主播圈", text(row(list, 6), R.id.tv_item_anchor_title_name));
        assertEquals("评论 1", text(row(list, 7), R.id.tv_anchor_comment));

        // Scrolled into the files, the pinned header names them.
        int files = row(list, 4).getTop();
        layout(list, 300);
        // At a 300 px viewport, scrolling one pixel past the files row's top makes it the first
        // visible section. The pinned header must then name the files section.
        list.scrollBy(0, files + 1);
        assertEquals("主播档案", fragment().tvHeadText.getText().toString());
        assertEquals(View.VISIBLE, fragment().headView.getVisibility());

        // The column's latest episode opens as a news item.
        list.scrollToPosition(2);
        layout(list, 4000);
        click(row(list, 2).findViewById(R.id.item_anchor_column_ll));
        // The expected URL here is a relative path, not prefixed with server.base.
        assertOpensArticle(nextScreen(main), "news/pc3-200.json", "早安新闻 12月6日");
    }

    /** The positions of the rows that show a filled recommended grid. */
    private List<Integer> gridRows() {
        List<Integer> rows = new ArrayList<>();
        // Only the children attached now are scanned, so a recycled row that wrongly kept a grid
        // would appear as an extra position.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView grid = list.getChildAt(i).findViewById(R.id.item_anchor_recommen_list);
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0) {
                rows.add(list.getChildAdapterPosition(list.getChildAt(i)));
            }
        }
        return rows;
    }

    @Test
    public void recommendedGridShowsOnceWhenRefreshedAndScrolledBack() {
        openTab();
        // Scrolled just past the recommended rows, refreshed, then back up.
        layout(list, 300);
        // At 300 px, a scroll of 400 moves past rows 0 and 1, so their views may be recycled
        // during the refresh.
        list.scrollBy(0, 400);
        fragment().refreshLayout.autoRefresh();
        waitFor(() -> !fragment().refreshLayout.isRefreshing());
        list.scrollBy(0, -400);
        layout(list, 4000);
        // Exactly one filled grid, at position 1, means the refresh did not bind the grid into a
        // second row.
        assertEquals(Collections.singletonList(1), gridRows());
    }

    @Test
    public void circlePostPlaysOverTheListAndOnlyItsWriterDeletesIt() {
        // The test deletes a post, so the array is copied first and restored in finally.
        JsonArray saved = server.data.getAsJsonArray("anchorDynamics").deepCopy();
        // Logged in as u2, who wrote the post in row 7 but not the one in row 6.
        login("u2");
        try {
            openTab();
            // Newest first: 老周's video post, then 小李's (u2) own post.
            assertEquals(View.GONE, row(list, 6).findViewById(R.id.item_anchor_home_delete).getVisibility());
            click(row(list, 6).findViewById(R.id.item_anchor_home_dynamics_video_play));
            assertTrue(fragment().hasShowPlayer());
            // Back must first close the inline player rather than leave the activity.
            main.onBackPressed();
            assertFalse(fragment().hasShowPlayer());

            // Laid out again so that row 7 is bound after the player closed.
            layout(list, 4000);
            View delete = row(list, 7).findViewById(R.id.item_anchor_home_delete);
            assertEquals(View.VISIBLE, delete.getVisibility());
            click(delete);
            waitFor(() -> list.getAdapter().getItemCount() == 7);
            assertEquals("已删除", ShadowToast.getTextOfLatestToast());
            // The server array going down to two confirms the delete reached the server, not only
            // the list.
            assertEquals(2, server.data.getAsJsonArray("anchorDynamics").size());
        } finally {
            server.data.add("anchorDynamics", saved);
        }
    }

    /**
     * The anchor tab's file row of 主播小李 opens the anchor's page, shown once its rows are in.
     */
    private AnchorHomePageActivity openHomePage() {
        openTab();
        // Row 4 is the first files row, the file of 主播小李.
        click(row(list, 4));
        Intent intent = nextScreen(main);
        assertOpens(intent, AnchorHomePageActivity.class, "ex_url", server.base + "anchor/home/a1.json");
        assertEquals("主播小李", intent.getStringExtra("ex_title"));
        AnchorHomePageActivity home = open(intent, AnchorHomePageActivity.class);
        RecyclerView rows = home.findViewById(R.id.anchor_home_list);
        // Waits only for an adapter to exist; the caller's assertions rely on the layout that
        // follows.
        waitFor(() -> rows.getAdapter() != null);
        layout(rows, 4000);
        return home;
    }

    @Test
    public void fileOpensTheAnchorsPageWithIntroPostsAndComments() {
        AnchorHomePageActivity home = openHomePage();
        assertEquals("主播小李", ((TextView) home.findViewById(R.id.title_top_title)).getText().toString());
        RecyclerView rows = home.findViewById(R.id.anchor_home_list);
        // The three rows are the intro, a comment post and the anchor's own post.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("《城市夜话》《早安新闻》主持人", text(row(rows, 0), R.id.item_anchor_intro_column));
        assertTrue(rows.findViewHolderForAdapterPosition(1) instanceof AnchorCommentDynamicsHolder);
        assertEquals("读者小王", text(row(rows, 1), R.id.item_anchor_dynamics_home_name));
        assertEquals("主播动态", text(row(rows, 1), R.id.tv_item_anchor_title_name));
        assertTrue(rows.findViewHolderForAdapterPosition(2) instanceof AnchorHomeDynamicsHolder);
        assertEquals("评论 1", text(row(rows, 2), R.id.tv_anchor_comment));

        click(home.findViewById(R.id.anchor_home_relate));
        // The related-news button passes the anchor id a1, taken from the home page, as ex_id.
        assertOpens(nextScreen(home), AnchorRelateNewsActivity.class, "ex_id", "a1");
    }

    @Test
    public void anchorsNewsPagesUntilAShortLastPage() {
        JsonArray news = server.data.getAsJsonArray("anchorNews");
        JsonArray saved = news.deepCopy();
        // Ten copies of the first news item, each with a new newsId, bring the list to 13 items.
        // The first page then holds 10, and the second page is a short page of 3.
        for (int i = 0; i < 10; i++) {
            JsonObject n = news.get(0).getAsJsonObject().deepCopy();
            n.addProperty("newsId", "extra" + i);
            news.add(n);
        }
        try {
            AnchorHomePageActivity home = openHomePage();
            click(home.findViewById(R.id.anchor_home_relate));
            AnchorRelateNewsActivity relate = open(nextScreen(home), AnchorRelateNewsActivity.class);
            RecyclerView rows = relate.findViewById(R.id.can_content_view);
            View allLoaded = relate.findViewById(R.id.comment_foot_loadmore);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
            // After a full first page the footer stays shown, but the "all loaded" marker is still
            // hidden.
            assertEquals(View.VISIBLE, relate.findViewById(R.id.comment_footer).getVisibility());
            assertEquals(View.GONE, allLoaded.getVisibility());

            // Only server calls made after this point are searched for the page request.
            int since = server.calls.size();
            relate.onLoadMore();
            // The second page is requested with index "1", so page indexes count from 0.
            assertEquals("1", waitForCall(server, since, "getAnchorRelateNewsList").get("index"));
            waitFor(() -> rows.getAdapter().getItemCount() == 13);
            // The short page of 3 turns on the "all loaded" marker and hides the progress bar.
            assertEquals(View.VISIBLE, allLoaded.getVisibility());
            assertEquals(View.GONE, relate.findViewById(R.id.comment_foot_pb).getVisibility());

            // A refresh starts again from the first page, so the count drops back to 10.
            relate.onRefresh();
            waitFor(() -> rows.getAdapter().getItemCount() == 10);
            layout(rows, 4000);
            click(row(rows, 1));
            assertOpensArticle(nextScreen(relate), "news/an2.json", "城市夜话开播一周年");
        } finally {
            server.data.add("anchorNews", saved);
        }
    }

    /** The grid's programme opens its episodes in ReviewActivity. */
    private ReviewActivity openEpisodes(int programme, String programId) {
        // Row 1 holds the recommended grid; programme is the position within that grid.
        RecyclerView grid = row(list, 1).findViewById(R.id.item_anchor_recommen_list);
        click(row(grid, programme));
        Intent intent = nextScreen(main);
        // ex_id carries the programme's full JSON URL, not a bare id.
        assertOpens(intent, ReviewActivity.class, "ex_id", server.base + "anchor/column/" + programId + ".json");
        ReviewActivity review = open(intent, ReviewActivity.class);
        RecyclerView episodes = review.findViewById(R.id.review_list);
        waitFor(() -> episodes.getAdapter() != null);
        // Laid out at 2000 so that the episode rows can be clicked.
        layout(episodes, 2000);
        return review;
    }

    @Test
    public void recommendedProgrammeOpensItsEpisodes() throws Exception {
        openTab();
        RecyclerView grid = row(list, 1).findViewById(R.id.item_anchor_recommen_list);
        // The grid item shows 12 episodes and 3000 plays, joined with a bar.
        assertEquals("总12期|播放3000次", text(row(grid, 0), R.id.item_anchor_recommen_data_playTime));
        ReviewActivity review = openEpisodes(0, "pc1");
        RecyclerView episodes = review.findViewById(R.id.review_list);
        assertEquals(2, episodes.getAdapter().getItemCount());
        click(row(episodes, 0));
        assertOpensArticle(nextScreen(review), "news/pc1-12.json", "城市夜话 第12期：老城新貌");

        // A video episode plays a file that the server serves.
        review = openEpisodes(1, "pc2");
        click(row((RecyclerView) review.findViewById(R.id.review_list), 0));
        Intent play = nextScreen(review);
        assertOpens(play, VideoPlayActivity.class, "ex_url", server.base + "files/clip.mp4");
        // Reading one byte proves the URL in the intent is really served. The try-with-resources
        // closes the stream.
        try (InputStream in = new URL(play.getStringExtra("ex_url")).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void aColumnWithoutJsonUrlAndAnEmptyAnchorIdAreTold() {
        // The third column gets a contentUrl without the .json ending, which the tab must reject.
        JsonObject column = server.data.getAsJsonArray("anchorColumns").get(2).getAsJsonObject();
        column.addProperty("contentUrl", server.base + "anchor/column/pc3");
        try {
            openTab();
            click(row(list, 2));
            assertEquals("url错误", ShadowToast.getTextOfLatestToast());
            // No screen opens; a toast alone reports the bad URL.
            assertNull(nextScreen(main));
        } finally {
            // Restored before the second half, which does not use the column.
            column.addProperty("contentUrl", server.base + "anchor/column/pc3.json");
        }

        int since = server.calls.size();
        // Started with no ex_id at all, so the anchor id is missing.
        Activity relate = Robolectric.buildActivity(AnchorRelateNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnchorRelateNewsActivity.class)).setup().get();
        assertEquals("主播ID不能为空", ShadowToast.getTextOfLatestToast());
        // No server call is made, and the footer stays hidden when the id is empty.
        assertEquals(since, server.calls.size());
        assertEquals(View.GONE, relate.findViewById(R.id.comment_footer).getVisibility());
    }
}
