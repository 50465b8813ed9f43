/*
 * Assigns VideoPlayActivity's player and cover fields from the layout, failing if either id is
 * missing or of the wrong class; unbind nulls both and throws if called again.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syriren.app.R;
import com.syriren.app.ui.widget.BasePlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Searches the whole window, from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.video_play_player, "field 'player'", BasePlayerView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.video_play_cover, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw above.
    this.target = null;

    target.player = null;
    target.cover = null;
  }
}
