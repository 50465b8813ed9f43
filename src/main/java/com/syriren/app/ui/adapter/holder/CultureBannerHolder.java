/*
 * Fills a banner row from a HomeListItem: each bind gives the banner one page per news image,
 * attaches a tap listener and starts the automatic turning.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.HomeListItem;
import com.syriren.app.beans.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner block of a channel: its news images turn by themselves; a tap on one goes to
 * internalClick with that news tagged on itemView.
 */
public class CultureBannerHolder extends BaseRecylerHolder<HomeListItem> {

    /**
     * Interval of the automatic page turning in milliseconds, passed to startTurning.
     */
    private static final long TURNING_TIME = 4000;

    @BindView(R.id.culture_banner)
    protected ConvenientBanner<Object> banner;

    public CultureBannerHolder(Context context, View itemView) {
        super(context, itemView);
        // Relies on banner being bound already when the super constructor returns; otherwise this
        // line throws NullPointerException.
        banner.setIs169(true);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        // Kept final for the tap listener. images is built from it in the same order, so a banner
        // position is also the index of its news item.
        final List<NewsItem> items = data.getNewsItemList();
        List<Object> images = new ArrayList<>();
        for (NewsItem item : items) {
            images.add(item.getNewsImage());
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdInfoHolder();
            }
        }, images);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (internalClick != null) {
                    // The tag is set before the call so the handler can read the tapped news from
                    // itemView under adapter_item_data_key.
                    itemView.setTag(R.id.adapter_item_data_key, items.get(position));
                    internalClick.onItemInternalClick(itemView, banner, getAdapterPosition());
                }
            }
        });
        // Called on each bind, after the pages and listener of the current item are set.
        banner.startTurning(TURNING_TIME);
    }
}
