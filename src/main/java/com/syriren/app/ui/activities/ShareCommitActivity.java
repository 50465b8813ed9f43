/*
 * Lets the user compose and publish a submission made of text, a type from 1 to 5, up to nine
 * images or one video, and a "city-district" location. Media comes from choice dialogs that open
 * the picker through PictureUtils. The results arrive in onActivityResult and are mirrored into
 * selectList, which the grid adapter shows, and currentList, which uploadData sends. Publishing is
 * a chain driven by the shared mCallback. Images upload in one step; a video first uploads its
 * first frame as a cover, then the video itself; publish then posts the encrypted form. Locating
 * starts once permissions pass, retries after failures and stops at the first result or in
 * onDestroy.
 */
package com.syriren.app.ui.activities;

import android.Manifest;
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
import android.view.View;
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
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.RebllionCommitResult;
import com.syriren.app.beans.SingleResult;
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

/**
 * 发布爆料
 */
public class ShareCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, GaoDeLocationUtil.LocationChangeListener {
    public static final String VALS = "vals";
    /**
     * Grid adapter over selectList; picItemClick treats its last position as the add-media cell
     * and every other position as a media item.
     */
    private RebllionCommitAdapter adapter;
    protected @BindView(R.id.rebllion_commit_pic_list)
    RecyclerView pic_list;
    protected @BindView(R.id.rebllion_commit_type_title)
    CustomFontTextView type_cv;
    protected @BindView(R.id.rebllion_commit_address_title)
    CustomFontTextView addree_cv;
    protected @BindView(R.id.title_top_title)
    CustomFontTextView title_top_title;
    protected @BindView(R.id.rebllion_commit_prompt)
    CustomFontTextView prompt;
    /**
     * Three-column grid, set up in initView.
     */
    private GridLayoutManager manger;
    protected @BindView(R.id.rebllion_commit_content)
    CustomFontEditText rebllion_commit;
    protected @BindView(R.id.tv_rules)
    TextView tv_rules;
    /**
     * The dialog fragments are created on first use and then reused, with their callback set again
     * before each show.
     */
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private RebllionDiaFragment rebllionDiaFragment;
    private ProtocolFragment protocolFragment;

    /**
     * Rebuilt on every checkLocationPermission call; onRequestPermissionsResult rechecks through
     * the latest instance.
     */
    private PermissionUtils mPermissionUtils;
    /**
     * Request code for the image preview screen, whose result onActivityResult handles.
     */
    public static final int REQUEST_CODE = 8;
    private int themeId;
    /**
     * What the adapter shows and what the gallery picker receives as preselection. Several paths
     * replace it by reference, after which it can be the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;
    /**
     * Set by the dialog callbacks just before the picker opens, so onActivityResult knows whether
     * to append, replace or compress.
     */
    private int type = 0;// 0 拍照 1 视频 2 图片
    protected @BindView(R.id.title_top_edit_topic)
    CustomFontTextView publish;
    protected @BindView(R.id.title_top_logo_layout)
    LinearLayout title_top_logo_layout;
    /**
     * Chosen submission type, restored from preferences in initView. At publish, 4 requires images
     * and 5 requires a video.
     */
    private int rebellionType = 1;
    /**
     * The media uploadData actually sends. Adapter callbacks and picker results keep it in step
     * with selectList.
     */
    private List<LocalMedia> currentList = new ArrayList<LocalMedia>();
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String PROTOCOL_TAG = "protocol";
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;
    /**
     * Main-thread handler for the delayed location starts; onDestroy drops all its pending posts.
     */
    private Handler mHandler;
    /**
     * True means the next long press turns the adapter's edit mode on; false means it turns it
     * off.
     */
    private boolean isLongClick = true;

    /**
     * Sets the picker theme and creates the main and compression handlers, then fills the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // 视频压缩状态回调：0 成功，5 进度
        compressHandler = new Handler () {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case VideoCompressUtils.COMPRESS_SUCCESS:
                            isCompressing = false;
                            SingleToast.showCenterToast(ShareCommitActivity.this, "压缩成功");
                            break;
                        case VideoCompressUtils.COMPESS_ERROR_NO_VIDEO_TRACK:
                        case VideoCompressUtils.COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH:
                        case VideoCompressUtils.COMPRESS_ERROR_LOW_MEMORY:
                        case VideoCompressUtils.COMPRESS_ERROR:
                            isCompressing = false;
                            break;
                        case VideoCompressUtils.COMPRESS_PERCENT:
                            // The percentage arrives boxed in obj and is unboxed as an Integer.
                            // Its toast shows only while this screen is resumed.
                            int per = (int) msg.obj;
                            if (isInCurrentPage) {
                                SingleToast.showCenterToast(ShareCommitActivity.this, "正在压缩视频..." + per + "%");
                            }
                            break;
                        case VideoCompressUtils.CANCEL_COMPRESS:
                            isCompressing = false;

                            break;
                    }
                }
            }
        };
        initView();
    }

    /**
     * The layout must be set before ButterKnife binds, because the bound views are looked up in
     * it.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_share_commit);
        ButterKnife.bind(this);
    }

    /**
     * True between onResume and onPause; it gates the compression progress toasts.
     */
    private boolean isInCurrentPage = false;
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

