package com.syriren.app.ui.activities;

import android.os.Bundle;

import com.syriren.app.R;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.UserManager;

/**
 * The points mall: the web page at ex_html; a login asked for by the page reloads it with the
 * token.
 */
public class IntegralMallActivity extends BaseIntegralWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.points_mall);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_integral_mall);
    }

    @Override
    protected int getWevViewId() {
        return R.id.integral_web;
    }

    @Override
    protected void onLoginSuc() {
        token = UserManager.getInstance().getToken();
        loadUrl(url + "?token=" + token);
    }
}
