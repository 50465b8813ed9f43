/*
 * Robolectric tests of the culture-travel tab on the main screen, run against the shared
 * AppServer, whose JSON data each test may edit. openTab builds MainActivity, taps the culture
 * tab, finds the CultureTravelFragment and its list, and waits until the adapter holds the
 * expected row count. The helpers then read rows by position and view type, and pullUp drives a
 * load-more by touch. Tests that change server.data put the original arrays or objects back in
 * finally blocks, so later tests see the seeded channel.
 */
package com.syriren.app.ui.fragment;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.HomeListItem;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.NewesDetailActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.ui.adapter.CultureTravelAdapter;
import com.syriren.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The culture-travel channel and opening its news from the main screen's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CultureTravelFragmentTest {

    /**
     * The test server from TestSupport; its data field holds the JSON that the app's requests are
     * answered from.
     */
    private AppServer server;
    private MainActivity main;
    private RecyclerView list;
    private Fragment fragment;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * items is the row count to wait for: 6 with the banner column present (the banner row plus
     * five), 5 without it. The loop keeps the last CultureTravelFragment it finds, and page stays
     * null if none is attached, so the tab click must have added the fragment.
     */
    private void openTab(int items) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_culture));
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CultureTravelFragment) {
                fragment = f;
                page = f.getView();
            }
        }
        list = page.findViewById(R.id.can_content_view);
        // Both conditions are checked so getItemCount is never read before the fragment has set an
        // adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items);
    }

    private CultureTravelAdapter adapter() {
        return (CultureTravelAdapter) list.getAdapter();
    }

    private NewsItem news(int position) {
        return (NewsItem) adapter().getItem(position);
    }

    /**
     * Searches the first news channel's columns for the one with the given subChannelType; the
     * tests treat 1 as the banner column and 6 as the article column. Returns null when no column
     * matches. It returns the live object, so edits to it change what the server answers.
     */
    private JsonObject column(int subChannelType) {
        for (JsonElement e : server.data.getAsJsonArray("newsChannels").get(0).getAsJsonObject().getAsJsonArray("columns")) {
            if (e.getAsJsonObject().get("subChannelType").getAsInt() == subChannelType) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Scrolls to the end of the list and pulls it up, as a user asks for more.
     */
    private void pullUp() {
        // Past the scroll back to the top that follows a refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling to the last row first puts the list at its bottom, where an upward drag reads
        // as a request for more rather than a refresh.
        list.scrollToPosition(adapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = main.findViewById(R.id.common_refresh);
        long t = SystemClock.uptimeMillis();
        // Trace: down at y 400, then moves to 100 and 50 at 10 ms and 20 ms, then up at y 50 at 40
        // ms. That is a 350 px upward drag at x 100, with every event stamped from one downTime t.
        float[] ys = {400, 100, 50};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void showsTheBannerAndArticlesByTypeThenLoadsMoreAndRefreshes() {
        // Six rows: the banner at 0 holding two news items, a short video at 1, a special at 2,
        // and ordinary news from 3 on.
        openTab(6);
        assertEquals(CultureTravelAdapter.TYPE_BANNER, adapter().getItemViewType(0));
        assertEquals(2, ((HomeListItem) adapter().getItem(0)).getNewsItemList().size());
        assertEquals(CultureTravelAdapter.TYPE_SHORT_VIDEO, adapter().getItemViewType(1));
        assertEquals(CultureTravelAdapter.TYPE_SPECIAL, adapter().getItemViewType(2));
        assertEquals(CultureTravelAdapter.TYPE_NEWS, adapter().getItemViewType(3));
        assertEquals("古镇文旅节开幕 非遗技艺集中亮相", news(3).getNewsTitle());

        // The next page adds two rows, making 8, the last of them 1007.
        pullUp();
        waitFor(() -> adapter().getItemCount() == 8);
        assertEquals("1007", news(7).getNewsId());

        // A refresh puts the first page back under the banner.
        ((CanRefreshLayout) main.findViewById(R.id.common_refresh)).autoRefresh();
        waitFor(() -> adapter().getItemCount() == 6);
        assertEquals(CultureTravelAdapter.TYPE_BANNER, adapter().getItemViewType(0));
        assertEquals("1003", news(1).getNewsId());
    }

    @Test
    public void aChannelWithoutBannerStillLoadsItsArticles() {
        JsonArray columns = server.data.getAsJsonArray("newsChannels").get(0).getAsJsonObject().getAsJsonArray("columns");
        JsonObject banner = column(1);
        // Without the banner column only five rows load, so the first row is 1003, the item that
        // otherwise sits just under the banner. The finally block re-adds the column at the end of
        // the array.
        columns.remove(banner);
        try {
            openTab(5);
            assertEquals("1003", news(0).getNewsId());
        } finally {
            columns.add(banner);
        }
    }

    @Test
    public void anEmptyLaterPageKeepsTheLoadedArticles() {
        openTab(6);
        // Keeps only the first five ids of the article column, so a second page has nothing in it.
        // The row count must then stay 6 and the last row stay 1005.
        JsonObject articles = column(6);
        JsonArray ids = articles.getAsJsonArray("newsIds");
        JsonArray firstPage = new JsonArray();
        for (int i = 0; i < 5; i++) {
            firstPage.add(ids.get(i));
        }
        articles.add("newsIds", firstPage);
        try {
            pullUp();
            CanRefreshLayout refresh = main.findViewById(R.id.common_refresh);
            // Waits for the load-more to end rather than for a row count, since the count is meant
            // not to change.
            waitFor(() -> !refresh.isLoading());
            assertEquals(6, adapter().getItemCount());
            assertEquals("1005", news(5).getNewsId());
        } finally {
            articles.add("newsIds", ids);
        }
    }

    @Test
    public void aChannelWithoutColumnsEndsItsRefresh() {
        JsonObject channel = server.data.getAsJsonArray("newsChannels").get(0).getAsJsonObject();
        JsonArray columns = channel.getAsJsonArray("columns");
        // Replaces the channel's columns with an empty array; the test passes only if the refresh
        // indicator stops even though there is nothing to ask for.
        channel.add("columns", new JsonArray());
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.main_tab_culture));
            CanRefreshLayout refresh = main.findViewById(R.id.common_refresh);
            waitFor(() -> !refresh.isRefreshing());
        } finally {
            channel.add("columns", columns);
        }
    }

    @Test
    public void aBannerGoneAndBackComesAboveTheArticles() {
        openTab(6);
        CanRefreshLayout refresh = main.findViewById(R.id.common_refresh);
        JsonObject channel = server.data.getAsJsonArray("newsChannels").get(0).getAsJsonObject();
        JsonArray columns = channel.getAsJsonArray("columns");
        JsonObject banner = column(1);
        JsonArray ids = banner.getAsJsonArray("newsIds");
        try {
            // The first refresh runs with an empty banner, so the list drops to the five article
            // rows.
            banner.add("newsIds", new JsonArray());
            refresh.autoRefresh();
            waitFor(() -> !refresh.isRefreshing() && adapter().getItemCount() == 5);
            // The banner is back, the articles are not asked for this time.
            banner.add("newsIds", ids);
            JsonArray bannerOnly = new JsonArray();
            bannerOnly.add(banner);
            // Makes the banner the channel's only column, so the second refresh fetches just the
            // banner. The expected 6 rows, with 1003 at 1, show the banner is put back above the
            // articles already held.
            channel.add("columns", bannerOnly);
            refresh.autoRefresh();
            waitFor(() -> !refresh.isRefreshing());
            assertEquals(6, adapter().getItemCount());
            assertEquals(CultureTravelAdapter.TYPE_BANNER, adapter().getItemViewType(0));
            assertEquals("1003", news(1).getNewsId());
        } finally {
            // Restores both the banner ids and the full columns array, whichever step failed.
            banner.add("newsIds", ids);
            channel.add("columns", columns);
        }
    }

    @Test
    public void aViewMadeAgainShowsTheList() {
        openTab(6);
        // The view from remakeView must carry a list that gets an adapter with the same six rows.
        list = TestSupport.remakeView(fragment).findViewById(R.id.can_content_view);
        waitFor(() -> list.getAdapter() != null && adapter().getItemCount() == 6);
    }

    /**
     * The row at the position, scrolled into view.
     */
    private View row(int position) {
        // A view holder exists only for positions that are laid out, so the list is scrolled to
        // the row and the main looper idled before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensEachNewsByItsType() {
        openTab(6);
        // Row 3 is an ordinary news item; its detail screen gets the article's JSON url in ex_url.
        click(row(3));
        Intent article = nextScreen(main);
        assertEquals(NewesDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(server.base + "news/1001.json", article.getStringExtra("ex_url"));

        // For the short-video row the tap goes to its video_layout child, which opens the player
        // with the clip's url.
        click(row(1).findViewById(R.id.video_layout));
        Intent video = nextScreen(main);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.base + "files/clip.mp4", video.getStringExtra("ex_url"));

        // The banner's second page is the audio news.
        ViewPager pages = (ViewPager) ((ViewGroup) row(0)).getChildAt(0);
        // The banner's ViewPager is the first child of row 0. Switching pages without animation
        // and then idling lets the second page be laid out before its view is clicked.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(pages.getChildAt(1));
        assertEquals(server.base + "news/1002.json", nextScreen(main).getStringExtra("ex_url"));
    }
}
