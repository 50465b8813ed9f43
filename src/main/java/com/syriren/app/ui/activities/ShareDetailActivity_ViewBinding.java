/*
 * Binds the share-detail screen, which has a refresh layout around a comment list, a footer, and
 * image, video and text views. It looks up each required view under a root view, stores thirty-two
 * of them in the activity's fields, and routes clicks from nine views to four handlers. The cover
 * image, the single view and the dynamics cover all go to onlyImgClick, and four of the six grid
 * images go to imgClick. The play view goes to playClick, and the write-comment view goes to
 * commentClick. Each listener view is also kept here, so that unbind can detach it after the
 * fields are cleared.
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

public class ShareDetailActivity_ViewBinding implements Unbinder {
  private ShareDetailActivity target;

  /**
   * Nine handles, one for each view given a click listener below. unbind uses them to detach each
   * listener.
   */
  private View coverImageView;

  private View playView;

  private View img1View;

  private View img2View;

  private View img4View;

  private View img5View;

  private View commentWriteView;

  private View singleView;

  private View dynamicsCoverImgView;

  @UiThread
  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    // Binds against the decor view, so the activity's content must be set first. A missing id then
    // throws with the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDetailActivity_ViewBinding(final ShareDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field-only lookups fetch and type-check in one call, throwing if the id is absent or the
    // view has a different class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'comment_list'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    // allLoaded, like layFootEmpty and singleTemp, is found without a cast and stored as a plain
    // View.
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
    target.layFootNormal = Utils.findRequiredViewAsType(source, R.id.comment_foot_lay_normal, "field 'layFootNormal'", ViewGroup.class);
    target.layFootEmpty = Utils.findRequiredView(source, R.id.comment_foot_lay_empty, "field 'layFootEmpty'");
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    // This view is both a field and a click source. It is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    coverImageView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs onlyImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    // img1, img2, img4 and img5 share imgClick, so the handler must identify the image from the
    // view passed in. img3 and img6 are bound without listeners.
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
    // img3 gets only a typed lookup, so tapping it reaches no handler bound here.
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
    // Like img3, img6 is a field only and has no listener.
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up_share_detail, "field 'tvUp'", CustomFontTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", CustomFontTextView.class);
    target.address_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_address_title, "field 'address_cv'", CustomFontTextView.class);
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_share = Utils.findRequiredViewAsType(source, R.id.title_top_share, "field 'title_top_share'", CustomFontTextView.class);
    // These last three views have no activity field, so their handles in this class are the only
    // references kept for them.
    view = Utils.findRequiredView(source, R.id.comment_write_comment, "method 'commentClick'");
    commentWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
    // This is the second of three sources for onlyImgClick, alongside coverImage above and the
    // dynamics cover below.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_coverImg, "method 'onlyImgClick'");
    dynamicsCoverImgView = view;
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
    ShareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second unbind throws at the check above instead of
    // running again.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later use of them in
    // the activity sees null.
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
    target.tv_comment_count = null;
    target.address_cv = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_share = null;

    // Each listener captured target, so removing it cuts the path from these views back to the
    // activity. The target check at the top keeps this block from running on handles that are
    // already null.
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
    singleView.setOnClickListener(null);
    singleView = null;
    dynamicsCoverImgView.setOnClickListener(null);
    dynamicsCoverImgView = null;
  }
}
