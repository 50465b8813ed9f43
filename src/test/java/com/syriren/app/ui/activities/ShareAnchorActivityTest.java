/*
 * Exercises the anchor post screen against the test server's data. A plain user is refused, and an
 * anchor whose token the server no longer knows is sent to the login. An anchor posts a video
 * whose cover upload comes before the video upload. A blank oversized video is refused before any
 * call, and a new photo joins the image the preview kept. setUp snapshots the server's
 * anchorDynamics array and tearDown restores it and logs out, so each test starts from the same
 * list. The click, choose and pick helpers idle the main looper after every tap, so dialogs and
 * activity results are handled before the next assertion.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FUsers;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The anchor's post, from the personal page's entry; only an anchor (user type 3) may post.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAnchorActivityTest {

    private AppServer server;
    private Context ctx;
    /**
     * A deep copy, so posts appended to the live array during a test do not change this snapshot.
     */
    private JsonElement savedDynamics;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ctx = RuntimeEnvironment.getApplication();
        savedDynamics = server.data.get("anchorDynamics").deepCopy();
    }

    @After
    public void tearDown() {
        // add() replaces the property, so the array grown by a post is swapped back for the saved
        // copy.
        server.data.add("anchorDynamics", savedDynamics);
        // Clears the logged-in user so the next test's login starts from nobody.
        UserManager.getInstance().setUser(ctx, null);
    }

    private static void idle() {
        // Runs the tasks already posted and any delayed ones due within the next 50 ms of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Looks the dialog fragment up by its tag, so the tap that shows that dialog must come first;
     * an absent fragment fails with a NullPointerException.
     */
    private static void choose(ShareAnchorActivity a, String tag, int id) {
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id));
    }

    /**
     * Opens the screen through the personal tab's entry and builds it from the intent that entry
     * started, so the entry's extras reach the screen.
     */
    private ShareAnchorActivity openFromThePersonalPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine));
        click(main.findViewById(R.id.mine_share_anchor));
        return open(nextScreen(main), ShareAnchorActivity.class);
    }

    private static void write(Activity a, String text) {
        ((TextView) a.findViewById(R.id.share_anchor_content)).setText(text);
    }

    @Test
    public void onlyAnAnchorMayPostAndAnExpiredLoginGoesToTheLogin() {
        TestSupport.login("u1");
        ShareAnchorActivity a = openFromThePersonalPage();
        // With the content still empty, publishing only raises the content-empty toast.
        click(a.findViewById(R.id.title_top_edit));
        assertEquals(ctx.getString(R.string.share_content_empty), ShadowToast.getTextOfLatestToast());
        write(a, "今晚八点直播");
        // Marks the call count before the plain user's tap, so the count at the end covers both
        // that tap and the anchor's tap.
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit));
        assertEquals(ctx.getString(R.string.share_anchor_no_anchor), ShadowToast.getTextOfLatestToast());

        // An anchor whose login the server no longer knows is sent to the login.
        UserManager.getInstance().setUser(ctx, new Gson().fromJson(
                "{\"userId\":\"u2\",\"token\":\"t-gone\",\"userType\":3}", FUsers.class));
        click(a.findViewById(R.id.title_top_edit));
        // The rejected token logs the user out asynchronously, so the test waits for the login
        // flag to drop.
        waitFor(() -> !UserManager.isLoginS());
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Besides starting the login screen, the post screen sets RESULT_FIRST_USER as its result.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(a).getResultCode());
        // The refused post left the anchor dynamics exactly as they were saved.
        assertEquals(savedDynamics, server.data.get("anchorDynamics"));
        // The plain user's tap made no call.
        assertEquals(1, server.calls.subList(since, server.calls.size()).stream()
                .filter(c -> c.name.equals("postAnchor")).count());
    }

    @Test
    public void anAnchorPostsAVideoWithItsCover() throws IOException {
        // 20000 bytes from a Random seeded with 2 give repeatable content. The bytes are only
        // compared, byte for byte, with what the server stores.
        File clip = new File(ctx.getFilesDir(), "anchor.mp4");
        byte[] bytes = new byte[20000];
        new java.util.Random(2).nextBytes(bytes);
        Files.write(clip.toPath(), bytes);
        // The shadow answers getFrameAtTime() with the frame at 1 µs.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        TestSupport.login("u2");
        ShareAnchorActivity a = Robolectric.buildActivity(ShareAnchorActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.share_anchor_pic_list);
        // Cell 0 of the empty grid is the add cell, which opens the picture dialog.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        choose(a, ShareAnchorActivity.PIC_TAG, R.id.dia_pic_shot);
        choose(a, ShareAnchorActivity.SHOT_TAG, R.id.dia_shot_video);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Hands back one video as the picker's result: duration 3000, 320 x 240.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(new LocalMedia(clip.getPath(), "video/mp4", 3000, 320, 240)))));
        idle();
        write(a, "今晚八点直播");
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit));

        // Both uploads must happen after the publish tap, and the cover image's call must come
        // before the video's in server.calls.
        AppServer.Call cover = waitForCall(server, since, "uploadImages");
        AppServer.Call video = waitForCall(server, since, "uploadVideo");
        assertTrue(server.calls.indexOf(cover) < server.calls.indexOf(video));
        waitForCall(server, since, "postAnchor");
        waitFor(a::isFinishing);
        assertEquals(ctx.getString(R.string.share_anchor_publish_succ), ShadowToast.getTextOfLatestToast());
        JsonArray dynamics = server.data.getAsJsonArray("anchorDynamics");
        assertEquals(savedDynamics.getAsJsonArray().size() + 1, dynamics.size());
        JsonObject d = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        // The post is stored under the anchor id the test server holds for u2.
        assertEquals("a1", d.get("anchorId").getAsString());
        assertEquals("今晚八点直播", d.get("contentText").getAsString());
        String videoUrl = d.get("discloseVideo").getAsString();
        // The server stores files under the last path segment of their URL, so that segment keys
        // server.files.
        assertArrayEquals(bytes, server.files.get(videoUrl.substring(videoUrl.lastIndexOf('/') + 1)));
        JsonObject videoImage = d.getAsJsonObject("videoImage");
        String coverUrl = videoImage.get("imageUrl").getAsString();
        // The stored cover matches the first file sent in the uploadImages call.
        assertArrayEquals(cover.files.get(0), server.files.get(coverUrl.substring(coverUrl.lastIndexOf('/') + 1)));
        // The cover width of 320 matches the bitmap the retriever shadow returns for the clip.
        assertEquals(320, videoImage.get("width").getAsInt());
    }

    /**
     * Writes a 4 x 3 PNG and wraps it as picker media with duration 0.
     */
    private LocalMedia image(String name) throws IOException {
        File f = new File(ctx.getFilesDir(), name);
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", f);
        return new LocalMedia(f.getPath(), "image/png", 0, 4, 3);
    }

    /** Taps the grid's cell, and in the dialogs the options given; the picker hands back the media. */
    private static void pick(ShareAnchorActivity a, int cell, int[] options, LocalMedia... media) {
        click(((RecyclerView) a.findViewById(R.id.share_anchor_pic_list)).findViewHolderForAdapterPosition(cell).itemView);
        choose(a, ShareAnchorActivity.PIC_TAG, options[0]);
        if (options.length > 1) {
            choose(a, ShareAnchorActivity.SHOT_TAG, options[1]);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(media))));
        idle();
    }

    @Test
    public void aVideoWithoutATrackOrAFrameIsRefusedWithoutACrash() throws IOException {
        File clip = new File(ctx.getFilesDir(), "blank.mp4");
        // Over 50 MiB, so it goes to compression, which finds no video track.
        try (RandomAccessFile f = new RandomAccessFile(clip, "rw")) {
            // 51L << 20 is 51 x 1,048,576 = 53,477,376 bytes, just over 50 MiB, and setLength
            // leaves it without any video content.
            f.setLength(51L << 20);
        }
        TestSupport.login("u2");
        ShareAnchorActivity a = Robolectric.buildActivity(ShareAnchorActivity.class).setup().get();
        pick(a, 0, new int[]{R.id.dia_pic_shot, R.id.dia_shot_video}, new LocalMedia(clip.getPath(), "video/mp4", 3000, 320, 240));
        write(a, "今晚八点直播");
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit));
        // The screen refuses the post because no cover could be taken, and shows the
        // cover-path-empty toast.
        assertEquals(ctx.getString(R.string.rebllion_publish_video_cover_path_empty), ShadowToast.getTextOfLatestToast());
        // No server call was made at all, upload or post.
        assertEquals(since, server.calls.size());
    }

    @Test
    public void aPhotoJoinsWhatThePreviewLeft() throws IOException {
        TestSupport.login("u2");
        ShareAnchorActivity a = Robolectric.buildActivity(ShareAnchorActivity.class).setup().get();
        LocalMedia kept = image("kept.png");
        // The album hands back two images, so the grid holds them at cells 0 and 1 with the add
        // cell after them.
        pick(a, 0, new int[]{R.id.dia_pic_album}, kept, image("dropped.png"));
        RecyclerView grid = a.findViewById(R.id.share_anchor_pic_list);
        // Tapping cell 1, the second image, opens the preview. Its result, pos 1 with a list
        // holding only the kept image, leaves that image alone in the grid.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("pos", 1).putExtra("pic_list", new ArrayList<>(Collections.singletonList(kept))));
        idle();
        // After the preview, cell 1 is the add cell again, and the shot photo goes in after the
        // kept image.
        pick(a, 1, new int[]{R.id.dia_pic_shot, R.id.dia_shot_photo}, image("photo.png"));
        // The kept image, the photo and the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
