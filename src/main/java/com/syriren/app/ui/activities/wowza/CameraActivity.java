/*
 * Sets up a live push screen: onCreate reads a LiveAdvanceInfo from the data extra, fills the
 * channel, rate and size labels from it, then starts a LivePushSession with the same values and
 * the key extra. The session reports failures through its listener, which only updates the status
 * label.
 */
package com.syriren.app.ui.activities.wowza;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.livepush.LivePushSession;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.LiveAdvanceInfo;
import com.syriren.app.ui.utils.TitleUtils;

/**
 * The live push: the channel, bit rate and resolution chosen (data) are shown and streaming starts
 * with the licence key (key); the screen says why the push refuses.
 */
public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera_channel)
    protected TextView channel;
    @BindView(R.id.camera_rate)
    protected TextView rate;
    @BindView(R.id.camera_size)
    protected TextView size;
    @BindView(R.id.camera_status)
    protected TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.live_camera);
        // The data extra is required; every label below and the session are read from it.
        LiveAdvanceInfo info = (LiveAdvanceInfo) getIntent().getSerializableExtra("data");
        channel.setText(getString(R.string.live_camera_channel, info.getAddress()));
        rate.setText(getString(R.string.live_camera_rate, info.getRate()));
        size.setText(getString(R.string.live_camera_size, info.getWidth(), info.getHeight()));
        // The session is not kept in a field; the activity hears from it again only through
        // onError.
        new LivePushSession(info.getAddress(), info.getRate(), info.getWidth(), info.getHeight(),
                getIntent().getStringExtra("key")).start(new LivePushSession.Listener() {
                    @Override
                    public void onError(int code) {
                        // Only ERROR_NO_LICENSE gets its own message; every other code shows the
                        // invalid-licence text.
                        status.setText(code == LivePushSession.ERROR_NO_LICENSE ? R.string.live_license_none
                                : R.string.live_license_invalid);
                    }
                });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
    }
}
