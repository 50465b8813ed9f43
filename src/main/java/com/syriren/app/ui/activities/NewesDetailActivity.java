/*
 * Loads one article from ex_url and drives everything on its page. Pull-to-refresh calls
 * onRefresh, whose result is kept in news and drawn by showNews. Comments are then fetched through
 * getCommentNews and come back in onCommentGetListSuc. news stays null until the first load
 * succeeds, and handlers that need it return early until then. Audio uses a MediaPlayer built on
 * the first tap and prepared asynchronously; read-aloud uses a TextToSpeech engine built on first
 * use. onDestroy releases the player, engine, WebView and video.
 */
package com.syriren.app.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.base.BaseDetailActivity;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.FNewsDetail;
import com.syriren.app.beans.FVote;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.CommentAdapter;
import com.syriren.app.ui.adapter.RelateNewsAdapter;
import com.syriren.app.ui.adapter.VoteAdapter;
import com.syriren.app.ui.utils.CollectionUtils;
import com.syriren.app.ui.utils.GlideUtil;
import com.syriren.app.ui.utils.PostShowUtils;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.ui.widget.BasePlayerView;
import com.syriren.app.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The news page of the article at ex_url: its header (image, audio bar or video), title, time,
 * clicks, source, web content, editor, vote, related news and latest comments, with the comment
 * bar (write, count, like, collect, share), font size, read aloud and pull-to-refresh.
 */
public class NewesDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener {

    /** Comment type of news. */
    private static final int COMMENT_TYPE = 2;
    /**
     * The first comment request asks for this many; commentCapacity grows past it once the real
     * count is known.
     */
    private static final int COMMENT_COUNT = 10;
    /** Key of the chosen font size (an index of FONT_ZOOMS). */
    private static final String KEY_FONT_SIZE = "font_size";
    /**
     * Text zoom percentages for WebSettings.setTextZoom; the default index 1 means 100%.
     * MineSettingActivity writes the same key, so any stored index above 3 makes the lookup throw.
     */
    private static final int[] FONT_ZOOMS = {85, 100, 115, 130};

    protected CanRefreshLayout refreshLayout;
    protected LinearLayout contentLay;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbar;
    protected ViewGroup titleLay;
    protected ViewGroup commentLay;
    protected ViewGroup topttLay;
    protected ViewGroup audioLay;
    protected AbsoluteLayout videoLay;
    protected AbsoluteLayout audioPlayLay;
    protected CustomEXImageView topImg;
    protected CustomFontTextView newes_title;
    protected CustomFontTextView newes_time;
    protected CustomFontTextView newes_clickCount;
    protected CustomFontTextView newes_source;
    protected CustomFontTextView voteTitle;
    protected ViewGroup webContainer;
    protected Toolbar toolbar;
    protected CustomFontTextView comment_et;
    protected LinearLayout opinion_ll;
    protected ViewGroup commentShowedLay;
    protected ViewGroup editorLay;
    protected CustomFontTextView editor;
    protected CustomFontTextView comment_number;
    protected CustomFontTextView comment_doup;
    protected CustomFontTextView voteBtn;
    protected TextView mBtnCollect;
    protected RecyclerView vote_list;
    protected RecyclerView comment_list;
    protected RecyclerView newes_list;
    protected CustomFontTextView relate_title;
    protected CustomFontTextView audioTime;
    protected NestedScrollView scrollView;
    protected BasePlayerView videoPlayer;
    protected Space bottomSpace;
    protected LinearLayout voicePlayLayout;
    protected ImageView voicePlayIcon;
    protected CustomFontTextView voicePlayText;

