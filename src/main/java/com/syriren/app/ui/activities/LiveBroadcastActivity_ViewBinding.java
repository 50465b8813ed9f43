/*
 * Connects LiveBroadcastActivity to its layout. It looks up the three label views and assigns them
 * to the activity's fields, then routes clicks on the four picker rows to itemClick and clicks on
 * the start button to startLivingClick. It keeps each clicked view so that unbind can detach the
 * listeners and clear every reference.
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

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
  private LiveBroadcastActivity target;

  private View liveChannelView;

  private View liveTicketView;

  private View liveCodeCheckView;

  private View liveResolvingPowerView;

  private View liveStartLivingView;

  @UiThread
  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
    // With no root given, lookups start from the window's decor view, so the whole activity
    // hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw with the field name in the
    // message, so the layout and the fields must agree.
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_choice_channel, "field 'liveName'", CustomFontTextView.class);
    target.liveRate = Utils.findRequiredViewAsType(source, R.id.live_choice_codeCheck, "field 'liveRate'", CustomFontTextView.class);
    target.liveWH = Utils.findRequiredViewAsType(source, R.id.live_choice_resolving_power, "field 'liveWH'", CustomFontTextView.class);
    // Four rows share itemClick, which tells them apart by view id; DebouncingOnClickListener
    // drops a click that arrives right after another one.
    view = Utils.findRequiredView(source, R.id.live_channel, "method 'itemClick'");
    liveChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_ticket, "method 'itemClick'");
    liveTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_code_check, "method 'itemClick'");
    liveCodeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_resolving_power, "method 'itemClick'");
    liveResolvingPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_start_living, "method 'startLivingClick'");
    liveStartLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLivingClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveName = null;
    target.liveRate = null;
    target.liveWH = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    liveChannelView.setOnClickListener(null);
    liveChannelView = null;
    liveTicketView.setOnClickListener(null);
    liveTicketView = null;
    liveCodeCheckView.setOnClickListener(null);
    liveCodeCheckView = null;
    liveResolvingPowerView.setOnClickListener(null);
    liveResolvingPowerView = null;
    liveStartLivingView.setOnClickListener(null);
    liveStartLivingView = null;
  }
}
