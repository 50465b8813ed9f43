/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * a TextView with compound-drawable helpers. */
package com.ruihang.generalibrary.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the compound drawables as they are (callers set their bounds). */
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setCompoundDrawables(left, top, right, bottom);
    }

    /** Pops the left compound drawable: it grows to 1.5 times its size and back. */
    public void setDrawableEnlarge() {
        final Drawable d = getCompoundDrawables()[0];
        if (d == null) {
            return;
        }
        final Rect base = new Rect(d.getBounds());
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.5f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                int dx = (int) (base.width() * (scale - 1f) / 2f);
                int dy = (int) (base.height() * (scale - 1f) / 2f);
                d.setBounds(base.left - dx, base.top - dy, base.right + dx, base.bottom + dy);
                invalidate();
            }
        });
        animator.start();
    }
}
