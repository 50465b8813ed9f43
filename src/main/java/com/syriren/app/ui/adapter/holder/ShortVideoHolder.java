/*
 * Holds references to five child views of a short-video list item. Each is looked up by id once
 * when the holder is created, so binding code can set them without searching the view tree again;
 * if the layout lacks an id, its field stays null.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.ui.widget.RoundCornerImageView;

public class ShortVideoHolder extends RecyclerView.ViewHolder {
    public LinearLayout videoLayout;
    public CustomFontTextView title;
    public RoundCornerImageView img;
    public CustomFontTextView digg;
    public View topDivider;

    public ShortVideoHolder(View itemView) {
        super(itemView);
        videoLayout = itemView.findViewById(R.id.video_layout);
        title = itemView.findViewById(R.id.short_video_title);
        img = itemView.findViewById(R.id.iv_short_img);
        digg = itemView.findViewById(R.id.short_video_digg);
        topDivider = itemView.findViewById(R.id.top_divider);
    }
}
