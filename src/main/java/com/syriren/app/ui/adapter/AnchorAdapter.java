package com.syriren.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.ui.adapter.holder.AnchorCircleHolder;
import com.syriren.app.ui.adapter.holder.AnchorColumnHolder;
import com.syriren.app.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.syriren.app.ui.adapter.holder.AnchorFilesHolder;
import com.syriren.app.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.syriren.app.ui.adapter.holder.AnchorIntroHolder;
import com.syriren.app.ui.adapter.holder.AnchorRecommenHolder;
import com.syriren.app.ui.adapter.holder.BaseAnchorHolder;
import com.syriren.app.ui.util.IListShowData;

import java.util.List;

/**
 * The anchor rows of the anchor tab and of an anchor's page, by the items' view types. The first
 * row of each section shows the section's title. Taps are tracked through the host.
 */
public class AnchorAdapter extends BaseRecylerAdapter<IListShowData> {

    /** The recommended programmes (their grid is one row). */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_COLUMN = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_CIRCLE = 3;
    public static final int TYPE_INTRO = 4;
    public static final int TYPE_DYNAMICS = 5;
    public static final int TYPE_COMMENT_DYNAMICS = 6;

    /** The section title of each type; the two kinds of dynamics are one section. */
    private static final int[] TITLES = {R.string.anchor_recommend, R.string.anchor_column, R.string.anchor_file,
            R.string.anchor_circle, 0, R.string.anchor_dynamics, R.string.anchor_dynamics};

    private Fragment fragment;
    private Activity activity;

    public AnchorAdapter(Fragment fragment, List<IListShowData> datas) {
        super(fragment.getContext(), datas);
        this.fragment = fragment;
    }

    public AnchorAdapter(Activity activity, List<IListShowData> datas) {
        super(activity, datas);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getDataViewType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseRecylerHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAnchorHolder holder;
        switch (viewType) {
            case TYPE_RECOMMEND:
                holder = new AnchorRecommenHolder(context, inflate(R.layout.item_anchor_recommen, parent), datas);
                // Only the holder at the last recommended row fills the grid and never clears it,
                // so it may not come back at another row.
                holder.setIsRecyclable(false);
                break;
            case TYPE_COLUMN:
                holder = new AnchorColumnHolder(context, inflate(R.layout.item_anchor_column, parent));
                break;
            case TYPE_FILE:
                holder = new AnchorFilesHolder(context, inflate(R.layout.item_anchor_file, parent));
                break;
            case TYPE_CIRCLE:
                holder = new AnchorCircleHolder(context, inflate(R.layout.item_anchor_circle, parent));
                break;
            case TYPE_INTRO:
                holder = new AnchorIntroHolder(context, inflate(R.layout.item_anchor_intro, parent));
                break;
            case TYPE_COMMENT_DYNAMICS:
                holder = new AnchorCommentDynamicsHolder(context, inflate(R.layout.item_anchor_comment_dynamics, parent));
                break;
            case TYPE_DYNAMICS:
            default:
                holder = new AnchorHomeDynamicsHolder(context, inflate(R.layout.item_anchor_home_dynamics, parent));
                break;
        }
        return holder.setFragment(fragment).setActivity(activity);
    }

    private View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseRecylerHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean first = position == 0 || getHeadTitle(position - 1) != getHeadTitle(position);
        ((BaseAnchorHolder) holder).setHead(first && getHeadTitle(position) != 0,
                getHeadTitle(position) != 0 ? context.getString(getHeadTitle(position)) : "");
    }

    /**
     * The title (string id) of the section of the row at the position; 0 when it has none.
     */
    public int getHeadTitle(int position) {
        return TITLES[getItemViewType(position)];
    }
}
