/*
 * Shows one topic's page as a single RecyclerView whose rows are IListShowData items. Each item
 * names its own view type, and that type decides which holder or plain view is built. Binding
 * routes each row by holder class: BaseRecylerHolder rows get a click listener plus their data,
 * and plain views are filled directly from an FTopic head or a Titles section title. The item list
 * lives inside the adapter and is replaced only through setData.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.beans.FTopic;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.beans.Titles;
import com.syriren.app.ui.adapter.holder.RelateHolder;
import com.syriren.app.ui.adapter.holder.SpecialFrgHolder;
import com.syriren.app.ui.adapter.holder.TopicDetailCommentHolder;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A topic's page by view type: 0 the head (FTopic), 1 a news row, 4 a sub-topic row, 2 a section
 * title, 3 a comment. A news or sub-topic tap opens it; a comment's reply tap goes to the item
 * click.
 */
public class TopicDeatilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * An internal copy of the items. setData clears it and refills it, so later changes to the
     * caller's list do not reach the adapter. The comment holder is given this same instance.
     */
    private final List<IListShowData> datas = new ArrayList<>();
    private OnItemInternalClick itemInternalClick;

    /**
     * The click for every BaseRecylerHolder row except comments. It casts the item at the clicked
     * position to NewsItem and opens it with an empty parameter map.
     */
    private final OnItemInternalClick openClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            SkipUtil.skipWithNewsItem(context, (NewsItem) datas.get(position), new HashMap<String, String>());
        }
    };

    public TopicDeatilAdapter(Context context, List<IListShowData> datas) {
        this.context = context;
        setData(datas);
    }

    public void setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
    }

    /**
     * A null list leaves the page empty rather than failing. Because the copy is made here, the
     * caller may reuse its list afterwards.
     */
    public void setData(List<IListShowData> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public IListShowData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's layout comes from the item itself, so each item's getViewType must be one of
        // the codes handled in onCreateViewHolder.
        return datas.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 0 and 2 are plain views with no holder logic; they are filled in onBindViewHolder.
        switch (viewType) {
            case 0:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_topic_detail_head, parent, false)) {
                };
            case 2:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_topic_detail_title, parent, false)) {
                };
            case 3:
                // The comment holder is given the internal list, so it reads the same items the
                // adapter shows.
                return new TopicDetailCommentHolder(context, datas, inflater.inflate(R.layout.item_topic_detail_comment, parent, false));
            case 4:
                return new SpecialFrgHolder(context, inflater.inflate(R.layout.item_special, parent, false));
            // Type 1, and any code not listed, becomes a related-news row.
            default:
                return new RelateHolder(context, inflater.inflate(R.layout.item_relate, parent, false));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IListShowData data = datas.get(position);
        // Listeners are assigned on every bind because holders are recycled across positions. A
        // listener set through setItemInternalClick reaches rows already on screen only when they
        // are bound again.
        if (holder instanceof BaseRecylerHolder) {
            BaseRecylerHolder<IListShowData> row = (BaseRecylerHolder<IListShowData>) holder;
            // Comment rows pass their clicks to the outside listener. Every other holder row uses
            // openClick, which opens the item as news.
            row.setInternalClick(holder instanceof TopicDetailCommentHolder ? itemInternalClick : openClick);
            row.setData(data);
        } else if (data instanceof FTopic) {
            FTopic topic = (FTopic) data;
            ((TextView) holder.itemView.findViewById(R.id.item_topic_detail_head_title)).setText(topic.getTopTitle());
            GlideUtil.loadImgLarge169Def(context, topic.getTopImage(),
                    holder.itemView.findViewById(R.id.item_topic_detail_head_img));
        } else {
            ((TextView) holder.itemView).setText(((Titles) data).getDateString());
        }
    }
}
