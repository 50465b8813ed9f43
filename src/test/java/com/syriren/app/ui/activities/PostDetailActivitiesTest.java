/*
 * Each test opens one detail screen on post p1 from the shared test server, after adding two
 * copies of the post's first comment so that three comment rows load. For every row it scrolls the
 * row in and asks for the whole row on screen. It then checks that the row is fully visible, ends
 * at or above the write bar and shows an avatar drawable. Last, it checks that the bar's bottom
 * meets the content area's bottom. The server's comment array is changed in place and put back
 * from a snapshot in finally.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FRebellion;
import com.syriren.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The four post detail screens on a phone's screen: under a post with four images, each of
 * its comments can be scrolled into view above the write bar, and shows an avatar without one of
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostDetailActivitiesTest {

    @Test
    public void reportDetail() {
        commentsCanBeRead(ReportDetailActivity.class);
    }

    @Test
    public void applyDetail() {
        commentsCanBeRead(ApplyDetailActivity.class);
    }

    @Test
    public void rebllionDetail() {
        commentsCanBeRead(BaoCommentDetailActivity.class);
    }

    @Test
    public void shareDetail() {
        commentsCanBeRead(ShareDetailActivity.class);
    }

    private static void commentsCanBeRead(Class<? extends Activity> cls) {
        AppServer server = TestSupport.server();
        JsonArray comments = server.data.getAsJsonArray("comments");
        // A deep copy, so the comments added below don't reach the snapshot that finally puts
        // back.
        JsonArray saved = comments.deepCopy();
        // p1 has four images and the comment c1, without an avatar.
        for (int i = 2; i <= 3; i++) {
            // Copied so that setting the new commentId doesn't rename the first comment itself;
            // the loop adds c1-2 and c1-3, giving three comments counting c1.
            JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            c.addProperty("commentId", "c1-" + i);
            comments.add(c);
        }
        try {
            FRebellion post = new Gson().fromJson(server.post("p1"), FRebellion.class);
            // The post reaches the screen as its ex_data extra, parsed from the server's JSON for
            // p1.
            Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("ex_data", post), cls);
            RecyclerView list = detail.findViewById(R.id.can_content_view);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            View bar = detail.findViewById(R.id.comment_write_comment);
            for (int i = 0; i < 3; i++) {
                list.scrollToPosition(i);
                // Idling runs the layout pass, so findViewByPosition below finds the row that
                // scrollToPosition brought in.
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getLayoutManager().findViewByPosition(i);
                // An immediate request for the whole row, from 0,0 to its width and height, asks
                // the list to bring the entire row into view and not just its top.
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                Rect seen = new Rect();
                assertTrue(row.getGlobalVisibleRect(seen));
                // A visible height equal to the row's own height means no part of the row is
                // clipped.
                assertEquals(row.getHeight(), seen.height());
                Rect barSeen = new Rect();
                assertTrue(bar.getGlobalVisibleRect(barSeen));
                // The row must end at or above the write bar's top, not run under it.
                assertTrue(seen.bottom <= barSeen.top);
                assertNotNull(((ImageView) row.findViewById(R.id.item_topic_detail_comment_icon)).getDrawable());
            }
            Rect content = new Rect();
            detail.findViewById(android.R.id.content).getGlobalVisibleRect(content);
            Rect barSeen = new Rect();
            bar.getGlobalVisibleRect(barSeen);
            // The write bar's bottom must meet the bottom of the activity's content area.
            assertEquals(content.bottom, barSeen.bottom);
        } finally {
            server.data.add("comments", saved);
        }
    }
}
