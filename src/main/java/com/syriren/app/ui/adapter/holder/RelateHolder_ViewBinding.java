/*
 * Binds RelateHolder's five view fields to the row layout by resource id and clears them again on
 * unbind. Nothing here adds listeners, so clicks rely on the holder's own listener on the item
 * view.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class RelateHolder_ViewBinding implements Unbinder {
  private RelateHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another type, so
   * the layout must contain all five.
   */
  @UiThread
  public RelateHolder_ViewBinding(RelateHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_relate_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_relate_title, "field 'title'", CustomFontTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.item_relate_state, "field 'state'", CustomFontTextView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_relate_time, "field 'play_length'", CustomFontTextView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_reate_img_media, "field 'news_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateHolder target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.state = null;
    target.play_length = null;
    target.news_type = null;
  }
}
