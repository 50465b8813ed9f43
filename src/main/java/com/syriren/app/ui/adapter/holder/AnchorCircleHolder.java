/*
 * Shows one ADynamicsItem post from the anchors' circle. The base holder binds the shared fields
 * first; this class adds the comment count and shows the delete button only to the post's writer.
 * A tap on delete is forwarded to the host through toHost.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.ADynamicsItem;
import com.syriren.app.utils.UserManager;

/**
 * A post of the anchors' circle on the anchor tab, with its comment count; its writer may delete
 * it.
 */
public class AnchorCircleHolder extends BaseDynamicsHolder {

    protected View deleteBtn;
    protected View headView;
    protected ImageView ivHeadView;
    protected CustomFontTextView tvHeadText;
    protected CustomFontTextView tvMore;
    protected CustomFontTextView tvComment;
    protected View vBottomLine;
    protected LinearLayout llComment;

    public AnchorCircleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ADynamicsItem data) {
        super.setData(data);
        tvComment.setText(context.getString(R.string.comment_count, data.getCountComment()));
        // The && checks login first, so getUser() is reached only when someone is logged in.
        // equals is called on the current user's id; a null id on the post simply hides the
        // button.
        deleteBtn.setVisibility(UserManager.isLoginS()
                && UserManager.getInstance().getUser().getUserId().equals(data.getUserId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands the tapped view to toHost in the base holder, which decides what the delete does.
     */
    public void delectClick(View view) {
        toHost(view);
    }
}
