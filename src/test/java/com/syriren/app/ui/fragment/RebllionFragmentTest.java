/*
 * Robolectric tests of the Rebllion column, a list of user posts with likes, comments, reports,
 * video play, a city chooser, and a write entry with camera or album picking. openTab opens the
 * tab and finds the RebllionFragment and its list. pos and row page through the list with
 * onLoadMore until a post with a given id is loaded, then fetch one view from its row. Actions
 * that reach the server are checked through server.calls, reading only calls made after a count
 * taken just before the tap. setUp copies the operations and users arrays, and tearDown restores
 * them and clears the chosen city and the user.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.application.Cache;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.activities.BaoCommentDetailActivity;
import com.syriren.app.ui.activities.ChooseCityActivity;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.RebllionCommitActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.ui.adapter.RebllionAdapter;
import com.syriren.app.ui.adapter.ReportAdapter;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Rebllion column from the main screen's Rebllion tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RebllionFragmentTest {

    private AppServer server;
    private MainActivity main;
    /**
     * Set by openTab to the last RebllionFragment among the main screen's fragments.
     */
    private RebllionFragment fragment;
    private RecyclerView list;
    private JsonArray savedOperations;
    private JsonArray savedUsers;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // These are deep copies because tests change the arrays in place; the copies are put back
        // after each test.
        savedOperations = server.data.getAsJsonArray("operations").deepCopy();
        savedUsers = server.data.getAsJsonArray("users").deepCopy();
    }

    @After
    public void tearDown() {
        server.data.add("operations", savedOperations);
        server.data.add("users", savedUsers);
        // The chosen city is held in the shared Cache, which the logo test changes.
        Cache.getInstance().setChoosedCity(null);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_rebllion));
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebllionFragment) {
                fragment = (RebllionFragment) f;
            }
        }
        list = fragment.getView().findViewById(R.id.rebllion_list);
        // Waits until the first page of posts is in the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    private RebllionAdapter adapter() {
        return (RebllionAdapter) list.getAdapter();
    }

    /** The row of the post; later pages are loaded until it is there. */
    private int pos(String infoId) {
        // Each pass scans the loaded rows. If the id is not there, it asks for the next page and
        // waits until the count grows past the count seen before the request.
        while (true) {
            for (int i = 0; i < adapter().getItemCount(); i++) {
                if (adapter().getItem(i).getInfoId().equals(infoId)) {
                    return i;
                }
            }
            // Taken before onLoadMore, so the wait compares against the size from before the new
            // page arrives.
            int shown = adapter().getItemCount();
            fragment.onLoadMore();
            waitFor(() -> adapter().getItemCount() > shown);
        }
    }

    /** A view of the post's row, scrolled into sight. */
    private View row(String infoId, int id) {
        // pos is called twice; the second call finds the row at once because the first call
        // already loaded its page. The 50 ms idle lets the scrolled rows lay out, so a view holder
        // exists.
        list.scrollToPosition(pos(infoId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(pos(infoId)).itemView.findViewById(id);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private AppServer.Call lastOperation(int since) {
        // since is the size of server.calls taken before the action, so addUserOperate calls made
        // earlier are not the ones returned.
        return waitForCall(server, since, "addUserOperate");
    }

    @Test
    public void listsThePostsOfAllColumnsNewestFirst() {
        openTab();
        JsonArray posts = server.data.getAsJsonArray("posts");
        List<String> newest = new ArrayList<>();
        // Walks the server's posts from the end, collecting at most ten ids. These are the ten
        // newest, newest first, and they must equal the first page in order.
        for (int i = posts.size() - 1; i >= 0 && newest.size() < 10; i--) {
            newest.add(posts.get(i).getAsJsonObject().get("infoId").getAsString());
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            shown.add(adapter().getItem(i).getInfoId());
        }
        assertEquals(newest, shown);
        assertEquals("周末去了趟公园，银杏叶都黄了。", ((TextView) row("p6", R.id.item_rebllion_pic_title)).getText().toString());
    }

    @Test
    public void aRefreshLearnsNewPagesAndAViewMadeAgainShowsTheList() {
        JsonArray saved = server.data.getAsJsonArray("posts").deepCopy();
        try {
            openTab();
            // The list returned by the helper replaces the field, so adapter() reads the remade
            // view's list, which must show a page of ten.
            list = TestSupport.refreshToASecondPageAndRemakeView(server, fragment);
            waitFor(() -> list.getAdapter() != null && adapter().getItemCount() == 10);
        } finally {
            // The posts are restored from the deep copy, whatever the helper did to them.
            server.data.add("posts", saved);
        }
    }

    @Test
    public void likeNeedsLoginThenTogglesOnTheServerAndIsRecorded() {
        openTab();
        // While logged out, a like opens the login screen instead.
        click(row("p6", R.id.li_doup));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        login("u1");
        JsonArray diggs = server.post("p6").getAsJsonArray("diggUsers");
        TextView up = (TextView) row("p6", R.id.tv_anchor_up);
        // Calls made before this point are ignored by the checks that follow.
        int since = server.calls.size();
        click(row("p6", R.id.li_doup));
        // The like-count label reaching "1" shows the server took the like.
        waitFor(() -> "1".equals(up.getText().toString()));
        try {
            // The server records u1 in the post's diggUsers, and the app logs an operation of type
            // "13" and an addInvitation of type "9".
            assertTrue(diggs.contains(new JsonPrimitive("u1")));
            assertEquals("13", lastOperation(since).get("operateType"));
            assertEquals("9", waitForCall(server, since, "addInvitation").get("type"));
        } finally {
            // Undoes the like on the server by removing u1 and setting countDigg back to 0.
            diggs.remove(new JsonPrimitive("u1"));
            server.post("p6").addProperty("countDigg", 0);
        }
    }

    @Test
    public void playOpensThePlayerAndKeepsWherePlayingStopped() {
        JsonObject post = server.post("p5");
        // Gives p5 a playable video url, so its row's play control opens the player.
        post.addProperty("discloseVideo", server.base + "files/clip.mp4");
        try {
            openTab();
            click(row("p5", R.id.item_rebllion_video_play));
            Intent play = nextScreen(main);
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(server.base + "files/clip.mp4", play.getStringExtra("ex_url"));
            // Hands the fragment a result for request code 121, carrying the row position under
            // ex_pos_item and 4000 under ex_pos. Even with RESULT_CANCELED, the next play of that
            // row must pass 4000 on.
            fragment.onActivityResult(121, Activity.RESULT_CANCELED,
                    new Intent().putExtra("ex_pos_item", pos("p5")).putExtra("ex_pos", 4000));
            click(row("p5", R.id.item_rebllion_video_play));
            assertEquals(4000, nextScreen(main).getIntExtra("ex_pos", 0));
        } finally {
            post.addProperty("discloseVideo", "");
        }
    }

    @Test
    public void commentOpensThePostWhichCanBeReported() {
        openTab();
        // The comment button also needs a login first.
        click(row("p1", R.id.tv_anchor_comment));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        login("u1");
        click(row("p1", R.id.tv_anchor_comment));
        // The detail intent carries the post as an FRebellion in ex_data, and its row position in
        // do_up_pos.
        Intent intent = nextScreen(main);
        assertEquals("p1", ((FRebellion) intent.getSerializableExtra("ex_data")).getInfoId());
        assertEquals(pos("p1"), intent.getIntExtra("do_up_pos", -1));
        BaoCommentDetailActivity detail = open(intent, BaoCommentDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.can_content_view);
        // The detail screen loads p1's one comment, then shows the comment count and the post's
        // type.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("全部评论（1）", ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());
        assertEquals("新闻线索", ((TextView) detail.findViewById(R.id.tv_comments_type)).getText().toString());
        // A like here reaches the row.
        TextView up = detail.findViewById(R.id.tv_anchor_up);
        // A like and then an unlike in the detail screen each flip the row's isDigg in this
        // column's adapter.
        click(up);
        waitFor(() -> adapter().getItem(pos("p1")).getIsDigg());
        click(up);
        waitFor(() -> !adapter().getItem(pos("p1")).getIsDigg());
        int since = server.calls.size();
        // Reporting from the detail screen shows the confirm dialog in the detail's fragment
        // manager under REPORT_TAG. Confirming sends operation type "17" for p1.
        click(detail.findViewById(R.id.tv_report));
        confirm(detail.getSupportFragmentManager().findFragmentByTag(RebllionFragment.REPORT_TAG));
        AppServer.Call op = lastOperation(since);
        assertEquals("17", op.get("operateType"));
        assertEquals("p1", op.get("dataId"));
    }

    @Test
    public void aLikeInAPostReachesOnlyTheColumnThatOpenedIt() {
        openTab();
        login("u1");
        // The Report column, shown first, has p3 in its first row; p7 is the first row here.
        ReportFragment report = (ReportFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView reportList = report.getView().findViewById(R.id.rebllion_list);
        waitFor(() -> reportList.getAdapter() != null && reportList.getAdapter().getItemCount() > 0);
        click(row("p7", R.id.tv_anchor_comment));
        TextView up = open(nextScreen(main), BaoCommentDetailActivity.class).findViewById(R.id.tv_anchor_up);
        click(up);
        waitFor(() -> adapter().getItem(pos("p7")).getIsDigg());
        // That column's first row stays unliked while the Rebllion row for p7 is liked.
        assertFalse(((ReportAdapter) reportList.getAdapter()).getItem(0).getIsDigg());
        click(up);
        // The second tap unlikes p7, and its row must show that.
        waitFor(() -> !adapter().getItem(pos("p7")).getIsDigg());
    }

    /** Taps the report dialog's yes. */
    private static void confirm(Object dialogFragment) {
        // The dialog fragment's dialog must be an AlertDialog, whose positive button is the yes.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) dialogFragment).getDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void writeEntryNeedsLoginThenOpensTheEmptyForm() {
        openTab();
        // The write entry asks for a login first, then opens the commit form with ex_type -1, the
        // form with no media.
        click(view(R.id.rebllion_content_cv));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        login("u1");
        click(view(R.id.rebllion_content_cv));
        Intent form = nextScreen(main);
        assertEquals(RebllionCommitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(-1, form.getIntExtra("ex_type", 0));
    }

    @Test
    public void logoChoosesTheCityStation() {
        openTab();
        // The logo opens the city chooser, whose list fills with three cities once loaded.
        click(view(R.id.title_top_logo));
        ChooseCityActivity choose = open(nextScreen(main), ChooseCityActivity.class);
        ListView cities = choose.findViewById(R.id.choose_city_list);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("绵阳", cities.getAdapter().getItem(1));
        // Picking position 1 finishes the chooser and stores that city's station url and news url
        // in Cache, both under the server's city path.
        cities.performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());
        assertEquals(server.base + "city/mianyang", Cache.getInstance().getChoosedCityStUrl());
        assertEquals(server.base + "city/mianyang/news24.json", Cache.getInstance().getChoosedCityNewsUrl());
    }

    @Test
    public void cameraEntryOpensTheFormWithThePickedMedia() {
        openTab();
        login("u1");
        // The camera entry shows a dialog under PIC_TAG. Its shot option shows a second dialog
        // under SHOT_TAG, whose photo option starts the picker in camera mode.
        click(view(R.id.rebllion_content_iv));
        choose(RebllionFragment.PIC_TAG, R.id.dia_pic_shot);
        choose(RebllionFragment.SHOT_TAG, R.id.dia_shot_photo);
        ShadowActivity.IntentForResult camera = picker();
        assertTrue(camera.intent.getBooleanExtra("picker_camera", false));
        // Nothing taken: no form.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The empty loop above drains every started intent first, so a null nextScreen after the
        // cancelled result means the cancel started nothing.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, nextScreen(main));

        click(view(R.id.rebllion_content_iv));
        // The album option starts the picker with picker_camera false.
        choose(RebllionFragment.PIC_TAG, R.id.dia_pic_album);
        ShadowActivity.IntentForResult album = picker();
        assertFalse(album.intent.getBooleanExtra("picker_camera", true));
        // One picked photo, returned under EXTRA_RESULT_SELECTION, leads to the form with ex_type
        // 1 and that photo first in ex_data.
        LocalMedia photo = new LocalMedia("/sdcard/DCIM/a.jpg", "image/jpeg", 0, 4, 3);
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo))));
        Intent form = nextScreen(main);
        assertEquals(RebllionCommitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("ex_type", 0));
        assertEquals("/sdcard/DCIM/a.jpg", ((List<LocalMedia>) form.getSerializableExtra("ex_data")).get(0).getPath());
    }

    /** Taps an option of the fragment's dialog shown under tag. */
    private void choose(String tag, int id) {
        // The dialogs are shown from the fragment's child fragment manager, so they are looked up
        // there rather than in the activity's manager.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
        click(dialog.getView().findViewById(id));
    }

    /** The picker the column opened, past the permission requests. */
    private ShadowActivity.IntentForResult picker() {
        // Started-for-result intents that have no component, or that name another activity, are
        // skipped in order until one names PictureSelectorActivity.
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        while (r.intent.getComponent() == null
                || !PictureSelectorActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
            r = shadowOf(main).getNextStartedActivityForResult();
        }
        return r;
    }

    @Test
    public void reportFromTheListAfterConfirming() {
        openTab();
        login("u1");
        int since = server.calls.size();
        click(row("p4", R.id.tv_report));
        // From the list, the report dialog sits in the main activity's fragment manager.
        // Confirming sends operation "17" with the post id and the user id.
        confirm(main.getSupportFragmentManager().findFragmentByTag(RebllionFragment.REPORT_TAG));
        AppServer.Call op = lastOperation(since);
        assertEquals("17", op.get("operateType"));
        assertEquals("p4", op.get("dataId"));
        assertEquals("u1", op.get("userId"));
    }
}
