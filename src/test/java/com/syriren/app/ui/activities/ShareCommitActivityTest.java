/*
 * Drives the Share column's post form against the test server. The first test covers a location
 * lookup that fails and retries until a fix arrives, the empty-content check, the rules dialog,
 * picking images and trimming them in the preview, and the final post with its uploaded image. The
 * second test makes the image upload answer with no data to see the wait dialog close. It then
 * opens the video recorder, gets no video back, and posts with the images dropped. setUp snapshots
 * posts and logs in u1. tearDown restores posts, puts back the original uploadImages handler when
 * a test swapped it, and logs out.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
 * The Share column's post form: its own checks, rules, location retries, media and the post.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCommitActivityTest {

    private AppServer server;
    private Context ctx;
    private JsonElement savedPosts;
    /**
     * Stays null unless a test swaps the upload handler; tearDown restores the handler only when
     * this is set.
     */
    private AppServer.Api savedUpload;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ctx = RuntimeEnvironment.getApplication();
        savedPosts = server.data.get("posts").deepCopy();
        TestSupport.login("u1");
    }

    @After
    public void tearDown() {
        server.data.add("posts", savedPosts);
        if (savedUpload != null) {
            TestSupport.swapApi(server, "uploadImages", savedUpload);
        }
        UserManager.getInstance().setUser(ctx, null);
    }

    /** Runs what the main looper has, and the next frames (layout). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Positions count through the form's picture grid, where the add cell follows the chosen
     * media.
     */
    private static View cell(Activity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.rebllion_commit_pic_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the form started for a result last, past the permission requests. */
    private static ShadowActivity.IntentForResult started(Activity a) {
        // Intents without a component are skipped. This assumes one with a component is still
        // queued, since an empty queue yields null.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        while (r.intent.getComponent() == null) {
            r = shadowOf(a).getNextStartedActivityForResult();
        }
        return r;
    }

    private LocalMedia image(String name, int width, int height) throws IOException {
        File f = new File(ctx.getFilesDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
        return new LocalMedia(f.getPath(), "image/png", 0, width, height);
    }

    @Test
    @Config(shadows = ReportCommitActivityTest.CityGeocoder.class)
    public void postsToTheShareColumnWithWhatThePreviewLeft() throws IOException {
        // Grants the phone-state, location and storage permissions before the form is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the form's first location lookup fails and raises the failure
        // toast checked below.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShareCommitActivity a = Robolectric.buildActivity(ShareCommitActivity.class).setup().get();
        TextView address = a.findViewById(R.id.rebllion_commit_address_title);
        // No location service: it fails, says so once, and tries again until a fix comes.
        assertEquals("获取定位失败，未知错误", ShadowToast.getTextOfLatestToast());
        // A network fix stamped with the current time, made available only after the failure.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // The form keeps retrying on its own; the address shows the city string once the geocoder
        // shadow resolves the new fix.
        waitFor(() -> "成都市-武侯区".equals(address.getText().toString()));

        // Publishing with no content gives only the content-empty toast.
        click(a.findViewById(R.id.title_top_edit_topic));
        assertEquals(ctx.getString(R.string.share_publish_content_empty), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_rules));
        // The rules tap shows the protocol dialog. It is dismissed so it does not stay over the
        // grid for the taps that follow.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.PROTOCOL_TAG));
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.PROTOCOL_TAG)).dismiss();

        LocalMedia kept = image("kept.png", 4, 3);
        click(cell(a, 0));
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.PIC_TAG))
                .getView().findViewById(R.id.dia_pic_album));
        // Skips the permission requests the album choice may start before the picker itself.
        ShadowActivity.IntentForResult picker = started(a);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(kept, image("dropped.png", 2, 2)))));
        idle();
        // The preview deletes the second image.
        click(cell(a, 1));
        ShadowActivity.IntentForResult preview = started(a);
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        // The preview's result names position 1 and the list it kept, which holds only the first
        // image.
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("pos", 1)
                .putExtra("pic_list", new ArrayList<>(Arrays.asList(kept))));
        idle();
        ((TextView) a.findViewById(R.id.rebllion_commit_content)).setText("周末的银杏");
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit_topic));

        waitForCall(server, since, "postRebellion");
        waitFor(a::isFinishing);
        assertEquals(ctx.getString(R.string.rebllion_publish_succ), ShadowToast.getTextOfLatestToast());
        JsonArray posts = server.data.getAsJsonArray("posts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        // Posts from this form carry topic type 0.
        assertEquals(0, post.get("topicType").getAsInt());
        assertEquals("周末的银杏", post.get("contentText").getAsString());
        assertEquals("成都市-武侯区", post.get("location").getAsString());
        JsonArray images = post.getAsJsonArray("contentImages");
        // Only the kept image was uploaded; the one removed in the preview is gone.
        assertEquals(1, images.size());
        String url = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        // The server's copy of the uploaded image equals the PNG file on disk.
        assertArrayEquals(Files.readAllBytes(new File(kept.getPath()).toPath()),
                server.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void aFailedUploadEndsTheWaitAndRecordingAVideoDropsTheImages() throws IOException {
        // Starts the form with ex_type 1 and one image in ex_data, so cell 0 holds that image and
        // cell 1 is the add cell.
        ShareCommitActivity a = Robolectric.buildActivity(ShareCommitActivity.class, new Intent(ctx, ShareCommitActivity.class)
                .putExtra("ex_type", 1).putExtra("ex_data", new ArrayList<>(Collections.singletonList(image("kept.png", 4, 3)))))
                .setup().get();
        ((TextView) a.findViewById(R.id.rebllion_commit_content)).setText("周末的银杏");
        // swapApi returns the handler it replaced, kept for tearDown. The new one answers every
        // image upload with an ok response carrying no data.
        savedUpload = TestSupport.swapApi(server, "uploadImages", call -> server.ok(null));
        click(a.findViewById(R.id.title_top_edit_topic));
        waitFor(() -> ctx.getString(R.string.rebllion_publish_failure).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the latest dialog, the wait shown while posting, is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The recorder opens, and is left without a video.
        click(cell(a, 1));
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.PIC_TAG))
                .getView().findViewById(R.id.dia_pic_shot));
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.SHOT_TAG))
                .getView().findViewById(R.id.dia_shot_video));
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit_topic));
        waitForCall(server, since, "postRebellion");
        JsonArray posts = server.data.getAsJsonArray("posts");
        // The post went out with no images, so choosing to record a video cleared the image
        // already in the grid.
        assertEquals(0, posts.get(posts.size() - 1).getAsJsonObject().getAsJsonArray("contentImages").size());
    }
}
