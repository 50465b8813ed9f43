/*
 * Binds ShareHolder's view fields to children of the item view, routes clicks on nine of those
 * views to the holder's onlyImgClick, itemClick and imgClick methods, and undoes both in unbind.
 * The constructor looks up each view by id in source and throws if a required id is absent or the
 * view has the wrong class. It then writes the view into the holder and keeps each clicked view in
 * a field of its own, so unbind can detach that view's listener later. The first unbind clears the
 * holder reference, so any later call throws.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;

public class ShareHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  private ShareHolder target;

  /**
   * Each view that receives a click listener is also kept here, apart from the holder's typed
   * fields, so unbind can remove the listener even for views the holder has no field for.
   */
  private View videoImgView;

  private View playView;

  private View img1View;

  private View img2View;

  private View img4View;

  private View img5View;

  private View tvAnchorCommentView;

  private View liDoupView;

  private View imgSingleView;

  @UiThread
  public ShareHolder_ViewBinding(final ShareHolder target, View source) {
    this.target = target;

    // The quoted description names the field, and the library puts it in the exception message
    // when the id is missing or the view is not of the given class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", TextViewExpandableAnimation.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
    View view;
    // Views that both fill a field and take a click are found once and then cast, so the same View
    // object goes into the holder field and gets the listener.
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_img, "field 'video_img' and method 'onlyImgClick'");
    target.video_img = Utils.castView(view, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
    videoImgView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onlyImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // The play icon, the comment text and li_doup all call itemClick, so itemClick can only tell
    // them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
    target.play = Utils.castView(view, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // singleTemp is kept as a plain View, with no cast.
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
    // img1, img2, img4 and img5 all call imgClick, and imgClick receives the tapped view to tell
    // which one it was.
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_rebllion_pic_img1, "field 'img1'", CustomEXImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_rebllion_pic_img2, "field 'img2'", CustomEXImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img3 is bound without a listener, so taps on it are not forwarded to imgClick; the same
    // holds for img6.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_rebllion_pic_img4, "field 'img4'", CustomEXImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_rebllion_pic_img5, "field 'img5'", CustomEXImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img6, "field 'img6'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor_comment, "field 'tv_anchor_comment' and method 'itemClick'");
    target.tv_anchor_comment = Utils.castView(view, R.id.tv_anchor_comment, "field 'tv_anchor_comment'", CustomFontTextView.class);
    tvAnchorCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_anchor_up = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up_share, "field 'tv_anchor_up'", CustomFontTextView.class);
    target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    // li_doup only takes a listener and has no holder field, so its view exists here only in
    // liDoupView.
    view = Utils.findRequiredView(source, R.id.li_doup, "method 'itemClick'");
    liDoupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The single-image view also calls onlyImgClick, so onlyImgClick serves both this view and
    // video_img.
    view = Utils.findRequiredView(source, R.id.item_rebllion_img_single, "method 'onlyImgClick'");
    imgSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHolder target = this.target;
    // A second unbind throws here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the null check above catches any
    // later call.
    this.target = null;

    // Nulling the fields drops the holder's references to the bound views.
    target.avatar = null;
    target.userName = null;
    target.time = null;
    target.type = null;
    target.content = null;
    target.address = null;
    target.pic_list = null;
    target.video_img = null;
    target.play = null;
    target.singleTemp = null;
    target.video_rl = null;
    target.four_ll = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.tv_anchor_comment = null;
    target.tv_anchor_up = null;
    target.tv_comments_type = null;
    target.llComment = null;

    // Removing each listener matters because the anonymous listeners capture target, and while
    // attached they would keep the holder reachable from the views.
    videoImgView.setOnClickListener(null);
    videoImgView = null;
    playView.setOnClickListener(null);
    playView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    tvAnchorCommentView.setOnClickListener(null);
    tvAnchorCommentView = null;
    liDoupView.setOnClickListener(null);
    liDoupView = null;
    imgSingleView.setOnClickListener(null);
    imgSingleView = null;
  }
}
