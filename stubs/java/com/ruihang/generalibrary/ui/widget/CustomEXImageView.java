/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry): an ImageView. */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomEXImageView extends ImageView {

    public CustomEXImageView(Context context) {
        super(context);
    }

    public CustomEXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEXImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
