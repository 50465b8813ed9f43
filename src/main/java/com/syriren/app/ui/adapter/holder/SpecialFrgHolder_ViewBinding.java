/*
 * Fills SpecialFrgHolder's title and img from the item view, throwing if either id is absent or of
 * another class, and nulls both again in unbind. The first unbind clears the holder reference, so
 * a second call throws.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class SpecialFrgHolder_ViewBinding implements Unbinder {
  private SpecialFrgHolder target;

  @UiThread
  public SpecialFrgHolder_ViewBinding(SpecialFrgHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_special, "field 'title'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_item_special, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any further unbind call fail at the check above.
    this.target = null;

    target.title = null;
    target.img = null;
  }
}
