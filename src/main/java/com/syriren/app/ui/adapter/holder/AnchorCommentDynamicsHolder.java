package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;

/**
 * A comment left on an anchor's page; its writer's avatar opens the writer's page.
 */
public class AnchorCommentDynamicsHolder extends BaseDynamicsHolder {

    protected CustomEXImageView oneImage;

    public AnchorCommentDynamicsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }
}
