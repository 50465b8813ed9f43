/*
 * Fills a post row from an FRebellion and routes its taps. setData keeps the post, loads the round
 * avatar and sets the texts, hiding an empty location. It lets PostShowUtils lay out the video,
 * single image or six-cell grid and the like state, then formats the comment count. Image taps are
 * shown here from the kept post; play and any control a subclass wires to itemClick reach the
 * column with the adapter position.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.ui.utils.GlideCircleTransform;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.PostShowUtils;
import com.syriren.app.ui.utils.SkipUtil;

/**
 * A post's row in the post columns: author, time, type, place, media and like. Taps on the row's
 * controls go to the column through internalClick; taps on its images show them.
 */
public abstract class BasePostHolder extends BaseRecylerHolder<FRebellion> {

    protected CustomEXImageView avatar;
    protected CustomFontTextView userName;
    protected CustomFontTextView time;
    protected CustomFontTextView type;
    protected CustomFontTextView address;
    protected RecyclerView pic_list;
    protected ImageView video_img;
    protected ImageView play;
    protected View singleTemp;
    protected ViewGroup video_rl;
    protected ViewGroup four_ll;
    protected CustomEXImageView img1;
    protected CustomEXImageView img2;
    protected CustomEXImageView img3;
    protected CustomEXImageView img4;
    protected CustomEXImageView img5;
    protected CustomEXImageView img6;
    /**
     * Public, so the like button can be reached from outside the holder.
     */
    public CustomFontTextView tv_anchor_up;
    protected CustomFontTextView tv_comments_type;

    /**
     * The post from the last setData, read by the click methods.
     */
    protected FRebellion post;

    public BasePostHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(FRebellion data) {
        post = data;
        GlideUtil.getGlideWithAvatorDef(context, data.getAvatar()).transform(new GlideCircleTransform(context)).into(avatar);
        userName.setText(data.getUserName());
        time.setText(data.getPubTime());
        type.setText(PostShowUtils.typeName(context, data.getDiscloseType()));
        address.setText(data.getLocation());
        // TextUtils.isEmpty is true for null as well as for an empty string, so a post without a
        // location hides the field.
        address.setVisibility(TextUtils.isEmpty(data.getLocation()) ? View.GONE : View.VISIBLE);
        PostShowUtils.showMedia(context, data, video_rl, video_img, singleTemp,
                singleImage(), four_ll, cells(), pic_list);
        PostShowUtils.showLike(context, tv_anchor_up, data.getIsDigg(), data.getCountDigg());
        // The count goes in as the format argument of the comment_count string.
        tv_comments_type.setText(context.getString(R.string.comment_count, data.getCountComment()));
    }

    /**
     * The view that shows a post's only image.
     */
    protected ImageView singleImage() {
        // Looked up by id on each call because this view has no field; the subclass's binding only
        // gives it a click listener.
        return itemView.findViewById(R.id.item_rebllion_img_single);
    }

    private ImageView[] cells() {
        return new ImageView[]{img1, img2, img3, img4, img5, img6};
    }

    /**
     * The video's cover plays it, as its play button does; the single image shows it.
     */
    public void onlyImgClick(View view) {
        if (view == video_img) {
            // The play view is passed on, so the column handles a cover tap just as a tap on play.
            itemClick(play);
        } else {
            // Reached for the single image, so the post must have at least one content image.
            SkipUtil.skipToImage(context, post.getContentImages().get(0).getImageUrl());
        }
    }

    public void imgClick(View view) {
        PostShowUtils.showCellImage(context, post, cells(), view);
    }

    public void itemClick(View view) {
        // Nothing happens when no internalClick is set. Otherwise the column gets the row, the
        // tapped view and the adapter position, which is -1 if the row has been removed.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
