/*
 * Starts the Rebllion post form through Robolectric with an intent holding ex_type and, in some
 * tests, a list of media under ex_data, then taps and types on it like a user and checks what the
 * shared test server stored. setUp takes deep copies of the server's posts, operations and users.
 * tearDown writes them back, restores the uploadImages handler when a test swapped it, and clears
 * the logged-in user, so each test starts from the same data. Publishing results are read by
 * waiting for named server calls made after a recorded call count, then reading the last post in
 * the array.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.waitFor;
import static com.syriren.app.TestSupport.waitForCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The Rebllion post form where it differs from the Report form: the topics of type 0, sent
 * as type 1, and media handed in by the column's camera entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RebllionCommitActivityTest {

    private AppServer server;
    private Context ctx;
    private JsonElement savedPosts;
    private JsonElement savedOperations;
    private JsonElement savedUsers;
    /**
     * Set only by a test that swaps the upload handler; tearDown puts this previous handler back
     * when it is non-null.
     */
    private AppServer.Api savedUpload;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ctx = RuntimeEnvironment.getApplication();
        // Deep copies, so changes the form makes to the live arrays don't reach the snapshots.
        savedPosts = server.data.get("posts").deepCopy();
        savedOperations = server.data.get("operations").deepCopy();
        savedUsers = server.data.get("users").deepCopy();
    }

    @After
    public void tearDown() {
        server.data.add("posts", savedPosts);
        server.data.add("operations", savedOperations);
        server.data.add("users", savedUsers);
        if (savedUpload != null) {
            TestSupport.swapApi(server, "uploadImages", savedUpload);
        }
        // Clears the login that a test made, so the next test starts logged out.
        UserManager.getInstance().setUser(ctx, null);
    }

    private RebllionCommitActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist and are
        // visible when the test reads them.
        return Robolectric.buildActivity(RebllionCommitActivity.class, intent).setup().get();
    }

    private JsonObject lastPost() {
        JsonArray posts = server.data.getAsJsonArray("posts");
        // Relies on a published post being appended at the end of the posts array.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    private LocalMedia image(String name) throws IOException {
        File f = new File(ctx.getFilesDir(), name);
        // A real 4 by 3 PNG, so the upload sends bytes the test can compare with what the server
        // stored.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", f);
        return new LocalMedia(f.getPath(), "image/png", 0, 4, 3);
    }

    @Test
    public void handedInImagesLessThosePreviewDroppedArePostedWithTheTopic() throws IOException {
        login("u1");
        LocalMedia kept = image("kept.png");
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(kept);
        media.add(image("dropped.png"));
        // Two handed-in images plus the add cell make the three grid items checked below.
        RebllionCommitActivity a = start(new Intent(ctx, RebllionCommitActivity.class)
                .putExtra("ex_type", 1).putExtra("ex_data", media));
        RecyclerView grid = a.findViewById(R.id.rebllion_commit_pic_list);
        // The images and the add cell; the prompt is gone.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.rebllion_commit_prompt).getVisibility());
        // The preview deletes the second image.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        // Started-for-result intents that name no component are skipped until the preview's intent
        // is reached.
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        while (preview.intent.getComponent() == null) {
            preview = shadowOf(a).getNextStartedActivityForResult();
        }
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        ArrayList<LocalMedia> left = new ArrayList<>();
        left.add(kept);
        // The preview reports only the kept image, so the grid drops to one image plus the add
        // cell.
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("pos", 1).putExtra("pic_list", left));
        assertEquals(2, grid.getAdapter().getItemCount());
        ViewGroup tags = a.findViewById(R.id.id_flowlayout);
        // Waits for the two topic tags; the second tag's first child holds the topic text.
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("#身边事#", ((TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString());
        click(tags.getChildAt(1));
        ((TextView) a.findViewById(R.id.rebllion_commit_content)).setText("小区门口的银杏黄了");
        // The call count before publishing, handed to waitForCall so that only calls made by this
        // publish are looked at.
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit_topic));

        waitForCall(server, since, "postRebellion");
        waitFor(a::isFinishing);
        assertEquals(ctx.getString(R.string.rebllion_publish_succ), ShadowToast.getTextOfLatestToast());
        JsonObject post = lastPost();
        // The tapped topic goes out as topic 22 with type 1.
        assertEquals("22", post.get("topicId").getAsString());
        assertEquals(1, post.get("topicType").getAsInt());
        assertEquals("小区门口的银杏黄了", post.get("contentText").getAsString());
        // Still locating: no place is sent.
        assertEquals("", post.get("location").getAsString());
        JsonArray images = post.getAsJsonArray("contentImages");
        assertEquals(1, images.size());
        String url = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        // The last path segment of the image URL is the key of the stored file, whose bytes must
        // equal the kept PNG.
        assertArrayEquals(Files.readAllBytes(new File(kept.getPath()).toPath()), server.files.get(url.substring(url.lastIndexOf('/') + 1)));
        // Publishing also records a user operation with the expected operate type.
        assertEquals("11", waitForCall(server, since, "addUserOperate").get("operateType"));
    }

    @Test
    public void textOnlyPostWithoutTopicAfterTheChecks() {
        // With ex_type -1 and nothing handed in, the prompt shows.
        RebllionCommitActivity a = start(new Intent(ctx, RebllionCommitActivity.class).putExtra("ex_type", -1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rebllion_commit_prompt).getVisibility());
        // Logged out, publishing opens the login.
        click(a.findViewById(R.id.title_top_edit_topic));
        // While logged out, the tap starts the login screen rather than checking the content.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("u1");
        click(a.findViewById(R.id.title_top_edit_topic));
        // Once logged in, the empty content is the next check to fail.
        assertEquals(ctx.getString(R.string.rebllion_publish_content_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.rebllion_commit_content)).setText("公交站台换了新座椅");
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit_topic));

        waitForCall(server, since, "postRebellion");
        waitFor(a::isFinishing);
        JsonObject post = lastPost();
        // Without a tapped topic, the post carries an empty topicId, type 0 and no images.
        assertEquals("", post.get("topicId").getAsString());
        assertEquals(0, post.get("topicType").getAsInt());
        assertEquals(0, post.getAsJsonArray("contentImages").size());
    }

    private static void choose(RebllionCommitActivity a, String tag, int id) {
        // Finds the dialog fragment shown under the tag and clicks the option with the given id
        // inside its view.
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id));
    }

    @Test
    public void aFailedUploadEndsTheWaitAndRecordingAVideoDropsTheImages() throws IOException {
        login("u1");
        RebllionCommitActivity a = start(new Intent(ctx, RebllionCommitActivity.class).putExtra("ex_type", 1)
                .putExtra("ex_data", new ArrayList<>(Collections.singletonList(image("kept.png")))));
        ((TextView) a.findViewById(R.id.rebllion_commit_content)).setText("公交站台换了新座椅");
        // The upload handler now replies OK with no data, a reply without the images; the old
        // handler is kept for tearDown.
        savedUpload = TestSupport.swapApi(server, "uploadImages", call -> server.ok(null));
        click(a.findViewById(R.id.title_top_edit_topic));
        // The form answers that reply with the failure toast and closes its wait dialog.
        waitFor(() -> ctx.getString(R.string.rebllion_publish_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The recorder opens, and is left without a video.
        click(((RecyclerView) a.findViewById(R.id.rebllion_commit_pic_list)).findViewHolderForAdapterPosition(1).itemView);
        choose(a, RebllionCommitActivity.PIC_TAG, R.id.dia_pic_shot);
        // Picks shooting, then video, in the two dialogs; no recorded video comes back.
        choose(a, RebllionCommitActivity.SHOT_TAG, R.id.dia_shot_video);
        int since = server.calls.size();
        click(a.findViewById(R.id.title_top_edit_topic));
        waitForCall(server, since, "postRebellion");
        // After the video recorder was chosen, the handed-in image is gone from the post.
        assertEquals(0, lastPost().getAsJsonArray("contentImages").size());
    }

    @Test
    public void aFormClosedWhileLocatingIsToldNoMore() {
        // The address that the shared helper reads from a form closed while locating must still be
        // the locating text.
        assertEquals(ctx.getString(R.string.rebllion_publish_locating),
                TestSupport.addressOfFormClosedWhileLocating(RebllionCommitActivity.class));
    }
}
