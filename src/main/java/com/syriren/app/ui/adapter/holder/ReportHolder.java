/*
 * Shows one post of the report list. After the base holder fills its part, the title row is set
 * and hidden when the title is empty, the expandable view gets the post's text, and the status
 * line shows the post's status.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;
import com.syriren.app.beans.FRebellion;

/**
 * A post of the Report column: its title, its text and whether it was taken up; the comment
 * button opens the post.
 */
public class ReportHolder extends BasePostHolder {

    protected TextViewExpandableAnimation content;
    protected CustomFontTextView item_rebllion_content;
    protected CustomFontTextView tv_status;

    public ReportHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
        // The comment button is wired by hand, not through binding. Its tap goes through itemClick
        // with the button as the view.
        itemView.findViewById(R.id.tv_anchor_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(v);
            }
        });
    }

    @Override
    public void setData(FRebellion data) {
        super.setData(data);
        item_rebllion_content.setText(data.getTitle());
        // An empty or null title hides the row as GONE, so no blank line takes space above the
        // content.
        item_rebllion_content.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        content.setText(data.getContentText());
        tv_status.setText(data.getStatus());
    }
}
