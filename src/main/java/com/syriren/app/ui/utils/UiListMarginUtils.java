/*
 * Sets a RecyclerView's left and right margins by converting dimension resources to pixels and
 * reapplying the layout params so the change takes effect.
 */
package com.syriren.app.ui.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Gives a list its side margins from dimension resources.
 */
public class UiListMarginUtils {

    public void setMargin(Context context, RecyclerView list, int leftDimenRes, int rightDimenRes) {
        // The cast throws if the parent's layout params carry no margins.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
        lp.leftMargin = context.getResources().getDimensionPixelSize(leftDimenRes);
        lp.rightMargin = context.getResources().getDimensionPixelSize(rightDimenRes);
        list.setLayoutParams(lp);
    }
}
