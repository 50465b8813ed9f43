/*
 * Connects the view fields of an AnchorFragment to views found by id under a root view, and later
 * releases them. The constructor looks up seven views and casts each one to its field's type.
 * unbind clears the same seven fields. unbind can run only once, because the target reference is
 * dropped first and a second call then throws.
 */
package com.syriren.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.syriren.app.R;

public class AnchorFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; a null value means the bindings are already released.
     */
    private AnchorFragment target;

    @UiThread
    public AnchorFragment_ViewBinding(AnchorFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing under source or the
        // view has another type. A layout that drops or retypes one of these ids therefore fails
        // at bind time, not at first use.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_anchor_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
        target.anchor_list = Utils.findRequiredViewAsType(source, R.id.anchor_list, "field 'anchor_list'", RecyclerView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.anchor_video_container, "field 'videoContainer'", AbsoluteLayout.class);
        // headView keeps the plain View type, so only the view's presence is checked here.
        target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
        target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.detail = null;
        target.anchor_list = null;
        target.videoContainer = null;
        target.headView = null;
        target.ivHeadView = null;
        target.tvHeadText = null;
    }
}
