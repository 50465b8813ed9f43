/*
 * Shows a paged list of submitted posts that can be filtered by topic tags, with pull-to-refresh,
 * load-more, inline likes and video playback. onViewCreated sets up the list and the tag bar, then
 * getTagData pages through topics into mVals while getData fetches posts for mPageNo and the
 * selected tag tp. initData fills or extends the ReportAdapter, and onNetFinish turns load-more on
 * while pages remain. Row clicks go through itemClick to play a video, open the detail screen or
 * like a post. EventBus like events and activity results from the player and the media picker
 * update rows or open the commit screen.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ruihang.generalibrary.utils.UrlUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.beans.DoUpEvent;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.beans.TopicContent;
import com.syriren.app.beans.TopicVo;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.RebllionCommitActivity;
import com.syriren.app.ui.activities.ReportCommitActivity;
import com.syriren.app.ui.activities.ReportDetailActivity;
import com.syriren.app.ui.adapter.ReportAdapter;
import com.syriren.app.ui.adapter.holder.ReportHolder;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投稿列表
 */

public class ReportFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;

    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.iv_add)
    protected ImageView iv_add;

    /**
     * Request code sent with the login intent in toLogin.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;

    /**
     * Set by onRefresh and cleared in onNetFinish; only onRefresh checks it, so a pull-to-refresh
     * is ignored while one is already running.
     */
    private boolean mIsLoading = false;
    /**
     * Zero-based index of the next post page to request; initData advances it after each
     * successful response, including an empty one.
     */
    private int mPageNo = 0;
    /**
     * Total number of post pages, taken once from the first non-empty response after a reset; zero
     * means the total is not yet known.
     */
    private int mPageAll = 0;
    private Handler mHandler;
    private final static int pageSize = 10;
    private ReportAdapter mAdapter;

    private GSFPlayerScreenControllImp screenController;

    private RecyclerView.OnScrollListener scrollListener;

    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;



    /**
     * 标签相关
     */
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    /**
     * Paging state for topic tags, advanced by getTagData until tag_mPageNo reaches tag_mPageAll.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;
    private LayoutInflater mInflater;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;



    /**
     * Media kind sent to the commit screen; it is set to 1 when picked media comes back.
     */
    private int type = -1;

    /**
     * Tags backing the flow layout; the list starts with the all-topics entry, grows as topic
     * pages arrive and is also handed to the post screen.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();

    /**
     * Selected tag filter; when it is null or has an id of -1, getData sends no topic id.
     */
    private TopicContent tp;

    public static final String EX_TYPE = "ex_type";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";



    /**
     * Dispatches clicks inside a row by the id of the clicked child; position indexes mAdapter.
     * Commenting and liking require login.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parentView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(parentView, view, position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                        intent.putExtra("ex_data", mAdapter.getItem(position));
                        // The detail screen receives the row, comment type 4 and the row's
                        // position.
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_anchor_up_apply:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        doUp(mAdapter.getItem(position), position);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Registers for EventBus here; the matching unregister is in onDestroyView, so the two stay
     * paired each time the view is recreated. It also marks this column as the current channel.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picture selector style, passed later to PictureUtils.choicePic.
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        initView();
        // Starts the topic-tag paging chain next to the first post refresh begun in initView.
        getTagData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the column comes back into view it is marked as current again, and it reloads only
        // when the list exists but holds no rows.
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // floatVideoUtils comes from the base class; its scroll listener is detached from the list
        // before the view is torn down.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        // Events with a negative position are ignored.
        // Only the column shown opened the post; a hidden one leaves its rows.
        if (null != messageEvent && messageEvent.getPosition() > -1 && !isHidden()) {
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
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds that more pages exist.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        // Starts the first refresh of the post list.
        refreshLayout.autoRefresh();
        mInflater = LayoutInflater.from(getActivity());
        // 标签的ID 为 -1时为全部分类
        TopicContent all = new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");
        if (!mVals.contains(all)) {
            mVals.add(all);
        }
        // Each tag is drawn as a flow_text TextView showing its topic text; setSelected returns
        // false, so no tag starts selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent media) {
                return false;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // If the set holds several positions, tp ends up as the last one iterated, and an
                // empty set clears the filter. In both cases the post list restarts from page
                // zero.
                if (null != selectPosSet && selectPosSet.size() > 0) {
                    for (Integer i : selectPosSet) {
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
                mPageNo = 0;
                mPageAll = 0;
                getData();
            }
        });
    }

    /**
     * Fetches one page of type-2 topics, appends each non-empty page and requests the next page
     * until tag_mPageAll pages are read. For example, with pageAll 3 the calls go out for pages 0,
     * 1 and 2 and then stop. An empty page ends the chain without advancing the page.
     */
    private void getTagData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", tag_mPageNo);
        params.put("size", pageSize);
        params.put("topicType", 2);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo vo) {
                if (tag_mPageAll == 0) {
                    tag_mPageAll = vo.getPageAll();
                }
                if (vo.getTopicList() != null && vo.getTopicList().size() != 0) {
                    mVals.addAll(vo.getTopicList());
                    tag_mPageNo++;
                    if (tag_mPageNo < tag_mPageAll) {
                        getTagData();
                    }
                    // The next page is only requested at this point, so the tag bar redraws with
                    // this page before that request returns.
                    tagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {

            }
        });
    }
    /*
       创建适配器对象
        */
    TagAdapter<TopicContent> tagAdapter;


    /**
     * Requests mPageNo, the page after the last one loaded; unlike onRefresh, it neither checks
     * nor sets mIsLoading.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            mPageNo = 0;
            mPageAll = 0;
            mIsLoading = true;
            getData();
        }
    }

    /**
     * Builds the post query from the current page, the size of 10, the user id or an empty one and
     * the topic id of tp; topicType is fixed at 2.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        if (null != user && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }
        if (null != tp) {
            if (tp.getId() > -1) {
                params.put("topicId", tp.getId());
            } else {
                params.put("topicId", "");
            }
        } else {
            params.put("topicId", "");
        }
        params.put("topicType", 2);

        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> frebellions) {
                // mPageAll is read from the response's page wrapper only while it is still zero,
                // so later pages do not change it. An empty or null result still goes to initData,
                // so page zero clears the list.
                if (frebellions != null && frebellions.size() != 0) {
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(frebellions);
                } else {
                    initData(null);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }


    /**
     * Creates the adapter on first use, or when the list has lost its adapter, then replaces the
     * rows on page zero or appends them on later pages. For example, after page 0 returns 10 items
     * mPageNo becomes 1, so the next load appends.
     */
    private void initData(List<FRebellion> frebellions) {
        if (frebellions == null || frebellions.size() == 0) {
            frebellions = new ArrayList<>();
        }
        if (mAdapter == null || rebllion_list.getAdapter() == null) {
            mAdapter = new ReportAdapter(getContext(), frebellions).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setData(frebellions);
        } else {
            mAdapter.addDatas(frebellions);
        }
        mPageNo++;
    }

    /**
     * Runs at the end of every post request, whether it succeeded or failed. With mPageAll 3,
     * load-more stays on after pages 0 and 1 (mPageNo 2) and turns off after page 2 (mPageNo 3).
     * On an error initData is skipped, so mPageNo keeps its earlier value.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }


    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Opens the player with the full video URL, the stored resume position, the row position and
     * the cover image.
     */
    private void itemPlayClick(View parent, View view, int position) {
        FRebellion t = mAdapter.getItem(position);
        if (null != t) {
            SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.media.example/", t.getDiscloseVideo()), t.getPlayedPos(),
                    position, t.getCoverImage());
        }
    }

    /**
     * Enlarges the like icon on the visible row right away, then sends the encrypted like request
     * with the post's infoId and fType 2. The row's holder is kept in lastHolder so the callback
     * can update it.
     */
    private void doUp(final FRebellion fRebellion, final int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", fRebellion.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        RecyclerView.LayoutManager layoutManager = rebllion_list.getLayoutManager();
        View lastView = layoutManager.findViewByPosition(position);
        if (lastView != null) {
            lastHolder = (ReportHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult sr) {
                // The server reply only confirms the toggle; the new state comes from flipping
                // isDigg locally and moving the count by one. For example, a liked post with 3
                // likes becomes unliked with 2 and shows the normal icon and colour.
                if (sr.isSuccess()) {
                    if (mAdapter.getItem(position).getIsDigg()) {
                        mAdapter.getItem(position).setIsDigg(false);
                        mAdapter.getItem(position).setCountDigg(mAdapter.getItem(position).getCountDigg() - 1);
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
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
                        addInvitation(9);// 点赞成功
                    }
                    // A count of zero or less shows the text label instead of a number.
                    int countUp = mAdapter.getItem(position).getCountDigg();
                    if (countUp > 0) {
                        lastHolder.tv_anchor_up.setText(String.valueOf(countUp));
                    } else {
                        lastHolder.tv_anchor_up.setText("点赞");
                    }
                }
            }
        });
    }

    /**
     * Holder of the row last liked, set in doUp and used by its network callback.
     */
    private ReportHolder lastHolder = null;
    Drawable showIcon = null;

    /*图片选择-------------------------------------------------------------*/

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            // what 1 opens the shooting-choice dialog, and what 2 opens the picture picker with
            // the stored theme.
            if (msg.what == 1) {
                //相机
                getShotDiaFragment();
            } else if (msg.what == 2) {
                PictureUtils.choicePic(ReportFragment.this, themeId, null);
            }
        }
    };

    /**
     * Reuses one dialog instance and attaches the callback again before each show.
     */
    private void getShotDiaFragment() {
        if (null == shotChoiceDiaFragment) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            // what 1 takes a photo and what 2 records a video.
            if (msg.what == 1) {
                //拍照
                PictureUtils.choicePhoto(ReportFragment.this);
            } else if (msg.what == 2) {
                //拍摄
                PictureUtils.choiceVideo(ReportFragment.this);
            }
        }
    };

    //视频的播放-----------LIFE-----------------------------------------------------------------------------------------------
    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when the floating player handles it, after which the
        // screen returns to portrait.
        boolean back = false;
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            back = true;
        }
        return back;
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
            case SkipUtil.REQUEST_VIDEO_PLAY:
                playResult(resultCode, data);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only a non-empty selection opens the commit screen, with type 1 and the
                // selection as a serializable list.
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


    //检查是否滚动--------------------------------------------------------------------------
    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // Direction -1 checks for content above; direction 1 below checks for content further
        // down. The refresh layout uses these checks through the IScrollView interface.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }


    /**
     * Ignored while a refresh is running or when the result carries no row position. RESULT_OK
     * means playback finished, so the resume point resets to 0. Otherwise a position above zero,
     * such as 42000, is stored and passed to the player on the next itemPlayClick.
     */
    private void playResult(int resultCode, Intent intent) {
        if (intent != null && !refreshLayout.isRefreshing()) {
            int position = intent.getIntExtra("ex_pos_item", -1);
            if (position >= 0 && mAdapter != null) {
                FRebellion t = mAdapter.getItem(position);
                if (null != t) {
                    if (resultCode == Activity.RESULT_OK) {//结束
                        t.setPlayedPos(0);
                    } else {//中途退出
                        int pos = intent.getIntExtra("ex_pos", -1);
                        if (pos > 0) {
                            t.setPlayedPos(pos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires login, then passes the tag list, including the all-topics entry, to the post
     * screen.
     */
    @OnClick(R.id.iv_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                } else {
                    Intent intent = new Intent(getContext(), ReportCommitActivity.class);
                    intent.putExtra("vals", mVals);
                    startActivity(intent);
                }
                break;
        }
    }
}
