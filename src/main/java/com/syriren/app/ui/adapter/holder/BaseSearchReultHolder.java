package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;

/**
 * Base of the search result rows; each row shows its item and opens it on a tap.
 */
public abstract class BaseSearchReultHolder<T> extends BaseRecylerHolder<T> {

    public BaseSearchReultHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * The rows set their own views; the base has nothing of its own to show.
     */
    @Override
    public void setData(T data) {
    }
}
