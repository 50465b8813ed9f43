/*
 * Binds the user's FSubscribe entries to RecyclerView rows. Each row is a MySubscribeHolder that
 * receives the adapter's internal-click listener when the row is created.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.FSubscribe;
import com.syriren.app.ui.adapter.holder.MySubscribeHolder;

import java.util.List;

/**
 * The user's subscribed lives; a status button tap goes to the item click.
 */
public class MySubscribeAdapter extends BaseRecylerAdapter<FSubscribe> {

    public MySubscribeAdapter(Context context, List<FSubscribe> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<FSubscribe> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The value of itemInternalClick at creation time is handed to the holder. Set the
        // listener before rows are created; holders built earlier keep whatever value they were
        // given.
        return new MySubscribeHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_subscribe, parent, false))
                .setOnItemInternalClick(itemInternalClick);
    }
}
