/*
 * Plays a single video and reports back to the caller: onCreate shows the cover, hides it once the
 * player is prepared and starts playback. Completion and the back key both finish with a result
 * built by result(), which always carries ex_pos_item; only the back path adds the played
 * position.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.widget.BasePlayerView;

/**
 * Plays one video (ex_url) from ex_pos, its cover (ex_cover) shown until it starts. The result
 * gives back the list position (ex_pos_item): RESULT_OK when it played to the end, else the played
 * position (ex_pos).
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_play_player)
    protected BasePlayerView player;
    @BindView(R.id.video_play_cover)
    protected ImageView cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlideUtil.loadImgLarge169Def(this, getIntent().getStringExtra("ex_cover"), cover);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cover.setVisibility(View.GONE);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Finishing here returns to the caller without a position, since the video ran to
                // its end.
                setResult(RESULT_OK, result());
                finish();
            }
        });
        // ex_pos defaults to 0, so without it playback starts at the beginning.
        player.play(getIntent().getStringExtra("ex_url"), getIntent().getIntExtra("ex_pos", 0));
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
    }

    private Intent result() {
        // Echoes the caller's ex_pos_item, or -1 when it was not given, so the caller can find the
        // row to update.
        return new Intent().putExtra("ex_pos_item", getIntent().getIntExtra("ex_pos_item", -1));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, result().putExtra("ex_pos", player.getCurrentPosition()));
        super.onBackPressed();
    }
}