    /**
     * The article address from the intent, also used as the base URL for the body's HTML.
     */
    private String url;
    /**
     * Null until the first successful load; replaced on each refresh.
     */
    private FNewsDetail news;
    /**
     * Made in code rather than taken from the layout, and destroyed in onDestroy.
     */
    private WebView webView;
    private RelateNewsAdapter relateAdapter;
    private CommentAdapter commentAdapter;
    private VoteAdapter voteAdapter;
    /**
     * Created on the first audio tap and released in onDestroy.
     */
    private MediaPlayer audioPlayer;
    /**
     * Set once preparation finishes. Until then the player's position and duration are not read,
     * and play taps do nothing.
     */
    private boolean audioPrepared;
    private TextToSpeech tts;
    /**
     * Mirrors the read-aloud button; changed only through showSpeaking.
     */
    private boolean speaking;
    /** How many comments are asked for: at first COMMENT_COUNT, then all of them. */
    private int commentCapacity = COMMENT_COUNT;

    /**
     * Updates the audio bar and reposts itself after one second while playing, so the chain ends
     * by itself on pause or completion.
     */
    private final Runnable audioTicker = new Runnable() {
        @Override
        public void run() {
            showAudio();
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                getHandler().postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a URL nothing can be loaded, so the page closes; onDestroy copes with the fields
        // this early return leaves null.
        url = getIntent().getStringExtra("ex_url");
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        webView = new WebView(this);
        // WRAP_CONTENT height lets the body grow to its full length inside the scroll view instead
        // of scrolling on its own.
        webContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow the WebView's creation, since it configures it.
        applyFontSize();

        newes_list.setLayoutManager(new LinearLayoutManager(this));
        // Each list lays out all its rows and moves with the outer page rather than handling
        // nested scrolling itself.
        newes_list.setNestedScrollingEnabled(false);
        relateAdapter = new RelateNewsAdapter(this, null).setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                SkipUtil.skipWithNewsItem(NewesDetailActivity.this, relateAdapter.getItem(position),
                        new HashMap<String, String>());
            }
        });
        newes_list.setAdapter(relateAdapter);

        comment_list.setLayoutManager(new LinearLayoutManager(this));
        comment_list.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this, null);
        commentAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // Replying to a comment passes its comment id along with the news id.
                showCommentDialog(news.getNewsId(), commentAdapter.getItem(position).getCommentId(), COMMENT_TYPE);
            }
        });
        comment_list.setAdapter(commentAdapter);

        vote_list.setLayoutManager(new LinearLayoutManager(this));
        vote_list.setNestedScrollingEnabled(false);
        voteAdapter = new VoteAdapter(this);
        vote_list.setAdapter(voteAdapter);

        // The shrunk title shows once the header has scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout bar, int offset) {
                // Collapsed means fully scrolled off: with a range of 300 px, an offset of -300
                // shows the shrunk bar and -299 hides it; a range of 0 never counts as collapsed.
                boolean collapsed = bar.getTotalScrollRange() > 0 && -offset >= bar.getTotalScrollRange();
                topttLay.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        // Starts the first load, which runs in onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // When logged out, an empty user id is sent.
        String userId = UserManager.isLoginS() ? UserManager.getInstance().getUser().getUserId() : "";
        NetUtils.getNetAdapter().getNewsDetail(getOwnerName(), url, userId, new AbsNetCallBack<FNewsDetail>(FNewsDetail.class) {
            @Override
            public void onSuc(FNewsDetail detail) {
                // A null body leaves any earlier article on screen.
                if (detail == null) {
                    toast(R.string.loading_no_data);
                    return;
                }
                news = detail;
                showNews();
                // Comments are requested only now, because the request needs the news id.
                getCommentNews(news.getNewsId(), COMMENT_TYPE, commentCapacity, 0);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                refreshLayout.refreshComplete();
            }
        });
    }

    private void showNews() {
        contentLay.setVisibility(View.VISIBLE);
        newes_title.setText(news.getNewsTitle());
        ((TextView) findViewById(R.id.news_detail_top_shrink_tx)).setText(news.getNewsTitle());
        newes_time.setText(news.getPubTime());
        newes_clickCount.setText(getString(R.string.newes_click_count, news.getClickCount()));
        newes_source.setText(news.getSource());
        editor.setText(getString(R.string.newes_editor, news.getEditor()));
        editorLay.setVisibility(TextUtils.isEmpty(news.getEditor()) ? View.GONE : View.VISIBLE);
        // Using the article URL as the base lets relative links and images in the body resolve
        // against it.
        webView.loadDataWithBaseURL(url, news.getContent(), "text/html", "utf-8", null);

        boolean hasAudio = !TextUtils.isEmpty(news.getAudioUrl());
        boolean hasVideo = !TextUtils.isEmpty(news.getVideoUrl());
        // The header shows when any of audio, video or image exists; the image load is started in
        // every case.
        titleLay.setVisibility(hasAudio || hasVideo || !TextUtils.isEmpty(news.getNewsImage()) ? View.VISIBLE : View.GONE);
        GlideUtil.loadImgLarge169Def(this, news.getNewsImage(), topImg);
        audioPlayLay.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        videoLay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // A refresh while the video plays keeps it playing rather than resetting its path.
        if (hasVideo && !videoPlayer.isPlaying()) {
            videoPlayer.setVideoPath(news.getVideoUrl());
        }
        // Before the audio is prepared, the time shown is the article's media length text.
        showAudio();

        FVote vote = news.getVote();
        opinion_ll.setVisibility(vote == null ? View.GONE : View.VISIBLE);
        if (vote != null) {
            showVote(vote);
        }
        List<NewsItem> relate = news.getRelateNews();
        // The title and list hide together when ListUtils.isListValued rejects the related list.
        relate_title.setVisibility(ListUtils.isListValued(relate) ? View.VISIBLE : View.GONE);
        newes_list.setVisibility(ListUtils.isListValued(relate) ? View.VISIBLE : View.GONE);
        relateAdapter.setData(relate);
        PostShowUtils.showLike(this, comment_doup, news.getIsDigg(), news.getCountDigg());
        // The collected state comes from the local collection store, not from the server reply.
        showCollect(CollectionUtils.getInstance().isCollected(news.getNewsId()));
    }

    private void showVote(FVote vote) {
        voteTitle.setText(vote.getTitle());
        voteAdapter.setVote(vote);
        voteBtn.setText(vote.isVoted() ? R.string.newes_voted : R.string.newes_vote);
        // Once voted, the button stays disabled unless showVote later receives an unvoted FVote.
        voteBtn.setEnabled(!vote.isVoted());
    }

    private void showCollect(boolean collected) {
        mBtnCollect.setSelected(collected);
        mBtnCollect.setText(collected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(getResources().getColor(collected ? R.color.colorRedMain : R.color.colorOpinionSelectNo));
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> list) {
        super.onCommentGetListSuc(count, list);
        // Two steps fetch every comment. Asking for 10, a reply with count 25 raises
        // commentCapacity to 25 and asks again. That second reply's 25 is not above 25, so it
        // stops; meanwhile the first 10 are shown.
        if (count > commentCapacity) {
            commentCapacity = count;
            getCommentNews(news.getNewsId(), COMMENT_TYPE, commentCapacity, 0);
        }
        commentAdapter.setData(list);
        commentShowedLay.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // A count of 0 or less shows the no-comment text, 1 to 99 shows the number, and above 99
        // shows a fixed text.
        if (count <= 0) {
            comment_number.setText(R.string.detail_comment_no);
        } else if (count > 99) {
            comment_number.setText(R.string.detail_comment_counts);
        } else {
            comment_number.setText(getString(R.string.detail_comment_count, count));
        }
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        // Asking again with the current capacity brings the new comment in; if it pushes the count
        // past capacity, onCommentGetListSuc asks once more.
        getCommentNews(news.getNewsId(), COMMENT_TYPE, commentCapacity, 0);
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // Reloads the article with the new user's id.
        refreshLayout.autoRefresh();
    }

    /**
     * The comment bar's write, count (goes to the comments) and like, and the vote button.
     */
    public void newesClick(View view) {
        // Every action below needs the loaded article.
        if (news == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.comment_layout_write_comment:
                showCommentDialog(news.getNewsId(), null, COMMENT_TYPE);
                break;
            case R.id.comment_layout_number:
                // The header collapses first, so that the scroll target, the comment block's top
                // inside the scroll view, is reached.
                appBarLayout.setExpanded(false);
                scrollView.smoothScrollTo(0, commentShowedLay.getTop());
                break;
            case R.id.comment_layout_doup:
                doUp();
                break;
            case R.id.newes_detail_vote:
                vote();
                break;
            default:
                break;
        }
    }

    /**
     * Collect, back, share and font size.
     */
    public void topClick(View view) {
        switch (view.getId()) {
            case R.id.newes_detail_back:
                finish();
                break;
            case R.id.newes_detail_font_size:
                chooseFontSize();
                break;
            case R.id.comment_layout_collection:
                if (news != null) {
                    collect();
                }
                break;
            case R.id.comment_layout_share:
                // Sharing needs a shared URL in the article; without one there is only a toast.
                if (news == null || TextUtils.isEmpty(news.getSharedUrl())) {
                    toast(R.string.share_data_wrong);
                } else {
                    safeShowDialog(new ShareFragment().setShareData(news.getNewsTitle(), news.getSharedUrl()), "share");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The shrunk title bar: both bring the header back; its play button also plays the article's
     * audio or video.
     */
    public void topttClick(View view) {
        appBarLayout.setExpanded(true);
        scrollView.smoothScrollTo(0, 0);
        if (view.getId() == R.id.news_detail_top_shrink_play && news != null) {
            // Video takes precedence over audio. Audio is started only if it is not already
            // playing, because audioPlayClick would otherwise pause it.
            if (!TextUtils.isEmpty(news.getVideoUrl())) {
                videoPlayer.start();
            } else if (!TextUtils.isEmpty(news.getAudioUrl()) && (audioPlayer == null || !audioPlayer.isPlaying())) {
                audioPlayClick(view);
            }
        }
    }

    /**
     * Plays or pauses the article's audio.
     */
    public void audioPlayClick(View view) {
        if (news == null || TextUtils.isEmpty(news.getAudioUrl())) {
            return;
        }
        if (audioPlayer == null) {
            // The first tap builds and prepares the player; playback starts in onPrepared, not
            // here.
            audioPlayer = new MediaPlayer();
            try {
                audioPlayer.setDataSource(news.getAudioUrl());
            } catch (Exception e) {
                // A bad source releases the player and clears the field, so the next tap starts
                // over from scratch.
                audioPlayer.release();
                audioPlayer = null;
                toast(R.string.newes_audio_failed);
                return;
            }
            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioPrepared = true;
                    mp.start();
                    audioTicker.run();
                }
            });
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    showAudio();
                }
            });
            // prepareAsync keeps buffering off the main thread; taps that come before onPrepared
            // match neither branch and do nothing.
            audioPlayer.prepareAsync();
        } else if (audioPrepared) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.start();
            }
            // Runs the ticker once, so the button and time change at once.
            audioTicker.run();
        }
    }

    /**
     * The audio bar: its button and the time played of the whole.
     */
    private void showAudio() {
        boolean playing = audioPlayer != null && audioPlayer.isPlaying();
        ((TextView) findViewById(R.id.news_detail_audio_play)).setText(playing ? R.string.newes_audio_pause
                : R.string.newes_audio_play);
        // With 65,000 ms played of 180,000 ms, this shows 01:05/03:00.
        audioTime.setText(audioPrepared ? time(audioPlayer.getCurrentPosition()) + "/" + time(audioPlayer.getDuration())
                : news.getNewsMediaLength());
    }

    private static String time(int ms) {
        // Milliseconds are dropped and minutes are not wrapped into hours: 3,725,000 ms gives s =
        // 3725 and 62:05.
        int s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Reads the article aloud, or stops reading.
     */
    public void OnClick(View view) {
        if (news == null) {
            return;
        }
        // There are three states. While reading, a tap stops it. With no engine yet, one is built
        // and reads once it initialises. An idle engine reads at once.
        if (speaking) {
            tts.stop();
            showSpeaking(false);
        } else if (tts == null) {
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        speak();
                    } else {
                        toast(R.string.newes_tts_failed);
                    }
                }
            });
        } else {
            speak();
        }
    }

    @SuppressWarnings("deprecation")
    private void speak() {
        // Progress callbacks arrive off the main thread, so onDone posts the button update to it;
        // an error ends reading the same way.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSpeaking(false);
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // This speak overload reports progress only for utterances that carry an id, so the news
        // id is passed as one.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, news.getNewsId());
        // The text is the title, a full stop, then the body with its HTML stripped by
        // Html.fromHtml; QUEUE_FLUSH drops anything still queued.
        String text = news.getNewsTitle() + "。" + Html.fromHtml(news.getContent()).toString().trim();
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        showSpeaking(true);
    }

    private void showSpeaking(boolean speaking) {
        this.speaking = speaking;
        voicePlayText.setText(speaking ? R.string.newes_voice_stop : R.string.newes_voice_play);
        voicePlayIcon.setImageResource(speaking ? R.mipmap.icon_news_voice_playing : R.mipmap.icon_home_voice);
    }

    private void doUp() {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("newsId", news.getNewsId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        // The enlarge effect plays at tap time, before the server answers.
        comment_doup.setDrawableEnlarge();
        NetUtils.getNetAdapter().doUpNews(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        news.setIsDigg(!news.getIsDigg());
                        // The result is not read; the flag flips and the count moves by one, so 5
                        // unliked becomes 6 liked, and a second success brings it back to 5.
                        news.setCountDigg(news.getCountDigg() + (news.getIsDigg() ? 1 : -1));
                        PostShowUtils.showLike(NewesDetailActivity.this, comment_doup, news.getIsDigg(), news.getCountDigg());
                    }
                });
    }

    private void vote() {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        // Needs both a login and a chosen option; the reply is the updated vote, whose voted state
        // then disables the button.
        FVote.Option option = voteAdapter.getSelected();
        if (option == null) {
            toast(R.string.newes_vote_choose);
            return;
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("newsId", news.getNewsId());
        pe.put("optionId", option.getOptionId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().postVote(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<FVote>(FVote.class) {
                    @Override
                    public void onSuc(FVote vote) {
                        toast(R.string.newes_vote_suc);
                        showVote(vote);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void collect() {
        CollectionUtils collections = CollectionUtils.getInstance();
        // Collecting is local only: the same button adds or removes this article in
        // CollectionUtils and redraws itself.
        if (collections.isCollected(news.getNewsId())) {
            collections.removeCollection(news.getNewsId());
            toast(R.string.mine_collection_removed_toast);
            showCollect(false);
        } else {
            collections.addCollection(CollectionUtils.convertData(news));
            toast(R.string.mine_collection_succ_toast);
            showCollect(true);
        }
    }

    private void chooseFontSize() {
        // The stored index, 1 when unset, is preselected; a pick is saved and applied at once.
        int current = (int) SharedPreferencesUtil.getParam(this, KEY_FONT_SIZE, 1);
        new AlertDialog.Builder(this)
                .setTitle(R.string.newes_font_size)
                .setSingleChoiceItems(R.array.newes_font_sizes, current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferencesUtil.setParam(NewesDetailActivity.this, KEY_FONT_SIZE, which);
                        applyFontSize();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void applyFontSize() {
        // A stored index of 2 gives a text zoom of 115.
        webView.getSettings().setTextZoom(FONT_ZOOMS[(int) SharedPreferencesUtil.getParam(this, KEY_FONT_SIZE, 1)]);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses a playing video.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (audioPlayer != null) {
            // Each release is guarded, because an early finish in onCreate leaves fields such as
            // webView unset.
            audioPlayer.release();
            audioPlayer = null;
        }
        if (tts != null) {
            tts.shutdown();
        }
        if (webView != null) {
            // The WebView is detached from its parent before it is destroyed.
            webContainer.removeView(webView);
            webView.destroy();
        }
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
        super.onDestroy();
    }
}
