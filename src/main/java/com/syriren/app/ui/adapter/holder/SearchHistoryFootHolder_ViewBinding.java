/*
 * Binds the footer holder's extra clean view on top of the parent binding, and releases it again
 * in unbind.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

/**
 * Extends the parent binding so super binds search_history first, then clean is added.
 */
public class SearchHistoryFootHolder_ViewBinding extends SearchHistoryHolder_ViewBinding {
  /**
   * Separate from the parent's target field, which is private there; one unbind call nulls both.
   */
  private SearchHistoryFootHolder target;

  @UiThread
  public SearchHistoryFootHolder_ViewBinding(SearchHistoryFootHolder target, View source) {
    super(target, source);

    this.target = target;

    target.clean = Utils.findRequiredViewAsType(source, R.id.item_search_history_clean, "field 'clean'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clean = null;

    // clean is cleared first, then super clears search_history and its own target; a second call
    // throws from this class's check.
    super.unbind();
  }
}
