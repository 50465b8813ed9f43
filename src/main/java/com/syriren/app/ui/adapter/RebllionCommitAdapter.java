package com.syriren.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.ui.adapter.holder.RebllionCommitPicHolder;

import java.util.List;

/**
 * The media grid of the post forms: the chosen media, then always the add cell as the last one.
 * It shows the very list it is given. A long press is passed on (the forms toggle edit mode with
 * it); in edit mode a media's delete mark removes it from the list, which is then handed to
 * RemainListSize.
 */
public class RebllionCommitAdapter extends RecyclerView.Adapter<RebllionCommitPicHolder> {

    /** Gets the list left after a delete. */
    public interface RemainListSize {
        void getRemainListSize(List<LocalMedia> list);
    }

    private final Context context;
    private List<LocalMedia> datas;
    private OnItemInternalClick itemInternalClick;
    private OnItemInternalClick longItemClick;
    private RemainListSize remainListSize;
    private boolean edting;

    public RebllionCommitAdapter(Context context, List<LocalMedia> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Taps on a cell: (cell, cell, position); the add cell is position getItemCount() - 1. */
    public RebllionCommitAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

    public RebllionCommitAdapter setRemainListSize(RemainListSize remainListSize) {
        this.remainListSize = remainListSize;
        return this;
    }

    public void setOnLongItemClick(OnItemInternalClick longItemClick) {
        this.longItemClick = longItemClick;
    }

    public void setData(List<LocalMedia> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** The list shown (the same instance that was given). */
    public List<LocalMedia> getEqualDatas() {
        return datas;
    }

    public void clean() {
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    public void setEdting(boolean edting) {
        this.edting = edting;
        notifyDataSetChanged();
    }

    public LocalMedia getItem(int position) {
        return position < size() ? datas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return size() + 1;
    }

    private int size() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RebllionCommitPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RebllionCommitPicHolder holder = new RebllionCommitPicHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_rebllion_commit_pic, parent, false));
        holder.setInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                if (position < 0) {
                    return;
                }
                if (view.getId() == R.id.item_commit_delete) {
                    datas.remove(position);
                    notifyDataSetChanged();
                    if (remainListSize != null) {
                        remainListSize.getRemainListSize(datas);
                    }
                } else if (itemInternalClick != null) {
                    itemInternalClick.onItemInternalClick(itemView, view, position);
                }
            }
        });
        holder.setLongClick(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (longItemClick == null || position < 0) {
                    return false;
                }
                longItemClick.onItemInternalClick(v, v, position);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RebllionCommitPicHolder holder, int position) {
        holder.setData(getItem(position), position, edting);
    }
}
