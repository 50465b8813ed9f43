/*
 * Binds a list of FLiveDynamic entries to RecyclerView rows. The base adapter keeps the context
 * and the list, and every row is a LiveRoomDynamicHolder built on the item_live_room_dynamic
 * layout.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.FLiveDynamic;
import com.syriren.app.ui.adapter.holder.LiveRoomDynamicHolder;

import java.util.List;

/**
 * A live room's timeline.
 */
public class LiveRoomDynamicAdapter extends BaseRecylerAdapter<FLiveDynamic> {

    public LiveRoomDynamicAdapter(Context context, List<FLiveDynamic> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<FLiveDynamic> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to its parent to the
        // RecyclerView.
        return new LiveRoomDynamicHolder(context, LayoutInflater.from(context).inflate(R.layout.item_live_room_dynamic, parent, false));
    }
}
