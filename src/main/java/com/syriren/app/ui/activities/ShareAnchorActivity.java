/*
 * Builds a post from text plus either one video or a set of images, then uploads the media and
 * publishes the post. A tap on the title button checks the text, the login state and the user
 * type, then takes one of two paths. With no media it calls publish directly. With media it goes
 * through upLoadingImage, getImagesURL, upLoadVideo (video only) and then publish. For a video,
 * the first frame is saved as a JPEG and uploaded first as the cover. selectList, currentList,
 * pictureType, contentImages, coverImage, videoUrl and isCompressing are shared across these
 * steps. They are also shared with the picker dialogs, onActivityResult and the compression
 * Handler, which clears isCompressing.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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
import com.ruihang.generalibrary.utils.DatasVersionManager;
import com.ruihang.generalibrary.utils.OtherUtils;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.ContentImage;
import com.syriren.app.beans.CoverImage;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.ImageUr;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.adapter.RebllionCommitAdapter;
import com.syriren.app.ui.dialog.PicChoiceDiaFragment;
import com.syriren.app.ui.dialog.ShotChoiceDiaFragment;
import com.syriren.app.ui.utils.KeyBoardUtils;
import com.syriren.app.ui.utils.PictureUtils;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.ui.utils.UiListMarginUtils;
import com.syriren.app.ui.widget.SingleToast;
import com.syriren.app.utils.LocalUtils;
import com.syriren.app.utils.UserManager;
import com.syriren.app.utils.VideoCompressUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RemainListSize so the adapter can hand back the list left after deleting items, and
 * TextWatcher so typing can show the length hint.
 */
public class ShareAnchorActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher {
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView publish;
    @BindView(R.id.share_anchor_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.share_anchor_pic_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.share_anchor_content)
    protected CustomFontEditText content_ct;//输入的文本内容

    /**
     * Set in publishClick from the first selected item's mime type before any upload starts.
     * upLoadingImage, getImagesURL, publish and its onEnd branch on it. It stays at its default
     * when only text is posted.
     */
    private int pictureType;


    private GridLayoutManager manager;

    private RebllionCommitAdapter adapter;

    private List<LocalMedia> selectList = new ArrayList<>();//图片集合

    private int maxSelectNum = 9;

    private int themeId;

    /**
     * Set by the dialog callbacks before launching a chooser: 0 for the photo option of the shot
     * dialog, 1 for its video option, 2 for the picture chooser. The CHOOSE_REQUEST branch of
     * onActivityResult uses it to decide whether results are appended or replace the selection.
     */
    private int type = 0;//表示来自相册还是拍摄

    /**
     * Collects photos across repeated type-0 picks. It is often the very same object as
     * selectList, through the assignments in onActivityResult and getRemainListSize, so changes to
     * one show in the other.
     */
    private List<LocalMedia> currentList = new ArrayList<>();//当前选择的图片

    /**
     * True means the next long press turns the adapter's edit mode on; each long press flips it.
     */
    private boolean isLongClick = true;

    /**
     * Only a logged-in user whose getUserType equals this value may publish; others get the
     * share_anchor_no_anchor toast.
     */
    private int user_type = 3;

    private FUsers mFUsers;

    private JsonArray images;//图片上传成功后的返回结果

    /**
     * Filled with local paths or the cover path and sent to uploadImages. For images, getImagesURL
     * then overwrites each path with the returned URL, and publish serializes the list as
     * contentImages.
     */
    private ArrayList<ContentImage> contentImages = new ArrayList<>();//最终上传到后台的数据

    /**
     * Holds the local JPEG path of the extracted frame until getImagesURL swaps in the uploaded
     * URL; publish sends it as videoImage.
     */
    private CoverImage coverImage;//视频封面

    private String videoUrl;

    private String coverImageUrl;

    /**
     * True from the start of a compression until the Handler gets success, error or cancel. While
     * true, upLoadingImage refuses to upload and the user has to tap publish again.
     */
    private boolean isCompressing = false;

    private Handler compressHandler;

    private String imgUrl;

    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;

    public static final int REQUEST_CODE = 0X10;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";

