/*
 * Shows a pull-to-refresh list for one column. A refresh fetches the channel list and takes the
 * banner URL (sub-channel type 1) and the article-page URL (type 6). It then loads the banner, and
 * the first article page once that banner request ends; later pages come from load-more. Each
 * banner or article request is registered with groupOrderHelper under its mode before it is sent,
 * and is handed back in onNetFinish. onNetFinish stops the spinners, builds the adapter from
 * dataAddHelper once rows exist, and scrolls to the top after a refresh. When a mode's request
 * cannot be sent, its row slot in dataAddHelper is removed.
 */
package com.syriren.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.GroupOrderHelperSingled;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.beans.FocusColumn;
import com.syriren.app.beans.HomeListItem;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.CultureTravelAdapter;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.utils.CultureTravelDataAddHelper;
import com.syriren.app.utils.ListTypeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * One CanRefreshLayout drives both refresh and load-more through this single object.
 */
public class CultureTravelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout
        .OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Null until the first onNetFinish that finds rows in dataAddHelper.
     */
    private CultureTravelAdapter adapter;

    /**
     * Gates requests by mode (1 banner, 6 articles): when addOne returns false, no request is sent
     * and the caller returns false.
     */
    private GroupOrderHelperSingled groupOrderHelper;

    /**
     * Set from the type-1 column on each channel success and nulled by resetUrlTemps, so a list
     * without that column leaves it null and getBannerArray returns false.
     */
    private String bannerUrlTemp;

    /**
     * Read by every getNewsList call, load-more included, so load-more uses the URL from the
     * latest channel success.
     */
    private String hour24UrlTemp;
    private Date first24TitleDateTemp;
    /**
     * -1 after a reset; set to the called page index when the first article page comes back empty.
     */
    private int current24Page=-1;
    private int secTitlePos=-1;
    private int newsFlashType=0;
    /**
     * Holds only the page loaded by a refresh; load-more pages go straight to dataAddHelper.
     */
    private List<IListShowData> newsList;
    private String news24Domain = "";

    /**
     * Uses elapsedRealtime, which does not jump when the wall clock is changed.
     */
    private long lastGetTime = -1;
    private boolean isFirst = false;
    private boolean isShowLuZhou = false;


    private int newKey = 6;
    private boolean isRefresh = false;
    private long dyHeight = 0;

    /**
     * Zero-based index of the last article page that came back with items.
     */
    private int newsIndex = 0;
    /**
     * Starts at 1, so before any response onLoadMore tests 0 < 0 and does nothing; every page
     * response overwrites it, even an empty one.
     */
    private int newsPageAll = 1;






    /**
     * Created lazily on the first channel success and kept across refreshes.
     */
    private CultureTravelDataAddHelper dataAddHelper;
    /**
     * Set when a refresh replaces the article rows; onNetFinish clears it and scrolls to the top.
     */
    private boolean isReset;
    /**
     * Made in onCreate on the main thread, so the delayed scroll posted to it runs there.
     */
    private Handler handler;


    public CultureTravelFragment() {
        // Created up front so a refresh callback can clear it without a null check.
        newsList=new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler=new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View root=inflater.inflate(R.layout.fragment_culture_travel,container,false);
        // Fills recyclerView and refreshLayout; they stay null until this runs.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onLoadMore() {
        // Example: with newsPageAll=3 and newsIndex=1, 1 < 2, so page 2 is asked for; once it
        // loads, newsIndex=2 and the test fails.
        if (newsIndex < newsPageAll - 1) {
            boolean successful = getNewsList(6, newsIndex + 1);
            // False means no request was sent: the URL is empty or the helper refused mode 6.
            if (!successful) {
                dataAddHelper.removeUpItem(6);
                Toast.makeText(getContext(), "获取更多失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Makes the next first-page result replace the article rows instead of appending to them.
        isRefresh = true;
        getChannelList();
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        groupOrderHelper=new GroupOrderHelperSingled();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until an article page's onEnd finds further pages.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    private void getChannelList() {
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
        } else {
            NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new
                    AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
                @Override
                public void onSuc(List<FocusColumn> focusColumns) {
                    if (ListUtils.isListValued(focusColumns)) {
                        // Clears the old URLs, so a column that is missing now cannot reuse a
                        // stale URL.
                        resetUrlTemps();
                        for (FocusColumn fc : focusColumns) {
                            if (fc == null)
                                continue;
                            // 1: banner, 6: news list
                            switch (fc.getSubChannelType()) {
                                case 1:
                                    bannerUrlTemp = fc.getChannelUrl();
                                    break;

                                case 6:
                                    hour24UrlTemp = fc.getChannelUrl();
                                    break;

                            }
                        }
                        if (dataAddHelper == null)
                            dataAddHelper = new CultureTravelDataAddHelper();
                        lastGetTime = SystemClock.elapsedRealtime();
                        // True only when the banner request was sent; its onEnd then asks for the
                        // articles.
                        if (!getBannerArray(bannerUrlTemp, 1)) {
                            dataAddHelper.removeUpItem(1);
                            // Without a banner request the articles are asked for here.
                            if (!getNewsList(6, 0)) {
                                dataAddHelper.removeUpItem(6);
                                // No request was sent, so nothing will reach onNetFinish; the
                                // spinner is stopped here.
                                refreshLayout.refreshComplete();
                            }
                        }
                    } else {
                        // An empty or missing channel list sends nothing further, so the spinner
                        // is stopped directly.
                        refreshLayout.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    refreshLayout.refreshComplete();
                }
            });
        }
    }


    private boolean getBannerArray(String url, final int mode) {//获取banner
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url + "  mode=" + mode);
        } else {
            if (groupOrderHelper.addOne(mode)) {
                NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), mode) {
                    @Override
                    public void onSuc(List<NewsItem> newsItems) {
                        if (ListUtils.isListValued(newsItems)) {
                            HomeListItem hb = new HomeListItem();
                            hb.setNewsItemList(newsItems);
                            hb.setViewType(CultureTravelAdapter.TYPE_BANNER);
                            dataAddHelper.setUpDatas(getContext(), hb, 1);
                        } else {
                            // An empty banner result drops its slot instead of showing an empty
                            // banner.
                            dataAddHelper.removeUpItem(calledIndex);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        //这里走了之后开始 请求文章列表的数据
                        if (!getNewsList(6, 0)) {
                            dataAddHelper.removeUpItem(6);
                        }
                        // Hands back mode 1; the article request hands back mode 6 in its own
                        // onEnd.
                        onNetFinish(mode);

                    }
                });
                result = true;
            }
        }
        return result;
    }



    private boolean getNewsList(final int mode, int index) {//获取下面的文章列表
        boolean result = false;
        if (!TextUtils.isEmpty(hour24UrlTemp)) {
            if (groupOrderHelper.addOne(mode)) {
                NetUtils.getNetAdapter()
                        .getNewsPage(getOwnerName(), hour24UrlTemp, index, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), index) {
                            @Override
                            public void onSuc(List<NewsItem> newsItems) {
                                // Read before the empty check, so an empty page still updates the
                                // page count.
                                newsPageAll = getPageResponse().getData().getPageAll();
                                if (ListUtils.isListValued(newsItems)) {
                                    // newsIndex moves forward only when a page has items.
                                    newsIndex = index;
                                    // On a refresh's page 0, newsList is replaced and passed with
                                    // true, then isRefresh is cleared so later pages are appended
                                    // with false.
                                    if (isRefresh) {
                                        isReset = true;
                                        newsList.clear();//清空
                                        newsList.addAll(newsItems);
                                        dataAddHelper.addOrSet24Datass(getContext(), newsList, true);
                                        isRefresh = false;
                                    } else {
                                        dataAddHelper.addOrSet24Datass(getContext(), newsItems, false);
                                    }

                                } else {
                                    // Only an empty first page removes the article rows; an empty
                                    // later page keeps what is shown.
                                    if (calledIndex <= 0) {
                                        dataAddHelper.remove24data();
                                        current24Page = calledIndex;
                                    }
                                }
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                // Example: newsPageAll=1 with newsIndex=0 gives 0 >= 0, so
                                // load-more is turned off.
                                if (newsIndex >= newsPageAll - 1) {
                                    refreshLayout.setLoadMoreEnabled(false);
                                } else {
                                    refreshLayout.setLoadMoreEnabled(true);
                                }
                                onNetFinish(mode);
                            }

                            @Override
                            public List<NewsItem> doInBackground(List<NewsItem> newsItems) {
                                return super.doInBackground(newsItems);
                            }

                            @Override
                            public void onError(Throwable ex, String errorMsg, int netCode) {
                                super.onError(ex, errorMsg, netCode);
                            }
                        });
                result = true;
            }
        }
        return result;
    }

        /**
         * Runs before each channel list is parsed, so state from the previous list does not carry
         * over.
         */
        private void resetUrlTemps() {
        bannerUrlTemp = null;
        hour24UrlTemp=null;
        current24Page=-1;
        first24TitleDateTemp=null;
        secTitlePos=-1;
    }



    /**
     * Synchronized because the banner and article callbacks both call it.
     */
    private synchronized void onNetFinish(int mode) {
        // The spinners stop only when removeOne returns true for this mode.
        if (groupOrderHelper.removeOne(mode)) {//取了数据
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        // The adapter is built once, on the first finish that has data. Later finishes only change
        // the helper's data.
        // A view made anew gets the helper's adapter on its list again.
        if ((adapter == null || recyclerView.getAdapter() == null) && dataAddHelper.hasDatas()) {
            adapter = dataAddHelper.getAdapter(getContext());
            // Labels for page and column, handed to the adapter with setPairs.
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("栏目", "精选"));
            adapter.setFragment(this);
            adapter.setPairs(pairs);
            recyclerView.setAdapter(adapter);
        }
        if (isReset) {//刷新后滑到顶部
            isReset = false;
            // Posted on the handler so the scroll runs on the main thread 700 ms later, not inside
            // this callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            }, 700);
        }
    }
}
