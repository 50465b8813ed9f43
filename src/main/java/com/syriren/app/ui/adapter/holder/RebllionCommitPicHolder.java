package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

import java.io.File;

/**
 * One cell of a post form's media grid: a chosen image or video (with its delete mark in edit
 * mode), or, for no media, the add cell. Taps on the cell and on the delete mark go to
 * internalClick, long presses to the long click.
 */
public class RebllionCommitPicHolder extends BaseRecylerHolder<LocalMedia> implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.item_commit_img)
    protected ImageView img;
    @BindView(R.id.item_commit_video)
    protected CustomFontTextView video;
    @BindView(R.id.item_commit_add)
    protected CustomFontTextView add;
    @BindView(R.id.item_commit_delete)
    protected CustomFontTextView delete;

    private View.OnLongClickListener longClick;

    public RebllionCommitPicHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    public void setLongClick(View.OnLongClickListener longClick) {
        this.longClick = longClick;
    }

    @Override
    public void setData(LocalMedia media) {
        add.setVisibility(media == null ? View.VISIBLE : View.GONE);
        img.setVisibility(media == null ? View.GONE : View.VISIBLE);
        video.setVisibility(media != null && PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofVideo()
                ? View.VISIBLE : View.GONE);
        if (media != null) {
            Glide.with(context).load(new File(media.getPath())).centerCrop().placeholder(R.mipmap.default_img_169).into(img);
        }
    }

    /** isSelected: the grid is in edit mode, so media show their delete mark. */
    @Override
    public void setData(LocalMedia media, int position, boolean isSelected) {
        setData(media);
        delete.setVisibility(media != null && isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    @OnClick(R.id.item_commit_delete)
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return longClick != null && longClick.onLongClick(v);
    }
}