    /**
     * Set only between onResume and onPause, so compression progress toasts are shown only while
     * this screen is in front.
     */
    private boolean isInCurrentPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // A Handler built with no Looper argument binds to the creating thread's looper, here the
        // main thread. The compression messages are therefore handled on the UI thread and may
        // show toasts.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case VideoCompressUtils.COMPRESS_SUCCESS:
                            isCompressing = false;
                            SingleToast.showCenterToast(ShareAnchorActivity.this, "压缩成功");
                            break;
                        case VideoCompressUtils.COMPESS_ERROR_NO_VIDEO_TRACK:
                        case VideoCompressUtils.COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH:
                        case VideoCompressUtils.COMPRESS_ERROR_LOW_MEMORY:
                        case VideoCompressUtils.COMPRESS_ERROR:
                            isCompressing = false;
                            break;
                        case VideoCompressUtils.COMPRESS_PERCENT:
                            //压缩进度
                            int per = (int) msg.obj;
                            if (isInCurrentPage) {
                                SingleToast.showCenterToast(ShareAnchorActivity.this, "正在压缩视频..." + per + "%");
                            }
                            break;
                        case VideoCompressUtils.CANCEL_COMPRESS:
                            isCompressing = false;
                            break;
                    }
                }
            }
        };
        // Runs after the Handler exists, so a compression started from a later result always has a
        // target.
        initView();
    }

    @Override
    protected void initInject() {
        // Views bound here are used by initView, so binding has to happen before initView runs.
        setContentView(R.layout.activity_share_anchor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onUserExpired() {
        // RESULT_FIRST_USER tells the calling screen that the session expired before the login
        // screen opens.
        setResult(RESULT_FIRST_USER);
        toLogin();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInCurrentPage = false;
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
    }

    /**
     * Sets up a three-column grid for the thumbnails and wires the adapter's click, long-click and
     * remaining-size callbacks back into this activity.
     */
    private void initView() {

        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setTextColor(getResources().getColor(R.color.colorUpdate));
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manager);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        content_ct.addTextChangedListener(this);
        if (adapter == null) {
            // The adapter is given the same selectList instance. After selectList is reassigned,
            // the adapter has to be told through setData or notifyDataSetChanged.
            adapter = new RebllionCommitAdapter(this, selectList)
                    .setItemInternalClick(picItemClick)
                    .setRemainListSize(this);
            adapter.setOnLongItemClick(onLongClick);
            pic_list.setAdapter(adapter);
        }


    }

    @OnClick({R.id.title_top_edit})
    public void publishClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_edit:
                // Checks run in order: empty text, login, user type, then media. Each failure
                // stops with a toast or the login screen.
                if (TextUtils.isEmpty(content_ct.getText().toString())) {
                    toast(R.string.share_content_empty);
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    mFUsers = UserManager.getInstance().getUser();
                    if (mFUsers.getUserType() == user_type) {
                        if (selectList.size() > 0) {
                            KeyBoardUtils.closeKeyboard(this);

                            // Only the first item decides whether the whole selection counts as
                            // video or image. The size is divided twice by 1024 and only logged,
                            // so a value of 5,242,880 logs 5.0 and changes nothing.
                            pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                            if (pictureType == PictureMimeType.ofVideo()) {
                                String videoPath = selectList.get(0).getPath();
                                JLog.e("rrsr  video path=" + videoPath);
                                if (!TextUtils.isEmpty(videoPath)) {
                                    File file = new File(videoPath);
                                    double size = OtherUtils.getFileSize(file);
                                    size = (size / 1024) / 1024;
                                    JLog.e("rrsr size=" + size);
                                }
                            }
                            upLoadingImage();
                        } else {
                            // Text-only posts skip every upload. mFUsers was set just above, which
                            // publish needs for userId and the token.
                            publish();
                        }
                    } else {
                        toast(R.string.share_anchor_no_anchor);
                    }

                } else {
                    toLogin();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Result of the preview started from picItemClick. A pos above 0 takes the
                    // returned pic_list as the new selection; 0 or a missing extra clears the
                    // adapter and the list.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    // Later photos are added to what the preview left.
                    currentList = selectList;
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Photo pick: the new results are appended to currentList, and selectList
                    // becomes that same list. If the adapter already holds this exact instance (a
                    // reference comparison), a refresh is enough; otherwise it is handed the list.
                    if (type == 0) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == 1) {
                        adapter.setData(selectList);
                        if (selectList != null && selectList.size() > 0) {
                            if (!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                compressVideo(selectList.get(0));
                            }
                        }
                    } else if (type == 2) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        if (selectList != null && selectList.size() > 0) {
                            if (selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4")) {
                                if (!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                    compressVideo(selectList.get(0));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reuses one dialog instance and sets the callback again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * what 1 starts a photo pick that appends (type 0). what 2 starts a video pick (type 1): it
     * first empties both lists and refreshes the adapter that shares them, so the video replaces
     * any earlier media.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message m) {
            if (m.what == 1) {
                type = 0;
                PictureUtils.choicePhoto(ShareAnchorActivity.this);
            } else if (m.what == 2) {
                type = 1;
                if (selectList != null) {
                    selectList.clear();
                    currentList.clear();
                    adapter.notifyDataSetChanged();
                }
                PictureUtils.choiceVideo(ShareAnchorActivity.this);
            }
        }
    };

    /**
     * what 1 opens the shot dialog unless the selection is a single item whose type code is 2,
     * which gets a toast instead. The local pictureType shadows the field and leaves it unchanged.
     * what 2 opens the picture chooser with the current selection as type 2.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message m) {
            if (m.what == 1) {
                //选择视频或者拍摄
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

            } else if (m.what == 2) {
                //选择图片
                type = 2;
                PictureUtils.choicePic(ShareAnchorActivity.this, themeId, selectList);
            }
        }
    };


    //图片点击事件
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < 9) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {

                LocalMedia media = adapter.getItem(position);

                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        //预览图片
                        Intent intent = new Intent(ShareAnchorActivity.this, PictureExternalPreviewActivity.class);
                        // onActivityResult reads the pos and pic_list extras from the result of
                        // this REQUEST_CODE launch to rebuild the selection after the preview.
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", position);
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        //预览视频
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        //预览音频
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };

    //图片长按事件
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };


    /**
     * Compresses only when isShoudCompress accepts the file size and duration. The flag is raised
     * before the work starts, so a publish tap during compression is refused.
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
     * Called by the adapter with the list left after a removal. selectList and currentList both
     * take that list, so later photo picks append to what remains.
     */
    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     */
    private void upLoadingImage() {
        if (isCompressing) {
            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
        } else {
            // Video path: one ContentImage is built from the extracted first frame. If extraction
            // fails, a toast is shown and the method returns before any progress dialog opens.
            if (pictureType == PictureMimeType.ofVideo()) {
                //上传封面图片
                contentImages = new ArrayList<>();
                coverImage = getFirstFrameFromVideo(selectList.get(0).getPath());
                if (coverImage == null) {
                    toast(R.string.rebllion_publish_video_cover_path_empty);
                    return;
                }
                ContentImage contentImage = new ContentImage();
                contentImage.setHeight(coverImage.getHeight());
                contentImage.setWidth(coverImage.getWidth());
                contentImage.setImageUrl(coverImage.getImageUrl());
                contentImages.add(contentImage);
            } else if (pictureType == PictureMimeType.ofImage()) {
                //上传图片
                contentImages = new ArrayList<>();
                // Image path: each item is sent with its compressed path if it has one, else its
                // original path. The order follows selectList, and getImagesURL depends on that
                // order.
                for (LocalMedia localMedia : selectList) {
                    ContentImage contentImage = new ContentImage();

                    if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                        contentImage.setImageUrl(localMedia.getPath());
                    } else {
                        contentImage.setImageUrl(localMedia.getCompressPath());
                    }
                    contentImage.setWidth(localMedia.getWidth());
                    contentImage.setHeight(localMedia.getHeight());
                    contentImages.add(contentImage);
                }
            }
            // The dialog opens with false as its second argument. It is closed by the error
            // callbacks, the data_wrong branch or publish's onEnd.
            showProgress(getString(R.string.share_anchor_wait), false);
            NetUtils.getNetAdapter().uploadImages(getOwnerName(), contentImages, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                @Override
                public void onSuc(SingleResult result) {
                    // A null result or missing images ends as a failed upload does.
                    if (result != null && result.getImages() != null) {
                        getImagesURL(result.getImages(), contentImages);
                    } else {
                        // A null result or one without images goes through the same failure toast
                        // and dialog close as a network error.
                        onError(null, null);
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    JLog.e("===error==" + errorMsg);
                    toast(R.string.share_anchor_pic_fail);
                    closeProgress();
                }
            });
        }
    }

    /**
     * 上传视频
     */
    private void upLoadVideo() {
        // Uploads the first selected item. On success the returned URL is kept in videoUrl and
        // publish runs; an empty URL counts as a failure.
        String videoPath = selectList.get(0).getPath();
        if (!TextUtils.isEmpty(videoPath)) {
            NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                @Override
                public void onSuc(SingleResult result) {
                    if (result != null && !TextUtils.isEmpty(result.getVideoUrl())) {
                        videoUrl = result.getVideoUrl();
                        publish();
                    } else {
                        onError(null, null);
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    toast(R.string.share_anchor_video_fail);
                    closeProgress();
                }
            });
        }
    }

    /**
     * 获取图片的URL
     *
     * @param images      Json数组集合
     * @param contentImgs 最终需要发布的图片结构
     */
    private void getImagesURL(JsonArray images, ArrayList<ContentImage> contentImgs) {
        // An empty array shows data_wrong and closes the dialog without publishing.
        if (images.size() == 0) {
            toast(R.string.data_wrong);

            closeProgress();
        } else {
            if (pictureType == PictureMimeType.ofVideo()) {
                // Only the first returned entry is used. The local JPEG is deleted and the URL goes
                // back into coverImage, so the videoImage field sent by publish carries the uploaded
                // URL rather than the local JPEG path.
                coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
                new File(coverImage.getImageUrl()).delete();
                coverImage.setImageUrl(coverImageUrl);
                upLoadVideo();
            } else if (pictureType == PictureMimeType.ofImage()) {
                this.images = images;
                Gson gson = new Gson();
                // The i-th returned imageUrl replaces the i-th local path. The response must
                // therefore list at least as many entries as contentImgs, in upload order; two
                // uploaded images need entries 0 and 1.
                ArrayList<ImageUr> imgUrs = gson.fromJson(images, new TypeToken<List<ImageUr>>() {
                }.getType());//返回的是json数组结果
                for (int i = 0; i < contentImgs.size(); i++) {
                    contentImgs.get(i).setImageUrl(imgUrs.get(i).getImageUrl());
                }
                publish();
            }
        }
    }

    /**
     * 发布
     */
    public void publish() {
        // The text is sent in every case. Video posts add contentVideo and the cover object; image
        // posts add the contentImages array. userId and the fixed siteNumber follow, and
        // everything is encrypted with the user's token.
        ParamsEditor pe = new ParamsEditor();
        if (selectList.size() > 0) {
            if (pictureType == PictureMimeType.ofVideo()) {
                pe.put("contentText", content_ct.getText().toString());
                pe.put("contentVideo", videoUrl);
                // Gson turns coverImage's fields, including the uploaded URL set in getImagesURL,
                // into a JSON object.
                JsonObject jsonObject = new Gson().toJsonTree(coverImage).getAsJsonObject();
                pe.put("videoImage", jsonObject);
            } else {
                JsonArray jsonArray = new Gson().toJsonTree(contentImages, new TypeToken<List<ContentImage>>() {
                }.getType()).getAsJsonArray();
                pe.put("contentImages", jsonArray);
                pe.put("contentText", content_ct.getText().toString());
            }
        } else {
            pe.put("contentText", content_ct.getText().toString());
        }
        pe.put("userId", mFUsers.getUserId());
        pe.put("siteNumber", "405");
        NetUtils.getNetAdapter().postAnchor(getOwnerName(), pe.getEncryptedParams(mFUsers.getToken()), new AbsNetCallBack<SingleResult>(Boolean.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result != null) {
                    // On success the data version for key 831 is updated and the screen finishes.
                    // A null or unsuccessful result only shows the failure toast, so the user can
                    // retry.
                    if (result.isSuccess()) {
                        toast(R.string.share_anchor_publish_succ);
                        mApplication.getDatasVersionManager();
                        DatasVersionManager.updateVersion(831);
                        finish();
                    } else {
                        toast(R.string.share_anchor_publish_failure);
                    }
                } else {
                    toast(R.string.share_anchor_publish_failure);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                JLog.e("====error==" + errorMsg);
                toast(R.string.share_anchor_publish_failure);
            }

            @Override
            public void onEnd() {
                // Runs after success or failure. For video it clears the cover before the dialog
                // closes.
                if (pictureType == PictureMimeType.ofVideo()) {
                    deleteVideoCoverImage();
                }
                closeProgress();
            }
        });
    }

    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     * @return CoverImage 截图保存后的封面信息，失败时为null
     */
    private CoverImage getFirstFrameFromVideo(String path) {
        Bitmap bitmap = null;
        CoverImage coverImage = null;
        try {
            //获得视频的一帧bitmap对象
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            File fi = new File(path);
            fi.exists();
            try {
                media.setDataSource(path);
                bitmap = media.getFrameAtTime();
            } finally {
                media.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return coverImage;
        }

        // The name carries the current time in milliseconds, so each call writes a new file; the
        // delete below runs only if that exact name already exists.
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/", "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        //如果该文件已经存在，删除之前的

        if (f.exists()) {
            f.delete();
        }

        // Parent folders are created on first use. The stream is closed in a finally block so a
        // failed compress does not leave it open.
        try {
            File fi = f.getParentFile();
            if (!fi.exists()) {
                fi.mkdirs();
            }
            f.createNewFile();
            FileOutputStream out = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            coverImage = new CoverImage();
            coverImage.setImageUrl(f.getAbsolutePath());
            coverImage.setHeight(height);
            coverImage.setWidth(width);
        } catch (Exception e) {
            e.printStackTrace();
            coverImage = null;
        }
        return coverImage;
    }

    /**
     * coverImage is cleared only when a file exists at its imageUrl. By the time publish ends,
     * that value is the uploaded URL from getImagesURL, whose local JPEG was already deleted
     * there.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(coverImage.getImageUrl())) {
            File file = new File(coverImage.getImageUrl());
            if (file.exists()) {
                file.delete();
                coverImage = null;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //提示只能输入120字的内容
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    //获取字数长度
    private int getStrLength(String str) {
        int length = 0;

        if (str == null) {
            return length;
        } else {
            length = str.length();
        }

        return length;
    }

}
