/*
 * Fills the nested RecyclerView field of an AnchorRecommenHolder from the source view and clears
 * it on unbind. A layout without that id throws during construction.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class AnchorRecommenHolder_ViewBinding implements Unbinder {
  private AnchorRecommenHolder target;

  @UiThread
  public AnchorRecommenHolder_ViewBinding(AnchorRecommenHolder target, View source) {
    this.target = target;

    target.recommenList = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_list, "field 'recommenList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRecommenHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommenList = null;
  }
}
