/*
 * Shows one trending search keyword. When a listener has been set, it reports taps on the row with
 * the row, the tapped view and the adapter position.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.SearchKeyWords;

public class SearchHotHolder extends BaseRecylerHolder<SearchKeyWords>implements View.OnClickListener{
    @BindView(R.id.search_item_order_name) protected CustomFontTextView hotWords;

    public SearchHotHolder(Context context, View itemView) {
        super(context, itemView);
        // The holder is its own listener, and onClick ignores taps until internalClick is set.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SearchKeyWords searchKeyWords) {
        // A null or empty keyword is shown as an empty string.
        hotWords.setText(TextUtils.isEmpty(searchKeyWords.getKeywords()) ? "" : searchKeyWords.getKeywords());
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
