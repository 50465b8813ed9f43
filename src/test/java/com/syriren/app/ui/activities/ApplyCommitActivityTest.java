/*
 * Robolectric tests of the Apply post form, run against the local AppServer. Tests change its
 * posts, operations and users, which setUp copies and tearDown puts back. A form is reached
 * through the Apply tab (openForm) or built straight from an intent. Helpers type into fields, tap
 * publish and read the latest toast, tap items in the form's picker dialogs, and find the screen
 * the form started for a result. Picker results are fed back with receiveResult, after which the
 * tests wait on the server's recorded calls and read its last stored post.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.ui.fragment.ApplyFragment;
import com.syriren.app.ui.fragment.ApplyFragmentTest;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The Apply post form, opened from the Apply tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyCommitActivityTest {

    private AppServer server;
    /**
     * Deep copies are needed because tests add to these arrays in place. A plain reference would
     * change along with them and restore nothing.
     */
    private JsonElement savedPosts;
    private JsonElement savedOperations;
    private JsonElement savedUsers;
    /**
     * Set only by a test that swaps the uploadImages handler. It stays null otherwise, and
     * tearDown then has nothing to restore.
     */
    private AppServer.Api savedUpload;

    @Before
    public void setUp() {
        server = TestSupport.server();
        savedPosts = server.data.get("posts").deepCopy();
        savedOperations = server.data.get("operations").deepCopy();
        savedUsers = server.data.get("users").deepCopy();
    }

    @After
    public void tearDown() {
        // JsonObject.add replaces the member of that name, so the copies become the live data; the
        // next setUp copies them again.
        server.data.add("posts", savedPosts);
        server.data.add("operations", savedOperations);
        server.data.add("users", savedUsers);
        if (savedUpload != null) {
            TestSupport.swapApi(server, "uploadImages", savedUpload);
        }
        // Clears the user both in memory and in the preferences file, so the next test does not
        // start logged in as u1.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    /** The form as the Apply tab's add button opens it. */
    private ApplyCommitActivity openForm() {
        // The form is opened with seed user u1 logged in.
        login("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplyFragment column = ApplyFragmentTest.openTab(main);
        ViewGroup tags = column.getView().findViewById(R.id.id_flowlayout);
        // The three tag views appear only once the server's reply has been handled, so the add
        // button is tapped after that.
        waitFor(() -> tags.getChildCount() == 3);
        click(column.getView().findViewById(R.id.iv_add));
        // nextScreen skips permission and system screens. open then asserts that the intent names
        // ApplyCommitActivity.
        return open(nextScreen(main), ApplyCommitActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast. After a failed check, that is the message the tap just showed.
     */
    private static String publish(Activity a) {
        click(a.findViewById(R.id.title_top_edit_topic));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The dialog fragment must already be showing under that tag, or findFragmentByTag gives null
     * and getView fails.
     */
    private static void choose(ApplyCommitActivity a, String tag, int id) {
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id));
    }

    /** The screen the form started for a result last, past the permission requests. */
    private static ShadowActivity.IntentForResult started(Activity a) {
        // Each call takes one intent off the started-for-result queue. Intents with no component,
        // such as permission requests, are passed over.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        while (r.intent.getComponent() == null) {
            r = shadowOf(a).getNextStartedActivityForResult();
        }
        return r;
    }

    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.rebllion_commit_pic_list);
    }

    /**
     * The new post is expected at the end of the server's posts array. An empty array would make
     * get(-1) throw.
     */
    private static JsonObject lastPost(AppServer server) {
        JsonArray posts = server.data.getAsJsonArray("posts");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    @Test
    public void publishChecksTextThenPhoneThenTitle() {
        ApplyCommitActivity a = openForm();
        // With nothing typed, the content check fails first.
        assertEquals(a.getString(R.string.apply_publish_content_empty), publish(a));
        type(a, R.id.rebllion_commit_content, "小区暖气不热");
        assertEquals(a.getString(R.string.please_input_valued_phone), publish(a));
        // An 11-digit number starting with 128 gets the same phone message as an empty field.
        type(a, R.id.rebllion_commit_contact, "12800000001");
        assertEquals(a.getString(R.string.please_input_valued_phone), publish(a));
        // A 12-digit number with a leading 0 passes the phone check, so the title message comes
        // next.
        type(a, R.id.rebllion_commit_contact, "013800000001");
        assertEquals(a.getString(R.string.please_input_title), publish(a));
        type(a, R.id.rebllion_commit_title, "暖气不热");
        // With content, phone and title all set, publish still stops, at number_warning, so
        // another check follows the title check.
        assertEquals(a.getString(R.string.number_warning), publish(a));
    }

    @Test
    public void videoPostGoesToTheApplyColumnWithItsTopic() throws IOException {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "help.mp4");
        // Random bytes seeded with 2 make a 20000-byte file that is reproducible. The test later
        // compares these exact bytes with what the server stored.
        byte[] bytes = new byte[20000];
        new java.util.Random(2).nextBytes(bytes);
        Files.write(clip.toPath(), bytes);
        // Registers a 3000 ms duration and a 320×240 frame at time 0 for this path, which any
        // MediaMetadataRetriever opened on the path will report.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));

        ApplyCommitActivity a = openForm();
        // The form's tags are the column's without "#全部#": "#求助#", "#维权#".
        ViewGroup tags = a.findViewById(R.id.id_flowlayout);
        assertEquals(2, tags.getChildCount());
        // Taps the second form tag; the assertions below find topicType 1 and topicId "12" in the
        // stored post.
        click(tags.getChildAt(1));
        // Cell 0 of the picture grid opens the picture dialog. Choosing shot and then video starts
        // a capture screen for a result.
        click(grid(a).findViewHolderForAdapterPosition(0).itemView);
        choose(a, ApplyCommitActivity.PIC_TAG, R.id.dia_pic_shot);
        choose(a, ApplyCommitActivity.SHOT_TAG, R.id.dia_shot_video);
        // Answers the capture screen as if it had returned one 3000 ms, 320×240 mp4 at the clip's
        // path.
        shadowOf(a).receiveResult(started(a).intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(new LocalMedia(clip.getPath(), "video/mp4", 3000, 320, 240)))));
        type(a, R.id.rebllion_commit_content, "网购退款一个月没到账");
        type(a, R.id.rebllion_commit_contact, "13800000002");
        type(a, R.id.rebllion_commit_title, "网购退款迟迟不到");
        // The call count is taken before publishing, so waitForCall only sees the calls this
        // publish makes.
        int since = server.calls.size();
        publish(a);

        // Both uploads must be recorded, the cover before the video, checked by their positions in
        // the server's call list.
        AppServer.Call cover = waitForCall(server, since, "uploadImages");
        AppServer.Call video = waitForCall(server, since, "uploadVideo");
        assertTrue(server.calls.indexOf(cover) < server.calls.indexOf(video));
        waitForCall(server, since, "postRebellion");
        // The form finishes after a successful post, and by then the success toast is the latest.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.rebllion_publish_succ), ShadowToast.getTextOfLatestToast());
        JsonObject post = lastPost(server);
        assertEquals(1, post.get("topicType").getAsInt());
        assertEquals("12", post.get("topicId").getAsString());
        assertEquals("网购退款迟迟不到", post.get("title").getAsString());
        assertEquals("13800000002", post.get("phone").getAsString());
        // The regex removes everything up to the last slash of the returned path (a/b/c.mp4 gives
        // c.mp4). The result is the key under which the server keeps the uploaded bytes.
        assertArrayEquals(bytes, server.files.get(post.get("discloseVideo").getAsString().replaceAll(".*/", "")));
        // The post's cover points at the same bytes as the first file sent in the uploadImages
        // call.
        assertArrayEquals(cover.files.get(0), server.files.get(post.get("coverImage").getAsString().replaceAll(".*/", "")));
    }

    @Test
    public void imagesRemovedInThePreviewAreNotPosted() throws IOException {
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.png");
        File dropped = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dropped.png");
        // Two real PNGs of different sizes, 4×3 and 2×2, let the posted image be told apart by its
        // width.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", kept);
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", dropped);
        LocalMedia keptImage = new LocalMedia(kept.getPath(), "image/png", 0, 4, 3);
        ApplyCommitActivity a = openForm();
        click(grid(a).findViewHolderForAdapterPosition(0).itemView);
        choose(a, ApplyCommitActivity.PIC_TAG, R.id.dia_pic_album);
        shadowOf(a).receiveResult(started(a).intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(keptImage, new LocalMedia(dropped.getPath(), "image/png", 0, 2, 2)))));
        // The grid lays out its new cells; the preview of the second comes back with the first only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        click(grid(a).findViewHolderForAdapterPosition(1).itemView);
        // The preview result names position 1 and a pic_list that holds only keptImage. Only that
        // image is posted.
        shadowOf(a).receiveResult(started(a).intent, Activity.RESULT_OK, new Intent().putExtra("pos", 1)
                .putExtra("pic_list", new ArrayList<>(Collections.singletonList(keptImage))));
        type(a, R.id.rebllion_commit_content, "小区暖气不热");
        type(a, R.id.rebllion_commit_contact, "13800000002");
        type(a, R.id.rebllion_commit_title, "小区供暖不足");
        int since = server.calls.size();
        publish(a);

        waitForCall(server, since, "postRebellion");
        waitFor(a::isFinishing);
        JsonArray images = lastPost(server).getAsJsonArray("contentImages");
        assertEquals(1, images.size());
        // Width 4 shows that the kept image was posted, not the 2×2 one.
        assertEquals(4, images.get(0).getAsJsonObject().get("width").getAsInt());
    }

    @Test
    public void anUploadReplyWithoutImagesEndsAsAFailure() throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        login("u1");
        // Builds the form straight from an intent, skipping the Apply tab: ex_type 1, and ex_data
        // holding one picked 4×3 image.
        ApplyCommitActivity a = Robolectric.buildActivity(ApplyCommitActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ApplyCommitActivity.class).putExtra("ex_type", 1).putExtra("ex_data",
                new ArrayList<>(Collections.singletonList(new LocalMedia(image.getPath(), "image/png", 0, 4, 3))))).setup().get();
        type(a, R.id.rebllion_commit_content, "小区暖气不热");
        type(a, R.id.rebllion_commit_contact, "13800000002");
        type(a, R.id.rebllion_commit_title, "小区供暖不足");
        // uploadImages now answers ok with no data. The old handler is kept in savedUpload so
        // tearDown puts it back.
        savedUpload = TestSupport.swapApi(server, "uploadImages", call -> server.ok(null));
        publish(a);
        // The toast is waited for rather than read once, because the failure arrives through the
        // main looper after a worker thread.
        waitFor(() -> a.getString(R.string.rebllion_publish_failure).equals(ShadowToast.getTextOfLatestToast()));
        // Once the failure is reported, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFormClosedWhileLocatingIsToldNoMore() {
        // The destroyed form's address field still shows the locating text after the later failed
        // locate.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rebllion_publish_locating),
                TestSupport.addressOfFormClosedWhileLocating(ApplyCommitActivity.class));
    }
}
