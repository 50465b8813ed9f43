/*
 * Wires an ApplyHolder to its row layout. The constructor looks up each view by id and stores it
 * in the holder's fields, including those declared on BasePostHolder. It also attaches debounced
 * click listeners that forward to onlyImgClick, imgClick or itemClick. ButterKnife.bind in
 * ApplyHolder.initInject finds this class by its name and builds it, so the fields are filled
 * before setData reads them. unbind reverses this work once, and a second call throws.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;

public class ApplyHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; it is null once unbind has run, which is how a second unbind is detected.
   */
  private ApplyHolder target;

  /**
   * Views that got a click listener, kept only so unbind can detach it; the single image and the
   * comment button have no field on the holder.
   */
  private View itemRebllionVideoImgView;
  private View itemRebllionImgSingleView;
  private View itemRebllionPicImg1View;
  private View itemRebllionPicImg2View;
  private View itemRebllionPicImg4View;
  private View itemRebllionPicImg5View;
  private View itemRebllionVideoPlayView;
  private View tvAnchorUpApplyView;
  private View tvAnchorCommentView;

  /**
   * A missing id or a wrong view class makes the Utils lookups throw IllegalStateException with
   * the quoted field or method text, so a layout change fails at bind time rather than later in
   * setData.
   */
  @UiThread
  public ApplyHolder_ViewBinding(final ApplyHolder target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", TextViewExpandableAnimation.class);
    target.item_rebllion_content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_content, "field 'item_rebllion_content'", CustomFontTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
    // A view that also carries a click handler is looked up untyped first, then cast for the
    // field, then kept in a member so unbind can reach the same view.
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_img, "field 'video_img' and method 'onlyImgClick'");
    target.video_img = Utils.castView(view, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
    itemRebllionVideoImgView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap runs onlyImgClick once. The anonymous class holds target, which is why unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // The play button goes to itemClick, so the column receives this view as the clicked one; a
    // tap on the video cover reaches the same call through onlyImgClick.
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
    target.play = Utils.castView(view, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
    itemRebllionVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_rebllion_pic_img1, "field 'img1'", CustomEXImageView.class);
    itemRebllionPicImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_rebllion_pic_img2, "field 'img2'", CustomEXImageView.class);
    itemRebllionPicImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_rebllion_pic_img4, "field 'img4'", CustomEXImageView.class);
    itemRebllionPicImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_rebllion_pic_img5, "field 'img5'", CustomEXImageView.class);
    itemRebllionPicImg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img6, "field 'img6'", CustomEXImageView.class);
    // The like button's id is tv_anchor_up_apply while the field is tv_anchor_up;
    // BasePostHolder.setData shows the like state in it, and a tap is passed to the column through
    // itemClick.
    view = Utils.findRequiredView(source, R.id.tv_anchor_up_apply, "field 'tv_anchor_up' and method 'itemClick'");
    target.tv_anchor_up = Utils.castView(view, R.id.tv_anchor_up_apply, "field 'tv_anchor_up'", CustomFontTextView.class);
    tvAnchorUpApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
    // tv_status, item_rebllion_content and content are the only fields bound here that are not
    // declared on BasePostHolder.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomFontTextView.class);
    // The single image gets a listener but no field; BasePostHolder.singleImage finds the same
    // view by id when it shows the media.
    view = Utils.findRequiredView(source, R.id.item_rebllion_img_single, "method 'onlyImgClick'");
    itemRebllionImgSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // The comment button has no field either; its taps reach itemClick, as those of play and like
    // do.
    view = Utils.findRequiredView(source, R.id.tv_anchor_comment, "method 'itemClick'");
    tvAnchorCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind throw instead of nulling the
    // fields of a holder that was already released.
    ApplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's views are null, so setData or any click handler on it would throw
    // NullPointerException.
    target.avatar = null;
    target.userName = null;
    target.time = null;
    target.type = null;
    target.content = null;
    target.item_rebllion_content = null;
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
    target.tv_anchor_up = null;
    target.tv_comments_type = null;
    target.tv_status = null;

    // Detaching each listener drops the anonymous classes that hold the holder, so views that
    // outlive it no longer keep it reachable.
    itemRebllionVideoImgView.setOnClickListener(null);
    itemRebllionVideoImgView = null;
    itemRebllionImgSingleView.setOnClickListener(null);
    itemRebllionImgSingleView = null;
    itemRebllionPicImg1View.setOnClickListener(null);
    itemRebllionPicImg1View = null;
    itemRebllionPicImg2View.setOnClickListener(null);
    itemRebllionPicImg2View = null;
    itemRebllionPicImg4View.setOnClickListener(null);
    itemRebllionPicImg4View = null;
    itemRebllionPicImg5View.setOnClickListener(null);
    itemRebllionPicImg5View = null;
    itemRebllionVideoPlayView.setOnClickListener(null);
    itemRebllionVideoPlayView = null;
    tvAnchorUpApplyView.setOnClickListener(null);
    tvAnchorUpApplyView = null;
    tvAnchorCommentView.setOnClickListener(null);
    tvAnchorCommentView = null;
  }
}
