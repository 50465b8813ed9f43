/*
 * Finds the subscription list and its empty view in source and stores them in the activity's
 * fields; the one-argument form searches the window's decor view. Either view missing makes the
 * constructor throw. unbind clears both fields once and throws if called again.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  @UiThread
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.my_subscribe_list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.my_subscribe_empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty = null;
  }
}
