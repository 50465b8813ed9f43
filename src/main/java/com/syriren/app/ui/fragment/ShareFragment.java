/*
 * Shows a paged, pull-to-refresh list of shared posts loaded from the network. A logged-in user
 * can like a post, open its detail page with comments, play its video or start a new post.
 * onRefresh resets the page counters and calls getData, whose callback hands the rows to initData.
 * initData replaces or appends adapter data depending on mPageNo and then advances it, and
 * onNetFinish enables load-more only while mPageNo is below the server's page total. Likes change
 * a row's flag and count after the server confirms them, a DoUpEvent on the event bus overwrites
 * those values, and player and picker results return through onActivityResult.
 */
package com.syriren.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.beans.DoUpEvent;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.RebllionCommitActivity;
import com.syriren.app.ui.activities.ShareCommitActivity;
import com.syriren.app.ui.activities.ShareDetailActivity;
import com.syriren.app.ui.adapter.ShareAdapter;
import com.syriren.app.ui.adapter.holder.ShareHolder;
import com.syriren.app.ui.dialog.PicChoiceDiaFragment;
import com.syriren.app.ui.dialog.ShotChoiceDiaFragment;
import com.syriren.app.ui.utils.GSFPlayerScreenControllImp;
import com.syriren.app.ui.utils.PictureUtils;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener, and as the scroll probe for the content layout
 * through canScrollUp and canScrollDown.
 */
public class ShareFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {


