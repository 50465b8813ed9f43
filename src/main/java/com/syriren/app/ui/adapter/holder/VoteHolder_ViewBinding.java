/*
 * Fills a VoteHolder's option and count fields from the item's views by id, and unbind clears them
 * again. No click listeners are set here; the holder wires its row's clicks itself.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class VoteHolder_ViewBinding implements Unbinder {
  private VoteHolder target;

  @UiThread
  public VoteHolder_ViewBinding(VoteHolder target, View source) {
    this.target = target;

    target.option = Utils.findRequiredViewAsType(source, R.id.item_vote_option, "field 'option'", RadioButton.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_vote_count, "field 'count'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option = null;
    target.count = null;
  }
}
