/*
 * Shows one live room timeline entry and opens its media. setData keeps the entry and sets time
 * and text. It then picks the media from the image count n and the video url: one image fills the
 * only view, and two to nine fill a grid of three rows of three. A video shows its cover and play
 * button whatever the images are. The click methods read the kept entry to open an image by its
 * index or play the video.
 */
package com.syriren.app.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FLiveDynamic;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.Arrays;
import java.util.List;

/**
 * One entry of a live room's timeline: time and text, then one image alone (only), two to nine
 * images in rows of three, or a video's cover (single) with its play button.
 */
public class LiveRoomDynamicHolder extends BaseRecylerHolder<FLiveDynamic> {

    protected CustomFontTextView time;
    protected CustomFontTextView content;
    protected View up;
    protected View top;
    protected View bottom;
    protected ViewGroup imgListLay;
    protected ViewGroup imgLay;
    protected ViewGroup imgLay1;
    protected ViewGroup imgLay2;
    protected ImageView playBtn;
    protected ImageView img1;
    protected ImageView img2;
    protected ImageView img3;
    protected ImageView img4;
    protected ImageView img5;
    protected ImageView img6;
    protected ImageView img7;
    protected ImageView img8;
    protected ImageView img9;
    protected ImageView ivSingle;

    /**
     * Found by id in the constructor rather than through binding.
     */
    private ImageView only;
    private FLiveDynamic dynamic;

    public LiveRoomDynamicHolder(Context context, View itemView) {
        super(context, itemView);
        only = itemView.findViewById(R.id.iv_item_live_room_only);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FLiveDynamic data) {
        dynamic = data;
        time.setText(data.getTime());
        content.setText(data.getContent());
        List<String> images = data.getImages();
        // A null image list counts as none, so no image view is shown.
        int n = images == null ? 0 : images.size();
        boolean video = !TextUtils.isEmpty(data.getVideoUrl());
        ivSingle.setVisibility(video ? View.VISIBLE : View.GONE);
        playBtn.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            GlideUtil.loadImgLarge169Def(context, data.getVideoCover(), ivSingle);
        }
        only.setVisibility(n == 1 ? View.VISIBLE : View.GONE);
        if (n == 1) {
            GlideUtil.loadImgLarge169Def(context, images.get(0), only);
        }
        imgListLay.setVisibility(n > 1 ? View.VISIBLE : View.GONE);
        // Rows appear by count. For n = 5 the grid and its second row show, the third row stays
        // gone, cells 0 to 4 get images and cells 5 to 8 turn invisible.
        imgLay1.setVisibility(n > 3 ? View.VISIBLE : View.GONE);
        imgLay2.setVisibility(n > 6 ? View.VISIBLE : View.GONE);
        ImageView[] cells = cells();
        for (int i = 0; i < cells.length; i++) {
            // INVISIBLE rather than GONE keeps an empty cell's space in its row; with more than
            // nine images only the first nine are shown.
            cells[i].setVisibility(n > 1 && i < n ? View.VISIBLE : View.INVISIBLE);
            if (n > 1 && i < n) {
                GlideUtil.loadImgSmall169Def(context, images.get(i), cells[i]);
            }
        }
    }

    private ImageView[] cells() {
        return new ImageView[]{img1, img2, img3, img4, img5, img6, img7, img8, img9};
    }

    private void openImage(View view) {
        // The only view is image 0, and a grid cell's index in cells is its image index, so img5
        // opens image 4; view must be one of these ten.
        int index = view == only ? 0 : Arrays.asList(cells()).indexOf(view);
        SkipUtil.skipToImage(context, dynamic.getImages().get(index));
    }

    public void imgClick1(View view) {
        openImage(view);
    }

    public void imgClick2(View view) {
        openImage(view);
    }

    public void imgClick3(View view) {
        openImage(view);
    }

    public void playClick(View view) {
        // Casts context to Activity, so this holder must be created with an Activity context.
        SkipUtil.skipToVideoPlayWithCover((Activity) context, dynamic.getVideoUrl(), 0, getAdapterPosition(),
                dynamic.getVideoCover());
    }

    public void singleClick(View view) {
        // A tap on the cover plays the video just as the play button does.
        playClick(view);
    }
}
