/*
 * Fills the three text fields of an AnchorIntroHolder from the source view and sets them back to
 * null on unbind. Neither pass registers a click listener.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class AnchorIntroHolder_ViewBinding implements Unbinder {
  private AnchorIntroHolder target;

  @UiThread
  public AnchorIntroHolder_ViewBinding(AnchorIntroHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro_name, "field 'name'", CustomFontTextView.class);
    target.column = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro_column, "field 'column'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro_intro, "field 'intro'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorIntroHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.column = null;
    target.intro = null;
  }
}
