package com.syriren.app.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.syriren.app.R;

/**
 * Loads images with Glide, each kind with its placeholder.
 */
public class GlideUtil {

    /**
     * A large 16:9 image, with the 16:9 placeholder while it loads or when it fails.
     */
    public static void loadImgLarge169Def(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.default_img_169).error(R.mipmap.default_img_169)
                .into(imageView);
    }

    /**
     * A small 16:9 image (list rows), with the 16:9 placeholder.
     */
    public static void loadImgSmall169Def(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.default_img_169).error(R.mipmap.default_img_169)
                .into(imageView);
    }

    /**
     * An avatar, with the default avatar while it loads or when it fails.
     */
    public static DrawableRequestBuilder<String> getGlideWithAvatorDef(Context context, String url) {
        return Glide.with(context).load(url).placeholder(R.mipmap.icon_circle_avatar).error(R.mipmap.icon_circle_avatar);
    }

    /**
     * A 3:4 image (a programme's poster), with the 3:4 placeholder.
     */
    public static DrawableRequestBuilder<String> getGlideWith34DefNormal(Context context, String url) {
        return Glide.with(context).load(url).placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }

    /**
     * A 3:4 image cropped to its view (an anchor's photo), with the 3:4 placeholder.
     */
    public static DrawableRequestBuilder<String> getGlideWith34Def(Context context, String url) {
        return getGlideWith34DefNormal(context, url).centerCrop();
    }

    /**
     * A small 16:9 image (grid cells), with the small 16:9 placeholder.
     */
    public static DrawableRequestBuilder<String> getGlideWithSmall169Def(Context context, String url) {
        return Glide.with(context).load(url).placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }

    /**
     * A large 16:9 image (search result rows), with the 16:9 placeholder.
     */
    public static DrawableRequestBuilder<String> getGlideWithLarge169Def(Context context, String url) {
        return Glide.with(context).load(url).placeholder(R.mipmap.default_img_169).error(R.mipmap.default_img_169);
    }
}
