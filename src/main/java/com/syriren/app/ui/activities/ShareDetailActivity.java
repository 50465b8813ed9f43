/*
 * Shows a post of the Share column on the base post screen. It updates a count label each time the
 * base class reports the number of comments. initInject sets the layout and binds the views.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.ui.utils.TitleUtils;

/**
 * A post of the Share column, with the count of its comments over them.
 */
public class ShareDetailActivity extends BasePostDetailActivity {

    protected CustomFontTextView tv_comment_count;
    protected LinearLayout title_top_logo_layout;
    protected CustomFontTextView title_top_title;
    protected CustomFontTextView title_top_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.share_detail);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_share_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void showCommentCount(int count) {
        super.showCommentCount(count);
        // The count fills the format argument of share_comment_count, so 5 comments gives that
        // string with 5 in place.
        tv_comment_count.setText(getString(R.string.share_comment_count, count));
    }
}
