/*
 * Creates one AnchorReDataHolder per grid cell; the item list, binding and click routing all come
 * from BaseRecylerAdapter.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.FProgramme;
import com.syriren.app.ui.adapter.holder.AnchorReDataHolder;

import java.util.List;

/**
 * The cells of the recommended programmes' grid.
 */
public class AnchorRecomAdapter extends BaseRecylerAdapter<FProgramme> {

    public AnchorRecomAdapter(Context context, List<FProgramme> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<FProgramme> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same layout, so viewType is ignored; the view is inflated against
        // parent without being attached to it.
        return new AnchorReDataHolder(context, LayoutInflater.from(context).inflate(R.layout.item_anchor_recommen_data, parent, false));
    }
}
