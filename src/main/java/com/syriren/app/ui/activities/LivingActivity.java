/*
 * Runs a live room screen. onCreate wires the list, the scroll-driven comment paging and the
 * subscribe button, and shows the live tab. For an announced live it also shows the title and a
 * countdown, then requests the room through getRoom. When the room arrives, showRoom fills the
 * views, sets the timeline, restarts the countdown for an announced status and loads the first
 * comment page. One RecyclerView swaps between the timeline and comment adapters. The scroll
 * listener, getComments and onCommentGetListSuc share the paging state commentPage, commentCount
 * and commentLoading. The countdown ticks through MSG_COUNT_DOWN handler messages.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomFrameLayout;
import com.syriren.app.R;
import com.syriren.app.base.BaseDetailActivity;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.FLiveRoom;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.CommentAdapter;
import com.syriren.app.ui.adapter.LiveRoomDynamicAdapter;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.widget.BasePlayerView;
import com.syriren.app.utils.UserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The live room of ex_url (its cover ex_data shown until it loads): the video, the intro, the
 * live tab's timeline and the chat tab's comments, subscribe, share. Opened for an announced live
 * (advance_type, advance_title, advance_start_time) it counts down to the start.
 */
public class LivingActivity extends BaseDetailActivity {

    /**
     * The comment type sent with every comment request and dialog on this screen.
     */
    private static final int COMMENT_TYPE_LIVE = 3;
    /**
     * Handler message for one countdown tick; onOtherCallback turns each one into a countDown
     * call.
     */
    private static final int MSG_COUNT_DOWN = 501;
    private static final int PAGE_SIZE = 20;

    protected CustomFrameLayout container;
    protected ViewGroup layTab;
    protected ViewGroup layIntro;
    protected ViewGroup layTitle;
    protected ViewGroup baseLay;
    protected CustomEXImageView topImg;
    protected CustomFontTextView intro;
    protected CustomFontTextView date;
    protected CustomFontTextView liveSource;
    protected CustomFontTextView liveClickCount;
    protected Button subscribeLiving;
    protected CustomFontTextView tabLive;
    protected CustomFontTextView tabChat;
    protected CustomFontTextView livtTag;
    protected CustomCheckBox introToggle;
    protected LinearLayoutCompat linear;
    protected AbsoluteLayout videoContainer;
    protected ImageView img;
    protected CustomFontTextView share;
    protected LinearLayout advanceLayout;
    protected CustomFontTextView countDownTime;
    protected CustomFontTextView commentDoup;
    protected LinearLayout commentLayout;

