/*
 * Shows a topic page as one pull-to-refresh list: a header card, the topic's news items with its
 * sub-topic entries in front, and its newest comments, with a bottom bar for commenting,
 * collecting and sharing. A refresh fetches the news list from baseUrl and stores the header, id
 * and share fields. It shows the content at once and then requests comments by the topic id. The
 * comment callback may re-request with a larger page before it rebuilds the list with comments
 * included. When the activity is started with the city flag, relative paths are prefixed with the
 * chosen city's domain and comment calls go through the city comment URL.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.base.BaseCanPlayActivity;
import com.syriren.app.beans.FCollect;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.FTopic;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.beans.Titles;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.TopicDeatilAdapter;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.utils.CollectionUtils;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详细 Activity
 */
public class TopicDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Request code used when opening the comment list; any return carrying it triggers a full
     * refresh in onActivityResult.
     */
    public static int REQUEST_COMMENT_TOPIC_CODE = 404;

    @BindView(R.id.topic_detail_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.topic_newes_list)
    protected RecyclerView topic_list;

    private LinearLayoutManager manager;
    private TopicDeatilAdapter adapter;

    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_ct;

    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;

    @BindView(R.id.comment_layout_collection)
    protected CustomFontTextView mBtnCollect;// 收藏

    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share; // 分享，编辑

    private FCollect mFCollect;// 收藏数据
    private FTopic topic;// 专题对象

    private List<NewsItem> newsItems;
    /**
     * Sub-topic entries from the last response; they are flagged and placed ahead of the news
     * items.
     */
    private ArrayList<NewsItem> subSpecialList;// 专栏下的专栏广告
    private String topImage = "";
    private String topTitle = "";
    private String specialId;
    private String sharedUrl;// 分享url
    /**
     * Assigned only in city state; while it is empty, every comment call uses the overloads that
     * take no base URL.
     */
    private String baseConstUrl;         // 用于计算回复评论的url

    /**
     * Page size for comment requests; requestAll raises it to the full count, and the raised value
     * stays for later reloads.
     */
    private int capacity = 5;           // 默认请求的数量
    /**
     * Last comment count shown in the bottom bar; commentClick does nothing while it is 0.
     */
    private int commentNumber;          // 评论数量
    /**
     * Start offset for comment requests; every request path sends it, and requestAll resets it to
     * 0.
     */
    private int indexNumber = 0;        // 开始加载的部分

    /**
     * Stays empty outside city state, so the concatenations below leave paths unchanged.
     */
    private String news24Domain = "";   // 24小时和分享的域名
    private boolean isCityState = false;   // 通过城市首页跳转带的标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        baseUrl = getIntent().getStringExtra("ex_url");
        // In city state, comments use the city comment URL, media paths get the city news domain,
        // and the top share button is hidden.
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
            share.setVisibility(View.GONE);
        } else {
            news24Domain = "";
        }

        // Without a URL there is nothing to load, so the activity closes before initView can start
        // a refresh.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
        } else {
            initView();
        }
    }

    @Override
    protected void initInject() {
        // Inflates the layout and binds the annotated fields; every view used in this class
        // depends on this having run.
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCollectCheckResult(int count) {
        // Any positive count from the collect check counts as collected.
        setBtnCollectStyle(count > 0);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is off, so all data arrives through the refresh.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        topic_list.setItemAnimator(new DefaultItemAnimator());
        topic_list.setLayoutManager(manager);
        // Lets the content view ask canScrollUp and canScrollDown whether the list can still
        // scroll before a pull starts a refresh.
        detail.setiScrollView(this);
        // Starts the first load through onRefresh and getNewsList.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit, R.id.comment_layout_share, R.id.comment_layout_collection})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_collection:// 收藏
                doCollect();
                break;
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.comment_layout_share:
                // The bottom share button silently ignores a missing topic or share URL, while the
                // top one shows a toast.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    setNewsId(topic.getSpecialId());
                    ShareFragment.OnShareFragmentClickListener shareClick = new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pickPhoto) {
                        }
                    };
                    showShareFragment(topic, shareClick);
                }
                break;
            case R.id.title_top_layout_edit: // 分享
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    setNewsId(topic.getSpecialId());
                    ShareFragment.OnShareFragmentClickListener shareClick = new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pickPhoto) {
                        }
                    };
                    showShareFragment(topic, shareClick);
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论跳转
     */
    @OnClick(R.id.comment_layout_number)
    public void commentClick(View view) {
        if (commentNumber != 0) {
            Intent intent = new Intent(this, CommentActivity.class);
            // specialId is set only by a successful fetch, so an empty id means either still
            // loading or a failed load, and the toast tells the two apart.
            if (TextUtils.isEmpty(specialId)) {
                if (refreshLayout.isRefreshing()) {
                    toast("正在加载数据");
                } else {
                    toast(R.string.data_wrong);
                }
            } else {
                intent.putExtra("ex_id", specialId);
                if (isCityState) {
                    intent.putExtra("IS_CITY_STATE", true);
                }
                intent.putExtra("ex_type_news", 1);
                intent.putExtra("ex_comment_type", 1);
                startActivityForResult(intent, REQUEST_COMMENT_TOPIC_CODE);
            }
        }
    }

    /**
     * 写留言
     */
    @OnClick(R.id.comment_layout_write_comment)
    public void writeComment(View view) {
        if (TextUtils.isEmpty(specialId)) {
            if (refreshLayout.isRefreshing()) {
                toast("数据正在加载");
            } else {
                toast(R.string.data_wrong);
            }
        } else {
            // Only a non-empty city comment URL selects the overload with the extra true argument.
            if (TextUtils.isEmpty(baseConstUrl)) {
                showCommentDialog(specialId, null, 1);
            } else {
                showCommentDialog(specialId, true, null, 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        getNewsList();
    }

    @Override
    public void onLoadMore() {

    }

    private void getNewsList() {
        JLog.e("=====url=-==" + baseUrl);
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), baseUrl, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // newsItems and list are the same object, so the addAll below also grows list and
                // the later isListValued(list) check sees the prepended entries.
                newsItems = list;
                String top = getPageResponse().getData().getTopImage();
                // Example: with top "img/a.jpg" and city domain "d", topImage becomes
                // "dimg/a.jpg"; outside city state it equals top, and an empty top stays empty so
                // setData can tell that the header has no image.
                topImage = TextUtils.isEmpty(top) ? "" : news24Domain + top;
                topTitle = getPageResponse().getData().getTopTitle();
                specialId = getPageResponse().getData().getSpecialId();
                String shared = getPageResponse().getData().getSharedUrl();
                // Null when absent, so both share branches in itemClick fall through.
                sharedUrl = TextUtils.isEmpty(shared) ? null : news24Domain + shared;
                subSpecialList = getPageResponse().getData().getSubSpecialList();
                if (ListUtils.isListValued(subSpecialList)) {
                    for (NewsItem item : subSpecialList) { // 标志广告时专栏的
                        item.setSubTopic(true);
                    }
                    newsItems.addAll(0, subSpecialList);
                }

                // Runs after the prepend, so sub-topic entries are prefixed as well.
                if (ListUtils.isListValued(newsItems) && isCityState) {
                    for (int i = 0; i < newsItems.size(); i++) {
                        newsItems.get(i).setNewsUrl(news24Domain + newsItems.get(i).getNewsUrl());
                        newsItems.get(i).setNewsImage(news24Domain + newsItems.get(i).getNewsImage());
                    }
                }
                checkCollect(specialId);
                // Shows the header and content right away with no comments; the comment callback
                // rebuilds the list later.
                if (ListUtils.isListValued(list)) {
                    setData(null);
                }
                getNewestCommentList(specialId);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // Comments are still requested after a failure, using the id left by the last
                // successful load; on a first failure the id is empty and getNewestCommentList
                // sends nothing.
                getNewestCommentList(specialId);
            }

            @Override
            public void onEnd() {
                // Stops the refresh spinner on success and on error alike.
                onNetFinish();
            }
        });
    }

    /**
     * 请求评论
     */
    private void getNewestCommentList(String specialId) {
        // With no topic id no request is sent, and the list keeps showing no comment section.
        if (!TextUtils.isEmpty(specialId)) {      // 获取评论列表
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(specialId, 1, capacity, indexNumber);
            } else {
                getCommentNews(specialId, baseConstUrl + "/", 1, capacity, indexNumber);
            }
        }
    }

    /**
     * 评论数据处理
     */
    private List<FComment> dataHandle(List<FComment> commentList) {
        // Builds the display order: up to five top-level comments, each followed by the replies
        // that point at it.
        List<FComment> docs = new ArrayList<>();
        List<FComment> answers = new ArrayList<>();
        if (commentList != null) {
            for (int i = 0; i < commentList.size(); i++) {
                FComment co = commentList.get(i);
                // A comment with no answerTo value is top-level; any beyond the first five are
                // dropped.
                if (TextUtils.isEmpty(co.getAnswerTo())) {         // 评论
                    if (docs.size() < 5) {
                        docs.add(co);
                    }
                } else {
                    answers.add(co);
                }
            }

            // Replies whose answerToCommentId matches no entry in docs are dropped.
            for (int j = 0; j < answers.size(); j++) {
                FComment co = answers.get(j);
                for (int k = 0; k < docs.size(); k++) {
                    if (!TextUtils.isEmpty(co.getAnswerToCommentId()) && co.getAnswerToCommentId().equalsIgnoreCase(docs.get(k).getCommentId())) {
                        // Each reply is inserted just after its match, so with docs [A, B] and
                        // replies r1 then r2 to A the result is [A, r2, r1, B]; inserted replies
                        // can themselves be matched by later replies.
                        docs.add(k + 1, co);
                        break;
                    }
                }
            }
        }
        return docs;
    }

    /**
     * 设置专题及评论数据
     */
    private void setData(List<FComment> commentList) {
        // commentList is null on the first pass from getNewsList, which gives an empty comment
        // section.
        List<FComment> tempList = dataHandle(commentList);
        List<IListShowData> list = new ArrayList<>();
        // A new topic is built on each call but filled and listed only when there is an image or a
        // title; otherwise it has no share URL, and the share buttons take their missing-data
        // branch.
        topic = new FTopic();
        if (!TextUtils.isEmpty(topImage) || !TextUtils.isEmpty(topTitle)) {   // 专题头条
            // Joins the header image path onto a fixed file host before storing it.
            String imgUrl = UrlUtils.linkUrls("http://file.media.example/", topImage);
            topic.setSpecialId(specialId);
            topic.setTopImage(imgUrl);
            topic.setTopTitle(topTitle);
            topic.setSharedUrl(sharedUrl);
            // View types used by the adapter: 0 header, 1 news item, 4 sub-topic entry, 2 comment
            // title, 3 comment.
            topic.setViewType(0);
            list.add(topic);
        }

        if (ListUtils.isListValued(newsItems)) { // 内容
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItem newsItem = newsItems.get(i);
                if (newsItem.isSubTopic()) { // 专题栏目
                    newsItem.setViewType(4);
                } else {
                    newsItem.setViewType(1);
                }
                // Marks only the final news item so the adapter can style the end of the content
                // block.
                newsItem.setLastItem(i == newsItems.size() - 1);
            }
            list.addAll(newsItems);
        }

        // The "latest comments" title row is added only when there is at least one comment to
        // follow it.
        if (ListUtils.isListValued(tempList)) {   // 评论
            Titles title = new Titles();
            title.setViewType(2);
            title.setDateString(getString(R.string.newes_latest_comment));
            list.add(title);
            for (FComment comment : tempList) {
                comment.setViewType(3);
            }
            list.addAll(tempList);
        }

        // The first call creates and attaches the adapter with the reply handler; later calls only
        // swap in the data.
        if (adapter == null) {
            adapter = new TopicDeatilAdapter(this, list);
            adapter.setItemInternalClick(replyItemClick);
            topic_list.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    /**
     * Ends the refresh animation only if one is running.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Mirrors the button state shown by setBtnCollectStyle and decides in doCollect whether to add
     * or remove.
     */
    private boolean isCollected = false;

    /**
     * 是否收藏数据
     */
    private boolean initCollectData() {
        // Before the first setData there is no topic, so doCollect reports bad data.
        if (topic == null) {
            return false;
        }
        // Built once from the first topic and never rebuilt, so later refreshes do not change what
        // is stored.
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(topic.getSpecialId());
            mFCollect.setUrl(baseUrl);
            mFCollect.setTitle(topic.getTopTitle());
            mFCollect.setImg(topic.getTopImage());
            mFCollect.setTime(topic.getPubTime());
            mFCollect.setDataType(NewsItem.TYPE_TOPIC);
            mFCollect.setNewsMediaLength(topic.getNewsMediaLength());
            mFCollect.setLable(topic.getLable());
            mFCollect.setSharedUrl(topic.getSharedUrl());
        }
        return true;
    }

    private void setBtnCollectStyle(boolean isCollect) {
        isCollected = isCollect;
        mBtnCollect.setText(isCollect ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollect ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollect ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    /**
     * 添加收藏
     */
    private void doCollect() {

        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }

        // Toggles the stored collection by topic id and updates the button and toast to match.
        if (isCollected) { // 取消收藏
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);

        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
        }

    }

    /**
     * 回复评论
     */
    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Looks up the clicked position in the adapter's current list and casts it to a
            // comment.
            FComment comments = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comments.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(specialId, comments.getCommentId(), 1);
                } else {
                    showCommentDialog(specialId, true, comments.getCommentId(), 1);
                }
            } else {
                toast("评论id为空");
            }
        }
    };

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> commentList) {
        super.onCommentGetListSuc(count, commentList);
        // Example: capacity 5 and count 12 gives 0 < 12 and 12 > 5, so all 12 are re-requested;
        // the second reply has 12 > 12 false, so the list is shown.
        if (indexNumber < count && count > capacity) {         // 评论数量比默认显示评论多，就重新加载
            requestAll(count);
        } else {
            // Records the count so commentClick opens the comment list only when comments exist.
            this.commentNumber = count;
            refreshBottomCommentShowing(count);        // 显示评论数量
            setData(commentList);
        }
    }

    /**
     * Re-requests from offset 0 with the page size set to the full count, so this callback's next
     * pass takes the display branch.
     */
    private void requestAll(int number) {
        this.capacity = number;
        this.indexNumber = 0;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(specialId, 1, capacity, indexNumber);
        } else {
            getCommentNews(specialId, baseConstUrl + "/", 1, capacity, indexNumber);
        }
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        // After a send, reloads comments with the current page size; a grown count triggers
        // requestAll again.
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(specialId, 1, capacity, indexNumber);
        } else {
            getCommentNews(specialId, baseConstUrl + "/", 1, capacity, indexNumber);
        }
    }

    private void refreshBottomCommentShowing(int number) {
        // A count of 0 or less shows the no-comment text, 1 to 99 the formatted count, and
        // anything above 99 a fixed text.
        String commentText = getString(R.string.detail_comment_no);
        if (number > 0) {
            if (number > 99) {
                commentText = getString(R.string.detail_comment_counts);
            } else {
                commentText = getString(R.string.detail_comment_count, number);
            }
        }
        comment_number.setText(commentText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return from the comment list, whatever the result code.
        if (requestCode == REQUEST_COMMENT_TOPIC_CODE) {
            onRefresh();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // -1 checks whether content remains above the top; the refresh layout pulls to refresh
        // only when this is false.
        return ViewCompat.canScrollVertically(topic_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(topic_list, 1);
    }
}
