package com.syriren.app.ui.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.syriren.app.R;
import com.syriren.app.ui.utils.TitleUtils;

/**
 * A post of the Apply column: shown as a Report post is, with its title, how far it was handled
 * and the editors' reply.
 */
public class ApplyDetailActivity extends ReportDetailActivity {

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
}
