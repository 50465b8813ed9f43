/*
 * Sends taps on each of the five type buttons to typeClick, which tells them apart by view id.
 * Each view is kept so unbind can remove its listener. A lookup throws, naming typeClick in its
 * message, if the layout lacks the id.
 */
package com.syriren.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class RebllionDiaFragment_ViewBinding implements Unbinder {
  private RebllionDiaFragment target;

  /**
   * One field per button, used only by unbind to reach the views again.
   */
  private View diaRebllionOneView;
  private View diaRebllionTwoView;
  private View diaRebllionThreeView;
  private View diaRebllionFourView;
  private View diaRebllionFiveView;

  @UiThread
  public RebllionDiaFragment_ViewBinding(final RebllionDiaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dia_rebllion_one, "method 'typeClick'");
    diaRebllionOneView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not save and
    // report the type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
    // The other four buttons get the same wiring, each with its own id and field.
    view = Utils.findRequiredView(source, R.id.dia_rebllion_two, "method 'typeClick'");
    diaRebllionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_rebllion_three, "method 'typeClick'");
    diaRebllionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_rebllion_four, "method 'typeClick'");
    diaRebllionFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_rebllion_five, "method 'typeClick'");
    diaRebllionFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionDiaFragment target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are cleared, because the fields are the only path
    // back to the views.
    diaRebllionOneView.setOnClickListener(null);
    diaRebllionOneView = null;
    diaRebllionTwoView.setOnClickListener(null);
    diaRebllionTwoView = null;
    diaRebllionThreeView.setOnClickListener(null);
    diaRebllionThreeView = null;
    diaRebllionFourView.setOnClickListener(null);
    diaRebllionFourView = null;
    diaRebllionFiveView.setOnClickListener(null);
    diaRebllionFiveView = null;
  }
}
