/*
 * Shows each ConvertRecordBean in a ConvertRecordHolder, with list handling from
 * BaseRecylerAdapter.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.ConvertRecordBean;
import com.syriren.app.ui.adapter.holder.ConvertRecordHolder;

import java.util.List;

/**
 * The points-mall redemptions of the user.
 */
public class ConvertRecordAdapter extends BaseRecylerAdapter<ConvertRecordBean> {

    public ConvertRecordAdapter(Context context, List<ConvertRecordBean> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<ConvertRecordBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is ignored.
        return new ConvertRecordHolder(context, LayoutInflater.from(context).inflate(R.layout.item_convert_record, parent, false));
    }

    public void clean() {
        // setData with null clears the copy and then redraws the whole list, leaving it empty.
        setData(null);
    }
}
