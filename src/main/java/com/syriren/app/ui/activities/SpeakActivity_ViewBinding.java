/*
 * Connects SpeakActivity to its layout: the constructor looks up the state label and the two
 * buttons under source, stores the label in the activity's state field and routes both buttons'
 * clicks to speakClick. unbind reverses this and throws if it is called a second time.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class SpeakActivity_ViewBinding implements Unbinder {
  private SpeakActivity target;

  /**
   * Kept only so unbind can detach the click listeners again.
   */
  private View speakAgainView;
  private View speakCancelView;

  @UiThread
  public SpeakActivity_ViewBinding(SpeakActivity target) {
    // With no source given, views are searched in the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakActivity_ViewBinding(final SpeakActivity target, View source) {
    this.target = target;

    View view;
    target.state = Utils.findRequiredViewAsType(source, R.id.speak_state, "field 'state'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.speak_again, "method 'speakClick'");
    speakAgainView = view;
    // The debouncing listener drops rapid repeat clicks; both buttons call the same speakClick and
    // pass it the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speak_cancel, "method 'speakClick'");
    speakCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;

    speakAgainView.setOnClickListener(null);
    speakAgainView = null;
    speakCancelView.setOnClickListener(null);
    speakCancelView = null;
  }
}
