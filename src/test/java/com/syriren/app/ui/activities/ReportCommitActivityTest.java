/*
 * Drives the report post form end to end against the shared test server. setUp snapshots posts,
 * operations and users and logs in as u1; tearDown restores them, puts back any swapped upload
 * handler and logs out. Helpers start the form with two topics, tap views and dialog options, idle
 * the main looper after each tap, and feed picker or preview results back through ShadowActivity.
 * Tests then wait for named server calls after a recorded call count and check the last stored
 * post and the uploaded files. They cover the field checks in order, media limits, image and video
 * posts, upload failure and a form closed while locating.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.TopicContent;
import com.syriren.app.utils.UserManager;
import com.syriren.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The geocoder shadow is added only by the test that carries its own Config.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCommitActivityTest {

    private AppServer server;
    private Context ctx;
    private JsonElement savedPosts;
    private JsonElement savedOperations;
    private JsonElement savedUsers;
    /**
     * The previous uploadImages handler, set when a test swaps it so that tearDown can put it
     * back.
     */
    private AppServer.Api savedUpload;

    /** The platform's geocoder, answering for the test's position. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("四川省");
            a.setLocality("成都市");
            a.setSubLocality("武侯区");
            return Collections.singletonList(a);
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        ctx = RuntimeEnvironment.getApplication();
        savedPosts = server.data.get("posts").deepCopy();
        savedOperations = server.data.get("operations").deepCopy();
        savedUsers = server.data.get("users").deepCopy();
        // Every test starts logged in as u1, so publishing gets past the login check; the
        // field-check test clears the user to reach the login screen.
        UserManager.getInstance().setUser(ctx, new Gson().fromJson(
                "{\"userId\":\"u1\",\"token\":\"t-reader\",\"nickName\":\"读者小王\"}", FUsers.class));
    }

    @After
    public void tearDown() {
        server.data.add("posts", savedPosts);
        server.data.add("operations", savedOperations);
        server.data.add("users", savedUsers);
        if (savedUpload != null) {
            TestSupport.swapApi(server, "uploadImages", savedUpload);
        }
        UserManager.getInstance().setUser(ctx, null);
    }

    /** The form as the report column opens it: its topics, "#全部#" first. */
    private ReportCommitActivity start() {
        // The topics passed under VALS; the image test taps the first tag in the flow layout and
        // expects topic 3 in the post.
        ArrayList<TopicContent> vals = new ArrayList<>();
        vals.add(topic(-1, "#全部#"));
        vals.add(topic(3, "#城市#"));
        Intent intent = new Intent(ctx, ReportCommitActivity.class).putExtra(ReportCommitActivity.VALS, vals);
        return Robolectric.buildActivity(ReportCommitActivity.class, intent).setup().get();
    }

    private static TopicContent topic(int id, String text) {
        TopicContent t = new TopicContent();
        t.setId(id);
        t.setTopicContent(text);
        return t;
    }

    /** Runs what the main looper has, and the next frames (layout). */
    private static void idle() {
        // Advancing the looper clock by 50 ms also runs tasks posted with short delays, which a
        // plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void publish(Activity a) {
        click(a.findViewById(R.id.title_top_edit_topic));
    }

    /** Taps an option of the dialog shown under tag. */
    private static void choose(ReportCommitActivity a, String tag, int id) {
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        click(dialog.getView().findViewById(id));
    }

    private static void chooseType(ReportCommitActivity a, int id) {
        click(a.findViewById(R.id.rebllion_commit_type));
        choose(a, ReportCommitActivity.REBLLION_TAG, id);
    }

    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.rebllion_commit_pic_list);
    }

    private static View cell(Activity a, int position) {
        return grid(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add cell and picks from the album. */
    private static void album(ReportCommitActivity a) {
        // The add cell is the last adapter position, which is position 0 on an empty grid.
        click(cell(a, grid(a).getAdapter().getItemCount() - 1));
        choose(a, ReportCommitActivity.PIC_TAG, R.id.dia_pic_album);
    }

    /** The screen the form started for a result last, past the permission requests. */
    private static ShadowActivity.IntentForResult started(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Each call pops the next started-for-result intent, so the skipped intents are gone for
        // later calls.
        while (r.intent.getComponent() == null) {
            r = shadowOf(a).getNextStartedActivityForResult();
        }
        return r;
    }

    /** The picker the form opened hands back these media. */
    private static void picked(Activity a, LocalMedia... media) {
        ShadowActivity.IntentForResult picker = started(a);
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The form must have asked with the picker's choose request code; the result is sent back
        // under that same intent.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(media))));
        // Idling lets the grid's adapter update before the caller counts items.
        idle();
    }

    private LocalMedia image(String name, int width, int height) throws IOException {
        File f = new File(ctx.getFilesDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
        // The LocalMedia carries the same width and height as the written PNG, which the post's
        // image entry later repeats.
        return new LocalMedia(f.getPath(), "image/png", 0, width, height);
    }

    private void fill(Activity a) {
        type(a, R.id.rebllion_commit_content, "路口积水严重，车辆无法通行");
        type(a, R.id.rebllion_commit_contact, "13800000001");
        type(a, R.id.rebllion_commit_title, "人民南路口积水");
    }

    private JsonObject lastPost() {
        JsonArray posts = server.data.getAsJsonArray("posts");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    private byte[] stored(String url) {
        // Server files are keyed by the last path segment of their URL.
        return server.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void publishChecksEachFieldInOrderAndRemembersTheType() {
        ReportCommitActivity a = start();
        // 120 copies of one character: typing alone brings the limit toast, before any publish.
        type(a, R.id.rebllion_commit_content, new String(new char[120]).replace('\0', '字'));
        assertEquals(ctx.getString(R.string.only_120_word), toast());
        // With the content empty, publishing stops at the content check first.
        type(a, R.id.rebllion_commit_content, "");
        publish(a);
        assertEquals(ctx.getString(R.string.apply_publish_content_empty), toast());
        type(a, R.id.rebllion_commit_content, "路口积水严重");
        // Type four needs images, so with content set and no media the image check fails.
        chooseType(a, R.id.dia_rebllion_four);
        assertEquals(ctx.getString(R.string.rebllion_type_four), text(a, R.id.rebllion_commit_type_title));
        publish(a);
        assertEquals(ctx.getString(R.string.rebllion_publish_img_empty), toast());
        // Type five needs a video instead.
        chooseType(a, R.id.dia_rebllion_five);
        publish(a);
        assertEquals(ctx.getString(R.string.rebllion_publish_video_empty), toast());
        // Type two needs no media, so the checks move on to the contact phone and then the title.
        chooseType(a, R.id.dia_rebllion_two);
        publish(a);
        assertEquals(ctx.getString(R.string.please_input_valued_phone), toast());
        type(a, R.id.rebllion_commit_contact, "13800000001");
        publish(a);
        assertEquals(ctx.getString(R.string.please_input_title), toast());
        type(a, R.id.rebllion_commit_title, "积水");
        publish(a);
        // With content, phone and title filled, the next check answers with number_warning.
        assertEquals(ctx.getString(R.string.number_warning), toast());
        // The next form starts with the type chosen last.
        assertEquals(ctx.getString(R.string.rebllion_type_two), text(start(), R.id.rebllion_commit_type_title));
        // Logged out, publishing asks for the login.
        UserManager.getInstance().setUser(ctx, null);
        // Logged out, the same tap starts the login screen.
        publish(a);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The album's image as Android hands it to the picker is read under native graphics too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void albumImageIsReadUnderNativeGraphics() throws IOException {
        ReportCommitActivity a = start();
        album(a);
        ShadowActivity.IntentForResult picker = started(a);
        // Builds the real picker from the intent the form started, so the picker's own result
        // handling reads the image.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, picker.intent).setup().get();
        File photo = new File(image("album.png", 8, 6).getPath());
        // Answers the picker's own started request with a file Uri to an 8 by 6 PNG, as an album
        // would.
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent result = shadowOf(selector).getResultIntent();
        LocalMedia read = ((List<LocalMedia>) result.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION)).get(0);
        // The picker read the size from the file itself: 8 by 6, with no size passed in.
        assertEquals(8, read.getWidth());
        assertEquals(6, read.getHeight());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
        idle();
        // One image plus the add cell.
        assertEquals(2, grid(a).getAdapter().getItemCount());
    }

    @Test
    public void mediaLimitsAndPreview() throws IOException {
        ReportCommitActivity a = start();
        File clip = new File(ctx.getFilesDir(), "clip.mp4");
        album(a);
        // The picked video plus the add cell leave the add cell at position 1.
        picked(a, new LocalMedia(clip.getPath(), "video/mp4", 3000, 320, 240));
        // One video takes no more shots.
        click(cell(a, 1));
        // Shooting is refused while a video is selected.
        choose(a, ReportCommitActivity.PIC_TAG, R.id.dia_pic_shot);
        assertEquals("只能选择一个视频", toast());
        LocalMedia[] nine = new LocalMedia[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = image("p" + i + ".png", 4, 3);
        }
        album(a);
        picked(a, nine);
        // The picker's result replaces the selection: nine images and the add cell make 10, with
        // the video no longer counted.
        assertEquals(10, grid(a).getAdapter().getItemCount());
        click(cell(a, 9));
        // At nine images, the add cell only shows the total-limit toast.
        assertEquals(ctx.getString(R.string.rebllion_publish_pic_total), toast());
        // An image opens the preview; what it leaves is the new selection.
        click(cell(a, 2));
        ShadowActivity.IntentForResult preview = started(a);
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        // The preview opens at the tapped position, 2.
        assertEquals(2, preview.intent.getIntExtra("position", -1));
        // The preview hands back two images, so the grid becomes two images and the add cell.
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("pos", 2)
                .putExtra("pic_list", new ArrayList<>(Arrays.asList(nine[0], nine[1]))));
        idle();
        assertEquals(3, grid(a).getAdapter().getItemCount());
        // The post carries only what the preview left.
        fill(a);
        int since = server.calls.size();
        publish(a);
        waitForCall(server, since, "postRebellion");
        // Only the two images the preview left are sent with the post.
        assertEquals(2, lastPost().getAsJsonArray("contentImages").size());
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void imagePostReachesTheServerWithItsUploadedImage() throws IOException {
        // Granted up front so that locating and reading storage go ahead without permission
        // requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.64);
        fix.setLongitude(104.04);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A network fix the form can read as the last known location; CityGeocoder ignores its
        // coordinates.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        ReportCommitActivity a = start();
        // The test goes on once the geocoded address is shown, so the post carries it as its
        // location.
        waitFor(() -> "成都市-武侯区".equals(text(a, R.id.rebllion_commit_address_title)));
        click(((ViewGroup) a.findViewById(R.id.id_flowlayout)).getChildAt(0));
        LocalMedia kept = image("kept.png", 4, 3);
        album(a);
        // Two images of different sizes, so the stored width and height show which one was posted.
        picked(a, kept, image("dropped.png", 2, 2));
        // A long press turns on editing; the second image is deleted.
        cell(a, 0).performLongClick();
        idle();
        click(cell(a, 1).findViewById(R.id.item_commit_delete));
        assertEquals(2, grid(a).getAdapter().getItemCount());
        fill(a);
        // Anonymous: the post keeps userId u1 but sends 匿名用户 as the user name.
        click(a.findViewById(R.id.ck_annoy));
        int since = server.calls.size();
        publish(a);

        waitForCall(server, since, "postRebellion");
        waitFor(a::isFinishing);
        assertEquals(ctx.getString(R.string.rebllion_publish_succ), toast());
        JsonObject post = lastPost();
        assertEquals("u1", post.get("userId").getAsString());
        assertEquals("匿名用户", post.get("userName").getAsString());
        assertEquals("3", post.get("topicId").getAsString());
        // The expected topic and disclose types for an image post on topic 3.
        assertEquals(2, post.get("topicType").getAsInt());
        assertEquals(1, post.get("discloseType").getAsInt());
        assertEquals("人民南路口积水", post.get("title").getAsString());
        assertEquals("13800000001", post.get("phone").getAsString());
        assertEquals("成都市-武侯区", post.get("location").getAsString());
        assertEquals("待审核", post.get("status").getAsString());
        JsonArray images = post.getAsJsonArray("contentImages");
        assertEquals(1, images.size());
        JsonObject img = images.get(0).getAsJsonObject();
        // Only the kept image's bytes reach the server, together with its 4 by 3 size.
        assertArrayEquals(Files.readAllBytes(new File(kept.getPath()).toPath()), stored(img.get("imageUrl").getAsString()));
        assertEquals(4, img.get("width").getAsInt());
        assertEquals(3, img.get("height").getAsInt());
        AppServer.Call op = waitForCall(server, since, "addUserOperate");
        assertEquals("11", op.get("operateType"));
        // The operation points at the new post through its infoId.
        assertEquals(post.get("infoId").getAsString(), op.get("dataId"));
        // An invitation call with the expected type follows the publish.
        assertEquals("4", waitForCall(server, since, "addInvitation").get("type"));
    }

    @Test
    public void videoPostUploadsTheCoverThenTheVideo() throws IOException {
        File clip = new File(ctx.getFilesDir(), "clip.mp4");
        byte[] bytes = new byte[20000];
        // 20000 bytes from a fixed seed give the same content on every run; they are compared with
        // the stored video below.
        new java.util.Random(1).nextBytes(bytes);
        Files.write(clip.toPath(), bytes);
        // The shadow retriever answers for this path: 3000 ms, 320 by 240, with video, and a frame
        // at time 0 for the cover.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));

        ReportCommitActivity a = start();
        // On an empty grid, position 0 is the add cell.
        click(cell(a, 0));
        choose(a, ReportCommitActivity.PIC_TAG, R.id.dia_pic_shot);
        // Shooting, then video, leads to the picker whose result hands back the clip.
        choose(a, ReportCommitActivity.SHOT_TAG, R.id.dia_shot_video);
        picked(a, new LocalMedia(clip.getPath(), "video/mp4", 3000, 320, 240));
        // Type five is the one that needs a video.
        chooseType(a, R.id.dia_rebllion_five);
        fill(a);
        int since = server.calls.size();
        publish(a);

        AppServer.Call video = waitForCall(server, since, "uploadVideo");
        AppServer.Call cover = waitForCall(server, since, "uploadImages");
        // Both calls are awaited first; their order in the call log then shows the cover went up
        // before the video.
        assertTrue(server.calls.indexOf(cover) < server.calls.indexOf(video));
        waitForCall(server, since, "postRebellion");
        waitFor(a::isFinishing);
        JsonObject post = lastPost();
        assertEquals(5, post.get("discloseType").getAsInt());
        assertEquals(0, post.getAsJsonArray("contentImages").size());
        // The stored video must be the exact random bytes written above.
        assertArrayEquals(bytes, stored(post.get("discloseVideo").getAsString()));
        assertArrayEquals(cover.files.get(0), stored(post.get("coverImage").getAsString()));
        // The cover that was sent is not empty, so the frame produced content.
        assertTrue(cover.files.get(0).length > 0);
        // The local cover frame is gone once uploaded.
        String coverName = cover.fileNames.get(0)[1];
        // No file by that name is left anywhere under external storage after publishing.
        assertFalse(Files.walk(Environment.getExternalStorageDirectory().toPath())
                .anyMatch(f -> f.getFileName().toString().equals(coverName)));
    }

    @Test
    public void failedUploadShowsTheFailure() throws IOException {
        File empty = new File(ctx.getFilesDir(), "empty.png");
        // A zero-byte file, announced to the form as a 0 by 0 image.
        assertTrue(empty.createNewFile());
        ReportCommitActivity a = start();
        album(a);
        picked(a, new LocalMedia(empty.getPath(), "image/png", 0, 0, 0));
        fill(a);
        int since = server.calls.size();
        publish(a);

        // The upload is attempted, and the failure toast follows.
        waitForCall(server, since, "uploadImages");
        waitFor(() -> ctx.getString(R.string.rebllion_publish_failure).equals(toast()));
        assertFalse(a.isFinishing());
        // The form stays open and the posts array still equals the snapshot, so nothing was
        // stored.
        assertEquals(savedPosts, server.data.get("posts"));
        // A reply without the images ends the wait as well.
        savedUpload = TestSupport.swapApi(server, "uploadImages", call -> server.ok(null));
        publish(a);
        // The wait dialog closes and again no post is stored.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(savedPosts, server.data.get("posts"));
    }

    @Test
    public void aFormClosedWhileLocatingIsToldNoMore() {
        // The same check as for the Rebllion form: a form closed while locating keeps the locating
        // text as its address.
        assertEquals(ctx.getString(R.string.rebllion_publish_locating),
                TestSupport.addressOfFormClosedWhileLocating(ReportCommitActivity.class));
    }
}
