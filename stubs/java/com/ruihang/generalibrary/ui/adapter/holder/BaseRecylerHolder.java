/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * base RecyclerView holder that binds its views in the constructor and shows one item. */
package com.ruihang.generalibrary.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;

public abstract class BaseRecylerHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected OnItemInternalClick internalClick;

    /** Stores the context, then calls initInject() so views are bound when the constructor returns. */
    public BaseRecylerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        initInject();
    }

    /** Binds the holder's views (e.g. ButterKnife.bind(this, itemView)). */
    protected abstract void initInject();

    public abstract void setData(T data);

    /** Shows the item; by default only setData(data). */
    public void setData(T data, int position, boolean isSelected) {
        setData(data);
    }

    public BaseRecylerHolder<T> setInternalClick(OnItemInternalClick internalClick) {
        this.internalClick = internalClick;
        return this;
    }
}
