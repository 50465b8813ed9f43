/*
 * Shows one ADynamicsItem post on an anchor's page. The base holder binds the shared fields, and
 * this class adds the formatted comment count. initInject binds the view fields with ButterKnife
 * against itemView.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.ADynamicsItem;

/**
 * A post on an anchor's page, with its comment count.
 */
public class AnchorHomeDynamicsHolder extends BaseDynamicsHolder {

    protected CustomEXImageView oneImage;
    protected View headView;
    protected ImageView ivHeadView;
    protected CustomFontTextView tvHeadText;
    protected CustomFontTextView tvMore;
    protected CustomFontTextView tvComment;
    protected View vBottomLine;
    protected LinearLayout llComment;

    public AnchorHomeDynamicsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ADynamicsItem data) {
        // The base setData runs first, then the comment_count string is formatted with the post's
        // comment count and shown.
        super.setData(data);
        tvComment.setText(context.getString(R.string.comment_count, data.getCountComment()));
    }
}
