/*
 * Shows the comments of one object in a paged list with pull-to-refresh and load-more, and lets
 * the user write or reply. onRefresh resets page to 0 and onLoadMore increments it; both request
 * through getComments. The answer arrives in onCommentGetListSuc, where page decides between
 * replacing and appending the list. The footer's progress, all-loaded and empty views are set from
 * the loaded item count against the server's total. A sent comment sets RESULT_OK and reloads from
 * the first page.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.base.BaseDetailActivity;
import com.syriren.app.beans.FComment;
import com.syriren.app.ui.adapter.CommentAdapter;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.List;

/**
 * All the comments of ex_id (comment type ex_comment_type; IS_CITY_STATE: the chosen city
 * station's), paged, with writing and replying. Once a comment is sent the result is RESULT_OK.
 */
public class CommentActivity extends BaseDetailActivity
        implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Rows asked for per request; together with page it selects which slice the server returns.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView list;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.comment_foot_lay_empty)
    protected View empty;

    private String objId;
    private int commentType;
    private boolean isCityState;
    private int page;
    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.comment_all);
        objId = getIntent().getStringExtra("ex_id");
        // The comment type defaults to 1 when the caller passes none.
        commentType = getIntent().getIntExtra("ex_comment_type", 1);
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, null);
        adapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // Passing the tapped comment's id makes the dialog a reply to it; writeClick
                // passes null for a new comment.
                showCommentDialog(objId, isCityState, adapter.getItem(position).getCommentId(), commentType);
            }
        });
        list.setAdapter(adapter);
        footer.attachTo(list, false);
        footer.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.comment_write_comment)
    public void writeClick(View view) {
        showCommentDialog(objId, isCityState, null, commentType);
    }

    @Override
    public void onRefresh() {
        // Page 0 makes onCommentGetListSuc replace the list rather than append to it.
        page = 0;
        getComments();
    }

    @Override
    public void onLoadMore() {
        page++;
        getComments();
    }

    @Override
    public void onChildAttached(View child) {
    }

    private void getComments() {
        // For a city-station comment, the chosen station's URL plus a trailing slash is passed;
        // otherwise null.
        getCommentNews(objId, isCityState ? Cache.getInstance().getChoosedCityStUrl() + "/" : null, commentType, PAGE_SIZE, page);
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        if (page == 0) {
            adapter.setData(comments);
            refreshLayout.refreshComplete();
        } else {
            adapter.addDatas(comments);
            footer.loadMoreComplete();
        }
        // Example with a total of 25 and 10 per page: after page 0 the adapter holds 10 comments,
        // and 10 < 25, so load-more stays on and the spinner shows. After page 2 it holds 25, so
        // load-more stops and the all-loaded view shows.
        boolean more = adapter.getItemCount() < count;
        footer.setLoadEnable(more);
        pb.setVisibility(more ? View.VISIBLE : View.GONE);
        // The all-loaded view shows only when something was loaded; a total of 0 shows the empty
        // view instead.
        allLoaded.setVisibility(!more && count > 0 ? View.VISIBLE : View.GONE);
        empty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        setResult(RESULT_OK);
        onRefresh();
    }
}
