/*
 * Shows a post's images as a RecyclerView grid of image cells built in code, with no layout
 * inflation. Binding loads the image URL at each position into its cell and makes a tap open that
 * same URL.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.utils.DensityUtil;
import com.syriren.app.beans.ImageUr;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.List;

/**
 * The image grid of a post; a tap shows the image.
 */
public class PostImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ImageUr> images;

    public PostImageAdapter(Context context, List<ImageUr> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell fills the width and takes a fixed height computed by DensityUtil.dip2px from
        // 100. Center-crop makes images of any shape fill the cell.
        ImageView img = new CustomEXImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DensityUtil.dip2px(context, 100);
        img.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the image
        // view.
        return new RecyclerView.ViewHolder(img) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final String url = images.get(position).getImageUrl();
        GlideUtil.loadImgLarge169Def(context, url, (ImageView) holder.itemView);
        // The listener is replaced on every bind, so a recycled cell opens the URL of the position
        // it now shows, captured in the final local url.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.skipToImage(context, url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read straight from images, so the list passed to the constructor must be
        // non-null.
        return images.size();
    }
}
