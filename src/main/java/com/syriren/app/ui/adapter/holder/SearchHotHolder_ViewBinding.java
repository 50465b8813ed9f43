/*
 * Looks up the hot-keyword text view by id and stores it in SearchHotHolder.hotWords; construction
 * throws if the layout lacks that view.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class SearchHotHolder_ViewBinding implements Unbinder {
  private SearchHotHolder target;

  @UiThread
  public SearchHotHolder_ViewBinding(SearchHotHolder target, View source) {
    this.target = target;

    target.hotWords = Utils.findRequiredViewAsType(source, R.id.search_item_order_name, "field 'hotWords'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotWords = null;
  }
}
