/*
 * Lists locally kept collections. onResume reloads the list from CollectionUtils on every return,
 * so items added or removed on a detail page show up, and it shows the empty view when there are
 * none. A row click reads the FCollect stored in the row's tag, turns it back into a news item
 * with CollectionUtils.recoveryData, and opens it through SkipUtil.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.FCollect;
import com.syriren.app.ui.adapter.MyCollectionAdapter;
import com.syriren.app.ui.utils.CollectionUtils;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.HashMap;

/**
 * The collections kept on this device, newest first; a row opens what it keeps. Shown again, the
 * list is read again.
 */
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.my_collection_list)
    protected RecyclerView list;
    @BindView(R.id.my_collection_empty)
    protected View empty;

    private MyCollectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.my_collection);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the rows first arrive in onResume, which runs after onCreate.
        adapter = new MyCollectionAdapter(this, null);
        adapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // The row's FCollect is read from its view tag under adapter_item_data_key, not
                // looked up by position.
                FCollect collect = (FCollect) itemView.getTag(R.id.adapter_item_data_key);
                SkipUtil.skipWithNewsItem(MyCollectionActivity.this, CollectionUtils.recoveryData(collect),
                        new HashMap<String, String>());
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setData(CollectionUtils.getInstance().getCollectionList());
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
