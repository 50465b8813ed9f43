/*
 * Wires an activity's shared title bar. The constructor makes the back button finish the activity.
 * The chainable setters look their view up again on each call and change it, doing nothing when
 * the layout lacks it.
 */
package com.syriren.app.ui.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syriren.app.R;

/**
 * The screens' common title bar (layout title_top): back closes the screen.
 */
public class TitleUtils {

    private final Activity activity;

    public TitleUtils(final Activity activity) {
        this.activity = activity;
        // The content view must be set before construction, or no back button is found and it
        // never gets a click action.
        View back = activity.findViewById(R.id.title_top_layout_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public TitleUtils setBackVisible(boolean visible) {
        View back = activity.findViewById(R.id.title_top_layout_back);
        if (back != null) {
            back.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TitleUtils useAndSetTxTitle(int resId) {
        TextView title = activity.findViewById(R.id.title_top_title);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(resId);
        }
        return this;
    }
}
