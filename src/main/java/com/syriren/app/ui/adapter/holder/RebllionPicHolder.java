/*
 * Shows one post as a list item. The base holder fills the parts common to posts, then this holder
 * sets the post's text and hands its single image view to the base class.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.beans.FRebellion;

/**
 * A post of the Rebllion column: its text; its bar reports the post, opens it to comment and likes
 * it (li_doup).
 */
public class RebllionPicHolder extends BasePostHolder {

    protected CustomFontTextView content;
    protected CustomEXImageView oneImg;
    protected CustomFontTextView tv_anchor_comment;
    protected LinearLayout llComment;
    protected CustomFontTextView tv_report;
    protected RelativeLayout re_tougao;

    public RebllionPicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        // Binds this holder's view fields against its item view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FRebellion data) {
        // The base class handles its part of the post before the text is set here.
        super.setData(data);
        content.setText(data.getContentText());
    }

    @Override
    protected ImageView singleImage() {
        return oneImg;
    }
}
