/*
 * Shows every recommended programme of the surrounding list as one two-column grid. Each holder
 * builds its own snapshot of the recommend-type entries when it is constructed. Only a holder
 * bound at the adapter position of the last such entry fills the nested RecyclerView; a holder at
 * any other position does nothing in setData.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.beans.FProgramme;
import com.syriren.app.ui.adapter.AnchorAdapter;
import com.syriren.app.ui.adapter.AnchorRecomAdapter;
import com.syriren.app.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 推荐视频列表
 */

public class AnchorRecommenHolder extends BaseAnchorHolder<FProgramme> {

    /**
     * This nested list receives the grid layout and the AnchorRecomAdapter.
     */
    @BindView(R.id.item_anchor_recommen_list) protected RecyclerView recommenList;

    /**
     * Created on the first matching bind and reused on later ones.
     */
    private AnchorRecomAdapter adapter;
    private GridLayoutManager manager;
    /**
     * This is a snapshot taken in the constructor, so entries added to or removed from mList
     * afterwards are not reflected.
     */
    private List<FProgramme> recomList = null;
    /**
     * This stays 0 when mList has no recommend-type entry. In that case the holder at position 0
     * builds a grid over an empty list.
     */
    private int lastPosition = 0;

    /**
     * Collects every mList entry whose view type is 0 into recomList and casts it to FProgramme,
     * so those entries must be FProgramme. lastPosition ends as the index of the last type-0 entry.
     * For example, types [1,0,0,2] give lastPosition 2 and two items.
     */
    public AnchorRecommenHolder(Context context, View itemView,List<IListShowData> mList) {
        super(context, itemView);
        recomList = new ArrayList<>();
        if (ListUtils.isListValued(recomList)){
            recomList.clear();
        }

        for(int i = 0;i<mList.size();i++){
            if(mList.get(i).getDataViewType() == AnchorAdapter.TYPE_RECOMMEND){
                lastPosition = i;
                recomList.add((FProgramme) mList.get(i));
            }
        }


    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgramme fProgramme) {

        if(lastPosition == getAdapterPosition()){
            JLog.e("====relist=="+recomList.size());
            // Each matching bind creates a new GridLayoutManager with 2 columns and a new
            // DefaultItemAnimator.
            manager = new GridLayoutManager(context, 2);
            recommenList.setItemAnimator(new DefaultItemAnimator());
            recommenList.setLayoutManager(manager);

            // The first matching bind creates the adapter over recomList. Later binds pass the
            // same list to setData.
            if (adapter == null) {
                adapter = new AnchorRecomAdapter(context,recomList);
                recommenList.setAdapter(adapter);
            }else {
                adapter.setData(recomList);
            }
        }
    }
}
