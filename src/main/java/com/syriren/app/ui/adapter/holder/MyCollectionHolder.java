/*
 * Shows one saved item (FCollect) as a list row and reports taps on that row. ButterKnife fills
 * the view fields in initInject. setData writes the title, date, cover and a media badge from the
 * item and keeps the item in mFCollect. onClick passes that same item to the base class's
 * internalClick listener through a view tag.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.R;
import com.syriren.app.beans.FCollect;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.utils.GlideUtil;

/**
 * 描述         我的收藏
 */

public class MyCollectionHolder extends BaseRecylerHolder<FCollect> implements View.OnClickListener {
  @BindView(R.id.item_tv_title)
  protected CustomFontTextView tvTitle;
  @BindView(R.id.item_tv_time)
  protected CustomFontTextView tvTime;
  @BindView(R.id.item_tv_type)
  protected CustomFontTextView tvType;
  @BindView(R.id.item_iv_img)
  protected CustomEXImageView ivImg;
  @BindView(R.id.item_news_type)
  protected ImageView news_type;
  @BindView(R.id.item_video_play_length)
  protected CustomFontTextView play_length;
  /**
   * The last item given to setData. onClick reads it, so it is still null if the row is tapped
   * before any data is set.
   */
  private FCollect mFCollect;

  public MyCollectionHolder(Context context, View itemView) {
    super(context, itemView);
    // Registers this holder for taps anywhere on the row. onClick does nothing while internalClick
    // is null.
    itemView.setOnClickListener(this);
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(FCollect fCollect) {
    mFCollect = fCollect;
    // Null or empty strings become "", so a recycled row never keeps the previous item's text.
    tvTitle.setText(TextUtils.isEmpty(fCollect.getTitle()) ? "" : fCollect.getTitle());
    tvTime.setText(TextUtils.isEmpty(fCollect.getTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(fCollect), ""));
    tvType.setText(TextUtils.isEmpty(fCollect.getLable()) ? "" : fCollect.getLable());
    // The type label is filled above but then always hidden.
    tvType.setVisibility(View.GONE);
    // With no image URL the default placeholder is set, which replaces any image left from an
    // earlier item.
    if (!TextUtils.isEmpty(fCollect.getImg())) {
      GlideUtil.loadImgSmall169Def(context, fCollect.getImg(), ivImg);
    } else {
      ivImg.setImageResource(R.mipmap.icon_def_16_9_s);
    }
    // 2: audio, 3: video
    if (fCollect.getDataType() == NewsItem.TYPE_AUDIO) {
      news_type.setImageResource(R.mipmap.icon_home_voice);
      news_type.setVisibility(View.VISIBLE);
    } else if (fCollect.getDataType() == NewsItem.TYPE_VIDEO) {
      news_type.setImageResource(R.mipmap.icon_home_play);
      news_type.setVisibility(View.VISIBLE);
    } else {
      news_type.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    if (internalClick != null){
      // The item travels on itemView's tag under adapter_item_data_key, so the listener reads it
      // from the row view. getAdapterPosition gives the row's current position.
      itemView.setTag(R.id.adapter_item_data_key,mFCollect);
      internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
    }
  }
}
