/*
 * Binds SearchKeyWords entries to RecyclerView rows. Each row is a SearchHotHolder on the
 * item_search_hot layout, and the base adapter keeps the list and the context.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.SearchKeyWords;
import com.syriren.app.ui.adapter.holder.SearchHotHolder;

import java.util.List;

/**
 * The hot keywords from the server.
 */
public class SearchHotAdapter extends BaseRecylerAdapter<SearchKeyWords> {

    public SearchHotAdapter(Context context, List<SearchKeyWords> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<SearchKeyWords> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds the row itself.
        return new SearchHotHolder(context, LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false));
    }
}
