/*
 * Holds a private list of IListShowData and maps each entry to a holder: NewsItems by their news
 * type, anything else by its own getViewType. Short-video cells are bound directly in
 * onBindViewHolder, all other rows through BaseRecylerHolder with the shared itemClick. Every tap
 * ends in open, which records a tracking event when a fragment was set and then opens the news
 * item. Most list-editing methods send the matching RecyclerView notification.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.adapter.holder.CultureBannerHolder;
import com.syriren.app.ui.adapter.holder.RelateHolder;
import com.syriren.app.ui.adapter.holder.ShortVideoHolder;
import com.syriren.app.ui.adapter.holder.SpecialFrgHolder;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A channel's list: the banner block (view type 1), then its news, each shown by its type: a topic
 * as a special row, a video as a short-video cell, any other as a news row. A tap opens the news.
 */
public class CultureTravelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_BANNER is never derived from a NewsItem; it must match what the banner entry's own
     * getViewType returns.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_SPECIAL = 3;
    public static final int TYPE_SHORT_VIDEO = 4;

    private final Context context;
    private final List<IListShowData> datas = new ArrayList<>();
    private Fragment fragment;
    /**
     * Passed as is to each tracking call; null when never set.
     */
    private ArrayList<Pair<String, String>> pairs;

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // A NewsItem tagged on the item view wins over the position; otherwise the entry at
            // position is opened, which must then be a NewsItem, and an out-of-range position is
            // ignored.
            Object tagged = itemView.getTag(R.id.adapter_item_data_key);
            if (tagged instanceof NewsItem) {
                open((NewsItem) tagged);
            } else if (position >= 0 && position < datas.size()) {
                open((NewsItem) datas.get(position));
            }
        }
    };

    /**
     * Keeps its own copy of the items.
     */
    public CultureTravelAdapter(Context context, List<? extends IListShowData> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /**
     * The column the list is in, for the tracking of taps.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The tracking properties of the list's taps.
     */
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    /**
     * Inserts the item at pos (kept within the list); returns where it went.
     */
    public int addData(IListShowData data, int pos) {
        // Clamping: with 5 items, pos 9 becomes 5 and appends, pos -2 becomes 0 and prepends.
        pos = Math.max(0, Math.min(pos, datas.size()));
        datas.add(pos, data);
        notifyItemInserted(pos);
        return pos;
    }

    /**
     * Replaces the item at pos and redraws it (notifyAll: the whole list); returns pos, or -1 when
     * pos is not in the list.
     */
    public int setDataInPos(IListShowData data, int pos, boolean notifyAll) {
        if (pos < 0 || pos >= datas.size()) {
            return -1;
        }
        datas.set(pos, data);
        // A full redraw rebinds every row; otherwise only the row at pos.
        if (notifyAll) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(pos);
        }
        return pos;
    }

    /**
     * Removes the item at pos; false when pos is not in the list.
     */
    public boolean removeByPostion(int pos) {
        if (pos < 0 || pos >= datas.size()) {
            return false;
        }
        datas.remove(pos);
        notifyItemRemoved(pos);
        return true;
    }

    public void setDatass(List<? extends IListShowData> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the items up to and including pos and puts the list after them.
     */
    public void resetDatasFroms(int pos, List<? extends IListShowData> list, boolean notify) {
        // Trims from the end until pos + 1 items remain: with 10 items and pos 3 it keeps indexes
        // 0 to 3, and pos -1 removes everything; the list is then appended.
        while (datas.size() > pos + 1) {
            datas.remove(datas.size() - 1);
        }
        if (list != null) {
            datas.addAll(list);
        }
        // With notify false the caller must notify the adapter itself before the list is laid out
        // again.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addDatass(List<? extends IListShowData> list) {
        if (list != null && !list.isEmpty()) {
            // start is taken before appending: 6 items plus 4 new ones notify the range from 6
            // over 4 items.
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void clean() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the items from pos to the end.
     */
    public void removeFrom(int pos) {
        // With 10 items and pos 4, count is 6 and indexes 4 to 9 go in one range removal; pos at
        // or past the end, or negative, changes nothing.
        int count = datas.size() - pos;
        if (pos >= 0 && count > 0) {
            datas.subList(pos, datas.size()).clear();
            notifyItemRangeRemoved(pos, count);
        }
    }

    public IListShowData getItem(int position) {
        // Unlike BaseRecylerAdapter.getItem, an out-of-range position throws here.
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData data = datas.get(position);
        // Any news type other than topic or video falls to TYPE_NEWS, so it shows as a plain row.
        if (data instanceof NewsItem) {
            switch (((NewsItem) data).getNewsType()) {
                case NewsItem.TYPE_TOPIC:
                    return TYPE_SPECIAL;
                case NewsItem.TYPE_VIDEO:
                    return TYPE_SHORT_VIDEO;
                default:
                    return TYPE_NEWS;
            }
        }
        // Non-news entries choose their own type; the banner block reports TYPE_BANNER here.
        return data.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_BANNER:
                return new CultureBannerHolder(context, inflater.inflate(R.layout.item_culture_banner, parent, false));
            case TYPE_SPECIAL:
                return new SpecialFrgHolder(context, inflater.inflate(R.layout.item_special, parent, false));
            case TYPE_SHORT_VIDEO:
                // ShortVideoHolder takes no context and is bound field by field below instead of
                // through setData.
                return new ShortVideoHolder(inflater.inflate(R.layout.item_short_video, parent, false));
            // TYPE_NEWS and any unknown type get a RelateHolder.
            default:
                return new RelateHolder(context, inflater.inflate(R.layout.item_relate, parent, false));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IListShowData data = datas.get(position);
        if (holder instanceof ShortVideoHolder) {
            // item is final so the click listener below can capture it.
            final NewsItem item = (NewsItem) data;
            ShortVideoHolder cell = (ShortVideoHolder) holder;
            cell.title.setText(item.getNewsTitle());
            GlideUtil.loadImgSmall169Def(context, item.getNewsImage(), cell.img);
            cell.digg.setText(String.valueOf(item.getCountDigg()));
            // The divider is hidden only above the list's first row.
            cell.topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // A new listener is set on every bind, so a recycled cell opens the item it now shows.
            cell.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
        } else {
            // The other holders are taken as BaseRecylerHolder; the shared itemClick is set before
            // setData on every bind.
            BaseRecylerHolder<IListShowData> row = (BaseRecylerHolder<IListShowData>) holder;
            row.setInternalClick(itemClick);
            row.setData(data);
        }
    }

    private void open(NewsItem item) {
        if (fragment != null) {
            // Tracking needs the fragment, so without setFragment a tap only opens the news; pairs
            // goes along as the event properties.
            GridsumWebDissector.getInstance().trackEvent(fragment, "", item.getNewsTitle(), "", 200, pairs);
        }
        // Opening passes an empty parameter map.
        SkipUtil.skipWithNewsItem(context, item, new HashMap<String, String>());
    }
}
