package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.utils.SkipUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The main screen: the columns and the personal page as tabs. A notification payload (ex_type,
 * ex_data: the news item it tells of) is opened over it.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tabs)
    protected RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPayload(getIntent());
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openPayload(intent);
    }

    private void openPayload(Intent intent) {
        Serializable data = intent.getSerializableExtra("ex_data");
        if (intent.getIntExtra("ex_type", -1) != -1 && data instanceof NewsItem) {
            SkipUtil.skipWithNewsItem(this, (NewsItem) data, new HashMap<String, String>());
        }
    }
}
