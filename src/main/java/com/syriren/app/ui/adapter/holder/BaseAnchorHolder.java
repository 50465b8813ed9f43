package com.syriren.app.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;

import java.util.ArrayList;

/**
 * Base of the anchor rows. A tap is tracked through the hosting fragment or activity, whichever
 * is set, with pairs as its properties. A row that begins a section shows its title (layout_title).
 */
public abstract class BaseAnchorHolder<T> extends BaseRecylerHolder<T> {

    protected ArrayList<Pair<String, String>> pairs = new ArrayList<>();
    protected Fragment fragment;
    protected Activity activity;

    public BaseAnchorHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public BaseAnchorHolder<T> setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BaseAnchorHolder<T> setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Shows the section title above the row, or hides it.
     */
    public void setHead(boolean show, String title) {
        View head = itemView.findViewById(R.id.layout_title);
        if (head != null) {
            head.setVisibility(show ? View.VISIBLE : View.GONE);
            ((TextView) head.findViewById(R.id.tv_item_anchor_title_name)).setText(title);
        }
    }
}
