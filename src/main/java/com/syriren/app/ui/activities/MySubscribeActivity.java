/*
 * Shows the logged-in user's subscriptions. getDatas asks the server for the list by user id, with
 * parameters encrypted using the user's token, and fills the adapter; onLoginSuc runs it again.
 * Any inner click in a row calls toggle with that row's FSubscribe and position. toggle requests
 * the opposite state and flips the local item only after the server accepts.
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
import com.syriren.app.beans.FSubscribe;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.MySubscribeAdapter;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.UserManager;

import java.util.List;

/**
 * The logged-in user's subscribed lives: a row's status button cancels the subscription or
 * subscribes again, its image opens the room.
 */
public class MySubscribeActivity extends BaseActivity {

    @BindView(R.id.my_subscribe_list)
    protected RecyclerView list;
    @BindView(R.id.my_subscribe_empty)
    protected View empty;

    private MySubscribeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.my_subscribe);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MySubscribeAdapter(this, null);
        adapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                toggle((FSubscribe) itemView.getTag(R.id.adapter_item_data_key), position);
            }
        });
        list.setAdapter(adapter);
        getDatas();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_subscribe);
        ButterKnife.bind(this);
    }

    private void getDatas() {
        ParamsEditor pe = new ParamsEditor();
        // Requires a logged-in user, since getUser() is dereferenced here.
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().getSubscribeList(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsListNetCallback<FSubscribe>(FSubscribe.class) {
                    @Override
                    public void onSuc(List<FSubscribe> subscribes) {
                        adapter.setData(subscribes);
                        // The empty view shows when the returned list leaves the adapter with no
                        // rows.
                        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void toggle(final FSubscribe subscribe, final int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("liveId", subscribe.getLiveId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        // The request asks for the negation of the current flag, so a subscribed row sends false
        // to cancel.
        NetUtils.getNetAdapter().setSubscribe(getOwnerName(), !subscribe.isSubscribe(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // The local flag changes only on success, so a failed request leaves the
                        // row as it was; the toast reads the flag after the flip.
                        subscribe.setSubscribe(!subscribe.isSubscribe());
                        // Only the tapped row is rebound, using the position captured at tap time.
                        adapter.notifyItemChanged(position);
                        toast(subscribe.isSubscribe() ? R.string.subscribe_suc : R.string.subscribe_cancelled);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // Reloads the list for the user who has just logged in.
        getDatas();
    }
}
