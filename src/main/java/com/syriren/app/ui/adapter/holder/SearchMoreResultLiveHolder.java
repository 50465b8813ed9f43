/*
 * Fills a live-stream search result row from a LiveItem, and opens LivingActivity with the item's
 * content URL and image when the row is tapped. setData stores the item in a field that onClick
 * reads, so a tap relies on setData having run first for this row. Recycled rows are fully
 * overwritten, because every view is set on each bind.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.R;
import com.syriren.app.beans.LiveItem;
import com.syriren.app.ui.activities.LivingActivity;
import com.syriren.app.ui.utils.GlideUtil;

/**
 * 搜索更多 直播
 */

public class SearchMoreResultLiveHolder extends BaseSearchReultHolder<LiveItem> implements View.OnClickListener {
    @BindView(R.id.item_live_item_img) protected CustomEXImageView img;
    @BindView(R.id.item_live_list_mode) protected CustomFontTextView mode;
    @BindView(R.id.item_live_item_title) protected CustomFontTextView title;
    @BindView(R.id.item_live_label_date) protected CustomFontTextView date;
    @BindView(R.id.item_live_label_channel) protected CustomFontTextView channel;

    /**
     * Set by setData and read by onClick; null until the first setData call.
     */
    private LiveItem liveItem;
    public SearchMoreResultLiveHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, handled by this holder's own onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveItem liveItem) {
        this.liveItem = liveItem;
        // The badge's background and text are chosen from isLiving, and then the badge is hidden
        // with GONE, so neither choice is visible.
        if(liveItem.isLiving()){
            mode.setBackgroundResource(R.drawable.living_bg);
            mode.setText(R.string.livinging);
        }else{
            mode.setBackgroundResource(R.drawable.live_review_bg);
            mode.setText(R.string.retrospect);
        }
        mode.setVisibility(View.GONE);
        title.setText(liveItem.getTitle());
        // The shown date comes from DateUtils.getDataDate on the whole item, formatted with an
        // empty second argument.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(liveItem), ""));
        channel.setText(liveItem.getChannelName());
        // With no image URL the load is skipped and img shows the 16:9 placeholder.
        if(!TextUtils.isEmpty(liveItem.getLiveImg())){
            GlideUtil.loadImgLarge169Def(context, liveItem.getLiveImg(), img);
        }else{
            img.setImageResource(R.mipmap.default_img_169);
        }
    }

    @Override
    public void onClick(View v) {
        // Extras go under the keys ex_url and ex_data, so renaming them changes what
        // LivingActivity receives.
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveContentUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        context.startActivity(intent);
    }
}
