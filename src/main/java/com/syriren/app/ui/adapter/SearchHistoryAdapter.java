/*
 * Shows stored search keywords as RecyclerView rows with two view types. The last position is a
 * footer row, and every earlier position is a keyword row.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.SearchKeyWords;
import com.syriren.app.ui.adapter.holder.SearchHistoryFootHolder;
import com.syriren.app.ui.adapter.holder.SearchHistoryHolder;

import java.util.List;

/**
 * The past searches; the last item is the footer that clears them.
 */
public class SearchHistoryAdapter extends BaseRecylerAdapter<SearchKeyWords> {

    public SearchHistoryAdapter(Context context, List<SearchKeyWords> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is judged from getItemCount(). With a count of 4, positions 0 to 2 are
        // type 0 and position 3 is type 1. With a count of 1, the only row is the footer.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public BaseRecylerHolder<SearchKeyWords> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new SearchHistoryFootHolder(context, inflater.inflate(R.layout.item_search_history_foot, parent, false));
        }
        return new SearchHistoryHolder(context, inflater.inflate(R.layout.item_search_history, parent, false));
    }
}
