/*
 * Shows one live-stream subscription (FSubscribe) as a list row. setData writes the cover, title
 * and start time, plus a subscribe button whose text and background follow isSubscribe, and keeps
 * the item for later clicks. subscribeClick handles both clickable views. The button hands the
 * item to an OnItemInternalClick set through setOnItemInternalClick. The cover opens
 * LivingActivity with the stream's details as extras.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.R;
import com.syriren.app.beans.FSubscribe;
import com.syriren.app.ui.activities.LivingActivity;
import com.syriren.app.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MySubscribeHolder extends BaseRecylerHolder<FSubscribe> {
  @BindView(R.id.item_live_item_img)
  protected CustomEXImageView subscribe_img;
  @BindView(R.id.item_mysubscribe_title)
  protected CustomFontTextView subscribe_title;
  @BindView(R.id.item_item_mysubscribe_status)
  protected CustomFontTextView subscribe_status;
  @BindView(R.id.item_item_mysubscribe_time)
  protected CustomFontTextView subscribe_time;
  private FSubscribe subscribe;
  /**
   * This listener belongs to this class, separate from the base class's. subscribeClick skips the
   * button case while it is null.
   */
  private OnItemInternalClick onItemInternalClick;
  /**
   * These entries are copied into a map and sent with the LivingActivity intent.
   */
  protected ArrayList<Pair<String, String>> pairs = new ArrayList<>();

  public MySubscribeHolder(Context context, View itemView) {
    super(context, itemView);
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(FSubscribe subscribe) {
    this.subscribe = subscribe;
    // The cover is loaded only when a URL exists; otherwise the image view is left as it was.
    if (!TextUtils.isEmpty(subscribe.getLiveImage())) {
      GlideUtil.loadImgLarge169Def(context, subscribe.getLiveImage(), subscribe_img);
    }
    subscribe_title.setText(TextUtils.isEmpty(subscribe.getLiveTitle()) ? "" : subscribe.getLiveTitle());
    subscribe_time.setText(TextUtils.isEmpty(subscribe.getLiveTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(subscribe), "MM-dd HH:mm"));
    // A subscribed item gets the gray background and the already_subscribe text. An unsubscribed
    // item gets the red background and the subscribe text.
    subscribe_status.setBackgroundResource(subscribe.isSubscribe() ? R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);
    subscribe_status.setText(subscribe.isSubscribe() ? context.getString(R.string.already_subscribe) : context.getString(R.string.subscribe));
  }

  @OnClick({R.id.item_item_mysubscribe_status, R.id.item_live_item_img})
  public void subscribeClick(View view) {
    // The binding sends clicks from both views here, so the view id picks the branch.
    if (view.getId() == R.id.item_item_mysubscribe_status) {
      if (onItemInternalClick != null) {
        // Tagging itemView with the item lets the listener read it from the row view.
        itemView.setTag(R.id.adapter_item_data_key, subscribe);
        onItemInternalClick.onItemInternalClick(itemView, view, getAdapterPosition());
      }
    } else if (view.getId() == R.id.item_live_item_img) {
      //跳转直播
      Intent intent = new Intent(context, LivingActivity.class);
      // ex_data and advance_image_url both carry the cover URL, and advance_type is always true
      // from this screen.
      intent.putExtra("ex_url", subscribe.getLiveUrl());
      intent.putExtra("ex_data", subscribe.getLiveImage());
      intent.putExtra("advance_type", true);
      intent.putExtra("advance_title", subscribe.getLiveTitle());
      intent.putExtra("advance_image_url", subscribe.getLiveImage());
      intent.putExtra("advance_start_time", subscribe.getLiveTime());
      pairs.add(new Pair<>("位置", "直播预约"));
      HashMap<String, String> map = new HashMap<>();
      // Copying into a HashMap keeps the last value for any repeated key. The map is then put into
      // the intent as a Serializable extra.
      for (Pair<String, String> pair : pairs) {
        map.put(pair.first, pair.second);
      }
      intent.putExtra("TAG", map);
      context.startActivity(intent);
    }
  }

  public OnItemInternalClick getOnItemInternalClick() {
    return onItemInternalClick;
  }

  /**
   * Returns this, so the setter can be chained right after construction.
   */
  public MySubscribeHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
    this.onItemInternalClick = onItemInternalClick;
    return this;
  }
}
