/*
 * Looks up the keyword text view in a search history row and stores it in the holder. unbind nulls
 * it again, and a second unbind throws IllegalStateException.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class SearchHistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryHolder target;

  @UiThread
  public SearchHistoryHolder_ViewBinding(SearchHistoryHolder target, View source) {
    this.target = target;

    target.search_history = Utils.findRequiredViewAsType(source, R.id.item_search_history, "field 'search_history'", CustomFontTextView.class);
  }

  /**
   * The footer binding extends this class and calls this method from its own unbind, as the
   * CallSuper marker requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_history = null;
  }
}
