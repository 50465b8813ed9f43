/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * a LinearLayout used as CanRefreshLayout's content that asks an IScrollView whether it can scroll. */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

public class CustomLinearLayout extends LinearLayout implements CanRefreshLayout.IScrollView {

    private CanRefreshLayout.IScrollView iScrollView;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that answers canScrollUp/canScrollDown for this layout. */
    public void setiScrollView(CanRefreshLayout.IScrollView iScrollView) {
        this.iScrollView = iScrollView;
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        return iScrollView != null ? iScrollView.canScrollUp(ev) : canScrollVertically(-1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return iScrollView != null ? iScrollView.canScrollDown(ev) : canScrollVertically(1);
    }
}
