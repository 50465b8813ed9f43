/*
 * Attaches a MySubscribeHolder to its item layout. The constructor fills the four view fields and
 * routes clicks on the cover and the status button to subscribeClick. unbind clears the fields and
 * listeners, and may run only once after the constructor.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class MySubscribeHolder_ViewBinding implements Unbinder {
  private MySubscribeHolder target;

  /**
   * Held only so unbind can remove these views' listeners.
   */
  private View subscribeImgView;
  private View subscribeStatusView;

  @UiThread
  public MySubscribeHolder_ViewBinding(final MySubscribeHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException naming the field if the id is absent. castView
    // throws if the view has another class.
    view = Utils.findRequiredView(source, R.id.item_live_item_img, "field 'subscribe_img' and method 'subscribeClick'");
    target.subscribe_img = Utils.castView(view, R.id.item_live_item_img, "field 'subscribe_img'", CustomEXImageView.class);
    subscribeImgView = view;
    // Both listeners call the same method with the clicked view, which is how subscribeClick tells
    // the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_title = Utils.findRequiredViewAsType(source, R.id.item_mysubscribe_title, "field 'subscribe_title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_item_mysubscribe_status, "field 'subscribe_status' and method 'subscribeClick'");
    target.subscribe_status = Utils.castView(view, R.id.item_item_mysubscribe_status, "field 'subscribe_status'", CustomFontTextView.class);
    subscribeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_time = Utils.findRequiredViewAsType(source, R.id.item_item_mysubscribe_time, "field 'subscribe_time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeHolder target = this.target;
    // target is cleared before the fields, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_img = null;
    target.subscribe_title = null;
    target.subscribe_status = null;
    target.subscribe_time = null;

    // The anonymous listener classes capture the holder. Removing them stops the views from
    // keeping the holder reachable.
    subscribeImgView.setOnClickListener(null);
    subscribeImgView = null;
    subscribeStatusView.setOnClickListener(null);
    subscribeStatusView = null;
  }
}
