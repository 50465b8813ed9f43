/*
 * Owns a private list of items behind a RecyclerView adapter: the constructor and setData copy the
 * caller's list, addDatas appends with a range insert, and onBindViewHolder gives each holder the
 * shared click listener and its item. Subclasses only supply onCreateViewHolder.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: it keeps its own copy of the items and hands the row clicks to
 * each holder.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerHolder<T>> {

    protected Context context;
    /**
     * Never replaced, only cleared and refilled, so later changes to a list passed in do not show
     * here.
     */
    protected final List<T> datas = new ArrayList<>();
    protected OnItemInternalClick itemInternalClick;

    public BaseRecylerAdapter(Context context, List<T> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public BaseRecylerAdapter<T> setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

    public void setData(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // start is taken before addAll: with 4 items and 3 new ones this calls
            // notifyItemRangeInserted(4, 3).
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public T getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(BaseRecylerHolder<T> holder, int position) {
        // The listener is set on every bind, so recycled holders pick up the current one.
        holder.setInternalClick(itemInternalClick);
        holder.setData(getItem(position));
    }
}
