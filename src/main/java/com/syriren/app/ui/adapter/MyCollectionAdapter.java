/*
 * Binds the user's FCollect entries to RecyclerView rows. The base adapter holds the context and
 * the list, and each row is a MyCollectionHolder on the item_my_collection layout.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.FCollect;
import com.syriren.app.ui.adapter.holder.MyCollectionHolder;

import java.util.List;

/**
 * The user's collections; a row tap goes to the item click.
 */
public class MyCollectionAdapter extends BaseRecylerAdapter<FCollect> {

    public MyCollectionAdapter(Context context, List<FCollect> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<FCollect> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds the row itself.
        return new MyCollectionHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_collection, parent, false));
    }
}
