package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.SearchKeyWords;

/**
 * Footer row of the search history list; ButterKnife.bind in the parent's initInject picks this
 * class's binding, which also fills clean.
 */
public class SearchHistoryFootHolder extends SearchHistoryHolder {
    @BindView(R.id.item_search_history_clean) protected CustomFontTextView clean;

    public SearchHistoryFootHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Same text binding as the parent; clean is not touched here.
     */
    @Override
    public void setData(SearchKeyWords searchKeyWords) {
        search_history.setText(searchKeyWords.getKeywords());
    }
}