    private RecyclerView list;
    private TextView title;
    private LiveRoomDynamicAdapter dynamicAdapter;
    private CommentAdapter commentAdapter;
    private BasePlayerView player;
    /**
     * Null until the first getRoom answer; shareClick and click check it before use.
     */
    private FLiveRoom room;
    /**
     * Start time in epoch milliseconds; 0 when unknown, which ends the countdown at once.
     */
    private long startAt;
    /**
     * Page of the last comment request; 0 replaces the comment list, and higher pages append.
     */
    private int commentPage;
    /**
     * Total comments reported by the server, used to tell whether more pages remain.
     */
    private int commentCount;
    /**
     * Set while a comment request is out, so scrolling does not ask for the same page again.
     */
    private boolean commentLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title_top_title);
        list = findViewById(R.id.living_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new LiveRoomDynamicAdapter(this, null);
        commentAdapter = new CommentAdapter(this, null);
        commentAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                showCommentDialog(room.getLiveId(), commentAdapter.getItem(position).getCommentId(), COMMENT_TYPE_LIVE);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only when all of these hold: comments are shown, no request
                // is pending, the list cannot scroll further down, and fewer comments are held
                // than the total. For example, 20 held of 35 asks for page 1.
                if (recyclerView.getAdapter() == commentAdapter && !commentLoading && !recyclerView.canScrollVertically(1)
                        && commentAdapter.getItemCount() < commentCount) {
                    getComments(commentPage + 1);
                }
            }
        });
        subscribeLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        // Starts on the live tab, so the timeline adapter is attached before any data arrives.
        tabClick(tabLive);
        // The cover passed by the caller shows until showRoom replaces it with the room's image.
        GlideUtil.loadImgLarge169Def(this, getIntent().getStringExtra("ex_data"), topImg);
        // An announced live gets its title and countdown right away, before the room request
        // returns.
        if (getIntent().getBooleanExtra("advance_type", false)) {
            title.setText(getIntent().getStringExtra("advance_title"));
            showAdvance(getIntent().getStringExtra("advance_start_time"));
        }
        getRoom();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
        ButterKnife.bind(this);
    }

    private void getRoom() {
        // The token is sent only when logged in; onLoginSuc calls this again so the room is
        // fetched with the new token.
        NetUtils.getNetAdapter().getLiveRoom(getOwnerName(), getIntent().getStringExtra("ex_url"),
                UserManager.isLoginS() ? UserManager.getInstance().getToken() : null,
                new AbsNetCallBack<FLiveRoom>(FLiveRoom.class) {
                    @Override
                    public void onSuc(FLiveRoom liveRoom) {
                        if (liveRoom != null) {
                            room = liveRoom;
                            showRoom();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        toast(R.string.loading_no_data);
                    }
                });
    }

    private void showRoom() {
        title.setText(room.getTitle());
        GlideUtil.loadImgLarge169Def(this, room.getImage(), topImg);
        // Status indexes the live_status string array, so it must lie within that array's range.
        livtTag.setText(getResources().getStringArray(R.array.live_status)[room.getStatus()]);
        intro.setText(room.getIntro());
        date.setText(room.getStartTime());
        liveSource.setText(room.getSource());
        liveClickCount.setText(getString(R.string.live_click_count, room.getClickCount()));
        // Subscribing is offered only for an announced live.
        subscribeLiving.setVisibility(room.getStatus() == FLiveRoom.STATUS_ADVANCE ? View.VISIBLE : View.GONE);
        showSubscribe();
        dynamicAdapter.setData(room.getDynamics());
        commentLayout.setVisibility(View.VISIBLE);
        // The server's start time replaces the one from the intent and restarts the countdown.
        if (room.getStatus() == FLiveRoom.STATUS_ADVANCE) {
            showAdvance(room.getStartTime());
        }
        // Comments need the room's live id, so they load only after the room arrives.
        getComments(0);
    }

    private void getComments(int page) {
        commentPage = page;
        // Set before the request so the scroll listener skips further loads until
        // onCommentGetListSuc clears it.
        commentLoading = true;
        getCommentNews(room.getLiveId(), COMMENT_TYPE_LIVE, PAGE_SIZE, page);
    }

    private void showSubscribe() {
        subscribeLiving.setText(room.isSubscribe() ? R.string.already_subscribe : R.string.subscribe);
        subscribeLiving.setBackgroundResource(room.isSubscribe() ? R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);
    }

    /**
     * Subscribes to the announced live, or cancels the subscription; a logged-out user logs in
     * first.
     */
    private void subscribe() {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("liveId", room.getLiveId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        // Sends the negation of the current state, so one button both subscribes and cancels.
        NetUtils.getNetAdapter().setSubscribe(getOwnerName(), !room.isSubscribe(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // The local flag flips only after the server accepts, so a failed request
                        // leaves the button as it was.
                        room.setSubscribe(!room.isSubscribe());
                        showSubscribe();
                        toast(room.isSubscribe() ? R.string.subscribe_suc : R.string.subscribe_cancelled);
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
        getRoom();
    }

    /**
     * Shows the countdown to the start time ("yyyy-MM-dd HH:mm"); it goes away at the start.
     */
    private void showAdvance(String time) {
        // Reset first, so an empty or unreadable time leaves 0, which countDown treats as already
        // started.
        startAt = 0;
        try {
            if (!TextUtils.isEmpty(time)) {
                startAt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time).getTime();
            }
        } catch (ParseException e) {
            // a time that can't be read counts as started
        }
        advanceLayout.setVisibility(View.VISIBLE);
        // Drops any pending tick, so calls from both onCreate and showRoom do not run two
        // countdowns at once.
        getHandler().removeMessages(MSG_COUNT_DOWN);
        countDown();
    }

    private void countDown() {
        // Whole seconds left. For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second in the
        // text below.
        long left = (startAt - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            advanceLayout.setVisibility(View.GONE);
            return;
        }
        countDownTime.setText(getString(R.string.live_count_down, left / 86400, left / 3600 % 24, left / 60 % 60, left % 60));
        // Each tick schedules the next one a second later until the start is reached.
        getHandler().sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
    }

    @Override
    public int onOtherCallback(Message msg) {
        // Only countdown messages are handled here; the rest go to the base class.
        if (msg.what == MSG_COUNT_DOWN) {
            countDown();
            return 1;
        }
        return super.onOtherCallback(msg);
    }

    public void tabClick(View view) {
        // Any view other than the chat tab selects the live tab.
        boolean chat = view.getId() == R.id.living_tab_room_chat;
        tabLive.setSelected(!chat);
        tabChat.setSelected(chat);
        // Swapping the adapter also turns the scroll listener's paging on or off, since it checks
        // which adapter is attached.
        list.setAdapter(chat ? commentAdapter : dynamicAdapter);
    }

    public void toggleChange(CompoundButton button, boolean isChecked) {
        // Checked shows the whole intro; unchecked folds it to two lines.
        intro.setMaxLines(isChecked ? Integer.MAX_VALUE : 2);
        button.setText(isChecked ? R.string.live_intro_fold : R.string.live_intro_unfold);
    }

    /**
     * Plays the live or its replay in the video area.
     */
    public void click(View view) {
        // Without a loaded room or a video URL nothing plays, and the user is told the live has
        // not started.
        if (room == null || TextUtils.isEmpty(room.getVideoUrl())) {
            toast(R.string.live_not_started);
            return;
        }
        player = new BasePlayerView(this);
        // The player fills the video area from its top-left corner.
        videoContainer.addView(player, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        topImg.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        player.play(room.getVideoUrl(), 0);
    }

    /**
     * Back closes the room; share offers the room's link.
     */
    public void shareClick(View view) {
        if (view.getId() == R.id.title_top_layout_back) {
            finish();
        } else if (room != null) {
            // Before the room loads, share does nothing.
            safeShowDialog(new ShareFragment().setShareData(room.getTitle(), room.getShareUrl()), "dia_share");
        }
    }

    /**
     * The comment count shows the chat; the comment bar writes a comment.
     */
    public void commentClick(View view) {
        // Tapping the comment count only switches to the chat tab.
        if (view.getId() == R.id.comment_layout_doup) {
            tabClick(tabChat);
        } else {
            showCommentDialog(room.getLiveId(), null, COMMENT_TYPE_LIVE);
        }
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> list) {
        super.onCommentGetListSuc(count, list);
        commentLoading = false;
        commentCount = count;
        // Page 0 replaces the comments, as after a sent comment; later pages append.
        if (commentPage == 0) {
            commentAdapter.setData(list);
        } else {
            commentAdapter.addDatas(list);
        }
        // The count shows the server's total, not the number loaded.
        commentDoup.setText(getString(R.string.comment_count, count));
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        // Reloads comments from the first page after a comment is sent.
        getComments(0);
    }

    @Override
    protected void onDestroy() {
        // The player exists only after click; it is stopped before super so playback ends with the
        // screen.
        if (player != null) {
            player.stopPlayback();
        }
        super.onDestroy();
    }
}
