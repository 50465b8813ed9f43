/*
 * Builds and sends a user's news-tip post: text, a type label, an optional topic tag, an
 * auto-filled location and up to nine pictures or one video. initView wires the media grid, the
 * topic tag cloud (loaded page by page from the server) and the first location request. Picker
 * choices set the field type, and onActivityResult uses it to decide whether returned media is
 * appended to or replaces the current list; large videos are compressed in the background first.
 * Publishing first uploads the media through mCallback, one or two chained requests, and then
 * posts the form in publish. selectList and currentList are often the same list object, so a
 * change made through one is seen through the other.
 */
package com.syriren.app.ui.activities;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.gridsum.tracker.GridsumWebDissector;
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
import com.syriren.app.beans.TopicVo;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.RebllionCommitAdapter;
import com.syriren.app.ui.dialog.PicChoiceDiaFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Also acts as the adapter's removal listener, the text watcher of the content field and the
 * locator's listener, so those callbacks arrive on this activity's own methods further down.
 */
public class RebllionCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, GaoDeLocationUtil.LocationChangeListener {

    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    private RebllionDiaFragment rebllionDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;

    private List<LocalMedia> selectList = new ArrayList<>();
    private GridLayoutManager manger;
    /**
     * Upper bound checked before opening the picture choice dialog; at 9 items the add cell only
     * shows a toast.
     */
    private int maxSelectNum = 9;
    private RebllionCommitAdapter adapter;
    /**
     * Request code for the in-app picture preview, whose result may return a shortened list or an
     * emptied one.
     */
    public static final int REQUEST_CODE = 8;
    private int themeId;
    /**
     * Which picker was launched last; onActivityResult reads it to choose between appending the
     * result and replacing the list.
     */
    private int type = TYPE_CAMERA_PIC;

