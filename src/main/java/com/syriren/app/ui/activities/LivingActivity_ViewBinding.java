/*
 * Connects LivingActivity's fields and handlers to the views of its layout. Plain fields are
 * looked up by id and cast. A view that is both a field and a handler source is fetched once, cast
 * into the field, and also kept in a private field so it can be detached later. Most handlers are
 * debounced click listeners, while the intro toggle forwards check changes instead. unbind clears
 * the activity's fields first, then removes each listener, and throws if it is called twice.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomFrameLayout;
import com.syriren.app.R;

public class LivingActivity_ViewBinding implements Unbinder {
  private LivingActivity target;

  private View tabLiveView;

  private View tabChatView;

  private View introToggleView;

  private View playView;

  private View shareView;

  private View commentDoupView;

  private View backView;

  private View chatRoomCommentView;

  @UiThread
  public LivingActivity_ViewBinding(LivingActivity target) {
    // Uses the window's decor view as the search root, so every view of the activity is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingActivity_ViewBinding(final LivingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and puts the
    // field name in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'container'", CustomFrameLayout.class);
    target.layTab = Utils.findRequiredViewAsType(source, R.id.living_lay_tab, "field 'layTab'", ViewGroup.class);
    target.layIntro = Utils.findRequiredViewAsType(source, R.id.living_lay_intro, "field 'layIntro'", ViewGroup.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.title_top_layout, "field 'layTitle'", ViewGroup.class);
    target.baseLay = Utils.findRequiredViewAsType(source, R.id.living_ac_base, "field 'baseLay'", ViewGroup.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.living_img_video, "field 'topImg'", CustomEXImageView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.living_tx_intro, "field 'intro'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.living_sec_date, "field 'date'", CustomFontTextView.class);
    target.liveSource = Utils.findRequiredViewAsType(source, R.id.living_sec_source, "field 'liveSource'", CustomFontTextView.class);
    target.liveClickCount = Utils.findRequiredViewAsType(source, R.id.living_sec_click_count, "field 'liveClickCount'", CustomFontTextView.class);
    target.subscribeLiving = Utils.findRequiredViewAsType(source, R.id.living_sub, "field 'subscribeLiving'", Button.class);
    // The view is fetched with findRequiredView and then cast with castView; the untyped view is
    // kept for unbind, while the cast copy goes into tabLive.
    view = Utils.findRequiredView(source, R.id.living_tab_room_living, "field 'tabLive' and method 'tabClick'");
    target.tabLive = Utils.castView(view, R.id.living_tab_room_living, "field 'tabLive'", CustomFontTextView.class);
    tabLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs call tabClick with the clicked view, so that handler tells the tabs apart by
        // the view it receives.
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_tab_room_chat, "field 'tabChat' and method 'tabClick'");
    target.tabChat = Utils.castView(view, R.id.living_tab_room_chat, "field 'tabChat'", CustomFontTextView.class);
    tabChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    target.livtTag = Utils.findRequiredViewAsType(source, R.id.living_top_mode, "field 'livtTag'", CustomFontTextView.class);
    // The toggle is a CompoundButton, so it gets a checked-change listener; toggleChange receives
    // the button and its new checked state rather than a click.
    view = Utils.findRequiredView(source, R.id.living_sec_toggle, "field 'introToggle' and method 'toggleChange'");
    target.introToggle = Utils.castView(view, R.id.living_sec_toggle, "field 'introToggle'", CustomCheckBox.class);
    introToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggleChange(p0, p1);
      }
    });
    target.linear = Utils.findRequiredViewAsType(source, R.id.living_scroll_child, "field 'linear'", LinearLayoutCompat.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.living_video_container, "field 'videoContainer'", AbsoluteLayout.class);
    // The play image serves as field img and also routes its taps to click.
    view = Utils.findRequiredView(source, R.id.living_img_play, "field 'img' and method 'click'");
    target.img = Utils.castView(view, R.id.living_img_play, "field 'img'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The title bar's edit view becomes the share field and sends its taps to shareClick.
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'shareClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // advanceLayout, countDownTime and commentLayout are plain fields with no handlers, so unbind
    // only nulls them.
    target.advanceLayout = Utils.findRequiredViewAsType(source, R.id.live_advance_layout, "field 'advanceLayout'", LinearLayout.class);
    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.living_count_down, "field 'countDownTime'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_doup, "field 'commentDoup' and method 'commentClick'");
    target.commentDoup = Utils.castView(view, R.id.comment_layout_doup, "field 'commentDoup'", CustomFontTextView.class);
    commentDoupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_comment_layout, "field 'commentLayout'", LinearLayout.class);
    // The back button has no field and shares shareClick with the share view, so shareClick is
    // passed whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'shareClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // Both chat_room_comment and comment_layout_doup route their taps to commentClick.
    view = Utils.findRequiredView(source, R.id.chat_room_comment, "method 'commentClick'");
    chatRoomCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingActivity target = this.target;
    // Clearing target first makes a repeated call fail here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed; each handler calls the target
    // captured when the binding was created, not this.target.
    target.container = null;
    target.layTab = null;
    target.layIntro = null;
    target.layTitle = null;
    target.baseLay = null;
    target.topImg = null;
    target.intro = null;
    target.date = null;
    target.liveSource = null;
    target.liveClickCount = null;
    target.subscribeLiving = null;
    target.tabLive = null;
    target.tabChat = null;
    target.livtTag = null;
    target.introToggle = null;
    target.linear = null;
    target.videoContainer = null;
    target.img = null;
    target.share = null;
    target.advanceLayout = null;
    target.countDownTime = null;
    target.commentDoup = null;
    target.commentLayout = null;

    tabLiveView.setOnClickListener(null);
    tabLiveView = null;
    tabChatView.setOnClickListener(null);
    tabChatView = null;
    ((CompoundButton) introToggleView).setOnCheckedChangeListener(null);
    // The cast is needed because the stored field is a plain View, and only CompoundButton has
    // setOnCheckedChangeListener.
    introToggleView = null;
    playView.setOnClickListener(null);
    playView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentDoupView.setOnClickListener(null);
    commentDoupView = null;
    backView.setOnClickListener(null);
    backView = null;
    chatRoomCommentView.setOnClickListener(null);
    chatRoomCommentView = null;
  }
}
