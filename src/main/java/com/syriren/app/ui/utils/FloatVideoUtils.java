package com.syriren.app.ui.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.syriren.app.ui.widget.BasePlayerView;

/**
 * A player floating over a list: it is laid over the row it plays in, moves with the list and
 * stops when the row scrolls away.
 */
public class FloatVideoUtils {

    private final AbsoluteLayout container;
    private final int topOffset;
    private BasePlayerView player;

    public FloatVideoUtils(AbsoluteLayout container, int topOffset) {
        this.container = container;
        this.topOffset = topOffset;
    }

    public boolean isHasInited() {
        return player != null;
    }

    /**
     * Lays the player over the anchor view and plays the url.
     */
    public void play(View anchor, String url, String title, boolean autoPlay) {
        if (player == null) {
            player = new BasePlayerView(container.getContext());
        } else {
            container.removeView(player);
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        container.getLocationInWindow(origin);
        container.addView(player, new AbsoluteLayout.LayoutParams(anchor.getWidth(), anchor.getHeight(),
                at[0] - origin[0], at[1] - origin[1] - topOffset));
        player.setContentDescription(title);
        player.setVideoPath(url);
        if (autoPlay) {
            player.start();
        }
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (player == null) {
                    return;
                }
                player.setY(player.getY() - dy);
                if (player.getY() + player.getHeight() < 0 || player.getY() > container.getHeight()) {
                    release();
                }
            }
        };
    }

    /**
     * Back stops a playing float player; true when it did.
     */
    public boolean onBackPress() {
        if (player == null) {
            return false;
        }
        release();
        return true;
    }

    private void release() {
        player.stopPlayback();
        container.removeView(player);
        player = null;
    }
}
