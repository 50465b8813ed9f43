/*
 * Shows the logged-in user's redemption records in a paged list with pull-to-refresh and
 * load-more. A refresh requests page 1 and replaces the rows, while load-more requests the page
 * after indexs and appends to them. Each request goes through getDatas to getOrderList with the
 * user's phone number and token. The callback feeds setData, then toggles the empty placeholder
 * and stops the indicator that matches the page. Refresh and load-more are kept apart: whichever
 * starts while the other runs is ended at once without a request.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.ConvertRecordBean;
import com.syriren.app.beans.FUsers;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.ConvertRecordAdapter;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.ListTypeUtils;
import com.syriren.app.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description:兑换记录
 */
public class RedemptionRecordActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.redemption_record_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.record_lay_null)
    protected ViewGroup layNull;

    /**
     * Created by the first non-empty result in setData and reused after that; null means no rows
     * have been shown yet.
     */
    private ConvertRecordAdapter adapter;

    private boolean isTested = false;
    /**
     * Last page index reported by the server; it starts at 1, so a load-more before any result
     * asks for page 2.
     */
    private int indexs = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // refreshLayout must already be bound when super.onCreate returns, since it is used on the
        // next lines.
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.convert_record);
        // Both listeners are registered before autoRefresh, so the refresh it starts reaches
        // onRefresh and loads page 1.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_redemption_record);
    }


    @Override
    public void onLoadMore() {
        // A refresh in progress takes priority: the load-more is closed without a request, since
        // the refresh replaces the list.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Example: after the server reported page 3, this requests page 4.
            getDatas(indexs + 1);
        }
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // Mirrors onLoadMore: while a load-more runs, the refresh is ended without a request.
        if (refreshLayout.isLoading()) {
            refreshLayout.refreshComplete();
        } else {
            getDatas(1);
        }
    }

    public void getDatas(int index) {
        // Without a login no request is sent, but the indicator that started this call is still
        // completed, chosen by page number as in onEnd.
        if (!UserManager.isLoginS()) {
            toast(R.string.please_login_first);
            setEmptyShowState(adapter == null || adapter.getItemCount() == 0);
            if (index > 1) {
                refreshLayout.loadMoreComplete();
            } else {
                refreshLayout.refreshComplete();
            }
        } else {
            FUsers fu = UserManager.getInstance().getUser();
            // calledIndex is compared with 1 in the handlers below to tell a refresh (page 1) from
            // a load-more (page above 1).
            NetUtils.getNetAdapter().getOrderList(getOwnerName(), fu.getPhoneNumber(), index, fu.getToken(), new AbsListNetCallback<ConvertRecordBean>(ListTypeUtils.ConvertRecord(), index) {
                @Override
                public void onSuc(List<ConvertRecordBean> crb) {
                    setData(crb, calledIndex > 1);
                    // indexs is taken from the page index in the server response rather than
                    // incremented, so it follows whatever page the response reports.
                    indexs = getPageResponse().getData().getPageIndex();
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    if (isTested) {
                        setData(getTestData(), calledIndex > 1);
                        indexs++;
                    } else {
                        // A null list clears the rows after a failed refresh and leaves them
                        // untouched after a failed load-more.
                        setData(null, calledIndex > 1);
                    }
                }

                @Override
                public boolean whenLoginExpiredBackGround() {
                    return isTested;
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // The placeholder is recomputed from the adapter's row count once the request
                    // ends, so it shows when no adapter exists yet or a refresh left no rows.
                    setEmptyShowState(adapter == null || adapter.getItemCount() == 0);
                    // A page above 1 ends load-more and page 1 ends refresh, matching how the
                    // request was started.
                    if (calledIndex > 1) {
                        refreshLayout.loadMoreComplete();
                    } else {
                        refreshLayout.refreshComplete();
                    }
                }
            });
        }
    }

    private void setData(List<ConvertRecordBean> crb, boolean isAdd) {
        // When ListUtils.isListValued accepts the page, the first such page builds the adapter,
        // vertical LinearLayoutManager and animator, so the RecyclerView is set up only once.
        if (ListUtils.isListValued(crb)) {
            if (adapter == null) {
                adapter = new ConvertRecordAdapter(this, crb);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            } else if (isAdd) {
                adapter.addDatas(crb);
            } else {
                adapter.setData(crb);
            }
        } else {
            // A page that isListValued rejects clears only on refresh; on load-more it keeps the
            // rows already shown.
            if (adapter != null && !isAdd) {
                adapter.clean();
            }
        }
    }

    private void setEmptyShowState(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
        layNull.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private List<ConvertRecordBean> getTestData() {
        List<ConvertRecordBean> list = new ArrayList<>();
        int size = (int) (2 + Math.random() * (8 - 2));
        int day = 0;
        int today = 0;
        int cday = 0;
        Calendar c = Calendar.getInstance();
        today = c.get(Calendar.DATE);
        Date d = new java.sql.Date(c.getTimeInMillis());
        for (int i = 0; i < size; i++) {
            c.add(Calendar.DAY_OF_MONTH, day);
            d.setTime(c.getTimeInMillis());
            ConvertRecordBean crb = new ConvertRecordBean();
            crb.setCommName("伊莱克斯不动牙刷");
            crb.setTime(DateUtils.formatDate(d, crb.getDatePattern()));
            crb.setIntegral((int) (5 + Math.random() * (55 - 5)) * 10);
            list.add(crb);
            cday += day;
            day = (int) (Math.random() * 3);
            c.add(Calendar.HOUR_OF_DAY, (int) (1 + Math.random() * (21 - 1)));
            if (cday + day >= today) {
                cday += day;
                day = cday - today;
                c.add(Calendar.MONTH, -1);
                today = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }
        return list;
    }

}
