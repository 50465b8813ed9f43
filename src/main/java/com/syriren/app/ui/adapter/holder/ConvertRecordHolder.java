/*
 * Shows one redemption record: after ButterKnife binds the three text views, setData fills in the
 * goods name, the time and the points spent.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.ConvertRecordBean;

/**
 * One redemption: the goods, its time and the points it cost.
 */
public class ConvertRecordHolder extends BaseRecylerHolder<ConvertRecordBean> {

    @BindView(R.id.item_record_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_record_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_record_integral)
    protected CustomFontTextView integral;

    public ConvertRecordHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ConvertRecordBean data) {
        name.setText(data.getCommName());
        time.setText(data.getTime());
        // The points value is the format argument of the record_integral string, so the
        // surrounding text comes from the resources.
        integral.setText(context.getString(R.string.record_integral, data.getIntegral()));
    }
}
