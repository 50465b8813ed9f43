/*
 * Binds the six views of an AnchorReDataHolder and attaches a listener to the update label alone,
 * which forwards taps to latestOnClick. unbind clears the fields and that listener.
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

public class AnchorReDataHolder_ViewBinding implements Unbinder {
  private AnchorReDataHolder target;

  /**
   * The update label is kept here so unbind can remove its listener.
   */
  private View updateView;

  @UiThread
  public AnchorReDataHolder_ViewBinding(final AnchorReDataHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_img, "field 'img'", CustomEXImageView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_lable, "field 'lable'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_intro, "field 'intro'", CustomFontTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_anchor_recommen_data_update, "field 'update' and method 'latestOnClick'");
    target.update = Utils.castView(view, R.id.item_anchor_recommen_data_update, "field 'update'", CustomFontTextView.class);
    updateView = view;
    // The debouncing listener drops rapid repeat taps and holds the captured target until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.latestOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorReDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.lable = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;

    // The listener is removed so the label stops referencing the holder through the captured
    // target.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
