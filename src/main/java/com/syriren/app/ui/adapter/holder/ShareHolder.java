/*
 * Shows one shared post as a list item. The base holder fills its part first, then the post's text
 * goes into an expandable text view.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.beans.FRebellion;

/**
 * A post of the Share column: its text; the comment button opens the post, li_doup likes it.
 */
public class ShareHolder extends BasePostHolder {

    protected TextViewExpandableAnimation content;
    protected CustomFontTextView tv_anchor_comment;
    protected LinearLayout llComment;

    public ShareHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        // Binds the declared view fields against this item's view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FRebellion data) {
        // The base class handles its part of the post before the text is set here.
        super.setData(data);
        content.setText(data.getContentText());
    }
}
