/*
 * Binds FRebellion posts to RecyclerView rows. Each row is a ShareHolder on the item_share layout,
 * and the base adapter keeps the list, the context and the item-click listener.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.adapter.holder.ShareHolder;

import java.util.List;

/**
 * The Share column's posts.
 */
public class ShareAdapter extends BaseRecylerAdapter<FRebellion> {

    public ShareAdapter(Context context, List<FRebellion> datas) {
        super(context, datas);
    }

    @Override
    public ShareAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public BaseRecylerHolder<FRebellion> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(context, LayoutInflater.from(context).inflate(R.layout.item_share, parent, false));
    }
}
