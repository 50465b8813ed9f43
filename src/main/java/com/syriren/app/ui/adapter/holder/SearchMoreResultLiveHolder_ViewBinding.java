/*
 * Binds the five views of a live search result row into SearchMoreResultLiveHolder by id, and
 * throws at construction if any is missing or not of the expected widget class. No listeners are
 * attached here, because the holder handles its own row clicks. unbind nulls the five fields and
 * the target, and a second call throws IllegalStateException.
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

public class SearchMoreResultLiveHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchMoreResultLiveHolder target;

  /**
   * Must run on the main thread; source is the row's root view.
   */
  @UiThread
  public SearchMoreResultLiveHolder_ViewBinding(SearchMoreResultLiveHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.item_live_list_mode, "field 'mode'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreResultLiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.mode = null;
    target.title = null;
    target.date = null;
    target.channel = null;
  }
}
