/*
 * Shows a paged, pull-to-refresh list of submitted posts and lets a logged-in user submit a new
 * post, like a post, report one or open its comments. A refresh resets the page counters and calls
 * getData, whose callback hands rows to initData to replace or append them; onNetFinish then
 * enables load-more only while the next page index is below the page total from the response. Like
 * state changes in two places: doUp, after a successful request, flips the flag and count of a row
 * still on screen and repaints it, and handlerDoup applies DoUpEvents received over EventBus.
 * Picture or video selection goes through two chained choice dialogs, and the results arrive in
 * onActivityResult, which opens the submit screen with the chosen media or stores the playback
 * position the video player returned.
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
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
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
import com.syriren.app.ui.activities.BaoCommentDetailActivity;
import com.syriren.app.ui.activities.ChooseCityActivity;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.RebllionCommitActivity;
import com.syriren.app.ui.adapter.RebllionAdapter;
import com.syriren.app.ui.adapter.holder.RebllionPicHolder;
import com.syriren.app.ui.dialog.ConfirmFragment;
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
 * The fragment is its own refresh, load-more and scroll-check listener, so paging is driven by
 * onRefresh and onLoadMore, and scroll checks are answered from the list's own scroll state.
 */
public class RebllionFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Request code toLogin passes to startActivityForResult.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    public static final String REPORT_TAG = "report_fragment";
    /**
     * Sent as the size parameter on every request; paging counts pages, not rows.
     */
    private static final int pageSize = 10;

    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;

    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    @BindView(R.id.rebllion_top_lay)
    protected LinearLayout title_lay;


    private GSFPlayerScreenControllImp screenController;
    private RebllionAdapter mAdapter;
    // 是否已开启请求
    private boolean mIsLoading = false;
    /**
     * Zero-based page index sent with the next request. initData increments it after every
     * response, empty or not, and onRefresh resets it, so 0 means the next result replaces the
     * list.
     */
    private int mPageNo = 0;
    /**
     * Page total from the server, where 0 means not yet known. While it stays 0, load-more stays
     * off, because mPageNo is at least 1 after any response and 1 < 0 is false.
     */
    private int mPageAll = 0;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_rebllion,container,false);
        // Binding must happen before onViewCreated, which uses the bound views.
        ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // doReport and doUp later read this channel id from the shared cache.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImg.setVisibility(View.GONE);
        // Style handed to PictureUtils.choicePic when the picture picker opens.
        themeId = R.style.picture_default_style;
        mHandler=new Handler();
        homeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),ChooseCityActivity.class);
                startActivity(intent);
            }
        });
        initView();
    }

    /**
     * When the fragment is shown again, it writes its channel id back into the shared cache and
     * reloads only if the adapter exists but holds no rows. A null adapter means no response has
     * arrived yet.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("sakura", "hidden="+hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            // onRefresh itself drops the call if a request is already running.
            if (mAdapter!=null&&mAdapter.getItemCount()==0){
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // floatVideoUtils is set up only through initFloat in playVideo, which adds this same
        // scroll listener.
        if(floatVideoUtils!= null) rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        // A position of -1 means the event carries no list row.
        // Only the column shown opened the post; a hidden one leaves its rows.
        if (messageEvent != null && messageEvent.getPosition() > -1 && !isHidden()) {
            // The model is updated first, and then notifyItemChanged rebinds the row so its holder
            // shows the new flag and count.
            mAdapter.getItem(messageEvent.getPosition()).setIsDigg(messageEvent.isDigg());
            mAdapter.getItem(messageEvent.getPosition()).setCountDigg(messageEvent.getCountDigg());
            mAdapter.notifyItemChanged(messageEvent.getPosition());
        }
    }

    @Override
    public boolean hasShowPlayer() {
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    private void initView() {
        final int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        // The title height is 0 until layout, so it is read after 300 ms; for a 120 px title and
        // an 8 px margin, height becomes 128. Until then height stays 0, and playVideo passes it
        // to initFloat.
        title_lay.postDelayed(new Runnable() {
            @Override
            public void run() {
                height=title_lay.getHeight()+bottomMargin;
            }
        },300);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until onNetFinish learns there is another page.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // The content layout asks this fragment's canScrollUp and canScrollDown.
        detail.setiScrollView(this);

        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // mIsLoading is cleared only in onNetFinish, so a second refresh while a request is
        // running is ignored.
        if (!mIsLoading) {
            mPageNo = 0;
            mPageAll = 0;
            mIsLoading = true;
            getData();
        }
    }

    /**
     * Builds the request for page mPageNo. userId is sent as an empty string when no user is
     * logged in, so the key is always present.
     */
    private void getData() {
        final HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }

        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), param, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> fRebellions) {
                // An empty or null result still goes through initData, so the adapter gets created
                // and a page-0 refresh clears the old rows.
                if (fRebellions != null && fRebellions.size() != 0) {
                    // mPageAll is taken from the first non-empty response after each refresh,
                    // which resets it.
                    if (mPageAll == 0)
                        mPageAll = getPageResponse().getData().getPageAll();
                    initData(fRebellions);
                } else {
                    initData(null);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // The list and mPageNo stay unchanged, so a later load-more asks for the same page
                // again.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    /**
     * Null and empty input become an empty list, so the adapter never receives null.
     */
    private void initData(List<FRebellion> fRebellions) {
        if (fRebellions == null || fRebellions.size() == 0) {
            fRebellions = new ArrayList<>();
        }

        // The adapter is rebuilt when the list has none, such as for a new view after
        // onDestroyView while the field still holds the old adapter.
        if (mAdapter == null || rebllion_list.getAdapter() == null) {
            mAdapter = new RebllionAdapter(getContext(), fRebellions).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        // Example: a refresh loads page 0 and sets 10 rows, so mPageNo becomes 1. A load-more then
        // appends the next 10 rows, and mPageNo becomes 2.
        if (mPageNo == 0) {
            mAdapter.setData(fRebellions);
        } else {
            mAdapter.addDatas(fRebellions);
        }
        // Incremented even for an empty page, so an empty refresh leaves mPageNo at 1.
        mPageNo++;
    }

    /**
     * Example with mPageAll 3: after pages 0 and 1, mPageNo is 2 and 2 < 3 keeps load-more on;
     * after page 2, mPageNo is 3 and it turns off.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    /**
     * Both entry views send the same tracking event and then require login. The text entry opens
     * the submit screen directly; the picture entry opens the choice dialog.
     */
    @OnClick({R.id.rebllion_content_cv, R.id.rebllion_content_iv})
    public void rebllionClick(View view) {

        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<String, String>("页面", "投稿"));

        switch (view.getId()) {
            case R.id.rebllion_content_cv:
                pairs.add(new Pair<String, String>("行为类型", "点击"));
                // The event is sent before the login check, so taps by logged-out users are
                // counted too.
                GridsumWebDissector.getInstance().trackEvent(this, "", "投稿", "", 200, pairs);
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                // -1 is sent when no media is attached; onActivityResult sends 1 together with the
                // selected media.
                type = -1;
                intent.putExtra(EX_TYPE, type);
                startActivity(intent);
                break;
            case R.id.rebllion_content_iv:
                pairs.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "投稿", "", 200, pairs);
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                // The dialog instance is reused, and its callback is set again before each show.
                if (picChoiceDiaFragment == null) {
                    picChoiceDiaFragment = new PicChoiceDiaFragment();
                }
                picChoiceDiaFragment.setCallBack(picCallBack);
                picChoiceDiaFragment.show(getChildFragmentManager(), PIC_TAG);
                break;
        }
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    public static final String EX_TYPE = "ex_type";

    /**
     * Dispatches on the id of the clicked child view. Every branch except video play requires
     * login first.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View cView, View v, int position) {
            switch (v.getId()) {

                case R.id.item_rebllion_video_play:
                    itemPlayClick(cView, v, position);
                    break;
                case R.id.li_doup:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    doUp(mAdapter.getItem(position), position);
                    break;
                case R.id.tv_report:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    showConfirm(position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), BaoCommentDetailActivity.class);
                    intent.putExtra("ex_data", mAdapter.getItem(position));
                    intent.putExtra("ex_comment_type", 4);
                    // The row position goes along with the extras; handlerDoup updates rows by the
                    // position a DoUpEvent carries.
                    intent.putExtra("do_up_pos", position);
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Set by doUp to play the enlarge animation on the tapped row.
     */
    private RebllionPicHolder lastHolder = null;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    /**
     * what 1 opens the shot-type dialog and what 2 opens the picture picker; any other value is
     * ignored.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            if (msg.what == 1) {
                getShotDiaFragment();
            } else if (msg.what == 2) {
                PictureUtils.choicePic(RebllionFragment.this, themeId, null);
            }
        }
    };
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    /**
     * what 1 starts photo capture and what 2 starts video capture.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            if (msg.what == 1) {
                PictureUtils.choicePhoto(RebllionFragment.this);
            } else if (msg.what == 2) {
                PictureUtils.choiceVideo(RebllionFragment.this);
            }
        }
    };

    /**
     * Joins the base address with the row's video path and passes the saved play position and the
     * row position, so playResult can store where playback stopped.
     */
    private void itemPlayClick(View convertView, View v, int position) {
        FRebellion fRebellion = mAdapter.getItem(position);
        if (fRebellion != null) {
            SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://file.broadcast.example/", fRebellion.getDiscloseVideo()), fRebellion.getPlayedPos(), position, fRebellion.getCoverImage());
        }
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private int type = -1;
    private int dataVersion;

    /**
     * Uses the row's id and the channel id from the shared cache.
     */
    private void doReport(int position) {
        SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 17, 3, "投稿举报", mAdapter.getItem(position).getInfoId(), Cache.getInstance().getCurrentChannelId());
    }

    private ConfirmFragment confirmFragment;

    /**
     * Treats msg.what as the row position to report.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            doReport(msg.what);
        }
    };

    private void showConfirm(int position) {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(callBack);
        confirmFragment.setPosition(position);
        // Shown on the activity's fragment manager, while the picture and shot dialogs use the
        // child manager.
        confirmFragment.show(getActivity().getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * Plays the enlarge animation at once and then sends the request. On success, it toggles the
     * row that is still on screen and records the operation.
     */
    private void doUp(final FRebellion fRebellion, final int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", fRebellion.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
        View lastView = manager.findViewByPosition(position);
        if (lastView != null) {
            lastHolder = (RebllionPicHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }

        // The parameters are encrypted with the user's token before sending.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult.isSuccess()) {
                    // The view is looked up again because the list may have scrolled or rebound
                    // while the request was running.
                    RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
                    View lastView = manager.findViewByPosition(position);
                    if (lastView != null) {
                        RebllionPicHolder lastHolder = (RebllionPicHolder) rebllion_list.getChildViewHolder(lastView);
                        // Toggles from the current flag. Example: a liked row with 5 likes becomes
                        // unliked with 4 and a grey icon; an unliked row with 5 becomes liked with
                        // 6 and a red icon, and addInvitation(9) is called.
                        if (mAdapter.getItem(position).getIsDigg()) {
                            mAdapter.getItem(position).setIsDigg(false);
                            mAdapter.getItem(position).setCountDigg(mAdapter.getItem(position).getCountDigg() - 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                            lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                        } else {
                            mAdapter.getItem(position).setIsDigg(true);
                            mAdapter.getItem(position).setCountDigg(mAdapter.getItem(position).getCountDigg() + 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                            lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorRedMain));
                            addInvitation(9);
                        }
                        int upCount = mAdapter.getItem(position).getCountDigg();
                        // A count of 0 or less shows the placeholder text instead of a number.
                        if (upCount > 0) {
                            lastHolder.tv_anchor_up.setText(String.valueOf(upCount));
                        } else
                            lastHolder.tv_anchor_up.setText("点赞");

                    }

                    // Recorded on every successful request, whether or not the row was on screen.
                    SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 13, 3, "投稿点赞", fRebellion.getInfoId(), Cache.getInstance().getCurrentChannelId());
                }

            }
        });
    }

    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    /**
     * An empty url shows a toast and stops. The scroll listener is added only when initFloat
     * returns true, and onDestroyView removes it.
     */
    private void playVideo(View convertView, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);
            return;
        }

        NetModeUtil.GetNetype(getContext());
        if (initFloat(convertView, videoContainer, height)) {
            rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        floatVideoUtils.play(convertView, url, title, true);
    }

    @Override
    public boolean onBackPressed(){
        // When the player handles the back press, the screen returns to portrait and the press
        // counts as handled.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return false;
    }

    @Override protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    private int height;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the picture selector
            case PictureConfig.CHOOSE_REQUEST:
                // The fragment continues only when the picker returned at least one item.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;

            // result of the video player
            case SkipUtil.REQUEST_VIDEO_PLAY:
                playResult(resultCode, data);
                break;
        }
    }

    private Handler mHandler;

    /**
     * Direction -1 means toward the top, so true means the list is not yet at its first row.
     */
    @Override public boolean canScrollUp(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Stores where playback stopped for the row named by ex_pos_item. It is skipped while a
     * refresh runs, since the rows may be replaced.
     */
    private void playResult(int resultCode, Intent intent){
        if(intent == null){
            return;
        }

        if(refreshLayout.isRefreshing()){
            return;
        }

        int position = intent.getIntExtra("ex_pos_item", -1);
        if(position >= 0 && mAdapter != null) {
            FRebellion item = mAdapter.getItem(position);
            if (item != null) {

                // RESULT_OK resets the saved position to 0. Otherwise a positive ex_pos, for
                // example 15000, is stored; 0 or -1 keeps the old value, and itemPlayClick passes
                // the stored value to the next play.
                if(resultCode == Activity.RESULT_OK) {
                    item.setPlayedPos(0);
                    return;
                }

                int pos = intent.getIntExtra("ex_pos", -1);
                if(pos > 0) {
                    item.setPlayedPos(pos);
                }
            }
        }
    }
}
