/*
 * Connects the views of an anchor home dynamics row to the fields of an AnchorHomeDynamicsHolder
 * and routes clicks on ten of those views to four handlers on the holder. The constructor looks up
 * every view by id in the source view, stores it in the target's fields, and keeps each clickable
 * view in a private field of its own. unbind relies on those private fields to detach the
 * listeners and on target to refuse a second call. img, the image list container and the single
 * block go to homePageClick or onlyImgClick, the two cover images also go to onlyImgClick, the
 * play button goes to playClick, and grid cells 1, 2, 4 and 5 go to imgClick.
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

/**
 * Each binding instance serves exactly one holder, and the object only does work between
 * construction and the first unbind call.
 */
public class AnchorHomeDynamicsHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; unbind sets it to null, and that null is how it spots a
   * repeated call.
   */
  private AnchorHomeDynamicsHolder target;

  /**
   * This field and the nine like it below exist only so unbind can reach each clickable view again
   * and clear its listener.
   */
  private View imgView;

  private View coverImgView;

  private View videoCoverImgView;

  private View videoPlayView;

  private View img1View;

  private View img2View;

  private View img4View;

  private View img5View;

  private View imgLlView;

  private View singleView;

  @UiThread
  public AnchorHomeDynamicsHolder_ViewBinding(final AnchorHomeDynamicsHolder target, View source) {
    this.target = target;

    // This single local is reused for every view that needs both a field and a listener, so each
    // block has to copy it into its private field before the next lookup overwrites it.
    View view;
    // The description string only shows up in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img, "field 'img' and method 'homePageClick'");
    target.img = Utils.castView(view, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    imgView = view;
    // The anonymous listener captures target, so every clickable view holds a reference to the
    // holder until unbind clears the listener. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePageClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    // divider and the other plain View fields are taken without a cast because any view type is
    // accepted.
    target.divider = Utils.findRequiredView(source, R.id.item_anchor_home_dynamic_divider, "field 'divider'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage' and method 'onlyImgClick'");
    target.oneImage = Utils.castView(view, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage'", CustomEXImageView.class);
    coverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // This second cover image shares the onlyImgClick handler with oneImage; the handler gets the
    // clicked view as p0 and can tell the two apart through it.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    videoCoverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    // The grid cells img1 to img6 are bound one by one. Only cells 1, 2, 4 and 5 get listeners,
    // and they all share imgClick.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img3 gets its field but no listener, so a tap on it never reaches imgClick.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // Like img3, img6 is bound without a click handler.
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
    target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_dynamics_home_page_more, "field 'tvMore'", CustomFontTextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    // This container is bound for its click only: no holder field receives it, and imgLlView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img_ll, "method 'homePageClick'");
    imgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePageClick(p0);
      }
    });
    // The single block is also bound for its click only, and it feeds the same onlyImgClick
    // handler as the two cover images.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
    singleView = view;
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
    // The binding reads target into a local and then clears the field, so a repeated call hits the
    // null check even if the cleanup below throws.
    AnchorHomeDynamicsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.intro = null;
    target.pic_list = null;
    target.divider = null;
    target.video_rl = null;
    target.oneImage = null;
    target.coverImage = null;
    target.singleTemp = null;
    target.play = null;
    target.four_ll = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.rl_type = null;
    target.headView = null;
    target.ivHeadView = null;
    target.tvHeadText = null;
    target.tvMore = null;
    target.tvUp = null;
    target.tvComment = null;
    target.vBottomLine = null;
    target.llComment = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding the
    // holder through the captured target.
    imgView.setOnClickListener(null);
    imgView = null;
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    videoCoverImgView.setOnClickListener(null);
    videoCoverImgView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    imgLlView.setOnClickListener(null);
    imgLlView = null;
    singleView.setOnClickListener(null);
    singleView = null;
  }
}
