/*
 * Fills a topic search result row from a TopicItem with a fixed type label, the title, a formatted
 * publish time and an image. A tap opens TopicDetailActivity with the item's news URL. onClick
 * reads the item that setData stored, so it depends on setData having run for this row.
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
import com.syriren.app.beans.TopicItem;
import com.syriren.app.ui.activities.TopicDetailActivity;
import com.syriren.app.ui.utils.GlideUtil;

public class SearchMoreResultTopicHolder extends BaseSearchReultHolder<TopicItem> implements View.OnClickListener {

    @BindView(R.id.item_top_detail_sub_img) protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_sub_title) protected CustomFontTextView title;
    @BindView(R.id.item_top_detail_sub_time) protected CustomFontTextView time;
    @BindView(R.id.item_top_detail_sub_type) protected CustomFontTextView type;

    private TopicItem topicItem;
    public SearchMoreResultTopicHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TopicItem fTopic) {
        // The base setData runs before any of this holder's views are filled.
        super.setData(fTopic);
        topicItem = fTopic;
        // The label is the fixed text for "topic" and is set on every bind.
        type.setText("专题");
        // Each text view is reset to an empty string when its source is empty, so a recycled row
        // never keeps the previous item's text.
        if(!TextUtils.isEmpty(fTopic.getNewsTitle())){
            title.setText(fTopic.getNewsTitle());
        }else {
            title.setText("");
        }
        // Only the emptiness of getPubTime is checked; the shown date comes from
        // DateUtils.getDataDate on the whole item.
        if(!TextUtils.isEmpty(fTopic.getPubTime())){
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(fTopic),""));
        }else {
            time.setText("");
        }
        // With no image URL img shows the 16:9 placeholder.
        if(!TextUtils.isEmpty(fTopic.getNewsImage())){
            // This builds the Glide request with the 16:9 default and loads it into img; with no
            // image URL, the placeholder is set directly.
            GlideUtil.getGlideWithLarge169Def(context,fTopic.getNewsImage()).into(img);
        }else {
            img.setImageResource(R.mipmap.default_img_169);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Only the URL is passed, under the key ex_url.
        intent.putExtra("ex_url",topicItem.getNewsUrl());
        context.startActivity(intent);
    }
}