    /**
     * Request code used when toLogin starts the login screen.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    /**
     * Intent extra key for the post type sent to the commit screen; set to 1 after pictures are
     * picked.
     */
    public static final String EX_TYPE = "ex_type";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    /**
     * Tag under which the shot choice dialog is shown in the child fragment manager.
     */
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * Rows asked for per request; pages are numbered from 0.
     */
    private static final int pageSize = 10;
    /**
     * Set by onRefresh and cleared in onNetFinish, so a second pull while a request is running is
     * ignored.
     */
    private boolean mIsLoading = false;
    private ShareAdapter mAdapter;
    private Handler mHandler;
    /**
     * Index of the next page to request. initData raises it after each response, so 0 means the
     * next response replaces the list rather than appending to it.
     */
    private int mPageNo = 0;
    /**
     * Server page total; 0 means not yet known for the current refresh.
     */
    private int mPageAll = 0;
    private int themeId;
    /**
     * Stays -1 until a picture result sets it to 1.
     */
    private int type = -1;
    private int dataVersion;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroyView, so handlerDoup receives events only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Marks this column as the current channel, using the column id that the cache finds for
        // the two fixed labels.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picker style later passed to PictureUtils.choicePic.
        themeId = R.style.picture_default_style;
        // Created in onViewCreated, which runs on the main thread, so the handler posts to the
        // main looper.
        mHandler = new Handler();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Marks the channel again when shown, and reloads only if the list is empty, so a
            // filled list keeps its rows.
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // floatVideoUtils is set through initFloat in playVideo; the scroll listener added there
        // is removed before the list view goes away.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public boolean hasShowPlayer() {
        // Counts the player as shown only once the float player has been initialised.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    private void initView() {
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish learns that more pages exist.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // Makes this fragment answer the layout's scroll queries from the list.
        detail.setiScrollView(this);
        // Starts the first load through the refresh layout.
        refreshLayout.autoRefresh();
    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Requests page mPageNo, the index that initData left after the previous response.
        getData();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resetting both counters makes the next response replace the list and re-read the page
        // total.
        if (!mIsLoading) {
            mPageNo = 0;
            mPageAll = 0;
            mIsLoading = true;
            getData();
        }
    }

    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        FUsers fusers = UserManager.getInstance().getUser();
        if (fusers != null && !TextUtils.isEmpty(fusers.getUserId())) {
            param.put("userId", fusers.getUserId());
        }else{
            param.put("userId", "");
        }
        // Only topic type 0 is requested.
        param.put("topicType", 0);
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), param, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> fRebellions) {


                    if (fRebellions == null || fRebellions.size() == 0) {
                        // An empty page still goes through initData, which clears the list on page
                        // 0, appends nothing on later pages, and still advances mPageNo.
                        initData(null);
                    } else {
                        // The page count is read from the first non-empty response after each
                        // refresh.
                        if (mPageAll == 0) {
                            mPageAll = getPageResponse().getData().getPageAll();
                        }
                        initData(fRebellions);

                    }

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // Failures only show a toast; mPageNo is unchanged, so the next load-more asks for
                // the same page again.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Clears the loading state and re-checks load-more once the request ends.
                onNetFinish();
            }
        });
    }

    private void initData(List<FRebellion> fRebellions) {
        // A null list becomes an empty one, so the adapter never receives null.
        if (fRebellions == null || fRebellions.size() == 0) {
            fRebellions = new ArrayList<>();
        }
        // The adapter is created on the first response, and again if the list has lost its
        // adapter.
        if (mAdapter == null || rebllion_list.getAdapter() == null) {
            mAdapter = new ShareAdapter(getContext(), fRebellions).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }

        // Example: after a refresh, page 0 arrives, setData replaces the rows and mPageNo becomes
        // 1; load-more then fetches page 1, which addDatas appends.
        if (mPageNo == 0) {
            mAdapter.setData(fRebellions);
        } else {
            mAdapter.addDatas(fRebellions);
        }
        mPageNo++;

    }

    /**
     * Example: with mPageAll 3, load-more stays on after pages 0 and 1 (mPageNo 2), then turns off
     * after page 2 (mPageNo 3).
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    /**
     * Dispatches on the id of the tapped child view; i is the adapter position of the row.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int i) {
            switch (view.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView, view, i);
                    break;
                case R.id.li_doup:
                    // Liking and commenting need a logged-in user; otherwise the login screen
                    // opens.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        doUp(mAdapter.getItem(i), i);
                    }
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
                        intent.putExtra("ex_data", mAdapter.getItem(i));
                        // The row position is passed as do_up_pos, and handlerDoup looks rows up
                        // by the position carried in a DoUpEvent.
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", i);
                        startActivity(intent);
                    }
                    break;

            }
        }
    };
    protected void toLogin() {

        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    private void itemPlayClick(View itemView, View view, int i) {
        // A null item for the position does nothing.
        FRebellion fRebellion = mAdapter.getItem(i);

        if (fRebellion != null) {

            // The video path is joined to a fixed base URL, and the saved playback position and
            // row index go along so playResult can update the row when the player returns.
            SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.media.example/", fRebellion.getDiscloseVideo()),
                    fRebellion.getPlayedPos(),i,fRebellion.getCoverImage());

        }
    }

    /**
     * Expects a logged-in user, because getUser() is dereferenced; the click handler checks
     * isLoginS first.
     */
    private void doUp(FRebellion fRebellion, final int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", fRebellion.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
        // findViewByPosition returns null for a row that is off screen, so the enlarge effect runs
        // only on a visible row.
        View lastView = manager.findViewByPosition(position);
        if (lastView != null) {
            lastHolder = (ShareHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null)
                lastHolder.tv_anchor_up.setDrawableEnlarge();
        }
        // The parameters are encrypted with the user's token.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                // The row changes only after the server reports success; failed results leave it
                // as it was.
                if (result.isSuccess()) {
                    // The view is looked up again because the row may have scrolled or been
                    // rebound while the request ran.
                    RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
                    View lastView = manager.findViewByPosition(position);
                    ShareHolder lastHolder = null;
                    if (lastView != null) {
                        lastHolder = (ShareHolder) rebllion_list.getChildViewHolder(lastView);
                        // Example: a liked row with count 5 becomes unliked with 4, a normal icon
                        // and grey text; an unliked row with 5 becomes liked with 6, a pressed
                        // icon and red text.
                        if (mAdapter.getItem(position).getIsDigg()) {
                            mAdapter.getItem(position).setIsDigg(false);
                            mAdapter.getItem(position).setCountDigg(mAdapter.getItem(position).getCountDigg() - 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            // Bounds are set to the drawable's minimum size, since a drawable with
                            // empty bounds draws nothing.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                            lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            showIcon = drawable;
                        } else {
                            mAdapter.getItem(position).setIsDigg(true);
                            mAdapter.getItem(position).setCountDigg(mAdapter.getItem(position).getCountDigg() + 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                            lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorRedMain));
                            showIcon = drawable;
                            // Called only when a like is added, not when one is removed.
                            addInvitation(9);
                        }
                    }
                    // the item may have scrolled out of view while the request was running
                    if (lastHolder != null) {
                        // A count of zero or less shows the text label instead of a number.
                        int upCount = mAdapter.getItem(position).getCountDigg();
                        if (upCount > 0)
                            lastHolder.tv_anchor_up.setText(String.valueOf(upCount));
                        else
                            lastHolder.tv_anchor_up.setText("点赞");
                    }

                }
            }
        });
    }

    private GSFPlayerScreenControllImp screenController;
    private RecyclerView.OnScrollListener scrollListener;
    Drawable showIcon = null;
    private int height;

    /**
     * Reuses one dialog instance and sets its callback again before each show.
     */
    private void getShotDiaFragment(){
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);


    }

    private void playVideo(View topImg, String path, String title) {
        // An empty path shows a toast and plays nothing.
        if (TextUtils.isEmpty(path))
            toast(R.string.loading_invalid_data);
        else {
            NetModeUtil.GetNetype(getContext());//获取当前网络状态
            // The scroll listener is added only when initFloat returns true.
            if (initFloat(topImg, videoContainer,height))
                rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
            floatVideoUtils.play(topImg, path, title, true);
        }
    }


    @Override
    public boolean onBackPressed() {
        boolean result = false;
        // Back is consumed only if the float player handled it, and the screen then returns to
        // portrait.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            result = true;
        }
        return result;
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Player results update the saved playback position of the row.
            case SkipUtil.REQUEST_VIDEO_PLAY:
                playResult(resultCode, data);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only a non-empty selection opens the commit screen, with type 1 and the media
                // list as a serializable extra.
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // A direction of -1 asks whether the list can still scroll toward its top.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    private void playResult(int resultCode, Intent intent) {
        // Skipped while a refresh runs, because the returned position may no longer match the
        // rows.
        if (intent != null && !refreshLayout.isRefreshing()) {
            int itemPos = intent.getIntExtra("ex_pos_item", -1);
            if (itemPos >= 0 && mAdapter != null) {
                FRebellion fr = mAdapter.getItem(itemPos);
                if (fr != null) {
                    // A finished video resets the position to 0; otherwise a position is stored
                    // only if it is above 0, so a missing value (-1) keeps the old one.
                    if (resultCode == Activity.RESULT_OK) {//播放完了
                        fr.setPlayedPos(0);
                    } else {
                        int pos = intent.getIntExtra("ex_pos", -1);
                        if (pos > 0) {
                            fr.setPlayedPos(pos);
                        }
                    }
                }
            }
        }
    }

    /**
     * This handler is attached to the add button by the view binding.
     */
    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Creating a post needs a logged-in user.
                if (!UserManager.isLoginS()) {
                    toLogin();
                } else {
                        Intent intent = new Intent(getContext(), ShareCommitActivity.class);
                        startActivity(intent);


                }
                break;

        }
    }
    /**
     * Set by doUp to the holder of the row whose like icon is enlarged.
     */
    ShareHolder lastHolder = null;
    /**
     * what 1 opens the shot choice dialog; what 2 opens the picture picker.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message message) {
            if (message.what == 1) {
                getShotDiaFragment();
            } else if (message.what == 2) {
                PictureUtils.choicePic(ShareFragment.this, themeId, null);
            }
        }
    };
    /**
     * what 1 takes a photo; what 2 records a video.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message message) {
            if (message.what == 1) {
                PictureUtils.choicePhoto(ShareFragment.this);
            } else if (message.what == 2) {
                PictureUtils.choiceVideo(ShareFragment.this);

            }
        }
    };


    /**
     * Delivered on the main thread because the handler touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        // The null and negative checks come before getItem, so a bad event never indexes the
        // adapter.
        if (messageEvent!=null&&messageEvent.getPosition() > -1&&!isHidden()&&mAdapter.getItem(messageEvent.getPosition())!=null) {
            // The flag and count are overwritten with the event's values, not toggled, so repeated
            // events don't drift.
            // Only the column shown opened the post; a hidden one leaves its rows. A row gone
            // since is skipped.
            mAdapter.getItem(messageEvent.getPosition()).setIsDigg(messageEvent.isDigg());
            mAdapter.getItem(messageEvent.getPosition()).setCountDigg(messageEvent.getCountDigg());
                 // Rebinds just that row so its like icon and count show the new values.
                 mAdapter.notifyItemChanged(messageEvent.getPosition());
        }
    }
}
