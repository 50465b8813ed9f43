/*
 * Builds an ApplyHolder for every row; the FRebellion list and its binding are handled by
 * BaseRecylerAdapter.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.adapter.holder.ApplyHolder;

import java.util.List;

/**
 * The Apply column's posts.
 */
public class ApplyAdapter extends BaseRecylerAdapter<FRebellion> {

    public ApplyAdapter(Context context, List<FRebellion> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<FRebellion> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, as all rows share one layout, inflated unattached so RecyclerView
        // adds it itself.
        return new ApplyHolder(context, LayoutInflater.from(context).inflate(R.layout.item_apply, parent, false));
    }
}
