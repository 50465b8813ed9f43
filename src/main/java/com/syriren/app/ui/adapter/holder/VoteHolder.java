/*
 * Shows one option of a vote as a radio button with a count beside it. itemMode decides the state:
 * while choosing, the button is enabled and the count is hidden; once voted, the button is
 * disabled and the count shows. Taps anywhere on the row go to doInternalClick.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FVote;

/**
 * One option of a vote: chosen by a tap while choosing; once voted, it shows its count.
 */
public class VoteHolder extends BaseAbsHolder<FVote.Option> implements View.OnClickListener {

    /**
     * These are the values for itemMode. Any other value both disables the button and hides the
     * count, because each check tests for one exact value.
     */
    public static final int MODE_CHOOSING = 0;
    public static final int MODE_VOTED = 1;

    @BindView(R.id.item_vote_option)
    protected RadioButton option;
    @BindView(R.id.item_vote_count)
    protected CustomFontTextView count;

    public VoteHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is made clickable, not only the radio button.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FVote.Option data) {
        // With no selection given, the option is drawn unchecked at its current adapter position.
        setData(data, getAdapterPosition(), false);
    }

    @Override
    public void setData(FVote.Option data, int position, boolean isSelected) {
        option.setText(data.getTitle());
        option.setChecked(isSelected);
        option.setEnabled(itemMode == MODE_CHOOSING);
        // The count is formatted from a string resource and set in both modes; only its visibility
        // depends on the mode.
        count.setText(context.getString(R.string.newes_vote_count, data.getCount()));
        count.setVisibility(itemMode == MODE_VOTED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        doInternalClick(v);
    }
}