    public static final int TYPE_CAMERA_PIC = 0, TYPE_VIDEO = 1, TYPE_PIC = 2;
    /**
     * Tip type from 1 to 5, shown by refreshRebellionType and sent as discloseType; 4 requires a
     * picture and 5 a video before publishing.
     */
    private int rebellionType = 1;
    /**
     * The media that the publish checks and uploadData read; after a camera shot or a removal it
     * is the same object as selectList.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * True means the next long press turns the grid's edit mode on, false means it turns it off.
     */
    private boolean isLongClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // Picker style passed to the album chooser in picCallBack.
        themeId = R.style.picture_default_style;
        // Created here, on the main thread, so the delayed location request in getLocation runs on
        // the UI thread.
        mHandler = new Handler();
        // Receives progress and result messages from VideoCompressUtils; all end and error codes
        // clear isCompressing, which unblocks uploadData.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) {
                    return;
                }
                switch (msg.what) {
                    case VideoCompressUtils.COMPRESS_SUCCESS: {
                        isCompressing = false;
                        SingleToast.showCenterToast(RebllionCommitActivity.this, "压缩成功");
                    } break;
                    case VideoCompressUtils.COMPESS_ERROR_NO_VIDEO_TRACK:
                    case VideoCompressUtils.COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH:
                    case VideoCompressUtils.COMPRESS_ERROR_LOW_MEMORY:
                    case VideoCompressUtils.COMPRESS_ERROR: {
                        isCompressing = false;
                    } break;
                    case VideoCompressUtils.COMPRESS_PERCENT: {
                        int per = (int) msg.obj;
                        // Percent toasts are shown only while this page is resumed, so compression
                        // running behind another screen stays silent.
                        if (isInCurrentPage) {
                            SingleToast.showCenterToast(RebllionCommitActivity.this,
                                    "正在压缩视频..." + per + "%");
                        }
                    } break;
                    case VideoCompressUtils.CANCEL_COMPRESS: {
                        isCompressing = false;
                    } break;
                }
            }
        };
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_rebllion_commit);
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
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);

        // This local shadows the field type, so the field keeps TYPE_CAMERA_PIC and a later camera
        // shot is appended to the preloaded media.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            // A caller passing ex_type above 0 hands over media chosen elsewhere; it seeds both
            // lists and hides the empty-list prompt.
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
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
        // The last chosen tip type is read back with 1 as the default, then shown on the label.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // mLocationState starts at 0, so this shows the locating text before the permission check
        // starts a request.
        refreshLocationState(null);
        checkLocationPermission();


        mInflater = LayoutInflater.from(this);
        // Tag cloud over mVals, filled later by getData; setSelected returning false means no tag
        // starts selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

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
        // tp holds the topic sent with the post; if several positions are selected it ends as the
        // one the set yields last, and an empty selection clears it.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && selectPosSet.size() > 0){
                    for (Integer i : selectPosSet){
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
            }
        });
        // Starts paging in topics from page 0; each reply adds to mVals and may request the next
        // page.
        getData();
    }


    @OnClick({R.id.title_top_edit_topic, R.id.rebllion_commit_type, R.id.rebllion_commit_address_title})
    public void rebllionClick(View view) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_address_title:
                //点击了定位按钮
                //1:已获取位置2:定位失败（无权限但是无法申请、拍照定位失败、定位停止后开始定位）
                if (mLocationState == 0) {
                    //定位中
                    pairs.add(new Pair<>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, pairs);

                    checkLocationPermission();
                } else if (mLocationState == 2) {
                    checkLocationPermission();
                }
                break;
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                pairs.add(new Pair<>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, pairs);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:
                // Checks run in order: login, non-empty text, then a media type that matches the
                // tip type. For example type 5 with a picture first in currentList shows the
                // missing-video toast and uploads nothing.
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.rebllion_publish_content_empty);
                    } else if (rebellionType == 4 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1)) {
                        toast(R.string.rebllion_publish_img_empty);
                    } else if (rebellionType == 5 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2)) {
                        toast(R.string.rebllion_publish_video_empty);
                    } else {
                        pairs.add(new Pair<>("行为类型", "输入"));
                        GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, pairs);
                        uploadData();
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // The dialog reports the chosen type in msg.what, which becomes rebellionType
            // directly.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // what 1 leads on to the shoot dialog, what 2 opens the album with the current
            // selection.
            if (msg.what == 1) {//拍照
                if (selectList.size() != 0) {
                    // A list holding one video (type 2) blocks another capture; otherwise the
                    // shoot dialog chooses between photo and video.
                    int currentType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (currentType == 2 && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }
            } else if (msg.what == 2) {//从相册选择
                type = TYPE_PIC;
                PictureUtils.choicePic(RebllionCommitActivity.this, themeId, selectList);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {//拍摄照片
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(RebllionCommitActivity.this);
            } else if (msg.what == 2) {//拍摄视频
                // Shooting a video throws away any earlier media, since a post carries either
                // pictures or one video.
                type = TYPE_VIDEO;
                if (selectList != null) {
                    selectList.clear();
                    currentList.clear();
                    adapter.notifyDataSetChanged();
                }
                PictureUtils.choiceVideo(RebllionCommitActivity.this);
            }
        }
    };

    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (selectList != null) {
                // The last adapter position is the add cell, so its index equals the adapter's
                // count minus one rather than a list index.
                if (position == adapter.getItemCount() - 1) {//选择图片
                    if (selectList.size() < maxSelectNum) {
                        if (picChoiceDiaFragment == null) {
                            picChoiceDiaFragment = new PicChoiceDiaFragment();
                        }
                        picChoiceDiaFragment.setCallBack(picCallBack);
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
                    // Type codes from pictureToVideo, 1 picture, 2 video and 3 audio, pick the
                    // preview as the case comments say.
                    switch (mediaType) {
                        case 1:
                            // 预览图片 可自定长按保存路径
                            Intent intent = new Intent(RebllionCommitActivity.this, PictureExternalPreviewActivity.class);
                            // Only picture previews return a result, under REQUEST_CODE, with the
                            // list the user left.
                            intent.putExtra("previewSelectList", (Serializable) selectList);
                            intent.putExtra("position", position);
                            intent.putExtra("directory_path", "/custom_file");
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(RebllionCommitActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(RebllionCommitActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        }
    };

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Each long press flips the adapter's delete mode, whatever item was pressed.
            if(isLongClick){
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    /**
     * 获得话题数据
     */

    private TopicContent tp;
    /**
     * Topics per page; mPageNo is the next page to request and mPageAll the server's page count.
     */
    private static final int pageSize = 10;
    TagAdapter<TopicContent> tagAdapter;
    private LayoutInflater mInflater;
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    private int mPageNo = 0;
    private int mPageAll = 0;
    /**
     * Fetches one page of topics and keeps going until every page is loaded. For example with
     * pageAll 3, pages 0, 1 and 2 are requested one after another, mPageNo reaches 3 and the chain
     * stops. An empty or null topic list also stops it, without refreshing the tags.
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        param.put("topicType", 0);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), param, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo vo) {
                // Page count is taken from the first reply only, while mPageAll is still 0.
                if (mPageAll == 0) {
                    mPageAll = vo.getPageAll();
                }
                if (vo.getTopicList() != null && vo.getTopicList().size() != 0) {
                    mVals.addAll(vo.getTopicList());
                    mPageNo++;
                    if (mPageNo < mPageAll) {
                        getData();
                    }
                    // Runs after the next page request is sent, so tags appear page by page.
                    tagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(com.syriren.app.R.string.loading_no_data);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera result adds to the existing media; selectList then points at
                    // currentList, so both names share one list afterwards.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        // If the adapter already holds this very object only a refresh is needed;
                        // otherwise it is handed the list.
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        if (selectList != null && selectList.size() > 0) {
                            if (!TextUtils.isEmpty(selectList.get(0).getPath())){
                                // Only the first item is compressed, since a video post holds a
                                // single video.
                                compressVideo(selectList.get(0));
                            }
                        }
                    } else if (type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        // Album picks can include a video; an mp4 in first place is compressed the
                        // same way as a shot video.
                        if(selectList != null && selectList.size() > 0 && selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4")) {
                            if (!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                compressVideo(selectList.get(0));
                            }
                        }
                    }
                    break;
                case REQUEST_CODE:
                    int pos = data.getIntExtra("pos", 0);
                    // A pos above 0 means the preview sent back a list; 0 or a missing extra
                    // empties the media.
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    // What the preview left is also what the checks and the upload read.
                    currentList = selectList;
                    break;
            }
        }
    }

    /**
     * Starts background compression only when VideoCompressUtils decides the size and duration
     * call for it; isCompressing is set first so uploadData refuses to publish until
     * compressHandler reports an end.
     */
    private void compressVideo(LocalMedia video) {
        File videoFile = new File(video.getPath());
        long videoSiz = LocalUtils.getFileSize(videoFile);
        if (VideoCompressUtils.isShoudCompress(videoSiz, video.getDuration())) {
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(this, videoSiz, video.getPath(), compressHandler);
        }
    }

    /**
     * The dialog is reused across taps; the callback is set again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * Maps rebellionType 1 to 5 onto the label text; other values leave the label unchanged.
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

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }





    private int mLocationState = 0; //1:已获取位置2:定位失败（无权限但是无法申请、拍照定位失败、定位停止后开始定位）
    private Handler mHandler;
    private PermissionUtils mPermissionUtils;
    /**
     * Filled in publish from the video cover upload; empty for picture posts.
     */
    private String coverImageUrl;//上传图片成功得到的第一张图片的url

    private long mLocationTime = 0;//上次发起定位的时间
    private Handler compressHandler;
    /**
     * Set by compressVideo, cleared by every end message in compressHandler.
     */
    private boolean isCompressing = false;//是否正在压缩
    private boolean isInCurrentPage = false;//当前页面是否是可见的

    /**
     * Sends the media before the form. Pictures go up in one batch with int1 1, each item using
     * its compressed path when it has one. A video first has its first frame saved to a file and
     * uploaded as an image with int1 2 and the video path in obj; mCallback then uploads the
     * video. With no media the form is posted at once.
     */
    public void uploadData() {
        if (isCompressing) {
            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
        } else {
            showProgress(getString(R.string.rebllion_publish_wait), false);
            // Cleared so a cover url from an earlier attempt is not reused in this post.
            images = null;
            coverImageUrl = null;
            if (currentList.size() > 0) {
                List<String> picList = new ArrayList<>();
                switch (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType())) {
                    case 1:
                        for (int i = 0; i < currentList.size(); i++) {
                            if (TextUtils.isEmpty(currentList.get(i).getCompressPath())){
                                picList.add(currentList.get(i).getPath());
                            } else {
                                picList.add(currentList.get(i).getCompressPath());
                            }
                        }
                        mCallback.setInt1(1);
                        break;
                    case 2:
                        mVideoCoverImage = getFirstFrameFromVideo(currentList.get(0).getPath());
                        // A video whose frame cannot be saved ends the attempt here, closing the
                        // progress the method opened.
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
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
            } else {
                publish(null, null);
            }
        }
    }

    private AMapLocation location; // 记录已经定位的地址
    /**
     * Counts attempts within one request; onLocationChange allows 3 before giving up.
     */
    private int requestLocationCount = 0; // 记录请求定位的次数

    /**
     * Shared by every upload stage; int1 names the current stage and obj carries data to the next
     * one, so both must be set before each request.
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult singleResult) {
            // mCallback runs a staged upload keyed by int1: 1 is the picture batch, 2 is the video
            // cover image (the video follows), 3 is the video itself. A null, unsuccessful or
            // incomplete result for the current stage ends the chain here as a failed request
            // does, with no publish.
            if (singleResult == null || !singleResult.isSuccess() ||
               (getInt1() == 1 && singleResult.getImages() == null) ||
               (getInt1() == 2 && (singleResult.getImages() == null || !singleResult.getImages().toString().contains("imageUrl"))) ||
               (getInt1() == 3 && TextUtils.isEmpty(singleResult.getVideoUrl()))) {
                onError(null, null);
                return;
            } else if (getInt1() == 2) {//视频封面图片已上传，继续上传视频
                // obj still holds the video path set in uploadData; it is read before obj is
                // overwritten with the cover image list.
                String videoPath = getObj().toString();
                mCallback.setInt1(3);
                images = singleResult.getImages();
                mCallback.setObj(singleResult.getImages().toString());
                // The cover file is no longer needed once uploaded, so it is removed before the
                // video upload.
                deleteVideoCoverImage();
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, mCallback);
            } else if (getInt1() == 1 || getInt1() == 3) {
                // Stage 3's result carries the video url; stage 1's carries the image list, which
                // publish sends as contentImages.
                publish(singleResult, getObj());
            }
        }

        @Override
        public void onError(Throwable ex, String errorMsg) {
            toast(R.string.rebllion_publish_failure);
            closeProgress();
            // A failure during the cover stage also removes the saved frame file.
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }
        }

        @Override
        public void onEnd() {
            // While a stage value is set the progress stays open across the chained requests;
            // publish's callback closes it.
            if (getInt1() == -1) {
                closeProgress();
            }
        }
    };

    private JsonArray images;
    /**
     * Builds the form from the text, tip type, topic, location and uploaded media, encrypts it
     * with the user's token and posts it. On success it shows a toast, records the post through
     * SkipUtil with the returned info id and calls addInvitation.
     */
    private void publish(SingleResult singleResult, Object videoFirstFrame) {
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        // While locating or after a failure the label shows status text, so it is cleared to send
        // an empty location.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        // A selected topic sends its id with topicType 1; none sends an empty id with topicType 0.
        if (tp != null){
            pe.put("topicId", tp.getId());
            pe.put("topicType", 1);
        } else {
            pe.put("topicId", "");
            pe.put("topicType", 0);
        }
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        // For a video post the stage 3 result supplies only the video url, so whether images are
        // sent depends on what that reply contains.
        pe.put("contentImages", singleResult != null && singleResult.getImages() != null ? singleResult.getImages().toString() : "");
        pe.put("contentVideo", singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl()) ? singleResult.getVideoUrl() : "");
        // images is filled only by this upload's video cover, so picture posts leave coverImageUrl
        // empty, as uploadData left it.
        if (images != null) {
            // The first entry of the cover upload reply gives the url; stage 2 already checked
            // that the reply mentions imageUrl.
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "405");
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe
                .getEncryptedParams(fUsers.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult singleResult) {
                if (singleResult != null){
                    toast(R.string.rebllion_publish_succ);
                    SkipUtil.skipToAddUserOperate(RebllionCommitActivity.this,
                            getOwnerName(),
                            11,
                            3,
                            "投稿成功",
                            singleResult.getInfoId() + "",
                            Cache.getInstance().getCurrentChannelId()
                            );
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
                // The progress is closed here whether the post succeeded or failed.
                closeProgress();
            }
        });
    }
    private String mVideoCoverImage;

    /**
     * Removes the saved cover frame; the path is cleared only when the file existed, so a missing
     * file keeps its path.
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

    /**
     * 获取视频第一帧
     *
     * @param videoPath 视频地址
     * @return 保存的第一帧图片路径，失败时为null
     */
    private String getFirstFrameFromVideo(String videoPath) {
        // Tries a small system thumbnail first and falls back to the sync frame nearest time 0.
        // The bitmap goes to a timestamped JPEG at quality 90 under external storage, whose folder
        // is created when missing; any failure gives null, which uploadData treats as a missing
        // cover.
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(videoPath);
                    bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    // The retriever is released even when setDataSource throws; the outer catch
                    // then returns null.
                    mmr.release();
                }
                if (bitmap == null) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        File fi = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/", "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        if (fi.exists()) {
            fi.delete();
        } else if (!fi.getParentFile().exists()) {
            fi.getParentFile().mkdirs();
        }

        FileOutputStream fos = null;
        String framePath = null;
        try {
            fos = new FileOutputStream(fi);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                // The stream is closed even when compress or flush throws, and the path is
                // returned only after a complete write.
                fos.close();
            }
            framePath = fi.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return framePath;
    }

    /**
     * Shows the locating state, then requests a fix at most once per second. For example a call
     * 300 ms after the last request posts the request to run 1000 ms later; mLocationTime is
     * updated only when the request actually starts.
     */
    private void getLocation() {
        //位置置为定位中，位置状态定为定位中
        mLocationState = 0;
        refreshLocationState(null);
        if (SystemClock.elapsedRealtime() - mLocationTime >= 1 * 1000) {
            requestLocation();
            mLocationTime = SystemClock.elapsedRealtime();
        } else {
            //距上次定位不足1秒，延迟后再定位
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1 * 1000);
        }
    }

    /**
     * Shows the message and sets state 2, which lets a tap on the address label try again.
     */
    private void locatingFailed(String errorStr) {
        toast(errorStr);
        mLocationState = 2;
        refreshLocationState(null);
    }

    /**
     * The location argument is used only in state 1; in states 0 and 2 the label shows fixed text.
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
     * Builds a fresh permission checker on every call. If all five permissions are granted,
     * locating starts now. Below Android M a failed check is final, since no runtime dialog can
     * follow; on M and above the answer comes back through onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission("android.permission.READ_PHONE_STATE");
        mPermissionUtils.addPermission("android.permission.ACCESS_COARSE_LOCATION");
        mPermissionUtils.addPermission("android.permission.ACCESS_FINE_LOCATION");
        mPermissionUtils.addPermission("android.permission.READ_EXTERNAL_STORAGE");
        mPermissionUtils.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {
            @Override
            public void onUserRefusesPermissions() {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });
        if (mPermissionUtils.checkAndRequestPermissions()) {
            getLocation();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled; if the recheck passes, locating starts, and the
        // prompt text is passed to recheckPermissions with the results.
        if (requestCode == 1000) {
            String locationPrompt =
                    "本页面的定位功能需要用到以下权限：\n" +
                            "1. 读取手机状态\n" +
                            "2. 获取位置信息（基站）\n" +
                            "3. 获取位置信息（GPS）\n" +
                            "4. 读取手机存储的信息\n" +
                            "5. 写入信息到手机存储\n" +
                            "\n" +
                            "请授予这些权限确保定位功能可以正常运行。";
            if (mPermissionUtils.recheckPermissions(grantResults, locationPrompt)) {
                getLocation();
            }

        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Each new request resets the attempt count and forgets any earlier fix before starting
        // the locator.
        requestLocationCount = 0;
        location = null;
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }



    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        // The listener is dropped and the locator stopped after every fix, so each attempt gets
        // exactly one callback and retries must register again.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        requestLocationCount++;
        // A fix counts only when it has a province; the label then shows city plus district.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince())) {
            location = aMapLocation;
            mLocationState = 1;
            refreshLocationState(aMapLocation.getCity() + aMapLocation.getDistrict());
        } else {
            // Failed fixes restart the locator; for example after the third failure the count is 3
            // and the retries stop.
            if (requestLocationCount < 3) { // 没有定位出来继续定位，记录请求3次
                GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
                GaoDeLocationUtil.getInstance().startLocate(this);
            } else {
                if (location != null) { // 使用已经定位成功的定位
                    mLocationState = 1;
                    refreshLocationState(location.getCity() + location.getDistrict());
                } else {
                    locatingFailed("获取定位失败，未知错误");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The locator is stopped, the listener unregistered and a delayed request dropped.
        GaoDeLocationUtil.getInstance().stopLocate();
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        // Passing null removes every pending runnable, including a delayed requestLocation from
        // getLocation.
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
        // Warns when the text is exactly 120 characters long; shorter and longer text gives no
        // toast.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Null counts as length 0; other strings count UTF-16 chars.
     */
    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }
}
