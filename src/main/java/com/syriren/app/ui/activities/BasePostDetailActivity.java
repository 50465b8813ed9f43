/*
 * Reads the post, the comment type (4 when absent) and the list row (-1 when absent) from the
 * intent, draws the post, then wires the comment list and starts the first refresh. Comments are
 * fetched PAGE_SIZE at a time through getCommentNews, and their results arrive in
 * onCommentGetListSuc. Page 0 replaces the rows and ends the pull refresh; later pages append and
 * end the footer load. Each result also sets the footer, the empty and all-loaded marks and the
 * shown count. A like is sent to the server first; only on success is the local state flipped, the
 * count adjusted and a DoUpEvent posted with doUpPos. Sending a comment reloads from page 0.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.syriren.app.R;
import com.syriren.app.base.BaseDetailActivity;
import com.syriren.app.beans.DoUpEvent;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.CommentAdapter;
import com.syriren.app.ui.utils.GlideCircleTransform;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.PostShowUtils;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Base of the post columns' detail screens: the post given as ex_data (its author, text, place,
 * media and like) and its comments of type ex_comment_type, paged, with writing and replying. A
 * like here reaches the list row do_up_pos through a DoUpEvent.
 */
public abstract class BasePostDetailActivity extends BaseDetailActivity
        implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Ten comments per request; also the step by which the list grows on each load-more.
     */
    private static final int PAGE_SIZE = 10;

    protected CanRefreshLayout refreshLayout;
    protected RecyclerView comment_list;
    protected CanRecyclerViewHeaderFooter footer;
    protected ProgressBar pb;
    protected View allLoaded;
    protected ViewGroup layFootNormal;
    protected View layFootEmpty;
    protected ImageView img;
    protected CustomFontTextView name;
    protected CustomFontTextView time;
    protected TextViewExpandableAnimation intro;
    protected RecyclerView pic_list;
    protected ViewGroup video_rl;
    protected ImageView coverImage;
    protected View singleTemp;
    protected ImageView play;
    protected ViewGroup four_ll;
    protected CustomEXImageView img1;
    protected CustomEXImageView img2;
    protected CustomEXImageView img3;
    protected CustomEXImageView img4;
    protected CustomEXImageView img5;
    protected CustomEXImageView img6;
    protected ViewGroup rl_type;
    protected CustomFontTextView tvUp;
    protected CustomFontTextView tvComment;
    protected LinearLayout llComment;
    protected CustomFontTextView address_cv;

    protected FRebellion post;
    private int commentType;
    /**
     * The list row this post came from, or -1; it goes into each DoUpEvent and is passed as the
     * player's position.
     */
    private int doUpPos;
    /**
     * Zero-based page index: reset to 0 by onRefresh and raised by one on each onLoadMore.
     */
    private int page;
    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post = (FRebellion) getIntent().getSerializableExtra("ex_data");
        commentType = getIntent().getIntExtra("ex_comment_type", 4);
        doUpPos = getIntent().getIntExtra("do_up_pos", -1);
        // Subclass overrides of showPost run here, before the subclass's own onCreate body.
        showPost();
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUp();
            }
        });
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the refresh below fills it.
        adapter = new CommentAdapter(this, null);
        adapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // Replying to a comment passes that comment's id; commentClick passes null to
                // comment on the post itself.
                showCommentDialog(post.getInfoId(), adapter.getItem(position).getCommentId(), commentType);
            }
        });
        comment_list.setAdapter(adapter);
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Triggers the first load through onRefresh, so page 0 is fetched without a pull.
        refreshLayout.autoRefresh();
    }

    protected void showPost() {
        GlideUtil.getGlideWithAvatorDef(this, post.getAvatar()).transform(new GlideCircleTransform(this)).into(img);
        name.setText(post.getUserName());
        time.setText(post.getPubTime());
        intro.setText(post.getContentText());
        address_cv.setText(post.getLocation());
        // The place line is hidden when the location is null or empty.
        address_cv.setVisibility(TextUtils.isEmpty(post.getLocation()) ? View.GONE : View.VISIBLE);
        PostShowUtils.showMedia(this, post, video_rl, coverImage, singleTemp,
                findViewById(R.id.item_anchor_home_dynamics_coverImg), four_ll, cells(), pic_list);
        PostShowUtils.showLike(this, tvUp, post.getIsDigg(), post.getCountDigg());
        showCommentCount(post.getCountComment());
    }

    protected void showCommentCount(int count) {
        tvComment.setText(getString(R.string.comment_count, count));
    }

    private ImageView[] cells() {
        return new ImageView[]{img1, img2, img3, img4, img5, img6};
    }

    public void onlyImgClick(View view) {
        if (view == coverImage) {
            playClick(view);
        } else {
            // Any view other than the video cover opens the post's first content image.
            SkipUtil.skipToImage(this, post.getContentImages().get(0).getImageUrl());
        }
    }

    public void playClick(View view) {
        // The video always starts from position 0 here, unlike the anchor page, which passes a
        // saved position.
        SkipUtil.skipToVideoPlayWithCover(this, post.getDiscloseVideo(), 0, doUpPos, post.getCoverImage());
    }

    public void imgClick(View view) {
        PostShowUtils.showCellImage(this, post, cells(), view);
    }

    public void commentClick(View view) {
        showCommentDialog(post.getInfoId(), null, commentType);
    }

    /**
     * Likes the post or takes the like back, and tells the list.
     */
    private void doUp() {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", post.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        // The icon animates at once, before the server answers, while the like state changes only
        // on success.
        tvUp.setDrawableEnlarge();
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        post.setIsDigg(!post.getIsDigg());
                        // The count follows the new state: not liked with 5 likes becomes liked
                        // with 6, and a second tap gives back not liked with 5.
                        post.setCountDigg(post.getCountDigg() + (post.getIsDigg() ? 1 : -1));
                        PostShowUtils.showLike(BasePostDetailActivity.this, tvUp, post.getIsDigg(), post.getCountDigg());
                        // With doUpPos at -1, the event names no list row.
                        EventBus.getDefault().post(new DoUpEvent(doUpPos, post.getIsDigg(), post.getCountDigg()));
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 0;
        getCommentNews(post.getInfoId(), commentType, PAGE_SIZE, page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 1.
        page++;
        getCommentNews(post.getInfoId(), commentType, PAGE_SIZE, page);
    }

    @Override
    public void onChildAttached(View child) {
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> list) {
        super.onCommentGetListSuc(count, list);
        // Page 0 marks a refresh result, which replaces the rows; any other page appends.
        if (page == 0) {
            adapter.setData(list);
            refreshLayout.refreshComplete();
        } else {
            adapter.addDatas(list);
            footer.loadMoreComplete();
        }
        // More remains while fewer rows are shown than the server's total. With a total of 23, the
        // shown rows go 10, 20, 23, and loading is switched off at 23.
        boolean more = adapter.getItemCount() < count;
        footer.setLoadEnable(more);
        pb.setVisibility(more ? View.VISIBLE : View.GONE);
        // All-loaded is shown only when nothing more remains and there is at least one comment;
        // the empty mark is shown only for a total of 0.
        allLoaded.setVisibility(!more && count > 0 ? View.VISIBLE : View.GONE);
        layFootEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // The server's total is stored on the post, so the header count matches the list.
        post.setCountComment(count);
        showCommentCount(count);
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        // After a send, the list reloads from page 0, so the new comment and the new count both
        // show.
        onRefresh();
    }
}
