package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.syriren.app.ui.utils.GlideUtil;

/**
 * One page of the launch screen's banner: a guide image (a resource id) or an ad image (a URL).
 */
public class AdInfoHolder implements Holder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);
        } else {
            GlideUtil.loadImgLarge169Def(context, (String) data, imageView);
        }
    }
}
