package com.syriren.app.ui.activities;

import com.syriren.app.base.BaseActivity;

/**
 * The news page of the item at ex_url.
 */
public class NewesDetailActivity extends BaseActivity {

    @Override
    protected void initInject() {
    }
}
