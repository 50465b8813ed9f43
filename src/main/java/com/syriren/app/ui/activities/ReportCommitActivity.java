/*
 * Lets a logged-in user compose and submit a report: body text, title, contact phone, report type,
 * an optional topic tag, the current location, and either images or one video. Picker and camera
 * results fill selectList and currentList, and the grid adapter shows them. currentList is what
 * uploadData sends. Submitting checks the inputs, then uploads media through the shared mCallback.
 * Its int1 stage chains images straight to publish, or a video's first-frame cover, then the video
 * file, then publish. Location starts at creation after a permission check, with throttled
 * retries, and its text in the address view is read back by publish. Video compression reports
 * through compressHandler and blocks submitting while it runs.
 */
package com.syriren.app.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.RebllionCommitResult;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.beans.TopicContent;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.RebllionCommitAdapter;
import com.syriren.app.ui.dialog.PicChoiceDiaFragment;
import com.syriren.app.ui.dialog.ProtocolFragment;
import com.syriren.app.ui.dialog.RebllionDiaFragment;
import com.syriren.app.ui.dialog.ShotChoiceDiaFragment;
import com.syriren.app.ui.utils.PermissionUtils;
import com.syriren.app.ui.utils.PictureUtils;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.ui.utils.UiListMarginUtils;
import com.syriren.app.ui.widget.SingleToast;
import com.syriren.app.utils.GaoDeLocationUtil;
import com.syriren.app.utils.LocalUtils;
import com.syriren.app.utils.UserManager;
import com.syriren.app.utils.VideoCompressUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {

    /**
     * Request code for the in-app image preview; onActivityResult reads the list the preview
     * returns under it.
     */
    public static final int REQUEST_CODE = 8;
    /**
     * Intent extra key for the topic list shown as tags; onCreate drops its first entry before
     * display.
     */
    public static final String VALS = "vals";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String PROTOCOL_TAG = "protocol";

    /**
     * Values of type, recording which picker was opened last so onActivityResult knows how to
     * merge the returned media.
     */
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_VIDEO = 1;

    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;

    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;

    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;

    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;

    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;

    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;

    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;

    @BindView(R.id.ck_annoy)
    protected CustomCheckBox push_cb;

    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    @BindView(R.id.tv_rules)
    protected TextView tv_rules;

    private ProtocolFragment protocolFragment;

    /**
     * Picker theme passed to the gallery picker; set once in onCreate.
     */
    private int themeId;
    private RebllionCommitAdapter adapter;
    private GridLayoutManager manger;

    /**
     * Media list the adapter displays and the preview receives; it is often the same object as
     * currentList after merges.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private int maxSelectNum = 9;
    /**
     * Picker mode of the last media request, one of the TYPE_ constants; starts as camera photo.
     */
    private int type = 0;

    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private RebllionDiaFragment rebllionDiaFragment;

    /**
     * Chosen report type, 1 to 5; type 4 requires an image and type 5 a video before publish is
     * allowed.
     */
    private int rebellionType = 1; // 爆料类型

    /**
     * Media that uploadData sends; its first item's mime type decides between the image and video
     * upload paths.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * True when the next long press should turn the grid's edit mode on; onLongClick flips it each
     * time.
     */
    private boolean isLongClick = true;

    private int mLocationState = 0; // 0:定位中；1：定位完成；2：定位失败
    private long mLocationTime = 0L; // 定位时间

    /**
     * Topics offered as tags; whichever one is selected in the flow layout ends up in tp.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();

    TagAdapter<TopicContent> tagAdapter;
    private LayoutInflater mInflater;

    private static final int pageSize = 10;
    private int mPageNo = 0;
    private int mPageAll = 0;

    /**
     * Image entries from the cover upload in the video flow; reset to null at each submit so an
     * earlier cover is not reused.
     */
    private JsonArray images;

    private String coverImageUrl;

    /**
     * Topic currently selected in the tag layout, or null; publish sends its id as topicId.
     */
    private TopicContent tp;

    private PermissionUtils mPermissionUtils;
    private Handler mHandler;
    /**
     * Count of location failures on this screen; only the first shows a toast and retries stop
     * once it reaches 3.
     */
    private int locateFailTimes = 0;

    /**
     * True from the start of a compression until the handler receives any end message; uploadData
     * refuses to submit while it is set.
     */
    private boolean isCompressing = false;
    private Handler compressHandler;

    /**
     * True between onResume and onPause, so compression progress toasts only appear while this
     * screen is in front.
     */
    private boolean isInCurrentPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The title bar helper is constructed before initView changes the bar's visibility and
        // text.
        new TitleUtils(this);

        themeId = R.style.picture_default_style;

        mHandler = new Handler();

        // Receives the compressor's messages on the main thread. Every end case, whether success,
        // error or cancel, clears isCompressing. Only success shows a toast. COMPRESS_PERCENT
        // carries an int percentage in msg.obj, for example 40 shows "...40%".
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg != null) {
                    switch (msg.what) {
                        case VideoCompressUtils.COMPRESS_SUCCESS:
                            isCompressing = false;
                            SingleToast.showCenterToast(ReportCommitActivity.this, "压缩成功");
                            break;
                        case VideoCompressUtils.COMPESS_ERROR_NO_VIDEO_TRACK:
                            isCompressing = false;
                            break;
                        case VideoCompressUtils.COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH:
                            isCompressing = false;
                            break;
                        case VideoCompressUtils.COMPRESS_ERROR_LOW_MEMORY:
                            isCompressing = false;
                            break;
                        case VideoCompressUtils.COMPRESS_ERROR:
                            isCompressing = false;
                            break;
                        case VideoCompressUtils.COMPRESS_PERCENT:
                            int per = (int) msg.obj;
                            if(isInCurrentPage) {
                                SingleToast.showCenterToast(ReportCommitActivity.this, "正在压缩视频..." + per + "%");
                            }
                            break;
                        case VideoCompressUtils.CANCEL_COMPRESS:
                            isCompressing = false;
                            break;
                    }
                }
            }
        };

        // The cast assumes the extra was an ArrayList of topics; a missing extra leaves mVals
        // null.
        mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
        // Removing index 0 needs a non-empty list, which the size check guarantees; with one
        // entry, no tags are shown.
        if(mVals != null && mVals.size() > 0) {
            mVals.remove(0);
        }

        // initView runs after mVals is read because the tag adapter is built from it.
        initView();
    }

    @Override
    protected void initInject() {

        // Runs before the views are used, so every @BindView field is bound before initView
        // touches it.
        setContentView(R.layout.activity_report_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInCurrentPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInCurrentPage = false;
    }

    private void initView() {

        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        // Rules text as HTML: grey intro, blue link text, then a grey line about showing after
        // audit, each from string resources.
        tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font>"
                + "<font color=\"#358BFF\">" + getResources().getString(R.string.text_rules_item) + "</font>"
                + "<br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));

        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));

        // Three-column grid with auto-measure and nested scrolling off, so it grows to its full
        // height inside the scrolling page.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());

        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);

        // A positive ex_type means the caller already passed media under ex_data. It is shown at
        // once and copied into currentList so it gets uploaded. The local type shadows the field
        // and leaves the picker mode unchanged.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // The adapter holds a reference to selectList, and the activity registers itself to hear
        // about removals through getRemainListSize.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick)
                .setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);

        rebllion_commit.addTextChangedListener(this);

        // The last saved report type, defaulting to 1, is restored and its label shown before the
        // user picks again.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();

        // Shows the locating label at once, then requests permissions, which starts locating if
        // they are granted.
        refreshLocationState(null);
        checkLocationPermission();

        mInflater = LayoutInflater.from(this);

        // Each tag is inflated from flow_text and shows the topic text. Returning false from
        // setSelected means no tag starts out selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text, flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent t) {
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

        // A single topic is kept: with several positions set, the loop leaves tp as the last one
        // iterated. An empty or null set clears tp, so no topic id is sent.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if(selectPosSet != null && selectPosSet.size() > 0) {
                    for(Integer i : selectPosSet) {
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
            }
        });
    }

    @OnClick({R.id.rebllion_commit_address_title, R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.tv_rules})
    public void rebllionClick(View v) {

        // Each analytics event carries the page label, plus an action label added per case.
        ArrayList<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();

        pairs.add(new Pair<String, String>("页面", "投稿"));

        switch (v.getId()) {

            case R.id.rebllion_commit_address_title:

                // Tapping the address retries locating only while locating (state 0) or after
                // failure (state 2); a located address (state 1) ignores taps.
                if (mLocationState == 0) {

                    pairs.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, pairs);

                    checkLocationPermission();

                } else if (mLocationState == 2) {

                    checkLocationPermission();
                }
                break;

            case R.id.rebllion_commit_type:
                // The type dialog is created once and reused, and its callback is set again before
                // every show.
                if (rebllionDiaFragment == null) {

                    rebllionDiaFragment = new RebllionDiaFragment();
                }

                pairs.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, pairs);

                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;

            case R.id.title_top_edit_topic:
                if (UserManager.getInstance().isLogin()) {
                    // Checks run in order and stop at the first failure: non-empty body, the media
                    // required by types 4 and 5, phone, then title. Only when all pass is the
                    // event tracked and upload started.
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                        return;
                    }

                    // Type 4 needs at least one item whose first entry maps to image (1); an empty
                    // list or a first video fails.
                    if (this.rebellionType == 4
                            && (!ListUtils.isListValued(currentList)
                            || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1)) {
                        toast(R.string.rebllion_publish_img_empty);
                        return;
                    }

                    // Type 5 needs the first item to map to video (2).
                    if (this.rebellionType == 5
                            && (!ListUtils.isListValued(currentList)
                            || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2)) {
                        toast(R.string.rebllion_publish_video_empty);
                        return;
                    }

                    if (checkPhone() && checkTitle()) {

                        pairs.add(new Pair<String, String>("行为类型", "输入"));
                        GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, pairs);

                        uploadData();
                    }

                } else {
                    // Without login, nothing is validated and the login screen opens instead.
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.tv_rules:
                showProtocol();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the lists stay as they were.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case REQUEST_CODE:
                    // The preview returns pos and, when pos is positive, the surviving list. A pos
                    // of 0 or less empties both the adapter and selectList.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    // What is uploaded is what the preview left.
                    currentList = selectList;
                    break;

                // The picker's result replaces selectList, then the last picker mode decides
                // whether it is appended or replaces the current media.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);

                    // Camera shots add to the existing media. Afterwards selectList and
                    // currentList are the same object, so a later change to one shows in the
                    // other. If the adapter already holds that object, a refresh is enough.
                    if(this.type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {

                            adapter.setData(selectList);
                        }
                    }
                    else if(this.type == TYPE_VIDEO) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);

                        if(selectList != null && selectList.size() > 0) {
                            if(!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                compressVideo(selectList.get(0));
                            }
                        }
                    }
                    else if(this.type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);

                        if(selectList != null && selectList.size() > 0) {
                            if(selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4")) {
                                if(!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                    compressVideo(selectList.get(0));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void compressVideo(LocalMedia media) {

        // Whether to compress depends on file size and duration. Compression runs asynchronously
        // and reports to compressHandler, which clears isCompressing when it ends.
        File file = new File(media.getPath());
        long fileSize = LocalUtils.getFileSize(file);
        if(VideoCompressUtils.isShoudCompress(fileSize, media.getDuration())) {
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(this, fileSize, media.getPath(), compressHandler);
        }
    }

    /**
     * Tapping the last grid position opens the media source chooser while fewer than 9 items are
     * selected. Tapping any other item previews it by its media kind.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {

            if (selectList != null) {

                if (position == adapter.getItemCount() - 1) {

                    // With 9 items already chosen, the chooser stays closed and a limit toast is
                    // shown.
                    if (selectList.size() < 9) {

                        if (picChoiceDiaFragment == null) {

                            picChoiceDiaFragment = new PicChoiceDiaFragment();
                        }

                        picChoiceDiaFragment.setCallBack(picCallBack);
                        // The isShowing check stops a fast double tap from showing the same dialog
                        // fragment twice.
                        if (!picChoiceDiaFragment.isShowing()) {

                            picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                        }

                        prompt.setVisibility(View.GONE);

                    } else {
                        toast(getString(R.string.rebllion_publish_pic_total));
                    }

                } else {

                    // pictureToVideo maps the item's mime type to 1 image, 2 video or 3 audio;
                    // other values do nothing.
                    LocalMedia media = adapter.getItem(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片 可自定长按保存路径
                            Intent intent = new Intent(ReportCommitActivity.this, PictureExternalPreviewActivity.class);
                            // Images open the external preview for a result under REQUEST_CODE, so
                            // deletions made there return through onActivityResult.
                            intent.putExtra("previewSelectList", (Serializable) selectList);
                            intent.putExtra("position", position);
                            intent.putExtra("directory_path", "/custom_file");
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReportCommitActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReportCommitActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        }
    };


    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            // The dialog's message code is the chosen report type itself, for example what = 5
            // selects the video type and its label.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {

            // Option 1 opens the camera/video chooser. A single selected video blocks it, since
            // only one video is allowed. Option 2 opens the gallery picker in TYPE_PIC mode with
            // the current selection.
            if (msg.what == 1) {

                if(selectList.size() != 0){

                    int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());

                    if(pictureType == 2 && selectList.size() == 1){
                       toast("只能选择一个视频");
                        return;
                    }else{
                        getShotDiaFragment();
                    }
                }else{

                    getShotDiaFragment();
                }
            } else if (msg.what == 2) {
                type = TYPE_PIC;
                PictureUtils.choicePic(ReportCommitActivity.this, themeId, selectList);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            // Option 1 takes a camera photo, which will be appended. Option 2 records a video, so
            // existing media is cleared first, because a video cannot sit beside other items.
            if (msg.what == 1) {
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ReportCommitActivity.this);
            } else if (msg.what == 2) {
                type = TYPE_VIDEO;
                if (selectList != null) {
                    selectList.clear();
                    currentList.clear();
                    adapter.notifyDataSetChanged();
                }
                PictureUtils.choiceVideo(ReportCommitActivity.this);
            }
        }
    };

    /**
     * The chooser is created once and reused, and its callback is reattached before every show.
     */
    private void getShotDiaFragment(){
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    private void refreshRebellionType() {
        // Types outside 1 to 5 leave the label as it was.
        switch (rebellionType) {
            case 1:
                type_cv.setText(getString(R.string.rebllion_type_one));
                break;
            case 2:
                type_cv.setText(getString(R.string.rebllion_type_two));
                break;
            case 3:
                type_cv.setText(getString(R.string.rebllion_type_three));
                break;
            case 4:
                type_cv.setText(getString(R.string.rebllion_type_four));
                break;
            case 5:
                type_cv.setText(getString(R.string.rebllion_type_five));
                break;
        }
    }

    @Override
    public void getRemainListSize(List<LocalMedia> list) {

        // Called by the adapter after an item is removed. Both lists point to the adapter's
        // remaining list, so the removal also changes what is uploaded.
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    public void uploadData() {

        // Submitting waits for video compression so the upload uses the finished file.
        if(isCompressing) {

            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
            return;
        }

        showProgress(getString(R.string.rebllion_publish_wait), false);
        // Results of an earlier submit are cleared so a new image-only submit does not send an old
        // cover.
        images = null;
        coverImageUrl = null;

        // The first item's kind picks the path. Images (1) upload their compressed path when
        // present, else the original, then publish. Video (2) first uploads a cover frame. With no
        // media, publish runs directly with empty media fields.
        if (currentList.size() > 0) {

            List<String> picList = new ArrayList<>();
            int mediaType = PictureMimeType.pictureToVideo(currentList.get(0).getPictureType());
            switch (mediaType) {

                case 1:

                    for (int i = 0; i < currentList.size(); i++) {
                        if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                            picList.add(currentList.get(i).getPath());
                        } else {
                            picList.add(currentList.get(i).getCompressPath());
                        }
                    }
                    mCallback.setInt1(1);
                    break;
                case 2:
                    // 视频先获取第一帧, 拿到图片URL地址
                    mVideoCoverImage = getFirstFrameFromVideo(currentList.get(0).getPath());
                    if (TextUtils.isEmpty(mVideoCoverImage)) {
                        closeProgress();
                        toast(R.string.rebllion_publish_video_cover_path_empty);
                        return;
                    }
                    picList.add(mVideoCoverImage);
                    mCallback.setInt1(2);
                    // The video path rides in the callback's obj until the cover reply arrives and
                    // the video upload starts.
                    mCallback.setObj(currentList.get(0).getPath());
                    break;
            }

            // The same callback object handles every stage; its int1 tells onSuc which step just
            // finished.
            NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);

        } else {

            publish(null, null);
        }
    }

    private void publish(SingleResult sr, Object obj) {
        // Called with the last upload reply, or with null when there is no media. The fields are
        // collected into a ParamsEditor and posted encrypted with the user's token.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", user.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        // In states 0 and 2 the address view shows the locating or failed label, so it is blanked
        // first and that label is never sent as the location.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }

        if(tp != null) {
            // A topic with a negative id is sent as an empty topicId, the same as no topic.
            if(tp.getId() > -1) {
                pe.put("topicId", tp.getId());
            } else {
                pe.put("topicId", "");
            }
        } else {
            pe.put("topicId", "");
        }
        pe.put("topicType", 2);
        pe.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? "" : rebllion_commit_title.getText().toString());
        pe.put("phone", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? "" : rebllion_commit_contact.getText().toString());
        // The anonymous checkbox is sent as 1 when checked, else 0.
        pe.put("isAnonymous", push_cb.isChecked() ? 1 : 0);
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        // Uploaded image and video URLs come from the reply that triggered publish, and are empty
        // when sr is null.
        pe.put("contentImages", (sr != null && sr.getImages() != null) ? sr.getImages().toString() : "");
        pe.put("contentVideo", (sr != null && !TextUtils.isEmpty(sr.getVideoUrl())) ? sr.getVideoUrl() : "");

        // images is set only in the video flow, from the cover-image upload. The first entry's
        // "imageUrl" becomes the cover. For image-only reports, coverImage stays empty, as
        // uploadData left it.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "405");

        // Success shows a toast, records the operation with the new info id, and calls
        // addInvitation. Errors show a failure toast. Both paths close the progress dialog.
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {

                    @Override
                    public void onSuc(RebllionCommitResult data) {

                        if (data != null) {
                            toast(R.string.rebllion_publish_succ);
                            SkipUtil.skipToAddUserOperate(ReportCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", data.getInfoId()+"", Cache.getInstance().getCurrentChannelId());
                            addInvitation(4, true);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errMsg) {
                        toast(R.string.rebllion_publish_failure);
                        closeProgress();
                    }

                    @Override
                    public void onEnd() {
                        closeProgress();
                    }
                });
    }

    // int1: 1 = images uploaded, 2 = video cover uploaded, 3 = video uploaded
    AbsNetCallBack<SingleResult> mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult data) {
            if (data != null && data.isSuccess()
                    && (getInt1() != 1 || data.getImages() != null)
                    && (getInt1() != 2 || data.getImages() != null && data.getImages().toString().contains("imageUrl"))
                    && (getInt1() != 3 || !TextUtils.isEmpty(data.getVideoUrl()))) {
                // The cover reply moves the chain to stage 3. The path is read from obj before obj
                // is overwritten, the cover entries are saved for publish, and the local frame
                // file is deleted before the video uploads.
                if (getInt1() == 2) {
                    String path = getObj().toString();
                    mCallback.setInt1(3);
                    images = data.getImages();

                    mCallback.setObj(data.getImages().toString());

                    deleteVideoCoverImage();
                    NetUtils.getNetAdapter().uploadVideo(getOwnerName(), path, mCallback);

                } else if (getInt1() == 1 || getInt1() == 3) {

                    // Image replies and video replies both end the chain in publish, which takes
                    // the media URLs from this reply.
                    publish(data, getObj());
                }
            } else {
                // A reply without what its stage needs ends the chain as a failed request does.
                onError(null, null);
            }
        }

        @Override
        public void onError(Throwable ex, String errMsg) {
            toast(R.string.rebllion_publish_failure);
            closeProgress();
            // A failed cover upload still removes the local frame file, so failed submits leave no
            // temporary JPEGs behind.
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }
        }

        @Override
        public void onEnd() {
            if (getInt1() == -1) {
                closeProgress();
            }
        }
    };

    private String mVideoCoverImage; // 视频封面图本地Path
    /**
     * The path is cleared only when the file existed and a delete was attempted.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File f = new File(mVideoCoverImage);
            if (f.exists()) {
                f.delete();
                mVideoCoverImage = null;
            }
        }
    }

    /**
     * Returns the path of a JPEG of the video's first frame, or null. It tries the system mini
     * thumbnail first, then a retriever frame at time 0, taken from the closest sync frame. It
     * returns null if both give no bitmap or either throws.
     */
    private String getFirstFrameFromVideo(String path) {
        String cutPath = null;
        Bitmap bitmap = null;
        try {

            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(path);
                    bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    // The retriever is released even when setDataSource throws, and the outer
                    // catch then returns null.
                    mmr.release();
                }
                if (bitmap == null) {
                    return cutPath;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return cutPath;
        }

        // The name carries the current time in milliseconds, so repeated submits do not overwrite
        // each other. mkdirs creates the missing directory levels.
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/", "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        if (f.exists()) {
            f.delete();
        } else if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                // JPEG at quality 90. cutPath is set only after the stream is written and closed,
                // so a write failure returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }

            cutPath = f.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cutPath;
    }

    /**
     * Shows the locating label, then starts locating. If the last start was under 1000 ms ago, the
     * start is delayed 1000 ms, so rapid taps or retries do not restart the location client back
     * to back.
     */
    private void getLocation() {
        mLocationState = 0;
        refreshLocationState(null);
        if (SystemClock.elapsedRealtime() - mLocationTime >= 1000) {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();

        } else {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        }
    }

    private void locatingFailed(String errorStr) {
        // Only the first failure toasts, so the automatic retries stay quiet.
        if (locateFailTimes == 0) {

            toast(errorStr);
        }

        mLocationState = 2;
        refreshLocationState(null);
        locateFailTimes++;
        // Failures 1 and 2 each schedule a retry after 1000 ms; the third leaves the state as
        // failed, and a tap on the address can still retry.
        if (locateFailTimes < 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }

    /**
     * State 1 is the only case that uses the argument; states 0 and 2 show fixed labels.
     */
    private void refreshLocationState(String location) {
        switch (mLocationState) {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(location);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * A new helper is built for each call with phone state, both location and both storage
     * permissions. If they are already granted, locating starts now. Otherwise it requests them,
     * and the result arrives in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.READ_PHONE_STATE);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {

            @Override
            public void onUserRefusesPermissions() {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });

        if (mPermissionUtils.checkAndRequestPermissions()) {

            initLocation();
            getLocation();

        } else if (Build.VERSION.SDK_INT < 23) {
            locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. recheckPermissions gets the explanation text, and
        // locating starts only when it returns true.
        if (requestCode == 1000) {
            String msg = "本页面的定位功能需要用到以下权限：\n" +
                    "1. 读取手机状态\n" +
                    "2. 获取位置信息（基站）\n" +
                    "3. 获取位置信息（GPS）\n" +
                    "4. 读取手机存储的信息\n" +
                    "5. 写入信息到手机存储\n" +
                    "\n" +
                    "请授予这些权限确保定位功能可以正常运行。";
            if (mPermissionUtils.recheckPermissions(grantResults, msg)) {

                initLocation();
                getLocation();
            }
        }
    }

    /**
     * Registers this activity for fixes before starting, so the first fix is not missed.
     */
    private void initLocation() {

        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the singleton does not keep running after the screen is gone,
        // stops listening to it and drops the pending locating starts.
        GaoDeLocationUtil.getInstance().stopLocate();
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        mHandler.removeCallbacksAndMessages(null);
        isInCurrentPage = false;
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Warns when the body reaches exactly 120 characters; longer text typed past that point
        // gives no further toast.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        if (str == null) {
            return 0;
        } else {
            return str.length();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private boolean checkPhone() {

        // Accepts 11 digits starting with 13, 14, 15, 17, 18 or 19, with an optional leading 0.
        // For example 13812345678 passes and 12812345678 fails. Empty input shows the same toast.
        if (TextUtils.isEmpty(rebllion_commit_contact.getText().toString())
                || !rebllion_commit_contact.getText().toString().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {

            toast(R.string.please_input_valued_phone);

        } else {
            return true;
        }
        return false;
    }

    private boolean checkTitle() {

        // Empty titles get their own toast. Otherwise the length must be between 6 and 20
        // characters inclusive, so 5 fails and 20 passes.
        if (TextUtils.isEmpty(rebllion_commit_title.getText().toString())) {
            toast(R.string.please_input_title);

        } else if (rebllion_commit_title.getText().toString().length() >= 6
                && rebllion_commit_title.getText().toString().length() <= 20) {
            return true;

        } else {
            toast(R.string.number_warning);
        }
        return false;
    }

    @Override
    public void onLocationChange(AMapLocation location) {

        // Stops and unregisters on the first fix, so each start yields one result and a later fix
        // cannot overwrite the address.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();

        // City and district are both required and joined with a dash. With either missing, the fix
        // counts as a failure and may be retried.
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {

            JLog.e("OnLocated", "-R--location ="+ location.getCity());

            String locationStr = location.getCity() + "-";
            locationStr += location.getDistrict();

            mLocationState = 1;
            refreshLocationState(locationStr);

        } else {
            locatingFailed("获取定位失败，未知错误");
        }
    }

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {
            // Each long press toggles the grid's edit mode.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    private void showProtocol() {
        if (protocolFragment == null) {

            protocolFragment = new ProtocolFragment();
        }

        // isAdded stops a second show of the fragment while it is already attached.
        if (!protocolFragment.isAdded()) {

            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }
}
