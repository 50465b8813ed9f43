/*
 * Wires a LiveRoomDynamicHolder to the views inside one item layout, and unbind reverses all of
 * it. The constructor looks up each view by id, stores it in the holder's fields, and attaches
 * click listeners that forward to the holder's handlers. The constructor must run first, and
 * unbind may run only once, because the target reference it clears is also the flag it checks.
 * Clickable views are also kept in private fields here, so unbind can detach their listeners after
 * the holder's fields are cleared.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class LiveRoomDynamicHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks this binding as cleared.
   */
  private LiveRoomDynamicHolder target;

  /**
   * One field per clickable view, kept so unbind can remove the listener. onlyView has no matching
   * holder field and exists only for that purpose.
   */
  private View playView;
  private View img1View;
  private View img2View;
  private View img3View;
  private View img4View;
  private View img5View;
  private View img6View;
  private View img7View;
  private View img8View;
  private View img9View;
  private View singleView;
  private View onlyView;

  @UiThread
  public LiveRoomDynamicHolder_ViewBinding(final LiveRoomDynamicHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing. The
    // typed lookups also throw when the view has another class. A layout missing any of these ids
    // therefore fails at bind time rather than on first use.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_live_room_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_live_room_content, "field 'content'", CustomFontTextView.class);
    target.up = Utils.findRequiredView(source, R.id.item_live_room_dv_top, "field 'up'");
    target.top = Utils.findRequiredView(source, R.id.item_live_room_divider, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.item_live_room_dv_bottom, "field 'bottom'");
    target.imgListLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs_list, "field 'imgListLay'", ViewGroup.class);
    target.imgLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs, "field 'imgLay'", ViewGroup.class);
    target.imgLay1 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs1, "field 'imgLay1'", ViewGroup.class);
    target.imgLay2 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs2, "field 'imgLay2'", ViewGroup.class);
    // Clickable views go through the shared local view: found once, cast into the holder field,
    // remembered in a private field, then given a listener. Because the local is reused, each
    // private field must be assigned before view is overwritten by the next lookup.
    view = Utils.findRequiredView(source, R.id.item_live_room_play, "field 'playBtn' and method 'playClick'");
    target.playBtn = Utils.castView(view, R.id.item_live_room_play, "field 'playBtn'", ImageView.class);
    playView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has posted back
    // after the previous one. Fast repeats therefore reach playClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    // The nine image cells fall into three groups by handler: img1 to img3 call imgClick1, img4 to
    // img6 call imgClick2, and img7 to img9 call imgClick3. Each handler receives the clicked
    // view, so it can tell cells within its group apart.
    view = Utils.findRequiredView(source, R.id.item_live_room_img1, "field 'img1' and method 'imgClick1'");
    target.img1 = Utils.castView(view, R.id.item_live_room_img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img2, "field 'img2' and method 'imgClick1'");
    target.img2 = Utils.castView(view, R.id.item_live_room_img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img3, "field 'img3' and method 'imgClick1'");
    target.img3 = Utils.castView(view, R.id.item_live_room_img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img4, "field 'img4' and method 'imgClick2'");
    target.img4 = Utils.castView(view, R.id.item_live_room_img4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img5, "field 'img5' and method 'imgClick2'");
    target.img5 = Utils.castView(view, R.id.item_live_room_img5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img6, "field 'img6' and method 'imgClick2'");
    target.img6 = Utils.castView(view, R.id.item_live_room_img6, "field 'img6'", ImageView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img7, "field 'img7' and method 'imgClick3'");
    target.img7 = Utils.castView(view, R.id.item_live_room_img7, "field 'img7'", ImageView.class);
    img7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img8, "field 'img8' and method 'imgClick3'");
    target.img8 = Utils.castView(view, R.id.item_live_room_img8, "field 'img8'", ImageView.class);
    img8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img9, "field 'img9' and method 'imgClick3'");
    target.img9 = Utils.castView(view, R.id.item_live_room_img9, "field 'img9'", ImageView.class);
    img9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    // ivSingle has its own handler, singleClick, separate from the nine grid cells.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_single, "field 'ivSingle' and method 'singleClick'");
    target.ivSingle = Utils.castView(view, R.id.iv_item_live_room_single, "field 'ivSingle'", ImageView.class);
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // This view is only made clickable and is not stored in the holder. It shares imgClick3 with
    // img7 to img9.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_only, "method 'imgClick3'");
    onlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomDynamicHolder target = this.target;
    // A second call throws here, so each binding must be unbound exactly once. Clearing target
    // before anything else makes every later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the holder drop its references to the item views.
    target.time = null;
    target.content = null;
    target.up = null;
    target.top = null;
    target.bottom = null;
    target.imgListLay = null;
    target.imgLay = null;
    target.imgLay1 = null;
    target.imgLay2 = null;
    target.playBtn = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.ivSingle = null;

    // The anonymous listeners capture target, so they are detached before the references are
    // dropped. Otherwise the views would keep the holder reachable.
    playView.setOnClickListener(null);
    playView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    img6View.setOnClickListener(null);
    img6View = null;
    img7View.setOnClickListener(null);
    img7View = null;
    img8View.setOnClickListener(null);
    img8View = null;
    img9View.setOnClickListener(null);
    img9View = null;
    singleView.setOnClickListener(null);
    singleView = null;
    onlyView.setOnClickListener(null);
    onlyView = null;
  }
}
