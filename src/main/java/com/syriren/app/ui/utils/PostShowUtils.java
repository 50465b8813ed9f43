package com.syriren.app.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.beans.ImageUr;
import com.syriren.app.ui.adapter.PostImageAdapter;

import java.util.List;

/**
 * Shows the parts that a post's list row and its detail screen have alike: its type, its media
 * and its like.
 */
public class PostShowUtils {

    /** The four-image grid uses its cells 1, 2, 4 and 5 (two by two). */
    private static final int[] FOUR_CELLS = {0, 1, 3, 4};

    public static String typeName(Context context, int discloseType) {
        int[] names = {R.string.rebllion_type_one, R.string.rebllion_type_two, R.string.rebllion_type_three,
                R.string.rebllion_type_four, R.string.rebllion_type_five};
        return discloseType >= 1 && discloseType <= names.length ? context.getString(names[discloseType - 1]) : "";
    }

    /**
     * A video shows its cover; one image shows alone, four in the two-by-two grid, any other count
     * in the image list.
     *
     * @param cells the six cells of the grid
     */
    public static void showMedia(Context context, FRebellion post, View videoLay, ImageView cover, View singleLay,
                                 ImageView single, View fourLay, ImageView[] cells, RecyclerView picList) {
        List<ImageUr> images = post.getContentImages();
        int count = images == null ? 0 : images.size();
        boolean video = !TextUtils.isEmpty(post.getDiscloseVideo());
        videoLay.setVisibility(video ? View.VISIBLE : View.GONE);
        singleLay.setVisibility(!video && count == 1 ? View.VISIBLE : View.GONE);
        fourLay.setVisibility(!video && count == 4 ? View.VISIBLE : View.GONE);
        picList.setVisibility(!video && count > 1 && count != 4 ? View.VISIBLE : View.GONE);
        if (video) {
            GlideUtil.loadImgLarge169Def(context, post.getCoverImage(), cover);
        } else if (count == 1) {
            GlideUtil.loadImgLarge169Def(context, images.get(0).getImageUrl(), single);
        } else if (count == 4) {
            for (int i = 0; i < cells.length; i++) {
                cells[i].setVisibility(View.GONE);
            }
            for (int i = 0; i < FOUR_CELLS.length; i++) {
                cells[FOUR_CELLS[i]].setVisibility(View.VISIBLE);
                GlideUtil.loadImgLarge169Def(context, images.get(i).getImageUrl(), cells[FOUR_CELLS[i]]);
            }
        } else if (count > 1) {
            picList.setLayoutManager(new GridLayoutManager(context, 3));
            picList.setAdapter(new PostImageAdapter(context, images));
        }
    }

    /**
     * Shows the image of the tapped grid cell.
     */
    public static void showCellImage(Context context, FRebellion post, ImageView[] cells, View tapped) {
        for (int i = 0; i < FOUR_CELLS.length; i++) {
            if (cells[FOUR_CELLS[i]] == tapped) {
                SkipUtil.skipToImage(context, post.getContentImages().get(i).getImageUrl());
            }
        }
    }

    /**
     * The like: its icon and colour for liked or not, and the count, or "点赞" when there is none.
     */
    public static void showLike(Context context, CustomFontTextView up, boolean isDigg, int count) {
        Drawable drawable = context.getResources().getDrawable(isDigg ? R.mipmap.icon_compere_btn_press
                : R.mipmap.icon_compere_btn_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        up.setDrawables(drawable, null, null, null);
        up.setTextColor(context.getResources().getColor(isDigg ? R.color.colorRedMain : R.color.colorOpinionSelectNo));
        up.setText(count > 0 ? String.valueOf(count) : "点赞");
    }
}
