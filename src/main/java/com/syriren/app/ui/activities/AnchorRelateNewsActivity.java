/*
 * Shows a paged list of news items for the anchor whose id arrives in the "ex_id" intent extra.
 * Pull-to-refresh resets the page index to 0 and load-more on the list footer advances it, and
 * both paths go through getData. getData sends anchorId, count, index and siteNumber. On success
 * it enables or disables further loading depending on whether a full page came back. It then fills
 * or appends the adapter in initInfo and stops the active spinner in onNetFinish. initView relies
 * on the views bound in initInject already being set.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.ruihang.generalibrary.utils.DensityUtil;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.base.BaseDetailActivity;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.AnchorRelateNewsAdapter;
import com.syriren.app.ui.util.RBaseItemDecoration;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

public class AnchorRelateNewsActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;


    /**
     * Created on the first successful response and null until then, so initInfo decides on null
     * whether to build it or to update it.
     */
    private AnchorRelateNewsAdapter adapter;
    private LinearLayoutManager manager;
    private String anchorId;
    /**
     * Zero-based and sent as "index". Refresh resets it to 0 and load-more adds one. initInfo
     * reads it to choose between replacing the data and appending to it.
     */
    private int indexNumber = 0;  //页数
    /**
     * Sent as "count", and also used as the last-page threshold: a response with fewer items than
     * this turns load-more off.
     */
    private int pageSize = 10;   //每页数据


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this);
        initView();
    }

    private void initView() {

        refreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        // The divider height is 1dp converted to pixels for the current screen density.
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1.0F),
                ContextCompat.getColor(this, R.color.colorItemListDivider)));

        // May be null or empty when the extra is missing; getData checks it before every request.
        anchorId = getIntent().getStringExtra("ex_id");
        // The footer starts hidden and initInfo shows it only once the adapter holds at least one
        // item.
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);

        // The refresh listener was registered above, so this automatic refresh leads to onRefresh
        // and the first page load.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initInject() {
        // The @BindView fields stay null until ButterKnife.bind runs here.
        setContentView(R.layout.activity_anchor_relate_news);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after the first page (index 0) the first load-more
        // asks for index 1.
        indexNumber++;
        getData();
    }

    @Override
    public void onChildAttached(View child) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes initInfo replace the list rather than append to it.
        indexNumber = 0;
        getData();
    }


    /**
     * 获取主播相关新闻列表
     */
    private void getData() {
        // With no anchor id no request is sent, but onNetFinish still runs so the refresh or
        // load-more spinner does not keep spinning.
        if (TextUtils.isEmpty(anchorId)) {
            toast("主播ID不能为空");
            onNetFinish();
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("anchorId", anchorId);
            param.put("count", pageSize);
            param.put("index", indexNumber);
            param.put("siteNumber", "405");

            NetUtils.getNetAdapter().getAnchorRelateNewsList(getOwnerName(), param, new AbsListNetCallback<NewsItem>(NewsItem.class) {
                @Override
                public void onSuc(List<NewsItem> datas) {
                    // A full page keeps load-more available: with pageSize 10, a reply of 10 items
                    // leaves loading enabled. A reply of 7 items, or a null or empty list,
                    // disables loading and shows the all-loaded view.
                    if (ListUtils.isListValued(datas) && datas.size() >= pageSize) {
                        // The footer views are only touched when loading was off, so repeated full
                        // pages do not reset them.
                        if (!footer.isLoadEnable()) {
                            footer.setLoadEnable(true);
                            pb.setVisibility(View.VISIBLE);
                            allLoaded.setVisibility(View.GONE);
                        }
                    } else {
                        footer.setLoadEnable(false);
                        pb.setVisibility(View.GONE);
                        allLoaded.setVisibility(View.VISIBLE);
                    }
                    // The data is applied before the spinner is stopped, so the list is already
                    // updated when the refresh or load-more indicator closes.
                    initInfo(datas);
                    onNetFinish();
                }
            });
        }

    }

    /**
     * Decides which indicator to stop from the refresh layout's state. If no pull-refresh is in
     * progress, the call is taken to end a load-more.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }

    }

    /**
     * The first response builds the adapter from the list whatever the page index. After that,
     * index 0 replaces the data and any other index appends to it.
     */
    private void initInfo(List<NewsItem> datas) {
        if (adapter == null) {
            adapter = new AnchorRelateNewsAdapter(this, datas);
            comment_list.setAdapter(adapter);
        } else {
            if (indexNumber == 0) {
                adapter.setData(datas);
            } else {
                adapter.addDatas(datas);
            }
        }

        // The footer is hidden when the list is empty, so an empty result shows neither a spinner
        // nor the all-loaded view.
        if (adapter.getItemCount() == 0) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
    }
}
