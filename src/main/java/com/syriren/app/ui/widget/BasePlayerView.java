package com.syriren.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The app's video player: Android's VideoView with its media controls.
 */
public class BasePlayerView extends VideoView {

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        setMediaController(controller);
    }

    /**
     * Plays the video from the given position (ms).
     */
    public void play(String url, int fromPos) {
        setVideoPath(url);
        if (fromPos > 0) {
            seekTo(fromPos);
        }
        start();
    }
}
