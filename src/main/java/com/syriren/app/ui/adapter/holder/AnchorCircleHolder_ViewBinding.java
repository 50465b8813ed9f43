/*
 * Connects an AnchorCircleHolder to the views of its item layout and routes their clicks back to
 * it. The constructor looks up each required view in the given root and stores it in a holder
 * field. For clickable views it also attaches a debouncing listener that forwards to onlyImgClick,
 * playClick, imgClick or delectClick on the holder. Every view that receives a listener is kept in
 * one of the numbered view fields so that unbind can later detach that listener. unbind nulls
 * every holder field the constructor set and succeeds only once per binding.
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

public class AnchorCircleHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the binding as already cleared.
     */
    private AnchorCircleHolder target;

    /**
     * Each numbered field keeps a view that was given a click listener, solely so unbind can
     * remove that listener; views that are only stored in the holder are not kept here.
     */
    private View view2131296683;
    private View view2131296684;
    private View view2131296663;
    private View view2131296664;
    private View view2131296666;
    private View view2131296667;
    private View view2131296678;
    private View view2131296686;


    /**
     * Must run on the main thread. Each required lookup throws, with a message built from the
     * quoted field or method description, when the layout lacks that id, so the holder's layout
     * has to contain every view listed here. The local view variable is reused for each clickable
     * lookup.
     */
    @UiThread
    public AnchorCircleHolder_ViewBinding(final AnchorCircleHolder target, View source) {
        this.target = target;

        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);

        target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);

        target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
        target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);


        // The video cover is both stored as coverImage and made clickable; castView checks that
        // the found view is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
        target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
        view2131296683 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still waiting to be re-enabled on the main thread, so a quick double tap runs the
        // handler once. The listener calls the constructor's final target, not this.target, so it
        // keeps reaching the holder until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });

        target.divider = Utils.findRequiredView(source, R.id.item_anchor_home_dynamic_divider, "field 'divider'");

        // The play button has its own handler, playClick, separate from the cover's onlyImgClick.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
        target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
        view2131296684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playClick(p0);
            }
        });

        target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");


        target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
        // img1, img2, img4 and img5 all forward to the same imgClick, so that method must tell
        // them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
        target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
        view2131296663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
        target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });

        // img3 is only stored and gets no listener, so it has no numbered field and unbind has
        // nothing to detach for it.
        target.img3 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);

        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
        target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
        target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
        view2131296667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        // Like img3, img6 and rl_type are stored without a click listener.
        target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
        target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);

        // deleteBtn is declared as a plain View, so the found view is stored without a cast.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_delete, "field 'deleteBtn' and method 'delectClick'");
        target.deleteBtn = view;
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delectClick(p0);
            }
        });

        target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");

        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
        target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_dynamics_home_page_more, "field 'tvMore'", CustomFontTextView.class);
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);

        // This view gets only a click handler and no holder field. It shares onlyImgClick with the
        // video cover, so both taps reach the same method.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
        view2131296686 = view;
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
        AnchorCircleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the field resets means the binding is already marked cleared
        // even if a later step fails.
        this.target = null;

        // Nulling the holder's fields drops its references to the item views, so the holder no
        // longer keeps the view tree alive after unbinding.
        target.img = null;
        target.name = null;
        target.time = null;

        target.intro = null;

        target.pic_list = null;
        target.video_rl = null;
        target.coverImage = null;
        target.divider = null;
        target.play = null;
        target.singleTemp = null;


        target.four_ll = null;

        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.rl_type = null;
        target.deleteBtn = null;
        target.headView = null;
        target.ivHeadView = null;
        target.tvHeadText = null;
        target.tvMore = null;

        target.tvUp = null;
        target.tvComment = null;
        target.vBottomLine = null;

        target.llComment = null;

        // Each anonymous listener references the holder through its captured target, so detaching
        // it breaks the view-to-holder link; the numbered fields are then nulled as well.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131296663.setOnClickListener(null);
        view2131296663 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131296667.setOnClickListener(null);
        view2131296667 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296686.setOnClickListener(null);
        view2131296686 = null;
    }
}
