/*
 * Shows NewsItem rows with RelateHolder and installs its own item click in the constructor, which
 * BaseRecylerAdapter hands to each holder on bind.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.adapter.holder.RelateHolder;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.List;

/**
 * News rows (an anchor's news, a programme's episodes); a tap opens the news item.
 */
public class AnchorRelateNewsAdapter extends BaseRecylerAdapter<NewsItem> {

    public AnchorRelateNewsAdapter(Context context, List<NewsItem> datas) {
        super(context, datas);
        // Because the click is set here, a later setItemInternalClick call would replace the news
        // opening.
        setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // The item is looked up by the tapped position, and getItem gives null for a
                // position outside the list; opening passes an empty parameter map.
                SkipUtil.skipWithNewsItem(AnchorRelateNewsAdapter.this.context, getItem(position), new HashMap<String, String>());
            }
        });
    }

    @Override
    public BaseRecylerHolder<NewsItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelateHolder(context, LayoutInflater.from(context).inflate(R.layout.item_relate, parent, false));
    }
}
