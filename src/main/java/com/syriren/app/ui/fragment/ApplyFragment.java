/*
 * Shows a paged list of submitted posts from the network, filtered by a row of topic tags, and
 * routes row actions to playback, detail and like requests. On view creation, the tag list fetches
 * topic pages one after another until all are in, while an automatic refresh loads the first page
 * of posts. Picking a tag or pulling to refresh resets paging to page 0, so the next result
 * replaces the rows; later load-more results append. Comment and like need a logged-in user and
 * otherwise open the login screen. Like changes made elsewhere arrive as DoUpEvent messages and
 * update a row in place.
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
import com.syriren.app.ui.activities.ApplyCommitActivity;
import com.syriren.app.ui.activities.ApplyDetailActivity;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.RebllionCommitActivity;
import com.syriren.app.ui.adapter.ApplyAdapter;
import com.syriren.app.ui.adapter.holder.ApplyHolder;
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

public class ApplyFragment extends ColumnBaseFragment  implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    /**
     * Intent extra key for the commit type that onActivityResult passes to RebllionCommitActivity.
     */
    public static final String EX_TYPE = "ex_type";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Request code for the login screen that toLogin starts.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    /**
     * The same page size is sent both for topic tag pages and for post pages.
     */
    private static final int pageSize = 10;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    /**
     * Guards onRefresh only; onNetFinish clears it when a request ends.
     */
    private boolean mIsLoading = false;
    /**
     * mPageNo is the next post page to request, and initData advances it after each response.
     * mPageAll is the total page count, where 0 means not yet known.
     */
    private int mPageNo = 0;
    private int mPageAll = 0;
    /**
     * Separate counters so that paging through topic tags does not disturb post paging.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set to 1 just before it is sent to the commit screen for picked media.
     */
    private int type = -1;
    private int themeId;
    private GSFPlayerScreenControllImp screenController;
    private RecyclerView.OnScrollListener scrollListener;
    private ApplyAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Backing list of tagAdapter: the synthetic all-topics entry first, then topics in the order
     * their pages arrive. It is also handed to ApplyCommitActivity.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    TagAdapter<TopicContent> tagAdapter;
    /**
     * Currently selected tag, or null when none; getData turns it into the topicId parameter.
     */
    private TopicContent tp;
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply, container, false);
        ButterKnife.bind(this, view);
        // Registration is tied to the view: onDestroyView unregisters, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        // Records this column's id, looked up by the two column names, as the current channel in
        // the shared Cache; onHiddenChanged repeats this whenever the fragment is shown again.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picker style that picCallBack passes to PictureUtils.choicePic.
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // initView must run before getTagData, because it creates tagAdapter, which getTagData's
        // success callback notifies.
        initView();
        getTagData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            // An empty list is reloaded every time the fragment becomes visible, while a list with
            // rows keeps them.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // floatVideoUtils comes from the base class; its scroll listener is taken off the list
        // before the view goes away.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. It copies the event's like flag and count into the row at the
     * event's position and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        // A position of -1 means no row. Any other value indexes mAdapter directly.
        // Only the column shown opened the post; a hidden one leaves its rows.
        if (messageEvent != null && messageEvent.getPosition() > -1 && !isHidden()) {
            mAdapter.getItem(messageEvent.getPosition()).setIsDigg(messageEvent.isDigg());
            mAdapter.getItem(messageEvent.getPosition()).setCountDigg(messageEvent.getCountDigg());
            mAdapter.notifyItemChanged(messageEvent.getPosition());
        }
    }

    @Override
    public boolean hasShowPlayer() {
        // True only while the floating player exists and reports itself initialized.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    private void initView() {
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds that more pages remain.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // detail asks this fragment through canScrollUp and canScrollDown whether rebllion_list
        // can still scroll each way.
        detail.setiScrollView(this);
        // Fires the refresh listener set above, so the first post page is requested through
        // onRefresh.
        refreshLayout.autoRefresh();


        mInflater = LayoutInflater.from(getActivity());
        // Synthetic tag with id -1; getData sends an empty topicId for it, the same as having no
        // tag.
        TopicContent all = new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");
        // The contains check relies on TopicContent equality to avoid a second all-topics entry
        // when the view is rebuilt and mVals still holds one.
        if (!mVals.contains(all)) {
            mVals.add(all);
        }
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            // Returning false means no tag starts out selected.
            @Override
            public boolean setSelected(int position, TopicContent s) {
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
                // If several positions are selected, tp ends as the last one the loop visits. An
                // empty set clears tp, which goes back to the unfiltered list.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer i : selectPosSet) {
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
                // Resetting to page 0 makes initData replace the rows with the filtered result
                // instead of appending to them.
                mPageNo = 0;
                mPageAll = 0;
                getData();

            }
        });
    }

    /**
     * Requests one page of type-1 topics, sized like post pages, starting at tag_mPageNo.
     */
    private void getTagData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", tag_mPageNo);
        param.put("size", pageSize);
        param.put("topicType", 1);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), param, new AbsNetCallBack<TopicVo>(TopicVo.class) {

            @Override
            public void onSuc(TopicVo vo) {
                // The total comes from the first response only. With pageAll 2, page 0 loads, the
                // counter becomes 1 and page 1 is requested; after it the counter is 2 and the
                // chain stops.
                if (tag_mPageAll == 0) {
                    tag_mPageAll = vo.getPageAll();
                }
                if (vo.getTopicList() != null && vo.getTopicList().size() != 0) {
                    mVals.addAll(vo.getTopicList());
                    // An empty page skips this block, so the counter stays put and no further page
                    // is requested.
                    tag_mPageNo++;
                    // keep requesting until every topic page has been loaded
                    if (tag_mPageNo < tag_mPageAll) {
                        getTagData();
                    }
                    // Redraws the tags after each page's topics are appended.
                    tagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // An error shows a toast and ends the chain; topics already appended stay shown.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives while a load is running is dropped instead of queued.
        if (!mIsLoading) {
            mPageNo = 0;
            mPageAll = 0;
            mIsLoading = true;
            getData();
        }
    }

    /**
     * Builds the post query: page mPageNo, size 10, topicType 1, the user's id or an empty string,
     * and the selected tag's id or an empty string for no tag or the all-topics tag.
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        // An empty userId is still sent when no user is logged in or the user has no id.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }
        if (tp != null) {
            if (tp.getId() > -1) {
                param.put("topicId", tp.getId());
            } else {
                param.put("topicId", "");
            }
        } else {
            param.put("topicId", "");
        }
        param.put("topicType", 1);

        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), param, new AbsListNetCallback<FRebellion>(FRebellion.class) {

            @Override
            public void onSuc(List<FRebellion> fRebellions) {
                // An empty or null result still goes through initData. On page 0 this clears the
                // rows and sets mPageNo to 1, while mPageAll stays 0, so load-more turns off.
                if (fRebellions == null || fRebellions.size() == 0) {
                    initData(null);
                } else {
                    // The total page count is taken from the first non-empty response only. With
                    // pageAll 3, pages 0, 1 and 2 load, mPageNo reaches 3 and load-more turns off.
                    // A refresh or a tag pick clears it for its own query.
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(fRebellions);

                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Ends the refresh and load-more state and recomputes whether more pages exist.
                onNetFinish();
            }
        });

    }

    /**
     * Turns a null result into an empty list, so the adapter always receives a list.
     */
    private void initData(List<FRebellion> fRebellions) {
        if (fRebellions == null || fRebellions.size() == 0) {
            fRebellions = new ArrayList<>();
        }
        // The adapter is created on the first result, so mAdapter is null until then.
        // onHiddenChanged and playResult check for that.
        // A view made anew has a list without one, which gets a new adapter.
        if (mAdapter == null || rebllion_list.getAdapter() == null) {
            mAdapter = (ApplyAdapter) new ApplyAdapter(getContext(), fRebellions)
                    .setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        // Page 0 covers the first load, a refresh and a tag pick, which all reset mPageNo; it
        // replaces the rows. Later pages append.
        if (mPageNo == 0) {
            mAdapter.setData(fRebellions);
        } else {
            mAdapter.addDatas(fRebellions);
        }
        // Advances even for an empty page; onNetFinish compares the result with mPageAll.
        mPageNo++;
    }

    /**
     * Both spinners are stopped, because the request may have come from either a refresh or a
     * load-more.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // For example, mPageAll 3 and mPageNo 2 keeps load-more on; once the third page arrives,
        // mPageNo is 3 and it turns off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    /**
     * Login is started for a result under CODE_REQUEST_LOGIN.
     */
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Routes clicks on views inside a row by view id; only the play button works without a login.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView, view, position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        // The row's position goes along with the item. handlerDoup updates rows by
                        // the position a DoUpEvent carries.
                        Intent intent = new Intent(getActivity(), ApplyDetailActivity.class);
                        intent.putExtra("ex_data", mAdapter.getItem(position));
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
     * Opens the player with the item's video path joined to a fixed file host prefix, the last
     * played position, the row position and the cover. playResult reads the row back from
     * ex_pos_item.
     */
    private void itemPlayClick(View itemView, View view, int position) {
        FRebellion fRebellion = mAdapter.getItem(position);
        if (fRebellion != null) {
            SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://file.media-host.example/", fRebellion.getDiscloseVideo()), fRebellion.getPlayedPos(), position, fRebellion.getCoverImage());
        }
    }

    /**
     * Holder of the row last tapped for a like; doUp sets it before sending the request, and its
     * callback redraws through it.
     */
    private ApplyHolder lastHolder = null;

    /**
     * Sends the post id, the user id and fType 2, encrypted with the user's token. The icon is
     * enlarged at once, before any reply.
     */
    private void doUp(FRebellion fRebellion, final int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", fRebellion.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
        // A row scrolled off screen has no view, so lastHolder keeps its previous value.
        View lastView = manager.findViewByPosition(position);
        if (lastView != null) {
            lastHolder = (ApplyHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                // Only a reply marked successful changes the local like state; any other reply
                // leaves the row as it was.
                if (singleResult.isSuccess()) {
                    // Toggles the like locally. A liked row with count 5 becomes unliked with 4
                    // and the normal icon; an unliked row with 0 becomes liked with 1 and the
                    // pressed icon.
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
                        addInvitation(9);
                    }
                    // A count above 0 is shown as a number; 0 or less shows a fixed label instead.
                    int upCount = mAdapter.getItem(position).getCountDigg();
                    if (upCount > 0) {
                        lastHolder.tv_anchor_up.setText(String.valueOf(upCount));
                    } else {
                        lastHolder.tv_anchor_up.setText("点赞");
                    }
                }
            }
        });
    }

    /**
     * Last like icon drawable that doUp set.
     */
    Drawable showIcon = null;


    /**
     * Reuses one dialog instance and sets its callback again before every show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    /**
     * Message 1 opens the capture dialog; message 2 opens the picture picker with themeId.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                getShotDiaFragment();
            } else if (msg.what == 2) {
                PictureUtils.choicePic(ApplyFragment.this, themeId, null);
            }
        }
    };
    /**
     * Message 1 starts photo capture; message 2 starts video capture.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                PictureUtils.choicePhoto(ApplyFragment.this);
            } else if (msg.what == 2) {
                PictureUtils.choiceVideo(ApplyFragment.this);
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // When the floating player handles back, the screen returns to portrait and the press
        // counts as handled.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return false;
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
                // Only a non-empty selection opens the commit screen, with type 1 and the picked
                // media as a Serializable extra.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;
            default:
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // A direction of -1 asks whether the list can scroll toward its top.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Stores where playback stopped in the row that was played, so the next play can resume there.
     */
    private void playResult(int resultCode, Intent intent) {
        // Ignored during a refresh, when the rows behind a saved position are about to be
        // replaced.
        if (intent != null && !refreshLayout.isRefreshing()) {
            int itemPos = intent.getIntExtra("ex_pos_item", -1);
            if (itemPos >= 0 && mAdapter != null) {
                FRebellion fr = mAdapter.getItem(itemPos);
                if (fr != null) {
                    // RESULT_OK resets the position to 0. Any other result keeps ex_pos only when
                    // it is above 0, so 0 or a missing value (-1) leaves the old position.
                    if (resultCode == Activity.RESULT_OK) {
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
     * Add button: needs a login, otherwise it opens the login screen.
     */
    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                } else {
                    Intent intent = new Intent(getContext(), ApplyCommitActivity.class);
                    // The tag list sent to the commit screen includes the all-topics entry at its
                    // head.
                    intent.putExtra("vals", mVals);
                    startActivity(intent);
                }
                break;

        }
    }
}
