/*
 * Loads the anchor index for the column's channel URL and shows it as one mixed list. A pull or
 * auto refresh calls onRefresh, and the response goes to setData. setData flattens four lists into
 * one, tagging each item with its row type, then attaches or refills the AnchorAdapter. Every
 * scroll calls showHead, which reads the layout manager and adapter to update the pinned header.
 * Row clicks either play a circle video in the float player from ColumnBaseFragment or delete the
 * post. initViews must run before any scroll, because manager is created there.
 */
package com.syriren.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.beans.ADynamicsItem;
import com.syriren.app.beans.FAnchorIndex;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.AnchorAdapter;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播: recommended programmes, the anchors' columns, their files and their circle, from the
 * channel's URL. The header pinned over the list names the section of its first row. A circle
 * post's video plays over the list; its writer may delete it.
 */
public class AnchorFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.IScrollView {

    /**
     * Pull-to-refresh host; this fragment is its listener, and onEnd of each load stops its
     * indicator.
     */
    @BindView(R.id.fragment_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Given this fragment as its IScrollView, so its scroll checks are answered by canScrollUp and
     * canScrollDown, which ask the list.
     */
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.anchor_list)
    protected RecyclerView anchor_list;
    /**
     * The float player is laid into this container with a top offset of 0.
     */
    @BindView(R.id.anchor_video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * Pinned header row; showHead shows or hides it.
     */
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    /**
     * Created in initViews; showHead reads the first visible position from it.
     */
    private LinearLayoutManager manager;
    /**
     * Null until the first successful load; after that it is reused and refilled by setData.
     */
    private AnchorAdapter adapter;

    /**
     * The item is cast to ADynamicsItem before the clicked view is checked, so this listener
     * expects positions of circle rows.
     */
    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            ADynamicsItem item = (ADynamicsItem) adapter.getItem(position);
            if (view.getId() == R.id.item_anchor_home_dynamics_video_play) {
                // initFloat returns true only when it creates the player helper, so its scroll
                // listener is added once; later plays reuse it.
                if (initFloat(itemView, videoContainer, 0)) {
                    anchor_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
                }
                // The player is placed over the row's video area and starts at once.
                floatVideoUtils.play(itemView.findViewById(R.id.item_anchor_home_dynamics_video_rl),
                        item.getDiscloseVideo(), item.getUserName(), true);
            } else if (view.getId() == R.id.item_anchor_home_delete) {
                delete(item);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        detail.setiScrollView(this);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        anchor_list.setLayoutManager(manager);
        anchor_list.setItemAnimator(new DefaultItemAnimator());
        anchor_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showHead();
            }
        });
        // Runs after the listeners and layout manager are set, so the onRefresh this triggers
        // finds the list ready for setData.
        refreshLayout.autoRefresh();
    }

    /**
     * The pinned header names the section of the first row shown.
     */
    private void showHead() {
        int first = manager.findFirstVisibleItemPosition();
        // 0 means the row has no header; an empty list gives NO_POSITION, so title is 0 and the
        // header is hidden.
        int title = adapter == null || first == RecyclerView.NO_POSITION ? 0 : adapter.getHeadTitle(first);
        headView.setVisibility(title != 0 ? View.VISIBLE : View.GONE);
        if (title != 0) {
            tvHeadText.setText(title);
        }
    }

    @Override
    public void onRefresh() {
        NetUtils.getNetAdapter().getAnchorIndex(getOwnerName(), channelUrl, new AbsNetCallBack<FAnchorIndex>(FAnchorIndex.class) {
            @Override
            public void onSuc(FAnchorIndex index) {
                setData(index);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // On error the list keeps whatever it showed before.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                refreshLayout.refreshComplete();
            }
        });
    }

    private void setData(FAnchorIndex index) {
        // The order of the add calls fixes the section order: 2 recommended, 0 columns, 3 files
        // and 1 post give recommended at 0–1, files at 2–4 and the post at 5.
        List<IListShowData> list = new ArrayList<>();
        add(list, index.getRecommendList(), AnchorAdapter.TYPE_RECOMMEND);
        add(list, index.getColumnList(), AnchorAdapter.TYPE_COLUMN);
        add(list, index.getAnchorList(), AnchorAdapter.TYPE_FILE);
        add(list, index.getDynamicList(), AnchorAdapter.TYPE_CIRCLE);
        // A new adapter is built when none exists or the list has lost it; otherwise only its data
        // is replaced.
        if (adapter == null || anchor_list.getAdapter() == null) {
            adapter = new AnchorAdapter(this, list);
            adapter.setItemInternalClick(itemClick);
            anchor_list.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    /**
     * Only lists that ListUtils.isListValued accepts are added, and their beans get the row type
     * set in place.
     */
    private static void add(List<IListShowData> list, List<? extends IListShowData> items, int type) {
        if (ListUtils.isListValued(items)) {
            for (IListShowData item : items) {
                item.setViewType(type);
            }
            list.addAll(items);
        }
    }

    /**
     * Deletes the user's own circle post on the server, then reloads.
     */
    private void delete(ADynamicsItem item) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", item.getInfoId());
        // Needs a logged-in user, since getUser() is dereferenced directly.
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        // The parameters are sent encrypted with the user's token.
        NetUtils.getNetAdapter().deleteAnchorDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        toast(R.string.anchor_delete_suc);
                        // The whole index is reloaded so the deleted post drops out of the list.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        toast(R.string.anchor_delete_failed);
                    }
                });
    }

    @Override
    public boolean hasShowPlayer() {
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    @Override
    public boolean onBackPressed() {
        // If the player helper reports that it stopped a player, the screen is also forced back to
        // portrait and the press is consumed.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return false;
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // -1 asks whether the list can scroll toward its top; 1 asks whether it can scroll toward
        // its bottom.
        return ViewCompat.canScrollVertically(anchor_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(anchor_list, 1);
    }
}
