/*
 * Walks the live push set-up from the Mine tab to the camera screen in one test. Each start tap
 * made before a pick must show the toast for the first missing pick: channel, then rate, then
 * resolution. pick taps a row and then an item of the list dialog it opens, and startMessage taps
 * start and returns the latest toast. The intent that starts the camera screen is then checked for
 * its address, rate and empty key.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.syriren.app.R;
import com.syriren.app.beans.LiveAdvanceInfo;
import com.syriren.app.ui.activities.wowza.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live push set-up from the personal page: the picks checked in order, then the push,
 * which has no licence.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastActivityTest {

    private LiveBroadcastActivity live;

    /**
     * Items are zero-based, so 1 picks the second entry of the list dialog.
     */
    private void pick(int row, int item) {
        click(live.findViewById(row));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    private String startMessage() {
        click(live.findViewById(R.id.live_start_living));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void picksInOrderThenThePushRefusesWithoutLicence() {
        login("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs.check(R.id.main_tab_mine);
        click(main.findViewById(R.id.mine_live_broadcast));
        live = open(nextScreen(main), LiveBroadcastActivity.class);

        // Nothing has been picked yet, so the channel check fails first.
        assertEquals("请选择直播通道", startMessage());
        // The channels come from the server: until then the picker says the set-up is missing.
        waitFor(() -> {
            // The tap is repeated on every turn of the wait, because a tap made before the
            // channels arrive shows no channel dialog.
            click(live.findViewById(R.id.live_channel));
            return live.getSupportFragmentManager().findFragmentByTag(LiveBroadcastActivity.CHANNEL_TAG) != null;
        });
        // Item 1 is the second channel. Its name fills liveName, and its push address later
        // appears in the intent's data.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("直播通道二", live.liveName.getText().toString());
        assertEquals("请选择推流码率", startMessage());
        pick(R.id.live_code_check, 1);
        assertEquals("请选择推流分辨率", startMessage());
        pick(R.id.live_resolving_power, 1);
        // Resolution item 1 shows as 1280×720, and the camera screen's size label later shows the
        // same value.
        assertEquals("1280×720", live.liveWH.getText().toString());

        click(live.findViewById(R.id.live_start_living));
        Intent intent = nextScreen(live);
        LiveAdvanceInfo data = (LiveAdvanceInfo) intent.getSerializableExtra("data");
        assertEquals("rtmp://push.example/live/ch2", data.getAddress());
        // Rate item 1 comes through as 1000 in the intent's data.
        assertEquals(1000, data.getRate());
        // The server refused the licence key.
        assertEquals("", intent.getStringExtra("key"));
        // The camera screen is built from that intent, and with the empty key its status label
        // shows the no-licence text.
        CameraActivity camera = open(intent, CameraActivity.class);
        assertEquals("分辨率：1280×720", ((TextView) camera.findViewById(R.id.camera_size)).getText().toString());
        assertEquals("没有直播授权，无法推流", ((TextView) camera.findViewById(R.id.camera_status)).getText().toString());
    }
}
