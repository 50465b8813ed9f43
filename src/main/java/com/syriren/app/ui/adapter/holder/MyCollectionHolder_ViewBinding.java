/*
 * Fills the six view fields of a MyCollectionHolder from its item layout and clears them again in
 * unbind. No listeners are attached here, since the holder registers its own row click.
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

public class MyCollectionHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  private MyCollectionHolder target;

  @UiThread
  public MyCollectionHolder_ViewBinding(MyCollectionHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'tvTitle'", CustomFontTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tvTime'", CustomFontTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_tv_type, "field 'tvType'", CustomFontTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.item_iv_img, "field 'ivImg'", CustomEXImageView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_video_play_length, "field 'play_length'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder release the item views.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivImg = null;
    target.news_type = null;
    target.play_length = null;
  }
}
