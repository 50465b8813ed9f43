/*
 * Shows a vote's options and tracks a single chosen option locally until the vote is read as
 * already cast. setVote loads the options and resets the choice, a row tap records a choice and
 * redraws, and binding marks each row as chosen or not in either choosing or voted mode.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.beans.FVote;
import com.syriren.app.ui.adapter.holder.VoteHolder;

/**
 * The options of a vote: one can be chosen until the reader has voted; then each shows its count.
 */
public class VoteAdapter extends BaseRecylerAdapter<FVote.Option> {

    /**
     * The index of the chosen option; -1 means none.
     */
    private int selected = -1;
    private boolean voted;

    public VoteAdapter(Context context) {
        super(context, null);
        // Each tap while not voted moves the choice to the tapped position and redraws every row,
        // so the earlier choice loses its mark. Once voted is true, taps change nothing.
        setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                if (!voted) {
                    selected = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The vote must be non-null. Loading a new vote always drops the previous choice. For example,
     * after a choice of 2, setVote resets selected to -1 before the new options are shown.
     */
    public void setVote(FVote vote) {
        voted = vote.isVoted();
        selected = -1;
        setData(vote.getOptions());
    }

    /**
     * The chosen option, or null.
     */
    public FVote.Option getSelected() {
        return getItem(selected);
    }

    @Override
    public BaseRecylerHolder<FVote.Option> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoteHolder(context, LayoutInflater.from(context).inflate(R.layout.item_vote, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecylerHolder<FVote.Option> holder, int position) {
        // The click is set again on each bind because holders are recycled. The third argument is
        // true only for the chosen row; with selected at 2, row 2 gets true and every other row
        // gets false.
        holder.setInternalClick(itemInternalClick);
        ((VoteHolder) holder).setItemMode(voted ? VoteHolder.MODE_VOTED : VoteHolder.MODE_CHOOSING);
        holder.setData(getItem(position), position, position == selected);
    }
}
