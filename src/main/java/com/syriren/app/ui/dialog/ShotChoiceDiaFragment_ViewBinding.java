/*
 * Sends taps on the photo, video and cancel views of the shot-choice layout to choiceClick, one
 * debouncing listener each, and keeps the views so unbind can remove them. A missing id makes the
 * lookup throw with a message naming choiceClick.
 */
package com.syriren.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class ShotChoiceDiaFragment_ViewBinding implements Unbinder {
  private ShotChoiceDiaFragment target;

  /**
   * These three fields are used only by unbind to remove each listener.
   */
  private View diaShotPhotoView;
  private View diaShotVideoView;
  private View diaShotCancelView;

  @UiThread
  public ShotChoiceDiaFragment_ViewBinding(final ShotChoiceDiaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dia_shot_photo, "method 'choiceClick'");
    diaShotPhotoView = view;
    // The tapped view is passed on so choiceClick can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_shot_video, "method 'choiceClick'");
    diaShotVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_shot_cancel, "method 'choiceClick'");
    diaShotCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShotChoiceDiaFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is cleared, dropping the listener's reference to
    // the fragment.
    diaShotPhotoView.setOnClickListener(null);
    diaShotPhotoView = null;
    diaShotVideoView.setOnClickListener(null);
    diaShotVideoView = null;
    diaShotCancelView.setOnClickListener(null);
    diaShotCancelView = null;
  }
}
