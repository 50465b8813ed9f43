/*
 * Binds a ConvertRecordHolder's three text views by id when ButterKnife.bind runs, and nulls them
 * again in unbind.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class ConvertRecordHolder_ViewBinding implements Unbinder {
  private ConvertRecordHolder target;

  @UiThread
  public ConvertRecordHolder_ViewBinding(ConvertRecordHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a CustomFontTextView, throws IllegalStateException here
    // during bind.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_record_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_record_time, "field 'time'", CustomFontTextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.item_record_integral, "field 'integral'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertRecordHolder target = this.target;
    // target is null after the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.integral = null;
  }
}
