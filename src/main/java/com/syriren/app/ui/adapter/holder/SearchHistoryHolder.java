/*
 * Shows one saved search keyword in a list row. Taps anywhere on the row go to the listener
 * supplied through setInternalClick, along with the row, the tapped view and the adapter position.
 * initInject binds the views with ButterKnife.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.SearchKeyWords;

public class SearchHistoryHolder extends BaseRecylerHolder<SearchKeyWords> {
    @BindView(R.id.item_search_history) protected CustomFontTextView search_history;

    public SearchHistoryHolder(Context context, View itemView) {
        super(context, itemView);
        // Row taps go through click, which does nothing until setInternalClick has supplied a
        // listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
    }

    @Override
    protected void initInject() {
        // ButterKnife.bind chooses the binding by the runtime class, so a subclass instance also
        // gets its subclass's views bound.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SearchKeyWords searchKeyWords) {
        search_history.setText(searchKeyWords.getKeywords());
    }

    @Override
    public void setData(SearchKeyWords searchKeyWords, int position, boolean isSelected) {
        super.setData(searchKeyWords, position, isSelected);
    }

    @Override
    public SearchHistoryHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    private void click(View v) {
        if (internalClick != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or a layout is pending, and that value is passed on unchanged.
            internalClick.onItemInternalClick(itemView,v, getAdapterPosition());
        }
    }
}
