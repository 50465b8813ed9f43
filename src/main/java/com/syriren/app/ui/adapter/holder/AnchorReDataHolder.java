/*
 * Shows one recommended programme. setData fills the labels, builds a count line, loads the cover
 * image, and saves the content URL and NewsItem for the click handlers. A tap on the row opens
 * ReviewActivity, but only when the saved URL ends in ".json"; any other URL shows a toast. A tap
 * on the update label goes to SkipUtil with the saved NewsItem.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FProgramme;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.activities.ReviewActivity;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorReDataHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener {

    @BindView(R.id.item_anchor_recommen_data_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_recommen_data_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_anchor_recommen_data_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_recommen_data_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_recommen_data_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_recommen_data_update)
    protected CustomFontTextView update;

    /**
     * Written on every setData and read by onClick, so a click always acts on the programme bound
     * last.
     */
    protected String programUrl;
    /**
     * This is handed to SkipUtil unchanged when the update label is tapped.
     */
    private NewsItem newsItem;
    /**
     * Reset to "" at the start of each setData so that counts from an earlier item cannot leak
     * into the next one.
     */
    private String showStr;

    public AnchorReDataHolder(Context context, View itemView) {
        super(context, itemView);
        // The row itself is the click target. The update label carries its own listener, so taps
        // on it go to latestOnClick rather than here.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgramme fProgramme) {

        if (!TextUtils.isEmpty(fProgramme.getProgramType())) {
            lable.setText(fProgramme.getProgramType());
        } else {
            lable.setText("");
        }
        if (!TextUtils.isEmpty(fProgramme.getProgramTitle())) {
            title.setText(fProgramme.getProgramTitle());
        } else {
            title.setText("");
        }
        // The count line follows three checks applied in order, with later ones overwriting
        // earlier ones. Total "5" with amount "0" gives "总5期". Total "0" with amount "12" gives
        // "播放12次". Total "5" with amount "12" gives "总5期|播放12次". Neither valued gives "". Zero is
        // matched as the exact string "0".
        String total = fProgramme.getProgramTotal();
        String amout = fProgramme.getPlayAmount();
        showStr = "";

        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0",total)){
            showStr = "总"+total+"期";
        }

        if(!TextUtils.isEmpty(amout) && !TextUtils.equals("0",amout)){
            showStr = "播放"+amout+"次";
        }

        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0",total)&&!TextUtils.isEmpty(amout) && !TextUtils.equals("0",amout)){
            showStr = "总"+total+"期|播放"+amout+"次";
        }

        playTime.setText(showStr);

        if (!TextUtils.isEmpty(fProgramme.getProgramIntro())) {
            intro.setText(fProgramme.getProgramIntro());
        } else {
            // An empty intro still shows the "简介:" prefix, with no text after it.
            intro.setText("简介:");
        }
        if (!TextUtils.isEmpty(fProgramme.getUpdateInfo())) {
            update.setText("更新至:" + fProgramme.getUpdateInfo() + "期");
        } else {
            update.setText("");
        }
        // With no image URL, the holder shows the bundled 16:9 placeholder, so a recycled row does
        // not keep the previous cover.
        if (!TextUtils.isEmpty(fProgramme.getProgramImage())) {
            GlideUtil.getGlideWithSmall169Def(context, fProgramme.getProgramImage())
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }
        // The holder keeps both values for the click handlers, and each bind overwrites them.
        programUrl = fProgramme.getContentUrl();
        newsItem = fProgramme.getProgramme();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // The check allows only a non-empty URL that ends in ".json", and that URL is passed to
        // ReviewActivity as the "ex_id" extra. Any other value skips the start and shows the
        // "url错误" toast.
        if (!TextUtils.isEmpty(programUrl) && programUrl.endsWith(".json")) {
            intent.putExtra("ex_id", programUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This handler is wired to the update label. It uses the newsItem stored by the most recent
     * setData.
     */
    @OnClick(R.id.item_anchor_recommen_data_update)
    public void latestOnClick(View view) {
        // Each click gets a new empty map.
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<>());
    }
}
