/*
 * Shows an anchor's name, current work and introduction in three text views. setData writes an
 * empty string for any value that is null or empty, so a recycled row never keeps the text of the
 * item it showed before.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.AFileItem;

/**
 * 主播介绍Holder
 */

public class AnchorIntroHolder extends BaseAnchorHolder<AFileItem> {

    /**
     * These fields stay null until initInject binds them against itemView, and setData
     * dereferences all three.
     */
    @BindView(R.id.item_anchor_intro_name) protected CustomFontTextView name;
    @BindView(R.id.item_anchor_intro_column) protected CustomFontTextView column;
    @BindView(R.id.item_anchor_intro_intro) protected CustomFontTextView intro;

    public AnchorIntroHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem aFileItem) {
        // TextUtils.isEmpty is true for both null and "", so either case clears the view instead
        // of leaving stale text.
        if (!TextUtils.isEmpty(aFileItem.getAnchorName())){
            name.setText(aFileItem.getAnchorName());
        }else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(aFileItem.getCurrentWork())){
            column.setText(aFileItem.getCurrentWork());
        }else {
            column.setText("");
        }
        if (!TextUtils.isEmpty(aFileItem.getAnchorIntro())){
            intro.setText(aFileItem.getAnchorIntro());
        }else {
            intro.setText("");
        }
    }

}
