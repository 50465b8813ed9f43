package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;

/**
 * Base of rows that tell their taps through internalClick and take a display mode from their
 * adapter.
 */
public abstract class BaseAbsHolder<T> extends BaseRecylerHolder<T> {

    protected int itemMode;

    public BaseAbsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void doInternalClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    public void setItemMode(int mode) {
        itemMode = mode;
    }

    /**
     * The row is done with: it lets go of its listener.
     */
    public void onDestory() {
        internalClick = null;
    }
}
