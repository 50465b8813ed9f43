/*
 * Wires a ReportHolder to its item layout. The constructor looks up each view by id and stores it
 * in the holder's matching field. For eight views it also installs a debounced click listener that
 * forwards the tapped view to the holder's onlyImgClick, itemClick or imgClick. Any id absent from
 * source, or a view of the wrong class, makes construction throw, so the layout must contain every
 * one of them. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind may run once: it nulls the holder's view fields and these
 * references, and a second call throws.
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

public class ReportHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ReportHolder target;

  /**
   * Views that carry a listener, kept only so unbind can remove that listener again.
   */
  private View videoImgView;
  private View playView;
  private View img1View;
  private View img2View;
  private View img4View;
  private View img5View;
  private View tvAnchorUpView;
  /**
   * The holder has no field for this view, so this is the only reference to it.
   */
  private View imgSingleView;

  /**
   * Must run on the main thread because it touches views; source is the root of the item layout.
   * Each quoted string only names the field or method in the exception raised when a view is
   * missing or has the wrong type.
   */
  @UiThread
  public ReportHolder_ViewBinding(final ReportHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", TextViewExpandableAnimation.class);
    target.item_rebllion_content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_content, "field 'item_rebllion_content'", CustomFontTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
    // Clickable views are fetched untyped first, so the same View can take the listener after
    // castView checks it against the field's type. The listener debounces, so a second tap that
    // arrives before the main thread re-enables clicks is dropped.
    View view = Utils.findRequiredView(source, R.id.item_rebllion_video_img, "field 'video_img' and method 'onlyImgClick'");
    target.video_img = Utils.castView(view, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
    videoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // play and tv_anchor_up both forward to itemClick, so the holder tells them apart by the View
    // argument.
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
    target.play = Utils.castView(view, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // singleTemp is kept as a plain View with no cast.
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
    // img1, img2, img4 and img5 share imgClick, which receives the tapped image view.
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
    // img3 is bound without a listener, so taps on it never reach imgClick; img6 below is the
    // same.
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
    view = Utils.findRequiredView(source, R.id.tv_anchor_up_apply, "field 'tv_anchor_up' and method 'itemClick'");
    target.tv_anchor_up = Utils.castView(view, R.id.tv_anchor_up_apply, "field 'tv_anchor_up'", CustomFontTextView.class);
    tvAnchorUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomFontTextView.class);
    // This view only gets a listener and goes into no holder field; it reaches onlyImgClick just
    // as video_img does.
    view = Utils.findRequiredView(source, R.id.item_rebllion_img_single, "method 'onlyImgClick'");
    imgSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
  }

  /**
   * Overrides must call this. Because target is read into a local and the field is nulled first, a
   * repeated call hits the null check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields drops its references into the layout.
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

    // Listeners are detached before the references go, because each anonymous listener holds the
    // holder and would otherwise keep it reachable from the views.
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
    tvAnchorUpView.setOnClickListener(null);
    tvAnchorUpView = null;
    imgSingleView.setOnClickListener(null);
    imgSingleView = null;
  }
}
