/*
 * Shows a mixed list of search results and picks each row's layout from the item's runtime class.
 * getItemViewType turns the item at a position into a code (2, 3 or 4), and onCreateViewHolder
 * builds the holder and layout that match that code.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.LiveItem;
import com.syriren.app.beans.TopicItem;
import com.syriren.app.ui.adapter.holder.AnchorFilesHolder;
import com.syriren.app.ui.adapter.holder.SearchMoreResultLiveHolder;
import com.syriren.app.ui.adapter.holder.SearchMoreResultTopicHolder;
import com.syriren.app.ui.util.IListShowData;

import java.util.List;

/**
 * Search results by the item's kind: topics, lives and anchors (the search types 2, 3 and 4).
 */
public class MoreSearchResultAdapter extends BaseRecylerAdapter<IListShowData> {

    public MoreSearchResultAdapter(Context context, List<IListShowData> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData item = getItem(position);
        // A TopicItem gives 2 and a LiveItem gives 3; anything else gives 4, and so does null,
        // because instanceof is false for null. For example, a LiveItem at position 0 gets code 3
        // and the live layout.
        return item instanceof TopicItem ? 2 : item instanceof LiveItem ? 3 : 4;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseRecylerHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 2) {
            // Each holder is typed on its own bean rather than on IListShowData, so a raw cast is
            // needed. The code from getItemViewType keeps each holder paired with items of its
            // class.
            return (BaseRecylerHolder) new SearchMoreResultTopicHolder(context,
                    inflater.inflate(R.layout.item_search_more_topic, parent, false));
        } else if (viewType == 3) {
            return (BaseRecylerHolder) new SearchMoreResultLiveHolder(context,
                    inflater.inflate(R.layout.item_search_more_live, parent, false));
        }
        // Code 4, and any code other than 2 or 3, builds the anchor row.
        return (BaseRecylerHolder) new AnchorFilesHolder(context, inflater.inflate(R.layout.item_anchor_file, parent, false));
    }
}
