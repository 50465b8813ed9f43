/*
 * Binds the four views of a topic search result row into SearchMoreResultTopicHolder by id, and
 * throws at construction if any is missing or has the wrong widget class. No listeners are
 * attached here. unbind nulls the fields and the target, and a repeat call throws
 * IllegalStateException.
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

public class SearchMoreResultTopicHolder_ViewBinding implements Unbinder {
  private SearchMoreResultTopicHolder target;

  @UiThread
  public SearchMoreResultTopicHolder_ViewBinding(SearchMoreResultTopicHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_type, "field 'type'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled, so this call can finish clearing
    // while a repeat call fails the null check.
    SearchMoreResultTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.time = null;
    target.type = null;
  }
}
