/*
 * Tests MoreSearchActivity, the results screen for one search type chosen by ex_type, with the
 * keyword in ex_data. Topic, live and anchor results open their detail screens with the right
 * URLs. Live results page with load-more. A blank image falls back to a placeholder in a row that
 * showed a picture. A no-result search is redone by voice and then from the box. Tests that grow
 * or edit server arrays put them back in finally blocks, and hotKeywords is restored after every
 * test from a copy taken at construction.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.ui.activities.SearchActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.server.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The results of one search type: topics from the search screen, live with load-more, anchors,
 * no results, voice input, the box and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSearchActivityTest {

    private final AppServer server = TestSupport.server();
    private final JsonArray hot = server.data.getAsJsonArray("hotKeywords").deepCopy();

    @After
    public void restoreHotKeywords() {
        server.data.add("hotKeywords", hot);
    }

    @Test
    public void topicsFromTheSearchScreenOpenTheTopic() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_search));
        SearchActivity search = open(nextScreen(main), SearchActivity.class);
        search.search_ct.setText("专题");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        search.search_ct.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(search.findViewById(R.id.search_type_topic));
        MoreSearchActivity more = open(nextScreen(search), MoreSearchActivity.class);
        // The adapter is set only once results arrive, hence the null check before counting.
        waitFor(() -> more.search_result_list.getAdapter() != null && more.search_result_list.getAdapter().getItemCount() == 2);
        click(row(more.search_result_list, 1));
        Intent topic = nextScreen(more);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(server.base + "special/1008.json", topic.getStringExtra("ex_url"));
    }

    @Test
    public void liveRowsLoadMoreAndOpenTheRoomAnchorRowsOpenTheAnchor() {
        JsonArray lives = server.data.getAsJsonArray("lives");
        try {
            // Appending ten copies of the first live to the original two gives 12 results. The
            // first load shows 10, and onLoadMore brings the other 2, for 12.
            for (int i = 0; i < 10; i++) {
                lives.add(lives.get(0).deepCopy());
            }
            MoreSearchActivity live = more("直播", 3);
            waitFor(() -> count(live) == 10);
            live.onLoadMore();
            waitFor(() -> count(live) == 12);
            // Row 1 is the second original live, l2, whose room URL and image go out as ex_url and
            // ex_data.
            click(row(live.search_result_list, 1));
            Intent room = nextScreen(live);
            assertEquals(LivingActivity.class.getName(), room.getComponent().getClassName());
            assertEquals(server.base + "live/l2.json", room.getStringExtra("ex_url"));
            assertEquals(server.base + "files/ad2.png", room.getStringExtra("ex_data"));
        } finally {
            // Trimming from index 2 drops the copies and leaves the original two lives, which the
            // next test reads.
            while (lives.size() > 2) {
                lives.remove(2);
            }
        }
        // In these tests type 4 searches anchors and type 3 searches lives.
        MoreSearchActivity anchors = more("主播", 4);
        waitFor(() -> count(anchors) == 2);
        click(row(anchors.search_result_list, 0));
        Intent anchor = nextScreen(anchors);
        assertEquals(AnchorHomePageActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals(server.base + "anchor/home/a1.json", anchor.getStringExtra("ex_url"));
    }

    @Test
    public void aLiveWithoutImageShowsThePlaceholderInARowThatShowedOne() {
        JsonObject first = server.data.getAsJsonArray("lives").get(0).getAsJsonObject();
        String image = first.get("image").getAsString();
        MoreSearchActivity live = more("直播", 3);
        // -1 for both rows means both show loaded pictures; the first search must finish before
        // the image is blanked.
        waitFor(() -> count(live) == 2 && image(live, 0) == -1 && image(live, 1) == -1);
        try {
            // Blanking the image in place and searching again rebinds the row that showed a
            // picture, which must now show default_img_169 rather than keep the old drawable.
            first.addProperty("image", "");
            live.search_ct.setText("直播");
            live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            waitFor(() -> image(live, 0) == R.mipmap.default_img_169);
        } finally {
            first.addProperty("image", image);
        }
    }

    /** The resource the row's image was made from; -1 for a loaded picture. */
    private static int image(MoreSearchActivity more, int position) {
        ImageView img = row(more.search_result_list, position).findViewById(R.id.item_live_item_img);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void noResultThenVoiceInputThenTheBoxAndCancel() {
        // A keyword the data does not match leaves no_result visible and the refresh layout gone.
        MoreSearchActivity more = more("没有这个词", 4);
        waitFor(() -> more.no_result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, more.refreshLayout.getVisibility());

        // RECORD_AUDIO is granted first so the speak button goes on to SpeakActivity in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(more.findViewById(R.id.search_speak_iv));
        Intent speakIntent = nextScreen(more);
        SpeakActivity speak = open(speakIntent, SpeakActivity.class);
        // The shadow recognizer lets the test feed events by hand. ERROR_NO_MATCH shows the retry
        // prompt, and after speak_again a result finishes SpeakActivity with RESULT_OK.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("没有听清，请再说一次", speak.state.getText().toString());
        click(speak.findViewById(R.id.speak_again));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("主播")));
        recognizer.triggerOnResults(heard);
        assertTrue(speak.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(speak).getResultCode());
        // receiveResult hands SpeakActivity's result intent back, and the heard keyword's anchor
        // search shows two rows and hides no_result.
        shadowOf(more).receiveResult(speakIntent, Activity.RESULT_OK, shadowOf(speak).getResultIntent());
        waitFor(() -> more.refreshLayout.getVisibility() == View.VISIBLE && count(more) == 2);
        assertEquals(View.GONE, more.no_result.getVisibility());

        // An empty box is refused by toast; a new keyword then returns one row.
        more.search_ct.setText("");
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        more.search_ct.setText("美食");
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> count(more) == 1);
        click(more.findViewById(R.id.search_cancel));
        assertTrue(more.isFinishing());
    }

    /**
     * Builds the results screen directly from the keyword and type extras, without going through
     * SearchActivity.
     */
    private static MoreSearchActivity more(String keyword, int type) {
        return Robolectric.buildActivity(MoreSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreSearchActivity.class).putExtra("ex_data", keyword).putExtra("ex_type", type)).setup().get();
    }

    private static int count(MoreSearchActivity more) {
        // Returns -1 while no adapter is set, so a wait on any count cannot pass before the first
        // results arrive.
        return more.search_result_list.getAdapter() == null ? -1 : more.search_result_list.getAdapter().getItemCount();
    }
}
