/*
 * Sends taps on the shot, album and cancel views of the picture-choice layout to choiceClick, and
 * keeps each view so unbind can remove its listener. A lookup throws, naming choiceClick in its
 * message, if the layout lacks that id.
 */
package com.syriren.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class PicChoiceDiaFragment_ViewBinding implements Unbinder {
  private PicChoiceDiaFragment target;

  /**
   * These three fields are used only by unbind.
   */
  private View diaPicShotView;
  private View diaPicAlbumView;
  private View diaPicCancelView;

  @UiThread
  public PicChoiceDiaFragment_ViewBinding(final PicChoiceDiaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dia_pic_shot, "method 'choiceClick'");
    diaPicShotView = view;
    // All three buttons share choiceClick, which tells them apart by the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_pic_album, "method 'choiceClick'");
    diaPicAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_pic_cancel, "method 'choiceClick'");
    diaPicCancelView = view;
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
    PicChoiceDiaFragment target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops its reference to the fragment before the field is cleared.
    diaPicShotView.setOnClickListener(null);
    diaPicShotView = null;
    diaPicAlbumView.setOnClickListener(null);
    diaPicAlbumView = null;
    diaPicCancelView.setOnClickListener(null);
    diaPicCancelView = null;
  }
}
