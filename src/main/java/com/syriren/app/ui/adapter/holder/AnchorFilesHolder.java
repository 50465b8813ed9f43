/*
 * Shows one anchor file entry in a list row and opens the anchor's home page when the row is
 * tapped. setData copies name, current work and introduction into text views, loads the avatar,
 * and saves the info URL and title. onClick later reads those saved values, so a tap only does
 * something after setData has run.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.AFileItem;
import com.syriren.app.ui.activities.AnchorHomePageActivity;
import com.syriren.app.ui.utils.GlideUtil;

/**
 * 主播档案显示
 * 点击跳转
 */
public class AnchorFilesHolder extends BaseAnchorHolder<AFileItem>
        implements View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in initInject, through AnchorFilesHolder_ViewBinding; null
     * until that call.
     */
    @BindView(R.id.item_anchor_file_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_anchor_file_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_file_column)
    protected CustomFontTextView columnName;
    @BindView(R.id.item_anchor_file_intro)
    protected CustomFontTextView intro;

    /**
     * Cached from the last setData call for use by onClick.
     */
    private String anchorUrl;
    private String title;

    public AnchorFilesHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row, not a single child view, receives taps.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem aFileItem) {
        // Null or empty text is shown as an empty string. title, by contrast, keeps the raw name,
        // which can be null.
        name.setText(!TextUtils.isEmpty(aFileItem.getAnchorName()) ? aFileItem.getAnchorName() : "");
        columnName.setText(!TextUtils.isEmpty(aFileItem.getCurrentWork()) ? aFileItem.getCurrentWork() : "");
        intro.setText(!TextUtils.isEmpty(aFileItem.getAnchorIntro()) ? aFileItem.getAnchorIntro() : "");
        anchorUrl = aFileItem.getAnchorInfoUrl();
        title = aFileItem.getAnchorName();
        // Without an avatar URL a fixed default image is set, so the view never keeps an image
        // from earlier data.
        if (!TextUtils.isEmpty(aFileItem.getAnchorAvatar())) {
            GlideUtil.getGlideWith34Def(context, aFileItem.getAnchorAvatar()).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.icon_def_3_4);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // The activity starts only for a non-empty URL ending in ".json". For example, "x/a.json"
        // launches the page, while "x/a.html" or null does nothing.
        if (!TextUtils.isEmpty(anchorUrl) && anchorUrl.endsWith(".json")) {
            intent.putExtra("ex_url", anchorUrl);
            intent.putExtra("ex_title", title);
            context.startActivity(intent);
        }
    }
}
