/*
 * Fetches news items for the id passed in the ex_id extra, using the owner name, and lists them in
 * a vertical RecyclerView through AnchorRelateNewsAdapter. The request is made once, from
 * onCreate.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.AnchorRelateNewsAdapter;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.List;

/**
 * A programme's episodes, from its ".json" URL (ex_id); a tap opens the episode.
 */
public class ReviewActivity extends BaseActivity {

    @BindView(R.id.review_list)
    protected RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.anchor_review);
        // The list must already be bound at this point, since initInject binds it through
        // ButterKnife. The layout is vertical and not reversed.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        NetUtils.getNetAdapter().getReviewList(getOwnerName(), getIntent().getStringExtra("ex_id"),
                new AbsListNetCallback<NewsItem>(NewsItem.class) {
                    @Override
                    public void onSuc(List<NewsItem> datas) {
                        // The adapter is created only once data arrives, so the list shows nothing
                        // until then, or at all after an error.
                        list.setAdapter(new AnchorRelateNewsAdapter(ReviewActivity.this, datas));
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        // A failure only shows a toast, and no retry is made.
                        toast(R.string.loading_no_data);
                    }
                });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
    }
}
