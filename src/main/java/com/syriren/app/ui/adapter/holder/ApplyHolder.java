package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;
import com.syriren.app.beans.FRebellion;

/**
 * A post of the Apply column: its title, its text and how far it was handled. Its binding also
 * binds BasePostHolder's views; play, comment and like go to itemClick, as ApplyFragment expects.
 */
public class ApplyHolder extends BasePostHolder {

    @BindView(R.id.item_rebllion_content)
    protected CustomFontTextView item_rebllion_content;
    @BindView(R.id.item_rebllion_pic_title)
    protected TextViewExpandableAnimation content;
    @BindView(R.id.tv_status)
    protected CustomFontTextView tv_status;

    public ApplyHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FRebellion data) {
        super.setData(data);
        item_rebllion_content.setText(data.getTitle());
        item_rebllion_content.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        content.setText(data.getContentText());
        tv_status.setText(data.getStatus());
    }
}
