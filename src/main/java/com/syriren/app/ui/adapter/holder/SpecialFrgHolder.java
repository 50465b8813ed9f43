/*
 * Shows a news item's title and image in a list row and reports taps on the whole row to the
 * adapter's internal-click listener. The tapped item travels to the listener through the row
 * view's tag, so setData must have run before a click for that tag to hold the current item.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.utils.GlideUtil;

public class SpecialFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.tv_item_special) protected CustomFontTextView title;
    @BindView(R.id.iv_item_special) protected CustomEXImageView img;
    private NewsItem mNewsItem;

    public SpecialFrgHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, and onClick receives it as v.
        itemView.setOnClickListener(this);
    }

    @Override protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override public void setData(NewsItem data) {
        this.mNewsItem = data;
        // TextUtils.isEmpty is true for both null and "", so a missing title clears the text
        // instead of leaving the previous item's title on a recycled row.
        if (TextUtils.isEmpty(data.getNewsTitle())) {
            title.setText("");
        } else {
            title.setText(data.getNewsTitle());
        }
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.loadImgSmall169Def(context, data.getNewsImage(), img);
        }
    }

    @Override public void onClick(View v) {
        // If no internal-click listener is set, the tap is ignored and the tag is left as it was.
        if (internalClick != null) {
            // The item is put on the row's tag under adapter_item_data_key so the listener can
            // read it from itemView together with the current adapter position.
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
