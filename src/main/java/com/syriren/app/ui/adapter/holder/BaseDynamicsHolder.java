/*
 * Shows one anchor dynamics item in a row and handles taps on its media. setData stores the item,
 * loads the round avatar, fills name, time and text, and hands the media views and six grid cells
 * to PostShowUtils along with the like state. The click methods read that stored item. Image taps
 * open the images here, play and the cover go to the host through toHost, and homePageClick opens
 * the writer's page.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;
import com.syriren.app.beans.ADynamicsItem;
import com.syriren.app.ui.activities.AnchorHomePageActivity;
import com.syriren.app.ui.utils.GlideCircleTransform;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.PostShowUtils;
import com.syriren.app.ui.utils.SkipUtil;

/**
 * An anchor dynamics row: writer, time, text, media and likes. Play and delete go to the host
 * through internalClick; images show here. Fields have no initializers: the subclass's
 * _ViewBinding sets them.
 */
public abstract class BaseDynamicsHolder extends BaseAnchorHolder<ADynamicsItem> {

    protected ImageView img;
    protected CustomFontTextView name;
    protected CustomFontTextView time;
    protected TextViewExpandableAnimation intro;
    protected RecyclerView pic_list;
    protected View divider;
    protected ViewGroup video_rl;
    protected ImageView coverImage;
    protected View singleTemp;
    protected ImageView play;
    protected ViewGroup four_ll;
    protected CustomEXImageView img1;
    protected CustomEXImageView img2;
    protected CustomEXImageView img3;
    protected CustomEXImageView img4;
    protected CustomEXImageView img5;
    protected CustomEXImageView img6;
    protected ViewGroup rl_type;
    protected CustomFontTextView tvUp;

    /**
     * The item from the last setData; every click method reads it, so none of them may run before
     * the first bind.
     */
    protected ADynamicsItem item;

    public BaseDynamicsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(ADynamicsItem data) {
        item = data;
        GlideUtil.getGlideWithAvatorDef(context, data.getAvatar()).transform(new GlideCircleTransform(context)).into(img);
        name.setText(data.getUserName());
        time.setText(data.getPubTime());
        intro.setText(data.getContentText());
        // The single-image view is looked up by id on each bind because it has no field here.
        PostShowUtils.showMedia(context, data, video_rl, coverImage, singleTemp,
                itemView.findViewById(R.id.item_anchor_home_dynamics_coverImg), four_ll, cells(), pic_list);
        PostShowUtils.showLike(context, tvUp, data.getIsDigg(), data.getCountDigg());
    }

    /**
     * A new array on each call, always in img1 to img6 order, so showMedia and showCellImage see
     * the cells at the same indexes.
     */
    private ImageView[] cells() {
        return new ImageView[]{img1, img2, img3, img4, img5, img6};
    }

    /**
     * The video's cover plays it, as its play button does; the single image shows it.
     */
    public void onlyImgClick(View view) {
        if (view == coverImage) {
            // Passing play rather than the cover makes the host see the same view as for a tap on
            // the play button.
            playClick(play);
        } else {
            // Any other view is the single image, so the item needs at least one content image
            // here; an empty list would throw.
            SkipUtil.skipToImage(context, item.getContentImages().get(0).getImageUrl());
        }
    }

    public void imgClick(View view) {
        PostShowUtils.showCellImage(context, item, cells(), view);
    }

    public void playClick(View view) {
        toHost(view);
    }

    /**
     * Opens the writer's anchor page, when the writer has one.
     */
    public void homePageClick(View view) {
        String url = item.getAnchorInfoUrl();
        // Only a non-empty url ending in .json opens the page; an empty or null url, or one ending
        // in .html, does nothing.
        if (!TextUtils.isEmpty(url) && url.endsWith(".json")) {
            context.startActivity(new Intent(context, AnchorHomePageActivity.class).putExtra("ex_url", url)
                    .putExtra("ex_title", item.getUserName()));
        }
    }

    protected void toHost(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer in
        // the adapter, and the host gets that value as it is.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
