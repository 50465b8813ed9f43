/*
 * Displays a programme column card in a list item and handles its two kinds of taps. setData
 * copies the title, episode and play counts, intro, update note and cover image from an FProgramme
 * into the bound views. It also remembers the programme's news item and content URL. A tap
 * anywhere on the card opens ReviewActivity with that URL, while a tap on the latest row records a
 * tracking event and navigates with the remembered news item. Both handlers use whatever the most
 * recent setData call stored.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FProgramme;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.activities.ReviewActivity;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorColumnHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener {
    @BindView(R.id.item_anchor_column_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_anchor_column_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_column_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_column_intro)
    protected CustomFontTextView intro;

    @BindView(R.id.item_anchor_column_update)
    protected CustomFontTextView update;

    @BindView(R.id.item_anchor_column_ll)
    protected LinearLayout latest_ll;

    @BindView(R.id.column_ll)
    protected LinearLayout column_ll;


    private NewsItem newsItem;
    private String showStr;
    private String columnUrl;

    public AnchorColumnHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole card is the click target for onClick below; the latest row has its own
        // handler, attached by the binding.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields and attaches latestOnClick through the matching binding
        // class.
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null programme hides the card. Otherwise every text view is set on each call, even to "",
     * so text from a previously bound item never remains.
     */
    @Override
    public void setData(FProgramme fProgram) {
        column_ll.setVisibility(fProgram != null ? View.VISIBLE : View.GONE);
        if (fProgram == null) return;
        if (!TextUtils.isEmpty(fProgram.getProgramTitle())) {
            title.setText(fProgram.getProgramTitle());
        } else {
            title.setText("");
        }

        String total = fProgram.getProgramTotal();
        String amout = fProgram.getPlayAmount();
        // the holder is recycled, so text from an earlier item must not carry over
        showStr = "";
        // A count of "0" is treated like a missing one. For example, total "12" with amount "0"
        // gives "总12期", and an empty total with amount "3400" gives "播放3400次".
        if (!TextUtils.isEmpty(total) && !TextUtils.equals("0", total)) {
            showStr = "总" + total + "期";
        }
        if (!TextUtils.isEmpty(amout) && !TextUtils.equals("0", amout)) {
            showStr = "播放" + amout + "次";
        }

        // When both counts are present, this replaces whichever single form the two checks above
        // produced; total "12" with amount "3400" gives "总12期|播放3400次".
        if (!TextUtils.isEmpty(total) && !TextUtils.equals("0", total)
                && !TextUtils.isEmpty(amout) && !TextUtils.equals("0", amout)) {
            showStr = "总" + total + "期|播放" + amout + "次";
        }
        playTime.setText(showStr);

        if (!TextUtils.isEmpty(fProgram.getProgramIntro())) {
            intro.setText(fProgram.getProgramIntro());
        } else {
            intro.setText("");
        }

        if (!TextUtils.isEmpty(fProgram.getUpdateInfo())) {
            update.setText("更新至:" + fProgram.getUpdateInfo());
        } else {
            update.setText("");
        }

        newsItem = fProgram.getProgramme();
        columnUrl = fProgram.getContentUrl();
        // Without an image URL the default drawable is set explicitly, so a recycled card does not
        // keep an earlier item's picture.
        if (!TextUtils.isEmpty(fProgram.getProgramImage())) {
            GlideUtil.getGlideWith34DefNormal(context, fProgram.getProgramImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_3_4);
        }
    }

    @OnClick(R.id.item_anchor_column_ll)
    public void latestOnClick(View view) {
        // pairs is inherited; a position entry is appended on every tap before the list is passed
        // to the tracker. The fragment is preferred over the activity, and if neither is set no
        // event is sent but navigation still happens.
        pairs.add(new Pair<>("位置", "主持栏目"));
        if(fragment!=null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, pairs);
        } else if(activity!=null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, pairs);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<String, String>());
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // Only a non-empty URL ending in ".json" opens the review screen, passed as the "ex_id"
        // extra. For example, "list.json" opens it, while null, "" or "list.html" shows the toast
        // instead.
        if (!TextUtils.isEmpty(columnUrl) && columnUrl.endsWith(".json")) {
            intent.putExtra("ex_id", columnUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }
}
