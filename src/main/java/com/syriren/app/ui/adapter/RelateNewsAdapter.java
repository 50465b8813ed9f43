/*
 * Binds NewsItem entries to RecyclerView rows. Each row is a RelateHolder on the item_relate
 * layout, and the base adapter keeps the list, the context and the item-click listener.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.adapter.holder.RelateHolder;

import java.util.List;

/**
 * A list of news as related-news rows.
 */
public class RelateNewsAdapter extends BaseRecylerAdapter<NewsItem> {

    public RelateNewsAdapter(Context context, List<NewsItem> datas) {
        super(context, datas);
    }

    @Override
    public RelateNewsAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public BaseRecylerHolder<NewsItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelateHolder(context, LayoutInflater.from(context).inflate(R.layout.item_relate, parent, false));
    }
}
