/*
 * Adds a comment count, the post's type label and a report button to the shared post detail
 * screen. The report button sends logged-out users to log in; otherwise it shows a confirm dialog,
 * and the dialog's callback opens the user-operation screen with this post's id and the current
 * channel id. showPost and showCommentCount call the base version first and then fill their extra
 * views, so these views update each time the base redraws the post or the count.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.ui.dialog.ConfirmFragment;
import com.syriren.app.ui.fragment.RebllionFragment;
import com.syriren.app.ui.utils.PostShowUtils;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.UserManager;

/**
 * A post of the Rebllion column: with its type and the count of its comments; it can be reported
 * as in the list.
 */
public class BaoCommentDetailActivity extends BasePostDetailActivity {

    protected CustomFontTextView tv_comment_count;
    protected CustomFontTextView tv_report;
    protected CustomFontTextView tv_comments_type;
    protected RelativeLayout re_tougao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already called showPost, so tv_comments_type is read during the base
        // setup, before this body runs.
        new TitleUtils(this).useAndSetTxTitle(R.string.report_detail);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a logged-in user; otherwise the login screen opens and no dialog
                // is shown.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                ConfirmFragment confirm = new ConfirmFragment();
                confirm.setCallBack(new BaseDialogFragment.ICallBack() {
                    @Override
                    public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
                        // Runs when the confirm dialog calls back, passing the post's id and the
                        // channel currently held in Cache.
                        SkipUtil.skipToAddUserOperate(BaoCommentDetailActivity.this, getOwnerName(), 17, 3, "投稿举报",
                                post.getInfoId(), Cache.getInstance().getCurrentChannelId());
                    }
                });
                // Uses the same tag as the list's report dialog.
                confirm.show(getSupportFragmentManager(), RebllionFragment.REPORT_TAG);
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_bao_comment_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void showPost() {
        super.showPost();
        // The type label is derived from the post's disclose type through PostShowUtils.
        tv_comments_type.setText(PostShowUtils.typeName(this, post.getDiscloseType()));
    }

    @Override
    protected void showCommentCount(int count) {
        super.showCommentCount(count);
        // The base method has already set the short count; this view shows the longer form built
        // from the same count.
        tv_comment_count.setText(getString(R.string.comment_all_count, count));
    }
}
