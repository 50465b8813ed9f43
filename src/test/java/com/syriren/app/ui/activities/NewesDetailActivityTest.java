/*
 * Covers NewesDetailActivity, the news page. It checks the page's fields, web body, related list
 * and vote when opened from the culture channel, and the read count rising on refresh. It also
 * checks the comment bar's comment, like, collect and share buttons, voting with login and a
 * chosen option, the font size dialog, reading aloud through TextToSpeech, and the audio and video
 * players. openNews opens an article by id and waits for its content view, and news() reads the
 * server's own objects so assertions see what the server wrote. Comment and vote changes are
 * undone in finally blocks.
 */
package com.syriren.app.ui.activities;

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

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.ui.fragment.CultureTravelFragment;
import com.syriren.app.ui.utils.CollectionUtils;
import com.syriren.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/**
 * The news page: the article, its comment bar, vote, reading aids and media.
 */
@RunWith(RobolectricTestRunner.class)
public class NewesDetailActivityTest {

    private AppServer server;
    /**
     * The page under test, set by openNews or by the channel test.
     */
    private NewesDetailActivity detail;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Scans the server's news array by newsId and returns the stored object itself, or null when
     * no id matches.
     */
    private JsonObject news(String newsId) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("newsId").getAsString().equals(newsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Builds the article URL from the server base and id, then waits until the page makes its
     * content view visible.
     */
    private void openNews(String newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewesDetailActivity.class)
                .putExtra("ex_url", server.base + "news/" + newsId + ".json");
        detail = open(intent, NewesDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.newes_detail_content).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleOpenedFromTheChannelTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_culture));
        RecyclerView list = null;
        // The culture tab's list is found by scanning the fragment manager for
        // CultureTravelFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CultureTravelFragment) {
                list = f.getView().findViewById(R.id.can_content_view);
            }
        }
        // Copied to an effectively final variable so the lambda can use it.
        RecyclerView rows = list;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // Scrolling to row 3 and idling the main looper lets the RecyclerView bind that row, so
        // its view holder exists for the click; that row opens article 1001.
        rows.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(rows.findViewHolderForAdapterPosition(3).itemView);
        detail = open(nextScreen(main), NewesDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.newes_detail_content).getVisibility() == View.VISIBLE);

        assertEquals("古镇文旅节开幕 非遗技艺集中亮相", text(R.id.newes_detail_title));
        assertEquals("文旅频道", text(R.id.newes_detail_source));
        assertEquals("2026-12-05 09:00", text(R.id.newes_detail_time));
        // The expected count is read from the server's stored clickCount after this first load,
        // not a fixed number.
        assertEquals(news("1001").get("clickCount").getAsInt() + " 阅读", text(R.id.newes_detail_click_count));
        assertEquals("责任编辑：张文", text(R.id.news_detail_editor));
        // The body is the web container's first child, loaded through loadDataWithBaseURL, so its
        // HTML is checked on the shadow.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.news_detail_web_container)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("非遗技艺集中亮相"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.newes_detail_relate_list)).getAdapter().getItemCount());
        assertEquals("文旅节你最想体验哪一项？", text(R.id.news_detail_vote_title));

        // Each read of the article counts a click.
        int clicks = news("1001").get("clickCount").getAsInt();
        // For example, if clickCount reads 41 after the first load, the refreshed label must read
        // 42.
        detail.onRefresh();
        waitFor(() -> ((clicks + 1) + " 阅读").equals(text(R.id.newes_detail_click_count)));
    }

    @Test
    public void commentBarWritesLikesCollectsAndShares() {
        openNews("1001");
        login("u1");
        JsonArray comments = server.data.getAsJsonArray("comments");
        // As in the live room, the index is taken before sending, and the comment there is removed
        // in finally; the stored type must be 2.
        int before = comments.size();
        click(detail.findViewById(R.id.comment_layout_write_comment));
        sendComment("想去看看");
        try {
            waitFor(() -> "1".equals(text(R.id.comment_layout_number)));
            assertEquals(1, ((RecyclerView) detail.findViewById(R.id.newes_detail_comment_list)).getAdapter().getItemCount());
            assertEquals("2", comments.get(before).getAsJsonObject().get("type").getAsString());
        } finally {
            comments.remove(before);
        }

        // Liking adds u1 to diggUsers and shows the count 1; a second click unlikes and restores
        // the label.
        click(detail.findViewById(R.id.comment_layout_doup));
        waitFor(() -> "1".equals(text(R.id.comment_layout_doup)));
        assertTrue(news("1001").getAsJsonArray("diggUsers").contains(new JsonPrimitive("u1")));
        click(detail.findViewById(R.id.comment_layout_doup));
        waitFor(() -> "点赞".equals(text(R.id.comment_layout_doup)));

        click(detail.findViewById(R.id.comment_layout_collection));
        assertEquals("已收藏", text(R.id.comment_layout_collection));
        waitFor(() -> CollectionUtils.getInstance().isCollected("1001"));
        // The first collected entry keeps this article's full URL.
        assertEquals(server.base + "news/1001.json", CollectionUtils.getInstance().getCollectionList().get(0).getUrl());
        click(detail.findViewById(R.id.comment_layout_collection));
        assertEquals("收藏", text(R.id.comment_layout_collection));
        waitFor(() -> !CollectionUtils.getInstance().isCollected("1001"));

        click(detail.findViewById(R.id.comment_layout_share));
        // The news page tags its share fragment "share", while the live room uses "dia_share".
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareFragment);
    }

    @Test
    public void votesOnceAndSetsFontSizeAndReadsAloud() {
        openNews("1001");
        // Voting first needs login, and then needs a chosen option before any request.
        click(detail.findViewById(R.id.newes_detail_vote));
        assertEquals(LoginActivity.class.getName(), nextScreen(detail).getComponent().getClassName());
        login("u1");
        click(detail.findViewById(R.id.newes_detail_vote));
        assertEquals("请先选择一项", ShadowToast.getTextOfLatestToast());
        JsonObject vote = news("1001").getAsJsonObject("vote");
        JsonObject saved = vote.deepCopy();
        RecyclerView options = detail.findViewById(R.id.news_detail_vote_list);
        // Voting for option 1 brings its count to 6 on the server, and the row shows it once the
        // looper runs the rebind.
        click(options.findViewHolderForAdapterPosition(1).itemView);
        click(detail.findViewById(R.id.newes_detail_vote));
        try {
            waitFor(() -> "已投票".equals(text(R.id.newes_detail_vote)));
            assertEquals(6, vote.getAsJsonArray("options").get(1).getAsJsonObject().get("count").getAsInt());
            shadowOf(Looper.getMainLooper()).idle();
            TextView count = options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_vote_count);
            assertEquals("6 票", count.getText().toString());
        } finally {
            // Puts back the vote copied before voting, even if a check fails.
            news("1001").add("vote", saved);
        }

        click(detail.findViewById(R.id.newes_detail_font_size));
        // Item 3 of the font size dialog sets the web view's text zoom to 130.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.news_detail_web_container)).getChildAt(0);
        assertEquals(130, web.getSettings().getTextZoom());

        click(detail.findViewById(R.id.news_voice_play_layout));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init listener is fired by hand with SUCCESS, which starts speaking the title joined
        // to the body, with the button showing the stop label.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(tts.getLastSpokenText().startsWith("古镇文旅节开幕 非遗技艺集中亮相。为期一周的古镇文旅节"));
        assertEquals("停止朗读", text(R.id.news_voice_play));
        // The reading done, the button is back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("听新闻", text(R.id.news_voice_play));
    }

    @Test
    public void playsTheArticlesAudioAndVideo() {
        String audio = server.base + "files/news-1002.mp3";
        // ShadowMediaPlayer needs media info registered for the source before preparing; 200000 ms
        // is 200 s, shown as 03:20.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(200000, 0));
        openNews("1002");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_detail_audio_player_lay).getVisibility());
        assertEquals("03:20", text(R.id.news_detail_audio_time_played));
        // Playing switches the label to pause and the time to played/total; pausing switches it
        // back.
        click(detail.findViewById(R.id.news_detail_audio_play));
        waitFor(() -> "暂停".equals(text(R.id.news_detail_audio_play)));
        assertEquals("00:00/03:20", text(R.id.news_detail_audio_time_played));
        click(detail.findViewById(R.id.news_detail_audio_play));
        assertEquals("播放", text(R.id.news_detail_audio_play));

        // Article 1005 has a video: its VideoView gets the clip path, the shrink play button
        // starts it, and the audio bar stays hidden.
        openNews("1005");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_detail_video_container).getVisibility());
        VideoView player = detail.findViewById(R.id.news_detail_player);
        assertEquals(server.base + "files/clip.mp4", shadowOf(player).getVideoPath());
        click(detail.findViewById(R.id.news_detail_top_shrink_play));
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        assertFalse(detail.findViewById(R.id.news_detail_audio_player_lay).getVisibility() == View.VISIBLE);
    }

}
