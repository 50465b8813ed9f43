/*
 * Collects a news tip from the user (content text, title, contact phone, category, anonymity flag,
 * location, an optional topic tag, and either up to nine images or one video), checks it, and
 * posts it to the server. Chooser dialogs and the picture library return media through
 * onActivityResult into selectList, which the grid adapter shows, and currentList, which is what
 * gets uploaded; several paths make the two fields point at the same list. Publishing with media
 * runs as a chain through the shared callback mCallback, whose int1 field holds the current step:
 * 1 uploads images, while 2 uploads a video's first-frame cover and then 3 uploads the video; the
 * last step calls publish with the server's reply. Location is fetched once permissions pass, with
 * starts spaced at least one second apart and up to two automatic retries after failures. A chosen
 * video may be compressed in the background, and uploadData refuses to start while isCompressing
 * is set.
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

/**
 * Implements the adapter's remaining-size callback to take back the list after items are deleted,
 * a TextWatcher used only for the 120-character notice, and the location listener that receives a
 * fix once per start.
 */
public class ApplyCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {

    /**
     * Intent key for a serializable list of topics; onCreate drops its first entry before the rest
     * are shown as tags.
     */
    public static final String VALS = "vals";

    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;
    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.ck_annoy)
    protected CustomCheckBox push_cb;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;

    private GridLayoutManager manger;
    /**
     * Shown by the adapter; several handlers replace this reference, so code holding the old list
     * must not assume it is still current.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    private RebllionCommitAdapter adapter = null;
    private int maxSelectNum = 9;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private RebllionDiaFragment rebllionDiaFragment;
    private ProtocolFragment protocolFragment;
    private int themeId;
    /**
     * Read in onActivityResult to decide whether new media are appended (camera photo) or replace
     * the selection (video, album); the default 0 equals TYPE_CAMERA_PIC.
     */
    private int type = 0;// 是视频、还是图片。
    /**
     * Valid values are 1 to 5; category 4 needs image media and 5 needs a video before publishing
     * is allowed.
     */
    private int rebellionType = 1;// 爆料类型
    private PermissionUtils mPermissionUtils;
    private String coverImageUrl;
    /**
     * Only this list is uploaded; after getRemainListSize or a preview return it is the same
     * object as selectList, while the camera, video and album branches fill it by copying.
     */
    private List<LocalMedia> currentList = new ArrayList<>(); // 当前的媒体。
    private boolean isLongClick = true; // 是否支持删除的长按事件。
    private Handler mHandler; // 主线程的handler对象，用于延时执行定位。
    private int mLocationState = 0; // 当前定位的状态，正在定位，定位完成，定位失败。
    private long mLocationTime = 0; // 当前定位的时间，当前的时间减去这个时间如果小于1秒钟，需要延时1秒进行定位。
    /**
     * Set only by compressVideo and cleared by every terminal message of compressHandler (success,
     * each error, cancel).
     */
    private boolean isCompressing = false; // 当前是否正在压缩
    private Handler compressHandler; // 压缩视频的回调handler接收者。
    /**
     * Gates the compression progress toasts so they appear only while this page is resumed.
     */
    private boolean isInCurrentPage = false;

    /**
     * Path of the temporary JPEG made from the video's first frame; it is uploaded as the cover
     * and then deleted.
     */
    private String mVideoCoverImage;

    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final int REQUEST_CODE = 8;
    private static final int pageSize = 10;
    public static final String PROTOCOL_TAG = "protocol";

    private int mPageNo = 0;
    private int mPageAll = 0;

    /**
     * 图片选择的tag.
     */
    public static final String PIC_TAG = "dia_pic_choice_fragment";

    /**
     * 拍摄界面。
     */
    public static final String SHOT_TAG = "dia_shot_choice_fragment";

    /**
     * 拍照
     */
    public static final int TYPE_CAMERA_PIC = 0;

    /**
     * 录像
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * 从相册选择
     */
    public static final int TYPE_PIC = 2;

    /**
     * Reply of the cover image upload in the video chain; publish takes the first element's
     * "imageUrl" as coverImage, and uploadData resets it to null on each attempt.
     */
    private JsonArray images;

    /**
     * Topic chosen in the tag layout, or null when none is selected; sent as topicId.
     */
    private TopicContent tp;

    private LayoutInflater mInflater;
    TagAdapter<TopicContent> tagAdapter;

    private ArrayList<TopicContent> mVals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Created on the UI thread, so delayed locating starts and retries run on the main thread
        // where views can be updated.
        mHandler = new Handler();
        // Receives VideoCompressUtils results; only success shows a toast, but every end state
        // clears isCompressing so uploadData can proceed.
        compressHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case VideoCompressUtils.COMPRESS_SUCCESS:
                            // 压缩成功
                            isCompressing = false;
                            SingleToast.showCenterToast(ApplyCommitActivity.this, "压缩成功");
                            break;
                        case VideoCompressUtils.COMPESS_ERROR_NO_VIDEO_TRACK:
                        case VideoCompressUtils.COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH:
                        case VideoCompressUtils.COMPRESS_ERROR_LOW_MEMORY:
                        case VideoCompressUtils.COMPRESS_ERROR:
                            isCompressing = false;
                            break;

                        case VideoCompressUtils.COMPRESS_PERCENT:
                            // 压缩进度
                            int per = (Integer) msg.obj;
                            if (isInCurrentPage) {
                                SingleToast.showCenterToast(ApplyCommitActivity.this, "正在压缩视频..." + per + "%");
                            }
                            break;
                        case VideoCompressUtils.CANCEL_COMPRESS:
                            isCompressing = false;
                            break;
                    }
                }
            }
        };

        // The topic list replaces the empty default; when it has entries the first is removed, so
        // [A, B, C] shows tags B and C.
        mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
        if (mVals!=null && mVals.size()>0){
            mVals.remove(0);
        }
        // Must follow reading the extra, since the tag adapter is built from mVals.
        initView();

    }

    @Override
    protected void initInject() {
        // ButterKnife.bind needs the content view set first so the bound views can be found.
        setContentView(R.layout.activity_apply_commit);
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
        // Builds three colored runs: the rules text in grey, the clickable rules item in blue, and
        // the after-audit note in grey on its own line.
        tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules)
                + "</font><font color=\"#358BFF\">" + getResources().getString(R.string.text_rules_item)
                + "</font><br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));

        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));

        // Three-column grid for the media thumbnails and the add cell.
        manger = new GridLayoutManager(ApplyCommitActivity.this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        // List列的四周间的距离
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // This local shadows the type field; any positive ex_type (for example TYPE_VIDEO or
        // TYPE_PIC) loads preselected media from ex_data, while 0 or a missing extra (-1) starts
        // with an empty selection.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // The adapter is handed the selectList object itself, so later in-place changes to that
        // list only need notifyDataSetChanged.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // Category is restored from preferences under "rebllion_key", defaulting to 1 when nothing
        // is stored.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // mLocationState is still 0 here, so the label shows the locating text before permission
        // checks start locating.
        refreshLocationState(null);
        checkLocationPermission();

        mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<TopicContent>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            // Returning false leaves every tag unselected when the layout is first filled.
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
                // If several positions are reported, tp keeps whichever the set's iteration yields
                // last; an empty or null set clears the choice.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer i : selectPosSet) {
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
            }
        });
    }

    @OnClick({R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.rebllion_commit_address_title, R.id.tv_rules})
    public void rebllionClick(View view) {
        // A fresh parameter list per click, so entries added for one tracking event never carry
        // into the next click.
        ArrayList<Pair<String, String>> trackParams = new ArrayList<Pair<String, String>>();
        trackParams.add(new Pair<String, String>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null)
                    rebllionDiaFragment = new RebllionDiaFragment();
                trackParams.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, trackParams);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:
                if (UserManager.getInstance().isLogin()) {
                    // Order of checks: login, non-empty content, media matching category 4 or 5,
                    // then phone and title; the first failure shows its toast and stops.
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                    } else {
                        // pictureToVideo returns 1 for images and 2 for video; only the first item
                        // is checked, since the selection holds either images or a single video.
                        if (rebellionType == 4
                                && (!ListUtils.isListValued(currentList) || PictureMimeType
                                .pictureToVideo(currentList.get(0).getPictureType()) != 1)) {
                            toast(R.string.rebllion_publish_img_empty);
                        } else if (rebellionType == 5
                                && (!ListUtils.isListValued(currentList) || PictureMimeType
                                .pictureToVideo(currentList.get(0).getPictureType()) != 2)) {
                            toast(R.string.rebllion_publish_video_empty);
                        } else {
                            // Short-circuit means the title is checked only after the phone
                            // passes, so at most one warning toast shows per tap.
                            if (checkPhone() && checkTitle()) {
                                trackParams.add(new Pair<String, String>("行为类型", "输入"));
                                GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "",
                                        200, trackParams);
                                uploadData();
                            }
                        }
                    }
                } else {
                    // Not logged in: the form is not checked at all and the login screen opens
                    // instead.
                    Intent ii = new Intent(this, LoginActivity.class);
                    startActivity(ii);
                }
                break;
            case R.id.rebllion_commit_address_title:
                // Tapping the address retries only while locating (0) or after failure (2); once a
                // location is shown (1) the tap does nothing, and only state 0 sends a tracking
                // event.
                if (mLocationState == 0) {
                    trackParams.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "",
                            200, trackParams);
                    // 定位中
                    checkLocationPermission();
                } else if (mLocationState == 2) {
                    // 定位失败
                    checkLocationPermission();
                }
                break;

            case R.id.tv_rules:
                showProtocol();
                break;
        }

    }

    // 照片回调监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave both lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector
                            .obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera photo is appended to what was already chosen, after which
                    // selectList and currentList are the same list; the identity check against the
                    // adapter's data avoids resetting it when it already holds that object.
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
                        if (selectList != null && selectList.size() > 0 && selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4") &&
                                !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    }
                    break;
                case REQUEST_CODE:
                    // A pos above 0 takes the list the preview returns; 0 or a missing extra
                    // empties the adapter and the selection.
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
            }
        }
    }

    /**
     * Compression starts only when VideoCompressUtils.isShoudCompress accepts the size and
     * duration; otherwise isCompressing stays false and uploading may begin at once.
     */
    private void compressVideo(LocalMedia video) {
        File file = new File(video.getPath());
        long fileSize = LocalUtils.getFileSize(file);
        if (VideoCompressUtils.isShoudCompress(fileSize, video.getDuration())) {
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(this, fileSize, video.getPath(), compressHandler);
        }
    }

    /**
     * 界面监听器回调,图片选择
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // Shooting is refused only when the selection is exactly one item and it is a video,
            // since a video cannot be combined with more media.
            if (msg.what == 1) {
                // 拍照 视频和照片只能2选1
                if (selectList.size() != 0) {
                    int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (pictureType == 2 && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }

            } else if (msg.what == 2) {
                // 从相册选择
                type = TYPE_PIC;
                PictureUtils.choicePic(ApplyCommitActivity.this, themeId, selectList);
            }

        }
    };

    OnItemInternalClick picItemClick = new OnItemInternalClick() {

        @Override
        public void onItemInternalClick(View item, View view, int position) {
            if (selectList != null) {
                // The last grid position is treated as the add cell; it opens the chooser while
                // fewer than 9 items are chosen, and at 9 shows the limit toast.
                if (position == adapter.getItemCount() - 1) {
                    if (selectList.size() < 9) {
                        if (picChoiceDiaFragment == null) {
                            picChoiceDiaFragment = new PicChoiceDiaFragment();
                        }
                        picChoiceDiaFragment.setCallBack(picCallBack);
                        // Avoids showing the same dialog twice when the add cell is tapped
                        // quickly.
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
                            // 预览图片
                            Intent intent = new Intent(ApplyCommitActivity.this, PictureExternalPreviewActivity.class);
                            // The whole list and the tapped position are sent; edits made in the
                            // preview come back through onActivityResult with REQUEST_CODE.
                            intent.putExtra("previewSelectList", (Serializable) selectList);
                            intent.putExtra("position", position);
                            intent.putExtra("directory_path", "/custom_file");
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector
                                    .create(ApplyCommitActivity.this)
                                    .externalPictureVideo(
                                            media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ApplyCommitActivity.this)
                                    .externalPictureAudio(
                                            media.getPath());
                            break;
                    }
                }
            }
        }
    };
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View item, View v, int position) {
            // Each long press flips the adapter's edit mode, so the first turns deletion on and
            // the next turns it off.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        // The callback is set again each time in case the reused dialog lost it.
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * 拍照或录像
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                // 拍照
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ApplyCommitActivity.this);
            } else if (msg.what == 2) {
                // Recording replaces everything, so the old selection is cleared in place first;
                // because the adapter shares selectList, notifying it empties the grid.
                type = TYPE_VIDEO;
                if (selectList != null) {
                    selectList.clear();
                    currentList.clear();
                    adapter.notifyDataSetChanged();
                }
                // 录像
                PictureUtils.choiceVideo(ApplyCommitActivity.this);
            }

        }
    };

    /**
     * 刷新爆料类型
     */
    private void refreshRebellionType() {
        // Values outside 1 to 5 leave the label as it was.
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

    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            // The dialog's message code is taken directly as the category number.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        // The adapter reports the list left after deletions; both fields then point to it so the
        // upload matches what is shown.
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 上传数据.
     */
    public void uploadData() {
        // Nothing is queued; the user must tap publish again once compression has finished.
        if (isCompressing) {
            SingleToast.showCenterToast(ApplyCommitActivity.this, "正在压缩视频，请稍等...");
        } else {
            showProgress(getString(R.string.rebllion_publish_wait), false);
            // Cleared so a cover or image reply from an earlier attempt cannot leak into this
            // post.
            images = null;
            coverImageUrl = null;
            if (currentList.size() > 0) {
                List<String> picList = new ArrayList<String>();
                // The first item decides the media kind for the whole upload.
                switch (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType())) {
                    case 1:
                        // 图片
                        for (int i = 0; i < currentList.size(); i++) {
                            // Each image uses its compressed file when the picker made one, and
                            // its original path otherwise.
                            if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                                picList.add(currentList.get(i).getPath());
                            } else {
                                picList.add(currentList.get(i).getCompressPath());
                            }
                        }
                        // Step 1: the image upload reply goes straight to publish.
                        mCallback.setInt1(1);
                        break;
                    case 2:
                        // 视频
                        mVideoCoverImage = getFirstFrameFromVideo(currentList.get(0).getPath());
                        if (TextUtils.isEmpty(mVideoCoverImage)) {
                            closeProgress();
                            toast(R.string.rebllion_publish_video_cover_path_empty);
                            return;
                        }
                        picList.add(mVideoCoverImage);
                        mCallback.setInt1(2);
                        mCallback.setObj(currentList.get(0).getPath());
                        break;
                }
                // Every step reports back to the shared mCallback, which reads int1 to know which
                // reply it is handling.
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
            } else {
                // 没有图片，或者视频的操作。
                publish(null, null);

            }
        }
    }


    /**
     * Trace for a video: int1=2 with the video path in obj; the cover reply contains imageUrl, so
     * images is saved, int1 becomes 3, obj becomes the images JSON, the local cover is deleted and
     * the video is uploaded; the step-3 reply with a videoUrl then reaches publish.
     */
    AbsNetCallBack<SingleResult> mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {

        @Override
        public void onSuc(SingleResult singleResult) {
            if (singleResult != null && singleResult.isSuccess()) {
                // A reply that lacks the data its step needs ends the chain as a failed request
                // does. For step 2 that data is an images JSON containing "imageUrl"; for step 3
                // it is a video URL.
                if ((getInt1() == 1 && singleResult.getImages() == null)
                        || (getInt1() == 2 && (singleResult.getImages() == null || !singleResult.getImages()
                        .toString().contains("imageUrl"))) || (getInt1() == 3 && TextUtils.isEmpty(singleResult.getVideoUrl()))) {
                    onError(null, null);
                } else {
                    if (getInt1() == 2) {
                        // The video path must be read before obj is overwritten two lines below.
                        String videoUrl = getObj().toString();
                        mCallback.setInt1(3);
                        images=singleResult.getImages();

                        mCallback.setObj(singleResult.getImages().toString());
                        deleteVideoCoverImage();
                        NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoUrl, mCallback);
                    } else if (getInt1() ==1|| getInt1() == 3) {
                        publish(singleResult, getObj());
                    }
                }
            }
        }

        // In step 2 the local cover file still exists and is deleted here; by step 3 it has
        // already been removed.
        public void onError(Throwable ex, String errorMsg) {
            toast(R.string.rebllion_publish_failure);
            closeProgress();
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }

        }

        ;

        // Progress is closed here only when the step is -1; for steps 1 to 3 it is closed by
        // onError or by publish's own callback.
        public void onEnd() {
            if (getInt1() == -1) {
                closeProgress();
            }
        }

    };

    private void publish(SingleResult singleResult, Object videoCoverImage) {
        // Login is checked before uploadData is reached, so a user is expected here.
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        // The locating and failure placeholders are cleared so they are not sent as the location;
        // this also blanks the visible label.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        if (tp != null) {
            // Any id above -1, including 0, is sent; no topic or a negative id sends an empty
            // string.
            if (tp.getId() > -1) {
                pe.put("topicId", tp.getId());
            } else {
                pe.put("topicId", "");
            }
        } else {
            pe.put("topicId", "");
        }

        pe.put("topicType", 1);
        pe.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? ("") : rebllion_commit_title.getText().toString());
        pe.put("phone", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? ("") : rebllion_commit_contact.getText().toString());
        // Anonymity is sent as 1 when the box is checked and 0 otherwise.
        pe.put("isAnonymous", push_cb.isChecked() == true ? 1 : 0);
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        // For images this is the step-1 reply's images JSON; for a video it is whatever images
        // field the step-3 reply carries.
        pe.put("contentImages", singleResult == null || singleResult.getImages() == null ? ("") : singleResult.getImages().toString());
        pe.put("contentVideo", singleResult == null || TextUtils.isEmpty(singleResult.getVideoUrl()) ? ("") : singleResult.getVideoUrl());

        // images is set only in step 2, so image-only posts send an empty coverImage while video
        // posts send the uploaded frame's URL.
        if (images!=null) {
            coverImageUrl=images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }


        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? ("") : coverImageUrl);
        pe.put("siteNumber", "405");
        // Parameters are encrypted with the user's token before posting.
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe.getEncryptedParams(fUsers.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {

                    @Override
                    public void onSuc(RebllionCommitResult singleResult) {
                        // Any non-null reply counts as success: it toasts, records the user
                        // operation with the returned info id, and calls addInvitation(4, true).
                        if (singleResult != null) {
                            toast(R.string.rebllion_publish_succ);
                            SkipUtil.skipToAddUserOperate(ApplyCommitActivity.this, getOwnerName(), 11, 3, "投稿成功",
                                    singleResult.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                            addInvitation(4, true);
                        }
                    }

                    public void onError(Throwable ex, String errorMsg) {
                        toast(R.string.rebllion_publish_failure);
                        closeProgress();
                    }

                    ;

                    // Closes the progress dialog opened in uploadData on every outcome.
                    public void onEnd() {
                        closeProgress();
                    }

                });
    }

    /**
     * 删除视频封面图片.
     */
    private void deleteVideoCoverImage() {
        // The path is cleared only when the file existed, so a missing file leaves the field
        // unchanged.
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    /**
     * 获取本地视频第一帧图片.
     *
     * @return 第一帧图片的保存文件路径
     */
    private String getFirstFrameFromVideo(String videoPath) {
        Bitmap bitmap = null;
        try {
            // A small thumbnail is tried first; if that yields nothing, the retriever takes the
            // sync frame closest to time 0 and is released in finally whether or not that
            // succeeds.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    media.release();
                }
                if (bitmap == null) {
                    // Null tells uploadData to stop and show the cover-path toast.
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The file name uses the current milliseconds, so each attempt normally writes a new file.
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/", "CoverCut_"
                + System.currentTimeMillis() + ".jpeg");
        // An existing file of the same name is removed; otherwise the parent directory is created
        // when missing.
        if (f.exists()) {
            f.delete();
        } else if (!f.getParentFile().exists()) {
            // mkdirs creates the missing directory levels.
            f.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                // JPEG at quality 90; the stream is closed in finally even when compressing fails,
                // and any exception returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return f.getAbsolutePath();
    }

    private void getLocation() {
        // The label switches to locating before any start, delayed or not.
        mLocationState = 0;
        refreshLocationState(null);
        // Starts are spaced at least one second apart: with the last start at 5000 ms elapsed and
        // a call at 5400 ms, the start runs after a 1-second delay, at about 6400 ms.
        if ((SystemClock.elapsedRealtime() - mLocationTime) >= 1000) {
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
     * Never reset in this class, so after three failures later failures only update the label.
     */
    private int locateFailTimes = 0; // 定位失败的次数。

    private void locatingFailed(String errorStr) {
        // Only the first failure shows its message, so retries do not repeat the toast.
        if (locateFailTimes == 0) {
            toast(errorStr);
        }
        mLocationState = 2;
        refreshLocationState(null);
        locateFailTimes++;
        // Failures 1 and 2 schedule another attempt a second later; the third does not.
        if (locateFailTimes < 3) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }

    private void refreshLocationState(String location) {
        // The location string is used only in state 1; the other states show fixed texts.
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
     * 检查定位相关的权限.
     */
    private void checkLocationPermission() {
        // A new helper is made on each call, replacing the previous one and its listener.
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
        // When all permissions are already granted, locating starts at once; initLocation runs
        // first, and since the initial mLocationTime is 0 the following getLocation also starts
        // immediately.
        if (mPermissionUtils.checkAndRequestPermissions()) {
            initLocation();
            getLocation();
        } else {
            // Below API 23 permissions are granted at install, so a false result is treated as
            // refused; on newer versions the outcome is handled in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT < 23) {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled; recheckPermissions gets the grant results and a
        // message listing why each permission is needed.
        if (requestCode == 1000) {
            String msg = "本页面的定位功能需要用到以下权限：\n" + "1. 读取手机状态\n" + "2. 获取位置信息（基站）\n" + "3. 获取位置信息（GPS）\n"
                    + "4. 读取手机存储的信息\n" + "5. 写入信息到手机存储\n\n" + "请授予这些权限确保定位功能可以正常运行。";
            if (mPermissionUtils.recheckPermissions(grantResults, msg)) {
                initLocation();
                getLocation();
            }
        }
    }

    private void initLocation() {
        // The listener is registered before starting so the first fix is not missed.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Locating is stopped on exit, since it may still be running when no fix has arrived; the
        // page stops listening and its pending locating starts are dropped.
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
        // Fires only when the length is exactly 120: typing from 119 to 120 shows it, pasting
        // straight to 130 does not.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    private boolean checkPhone() {
        boolean flag = false;
        // The whole string must match: an optional leading 0, a prefix of 13, 14, 15, 17, 18 or
        // 19, then nine digits; "13000000000" passes, "16000000000" fails, and an empty field
        // fails too.
        if (!TextUtils.isEmpty(rebllion_commit_contact.getText().toString())
                && rebllion_commit_contact.getText().toString().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
            flag = true;

        } else {
            toast(R.string.please_input_valued_phone);
        }
        return flag;
    }

    private boolean checkTitle() {
        boolean flag = false;
        if (TextUtils.isEmpty(rebllion_commit_title.getText().toString())) {
            toast(R.string.please_input_title);
        } else {
            // Length is counted in chars and must be 6 to 20 inclusive: 5 is rejected, 6 and 20
            // are accepted.
            if (rebllion_commit_title.getText().toString().length() < 6 || rebllion_commit_title.getText().toString().length() > 20) {
                toast(R.string.number_warning);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void onLocationChange(AMapLocation location) {
        // Each start yields one fix: the listener is removed and locating stopped before the
        // result is checked, so a retry needs initLocation again.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // A fix missing either the city or the district counts as a failure and goes through the
        // retry logic.
        if (TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getDistrict())) {
            locatingFailed("获取定位失败，未知错误");
        } else {
            JLog.e("OnLocated", "-R--location =" + location.getCity());
            // The label is shown as "City-District".
            String locationStr = location.getCity() + "-";
            locationStr += location.getDistrict();
            mLocationState = 1;
            refreshLocationState(locationStr);
        }
    }

    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
        }
        // isAdded keeps a second tap from adding the dialog while it is already shown.
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }
}
