/*
 * Displays one NewsItem as a related-news row. setData fills the title, label and cover image,
 * shows the media length only when one is present, and picks an audio or video badge from the news
 * type. initInject injects the views through ButterKnife, and a tap on the row is handed to
 * doInternalClick.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.utils.GlideUtil;

public class RelateHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_relate_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_relate_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_relate_state)
    protected CustomFontTextView state;
    //播放时长
    @BindView(R.id.item_relate_time)
    protected CustomFontTextView play_length;
    @BindView(R.id.item_reate_img_media)
    protected ImageView news_type;

    /**
     * The whole item view is the click target, so a tap anywhere on the row reaches onClick.
     */
    public RelateHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        title.setText(newsItem.getNewsTitle());
        state.setText(newsItem.getLable());
        GlideUtil.loadImgSmall169Def(context,newsItem.getNewsImage(),img);
        // A null or empty length hides the label with GONE so it takes no space; setting
        // visibility in both branches matters when the same holder is filled again with another
        // item.
        if (!TextUtils.isEmpty(newsItem.getNewsMediaLength())){
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(newsItem.getNewsMediaLength());
        }else {
            play_length.setVisibility(View.GONE);
        }
        // Any type other than TYPE_AUDIO or TYPE_VIDEO hides the badge.
        if (newsItem.getNewsType() == NewsItem.TYPE_AUDIO){  //音频
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        }else if (newsItem.getNewsType() == NewsItem.TYPE_VIDEO){//视频
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        }else {//图文
            news_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        doInternalClick(v);
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
