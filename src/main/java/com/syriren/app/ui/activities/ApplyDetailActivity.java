package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.ui.utils.TitleUtils;

/**
 * A post of the Apply column: with its title, how far it was handled and the editors' reply.
 */
public class ApplyDetailActivity extends BasePostDetailActivity {

    protected LinearLayout title_top_logo_layout;
    protected CustomFontTextView title_top_title;
    protected CustomFontTextView title_top_share;
    protected CustomFontTextView item_title;
    protected CustomFontTextView tv_reply;
    protected CustomFontTextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.apply_detail);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void showPost() {
        super.showPost();
        item_title.setText(post.getTitle());
        tv_status.setText(post.getStatus());
        tv_reply.setText(post.getReply());
        tv_reply.setVisibility(TextUtils.isEmpty(post.getReply()) ? View.GONE : View.VISIBLE);
    }
}
