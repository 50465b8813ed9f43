/*
 * Binds the report detail screen to ReportDetailActivity: a refreshable comment list with its
 * footer views, an item block of text, picture and video views, a grid of six image views and a
 * title bar. The constructor copies thirty-four views into activity fields and attaches debounced
 * click listeners on nine views, routing them to four handlers, onlyImgClick, playClick, imgClick
 * and commentClick, each handed the view that was tapped. Those nine views are held in this binder
 * so unbind can clear both the activity fields and the listeners. Every lookup is required, so the
 * layout must contain all of these ids.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  /**
   * Views carrying listeners, kept only for unbind; three of them have no activity field, so these
   * are their sole references here.
   */
  private View coverImageView;

  private View playView;

  private View img1View;

  private View img2View;

  private View img4View;

  private View img5View;

  private View commentWriteView;

  private View itemAnchorHomeSingleView;

  private View itemAnchorHomeDynamicsCoverImgView;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // The decor view covers the whole window, so lookups succeed only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Because every lookup uses a required helper, the first missing id or wrong type throws
   * IllegalStateException and the fields after it stay unset.
   */
  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    // Shared local for views that need both a field and a listener: found once with
    // findRequiredView, then type-checked with castView.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'comment_list'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    // allLoaded, layFootEmpty and singleTemp are bound as plain View with no type cast, so any
    // view class is accepted for those ids.
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
    target.layFootNormal = Utils.findRequiredViewAsType(source, R.id.comment_foot_lay_normal, "field 'layFootNormal'", ViewGroup.class);
    target.layFootEmpty = Utils.findRequiredView(source, R.id.comment_foot_lay_empty, "field 'layFootEmpty'");
    // img is a plain ImageView while the six grid slots use CustomEXImageView; castView and
    // findRequiredViewAsType enforce each declared type.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    // coverImage is both a field and an onlyImgClick target; the same handler is also attached at
    // item_anchor_home_single and item_anchor_home_dynamics_coverImg below, and the passed view is
    // what distinguishes the three.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    coverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    // Tapping the play image goes to playClick, a separate handler from the cover image's
    // onlyImgClick.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    // four_ll and rl_type are bound as ViewGroup, so any container subclass fits these ids.
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    // img1, img2, img4 and img5 share imgClick; img3 and img6 are bound as fields only and get no
    // listener here, so taps on them are not routed by this binder.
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
    // No listener: img3 is reached only through its field.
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
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    // address_cv is a display field only; unlike the tap targets it gets no listener here.
    target.address_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_address_title, "field 'address_cv'", CustomFontTextView.class);
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_share = Utils.findRequiredViewAsType(source, R.id.title_top_share, "field 'title_top_share'", CustomFontTextView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", CustomFontTextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", CustomFontTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomFontTextView.class);
    // The write-comment view has no activity field; commentWriteView is its only reference, kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.comment_write_comment, "method 'commentClick'");
    commentWriteView = view;
    // Debounced like the others, so a quick double tap on the write-comment control calls
    // commentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
    // Has a listener but no field; the handler receives this view as its argument.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
    itemAnchorHomeSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // A third onlyImgClick source, distinct from the video cover image bound at
    // item_anchor_home_dynamics_video_coverImg.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_coverImg, "method 'onlyImgClick'");
    itemAnchorHomeDynamicsCoverImgView = view;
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
    ReportDetailActivity target = this.target;
    // Fails fast on a second call; target is nulled next, before any field is touched, which is
    // what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a view added to the constructor needs a
    // matching line in this list or the activity keeps a reference to it after unbind.
    target.refreshLayout = null;
    target.comment_list = null;
    target.footer = null;
    target.pb = null;
    target.allLoaded = null;
    target.layFootNormal = null;
    target.layFootEmpty = null;
    target.img = null;
    target.name = null;
    target.time = null;
    target.intro = null;
    target.pic_list = null;
    target.video_rl = null;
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
    target.tvUp = null;
    target.tvComment = null;
    target.llComment = null;
    target.address_cv = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_share = null;
    target.item_title = null;
    target.tv_reply = null;
    target.tv_status = null;

    // Each listener captures the final target, so leaving one attached would keep the activity
    // reachable from its view; every one of the nine is detached before its reference is dropped.
    coverImageView.setOnClickListener(null);
    coverImageView = null;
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
    commentWriteView.setOnClickListener(null);
    commentWriteView = null;
    itemAnchorHomeSingleView.setOnClickListener(null);
    itemAnchorHomeSingleView = null;
    itemAnchorHomeDynamicsCoverImgView.setOnClickListener(null);
    itemAnchorHomeDynamicsCoverImgView = null;
  }
}