    /**
     * Builds the title bar and the rules text, configures the media grid, seeds the lists from the
     * launching intent, restores the type and starts locating.
     */
    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        // The rules text joins three string resources, colored gray, blue and gray, with HTML line
        // breaks between them.
        tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font>"
                + "<font color=\"#358BFF\">" + getResources().getString(R.string.text_rules_item) + "</font>"
                + "<br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        // With nested scrolling off, the grid does not scroll on its own, so the enclosing
        // container handles scrolling.
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // A local that shadows the type field. Any positive ex_type means the caller passed
        // preselected media in ex_data; 0, a negative value or the default -1 keeps the empty
        // list.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                // currentList gets the same items but stays a separate list object from selectList
                // here.
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        adapter = new RebllionCommitAdapter(this, selectList)
                .setItemInternalClick(picItemClick)
        .setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // The stored value is cast to int; it falls back to 1 when the key is absent.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();

        // Shows the "locating" text first, because checkLocationPermission may start locating at
        // once or may wait for the user.
        refreshLocationState(null);
        checkLocationPermission();
    }

    /**
     * Handles taps on the address, the type row, the publish button and the rules link. Every
     * tracked event carries the page pair built here.
     */
    @OnClick({R.id.rebllion_commit_address_title, R.id.title_top_edit_topic,  R.id.rebllion_commit_type, R.id.tv_rules})
    public void rebllionClick(View view) {
        ArrayList<Pair<String, String>> param = new ArrayList<>();
        param.add(new Pair<String, String>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_address_title:
                // A tap on the address restarts locating only when it is idle or has failed, and
                // the tap is tracked only when idle. After a successful locate the tap does
                // nothing.
                if (mLocationState == LOC_IDLE) {
                    //点击地址
                    param.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, param);
                    checkLocationPermission();
                } else if (mLocationState == LOC_FAILED) {
                    checkLocationPermission();
                }
                break;
            case R.id.rebllion_commit_type:
                //点击爆料类型
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                param.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, param);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:
                // Publishing requires a login; otherwise the login screen opens and nothing is
                // uploaded.
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.share_publish_content_empty);
                        return ;
                    } else if (rebellionType == 4) {
                        //图片爆料
                        if (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1) {
                            toast(R.string.rebllion_publish_img_empty);
                            return;
                        }
                    } else if (rebellionType == 5) {
                        if (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2) {
                            toast(R.string.rebllion_publish_video_empty);
                            return;
                        }
                    }
                    param.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, param);
                    uploadData();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
        }
    }

    /**
     * msg.what carries the chosen type. A value outside 1 to 5 is stored but leaves the label
     * unchanged. The choice is not written back to preferences here.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    /**
     * what 1 leads to the shoot dialog and what 2 opens the gallery. Shooting is refused only when
     * the selection is exactly one video, so an existing lone video blocks adding more.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, android.os.Message msg) {
                if (msg.what == 1) {
                    //拍照或者拍视频
                    if (selectList.size() != 0) {
                        int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                        if (pictureType == 2) {
                            if (selectList.size() == 1) {
                                toast("只能选择一个视频");
                            } else {
                                getShotDiaFragment();
                            }
                        } else {
                            getShotDiaFragment();
                        }
                    } else {
                        getShotDiaFragment();
                    }
                } else if (msg.what == 2) {
                    //从相册选择
                    type = TYPE_PIC;
                    // The gallery gets selectList as its preselection, so its result is the whole
                    // new selection and not an addition.
                    PictureUtils.choicePic(ShareCommitActivity.this, themeId, selectList);
                }

        }
    };

    /**
     * what 1 takes a photo, which onActivityResult appends. what 2 records a video, which replaces
     * everything.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, android.os.Message msg) {
                if (msg.what == 1) {
                    //拍照
                    type = TYPE_CAMERA_PIC;
                    PictureUtils.choicePhoto(ShareCommitActivity.this);
                } else if (msg.what == 2) {
                    //拍摄视频
                    type = TYPE_VIDEO;
                    // Both lists are emptied before recording because a video post holds a single
                    // item; the adapter is refreshed so the grid matches.
                    if (selectList != null) {
                        selectList.clear();
                        currentList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    PictureUtils.choiceVideo(ShareCommitActivity.this);
                }

        }
    };

    /**
     * The add cell opens the choice dialog while fewer than nine items are chosen; with 8 items it
     * opens, with 9 it shows the limit toast. Any other cell previews its item according to its
     * media kind.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View root, View convertView, int position) {
            if (null != selectList) {
                if (position == adapter.getItemCount() - 1) {
                    if (selectList.size() < 9) {
                        if (picChoiceDiaFragment == null) {
                            picChoiceDiaFragment = new PicChoiceDiaFragment();
                        }
                        picChoiceDiaFragment.setCallBack(picCallBack);
                        // The isShowing check keeps a quick second tap from showing the same
                        // fragment twice.
                        if (!picChoiceDiaFragment.isShowing()) {
                            picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                        }
                        prompt.setVisibility(View.GONE);
                    } else {
                        toast(getString(R.string.rebllion_publish_pic_total));
                    }
                } else {
                    LocalMedia media = adapter.getItem(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片 可自定长按保存路径
                            Intent intent = new Intent(ShareCommitActivity.this, PictureExternalPreviewActivity.class);
                            // The image preview gets the whole list and the tapped position and
                            // returns through REQUEST_CODE, so deletions made there come back.
                            intent.putExtra("previewSelectList", (Serializable) selectList);
                            intent.putExtra("position", position);
                            intent.putExtra("directory_path", "/custom_file");
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ShareCommitActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ShareCommitActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        }
    };

    /**
     * Each long press flips the adapter's edit mode, using isLongClick to remember the current
     * state.
     */
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View root, View convertView, int position) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces selectList first; the type branch then decides
                    // how it combines with currentList.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera shot is appended. For example, two images plus one photo leave
                    // currentList with three items, and selectList becomes that same object. The
                    // adapter is only notified if it already holds that list; otherwise it gets
                    // the list.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    } else if (type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        if (selectList != null && selectList.size() > 0 && selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4") && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    }
                    break;
                // Result of the image preview screen. A positive "pos" returns the list that
                // remains after deletions in the preview; otherwise the selection is emptied.
                // The upload list follows it.
                case REQUEST_CODE:
                    // After this branch, currentList and selectList are the same object.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    currentList = selectList;
                    break;
            }
        }
    }

    /**
     * True from the start of a compression until any terminal message reaches compressHandler;
     * while true, uploadData refuses to publish.
     */
    private boolean isCompressing = false;
    /**
     * Reads the file size and lets VideoCompressUtils decide from size and duration whether to
     * compress. The flag is raised before the asynchronous work starts, so a quick publish tap is
     * already blocked.
     */
    private void compressVideo(final LocalMedia video) {
        File file = new File(video.getPath());
        long size = LocalUtils.getFileSize(file);

        if (VideoCompressUtils.isShoudCompress(size, video.getDuration())) {
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(this, size, video.getPath(), compressHandler);
        }

    }

    /**
     * Creates the shoot dialog on first use and reattaches shotCallBack each time before showing
     * it.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * Maps types 1 to 5 to their label strings; any other value leaves the current label.
     */
    private void refreshRebellionType() {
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

    /**
     * Receives the adapter's current list and points both lists at it, so the upload matches what
     * the grid shows.
     */
    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts the upload chain once no compression is running. With no media it publishes text
     * only; images go up in one request; a video first sends a cover frame.
     */
    public void uploadData() {
        if (isCompressing) {
            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
        } else {
            showProgress(getString(R.string.rebllion_publish_wait), false);
            // Clears the results of an earlier attempt, so a text or image post cannot reuse an
            // old video cover.
            images = null;
            coverImageUrl = null;
            if (currentList.size() > 0) {
                List<String> picList = new ArrayList<String>();
                // The first item decides the kind of the whole post.
                int mediaType = PictureMimeType.pictureToVideo(currentList.get(0).getPictureType());
                switch (mediaType) {
                    case 1:
                        for (int i = 0; i < currentList.size(); i++) {
                            // Each image goes up from its compressed path when one exists,
                            // otherwise from its original path.
                            if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                                //不压缩
                                picList.add(currentList.get(i).getPath());
                            } else {
                                picList.add(currentList.get(i).getCompressPath());
                            }
                        }
                        // int1 on the shared callback is the step number that onSuc and onError
                        // branch on: 1 for images, 2 for the cover, 3 for the video.
                        mCallback.setInt1(1);
                        break;
                    case 2:
                        // The cover is a JPEG written to external storage. If it cannot be made,
                        // the progress closes and nothing is uploaded.
                        mVideoCoverImage = getFirstFrameFromVideo(currentList.get(0).getPath());
                        if (TextUtils.isEmpty(mVideoCoverImage)) {
                            closeProgress();
                            toast(R.string.rebllion_publish_video_cover_path_empty);
                            return;
                        }
                        picList.add(mVideoCoverImage);
                        mCallback.setInt1(2);
                        // obj keeps the video path until the cover upload succeeds and step 3
                        // needs it.
                        mCallback.setObj(currentList.get(0).getPath());
                        break;
                }

                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
            } else {
                publish(null, null);
            }

        }
    }

    private String coverImageUrl;
    private JsonArray images;//视频上传后的照片数组
    /**
     * One callback serves every step of the upload chain. int1 holds the current step and obj
     * carries data to the next step, so the steps must run one at a time.
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult singleResult) {
            // A reply counts as usable only if it carries what the current step needs: images for
            // step 1, images containing "imageUrl" for step 2, a video URL for step 3. A reply
            // that fails this check goes no further and ends as a failed request does.
            if (singleResult != null && singleResult.isSuccess() &&
                    !(getInt1() == 1 && singleResult.getImages() == null) &&
                    !(getInt1() == 2 && (singleResult.getImages() == null || !singleResult.getImages().toString().contains("imageUrl"))) &&
                    !(getInt1() == 3 && TextUtils.isEmpty(singleResult.getVideoUrl()))) {
                // After the cover succeeds, the step moves to 3 and the cover URLs are kept in
                // images for publish. The local cover file is deleted and the video is uploaded
                // with this same callback.
                if (getInt1() == 2) {
                    //上传完图片后上传视频
                    String videoPath = getObj().toString();
                    mCallback.setInt1(3);
                    images = singleResult.getImages();
                    mCallback.setObj(singleResult.getImages().toString());
                    deleteVideoCoverImage();
                    NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, mCallback);
                } else if (getInt1() == 1 || getInt1() == 3) {
                    publish(singleResult, getObj());
                }
            } else {
                onError(null, null);
            }
        }

        @Override
        public void onError(Throwable ex, String errorMsg) {
            // After a failed cover upload step 3 never runs, so the local cover file is deleted
            // here.
            toast(R.string.rebllion_publish_failure);
            closeProgress();
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }
        }

        @Override
        public void onEnd() {
            // onEnd closes the progress only when int1 is -1. During steps 1 to 3 the dialog stays
            // open across the chained requests, and publish or onError closes it.
            if (getInt1() == -1) {
                closeProgress();
            }
        }
    };

    /**
     * Builds the form from the user, type, text, location and media URLs taken from the last
     * reply, then posts it encrypted with the user's token.
     */
    private void publish(SingleResult singleResult, Object obj) {
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        // When locating has not succeeded, the status text is cleared so that "locating" or
        // "failed" is not sent as the location.
        if (mLocationState == LOC_IDLE || mLocationState == LOC_FAILED) {
            addree_cv.setText("");
        }
        pe.put("topicId", "");
        pe.put("topicType", 0);
        pe.put("title", "");
        pe.put("phone", "");
        pe.put("isAnonymous", 0);
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        // For an image post the reply holds the uploaded image list; for a video post it is the
        // video reply. Either field falls back to an empty string.
        pe.put("contentImages", singleResult != null && singleResult.getImages() != null ? singleResult.getImages().toString() : "");
        pe.put("contentVideo", singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl()) ? singleResult.getVideoUrl() : "");
        // images is set only by the cover step, so coverImage is the first cover's "imageUrl" for
        // video posts and empty otherwise.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "405");
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe.getEncryptedParams(fUsers.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult singleResult) {
                // A null reply shows no message, but onEnd still closes the progress.
                if (singleResult != null) {
                    toast(R.string.rebllion_publish_succ);
                    SkipUtil.skipToAddUserOperate(ShareCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", singleResult.getInfoId()+"", Cache.getInstance().getCurrentChannelId());
                    addInvitation(4, true);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.rebllion_publish_failure);
                closeProgress();
            }

            @Override
            public void onEnd() {
                closeProgress();
            }
        });
    }

    /**
     * Removes the temporary cover JPEG. The path is cleared only when the file was found.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    private String mVideoCoverImage;

    /**
     * Tries a mini thumbnail first, then the sync frame closest to time 0 through
     * MediaMetadataRetriever, which is always released. The frame is saved as a JPEG at quality 90
     * under a millisecond-stamped name. The method returns its absolute path, or null on any
     * failure.
     */
    private String getFirstFrameFromVideo(String filePath) {
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(filePath);
                    bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    media.release();
                }
                if (bitmap == null) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/",
                "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        // A file with the same name is removed first; otherwise the parent directories are created
        // if missing.
        if (f.exists()) {
            f.delete();
        } else if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*** *********************************************************************
     *
     *
     * ************************gao de location start********************* */
    private static final int LOC_IDLE = 0;
    /**
     * Locating states read by refreshLocationState, rebllionClick and publish.
     */
    private static final int LOC_SUCC = 1;
    private static final int LOC_FAILED = 2;
    private int mLocationState = LOC_IDLE;      //0 -- start locate   1 -- locate succ   2 --locate failed
    /**
     * Elapsed-realtime millis of the last start; it keeps consecutive starts at least 1 s apart.
     */
    private long mLocationTime = 0;

    /**
     * Shows "locating", then starts at once if 1000 ms have passed since the last start, or 1 s
     * later otherwise. For example, a last start at 5000 ms and a call at 5400 ms gives 400 ms, so
     * the start is delayed.
     */
    private void getLocation() {
        mLocationState = LOC_IDLE;
        refreshLocationState(null);
        //限制两次初始化距离上次至少1秒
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

    /**
     * Counts failures for the life of the screen and is never reset.
     */
    private int locateFailTimes = 0;

    /**
     * 定位失败
     *
     * @param errorStr
     */
    private void locatingFailed(String errorStr) {
        // Only the first failure shows its message. Failures 1 and 2 schedule a new attempt after
        // 1 s; from the third on, no more retries are made.
        if (locateFailTimes == 0) {
            toast(errorStr);
        }
        mLocationState = LOC_FAILED;
        refreshLocationState(null);
        locateFailTimes++;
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
     * The location argument is used only in the success state; the other states show fixed
     * strings.
     */
    private void refreshLocationState(String location) {
        switch (mLocationState) {
            case LOC_IDLE:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case LOC_SUCC:
                addree_cv.setText(location);
                break;
            case LOC_FAILED:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * Requests phone-state, both location and both storage permissions. When all are already
     * granted, locating starts at once; otherwise it waits for onRequestPermissionsResult.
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
        //如果权限检查通过，走回调，则发起定位，如果没通过，则等待用户手动操作
        if (mPermissionUtils.checkAndRequestPermissions()) {
            initLocation();
            getLocation();
        } else {
            // Below Android M there is no runtime request to wait for, so a failed check counts as
            // a locating failure at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. recheckPermissions gets the grant results and a
        // message listing the five permissions, and locating starts when it returns true.
        if (requestCode == 1000) {
            String hintMsg = "本页面的定位功能需要用到以下权限：\n" +
                    "1. 读取手机状态\n" +
                    "2. 获取位置信息（基站）\n" +
                    "3. 获取位置信息（GPS）\n" +
                    "4. 读取手机存储的信息\n" +
                    "5. 写入信息到手机存储\n\n" +
                    "请授予这些权限确保定位功能可以正常运行。";
            if (mPermissionUtils.recheckPermissions(grantResults, hintMsg)) {
                initLocation();
                getLocation();
            }
        }
    }

    /**
     * Registers this screen for location updates and starts the provider.
     */
    private void initLocation() {
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the location provider so it does not keep running after this page is gone, stops
        // listening to it and drops the pending locating starts.
        GaoDeLocationUtil.getInstance().stopLocate();
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        mHandler.removeCallbacksAndMessages(null);
        isInCurrentPage = false;
        super.onDestroy();
    }

    /*** *********************************************************************
     *
     *
     * ************************gao de location end *********************** */


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The toast appears only when the length is exactly 120; for example, 119 characters show
     * nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Null counts as length 0.
     */
    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * Single-shot: the listener is removed and the provider stopped at the first result. Success
     * needs both a city and a district, shown as "city-district"; otherwise it counts as a failure
     * and may retry.
     */
    @Override
    public void onLocationChange(AMapLocation location) {
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
            JLog.e("OnLocated", "-R--location =" + location.getCity());
            String locationStr = location.getCity() + "-";
            locationStr += location.getDistrict();
            mLocationState = LOC_SUCC;
            refreshLocationState(locationStr);
        } else {
            locatingFailed("获取定位失败，未知错误");
        }
    }

    /**
     * 展示协议
     */
    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
        }
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }

    /**
     * Created in onCreate and passed to each compression job, which reports its progress and end
     * through it.
     */
    private Handler compressHandler;
}
