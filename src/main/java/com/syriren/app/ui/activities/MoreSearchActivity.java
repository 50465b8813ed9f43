/*
 * Runs a paged keyword search for one result category and shows the hits in a pull-to-refresh
 * list. onCreate reads the keyword and category from the intent; initView then wires the list and
 * starts a refresh. Refresh and load more both call searchForPage, which sends the current page
 * index to the server. setSeaechData then fills or extends the adapter, and onNetFinish stops the
 * loading indicators. A new keyword can come from the Enter key or from SpeakActivity, and either
 * one restarts the search at page 0.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.AFileItem;
import com.syriren.app.beans.LiveItem;
import com.syriren.app.beans.SearchResult;
import com.syriren.app.beans.TopicItem;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.MoreSearchResultAdapter;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.util.RBaseItemDecoration;
import com.syriren.app.ui.utils.KeyBoardUtils;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多.《专题、直播、主播》
 */

public class MoreSearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;

    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;

    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;

    private MoreSearchResultAdapter searchResultAdapter;
    private LinearLayoutManager searchResultManager;
    /**
     * Page number sent to the server: reset to 0 on refresh, raised by one on each load more and
     * lowered again if that request fails.
     */
    private int index = 0;
    /**
     * Page size sent to the server; setSeaechData's full-page check compares against the same
     * number written inline.
     */
    private int count = 10;
    private String keyword;

    //0为默认搜索 1为专辑搜索 2为节目搜索 3为直播搜索 4为主播搜索
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);

        // A missing keyword or a type of 0 ends the screen before initView, so no listeners are
        // wired and no search runs.
        keyword = getIntent().getStringExtra("ex_data");
        if (TextUtils.isEmpty(keyword)) {
            finish();
            return;
        }
        type = getIntent().getIntExtra("ex_type", 0);
        if (type == 0) {
            finish();
            return;
        }

        initView();
    }

    private void initView() {

        search_ct.setText(keyword);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        searchResultManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());

        search_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text whenever it is non-empty, for example
                // after setText.
                if (s.length() > 0) {
                    search_ct.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts the layout into its refreshing state so that the first page loads through
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_special_more_search);
        ButterKnife.bind(this);
    }

    /**
     * Cancel closes the screen; both voice views open SpeakActivity with request code 0, which
     * onActivityResult handles.
     */
    @OnClick({R.id.search_speak_ll, R.id.search_speak_iv, R.id.search_cancel, R.id.tv_type_menu})
    public void speakClick(View view) {
        switch (view.getId()) {

            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_speak_ll:
            case R.id.search_speak_iv:
                Intent intent = new Intent(this, SpeakActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // A load more that starts while a refresh is running is ended at once, so index stays at 0
        // and the two requests do not overlap.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            index++;
            searchForPage(keyword);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes setSeaechData replace the list instead of appending to it.
        index = 0;
        searchForPage(keyword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the voice screen returns no intent, nothing happens; otherwise a non-empty search_key
        // becomes the new keyword and restarts the search.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                String searchKey = data.getStringExtra("search_key");
                if (!TextUtils.isEmpty(searchKey)) {
                    search_ct.setText(searchKey);
                    keyword = searchKey;
                    onRefresh();
                }
                break;
        }
    }

    private void searchForPage(String keyword) {
        // The keyboard is closed before each request; option carries the type, so the server
        // returns one category only.
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> param = new ArrayMap<String, Object>();
        param.put("keyword", keyword);
        param.put("siteNumber", "405");
        param.put("index", index);
        param.put("option", type);
        param.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), param, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult fSearch) {
                // A null result hides the whole list and shows the no-result text; a result shows
                // the list again.
                if (fSearch != null) {
                    JLog.e("=====search==" + fSearch.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setSeaechData(fSearch);
                } else {
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failed page is asked for again by the next load more.
                if (index > 0) {
                    index--;
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Both indicators are stopped from here through onNetFinish.
                onNetFinish();
            }
        });
    }

    /**
     * Checks both states because a request may come from a refresh or from a load more.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    private void setSeaechData(SearchResult fSearches) {
        List<TopicItem> topicList = fSearches.getSpecialList();
        List<LiveItem> liveList = fSearches.getLiveList();
        List<AFileItem> anchorList = fSearches.getAnchorList();

        List<IListShowData> tempList = new ArrayList<>();
        // Only the list that matches type is used: 2 takes the special list, 3 the live list and 4
        // the anchor list. Load more stays on only for a full page; for example, with type 3 and 7
        // live items it is turned off. A null or empty list leaves the setting as it was and adds
        // nothing.
        if (type == 2) {
            if (ListUtils.isListValued(topicList)) {
                if (topicList.size() >= 10) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                tempList.addAll(topicList);
            }
        } else if (type == 3) {
            if (ListUtils.isListValued(liveList)) {
                if (liveList.size() >= 10) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                tempList.addAll(liveList);
            }

        } else if (type == 4) {
            if (ListUtils.isListValued(anchorList)) {
                if (anchorList.size() >= 10) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }
                tempList.addAll(anchorList);
            }
        }


        // Page 0 creates the adapter the first time and replaces its data after that; later pages
        // are appended. For example, with 10 items shown, page 1 appends to give pos 10, and item
        // 9, the last item before the append, is redrawn.
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new MoreSearchResultAdapter(MoreSearchActivity.this, tempList);
                search_result_list.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(tempList);
            }
        } else {
            int pos = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(tempList);
            if (pos > 0) {
                searchResultAdapter.notifyItemChanged(pos - 1);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An Enter key press reads the typed text as the new keyword. Empty text shows a toast and
        // returns false without passing the event on. Otherwise autoRefresh reloads page 0, and
        // the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = search_ct.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                toast("搜索关键词不能为空");
                return false;
            }
            refreshLayout.autoRefresh();
        }
        return super.dispatchKeyEvent(event);
    }
}
