/*
 * Runs the launch screen: it chooses between a first-launch guide, a server-supplied ad carousel
 * and a locally cached splash image or GIF, then hands off to MainActivity, or only closes the
 * splash when started with the FROM_TAG extra. onCreate creates the main-thread handler and
 * initStart builds the timer task. On a normal launch initStart then goes through CheckPermission,
 * whose MSG_GO_ON reply reaches getAdPic; with FROM_TAG it calls getAdPic directly. getAdPic's
 * result leads either to initAdStart (a banner of ad URLs or guide images) or to loadGif, which
 * reads the cached file named in preferences. Countdowns run as CuntDownTask on the handler, with
 * hasExit and hasCallFinish keeping toMain() and onCountDownFinish to a single run. A separate
 * path takes a downloaded APK through the install-permission settings to the package installer.
 */
package com.syriren.app.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.AdPicItem;
import com.syriren.app.beans.FPage;
import com.syriren.app.beans.ImageUr;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.holder.AdInfoHolder;
import com.syriren.app.ui.dialog.CheckPermission;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.ui.utils.UIUtils;
import com.syriren.app.ui.utils.update.DownloadManager;
import com.syriren.app.utils.UserManager;
import com.syriren.app.utils.VersionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements DownloadManager.OnDownloadSuccess so a finished APK download comes back through
 * onDownloadSuccess and on into the install steps.
 */
public class SplashActivity extends BaseActivity implements DownloadManager.OnDownloadSuccess {

    /**
     * Preference key holding the version code stored when the guide was last completed; a higher
     * current version code makes initAdStart show the guide again.
     */
    public static final String APP_VERSION_KEY = "APP_VERSION";
    /**
     * Preference key for the first-start flag; a missing value reads as true, and it is set false
     * only by a tap that completes the guide.
     */
    public static final String START_KEY = "START_PAGE_SETTING";

    @BindView(R.id.skip_cv)
    protected TextView skip_cv;

    @BindView(R.id.splash_images)
    protected ConvenientBanner<Object> splash_images;

    @BindView(R.id.img_gif)
    protected GifImageView gifImg;
    @BindView(R.id.splash_img)
    protected ImageView img;
    @BindView(R.id.splash_time)
    protected TextView time_tv;
    @BindView(R.id.act_aplash_ad)
    protected View vAdStart;
    @BindView(R.id.act_aplash)
    protected View vStart;
    @BindView(R.id.rl_time)
    protected View vTime;

    private long startShowTime = -1;

    /**
     * Switches to the ad/guide layout and fills the banner. The guide (imgsRes) is chosen when
     * START_KEY is still true or the current version code is above the stored one, e.g. stored 12
     * and current 13; otherwise the banner shows adImgs, which getAdPic or setPages must have
     * filled, and the countdown label is shown.
     */
    private void initAdStart() {
        vStart.setVisibility(View.GONE);
        vAdStart.setVisibility(View.VISIBLE);

        isFirstStart = (boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);

        int version = VersionUtil.getVersionCode(SplashActivity.this);
        int oldVersion = (int) SharedPreferencesUtil.getParam(SplashActivity.this, APP_VERSION_KEY, 0);//得到旧版本的版本号
        if (version > oldVersion) {//如果当前大于就版本号，
            isFirstStart = true;
        }

        findViewById(R.id.splash_skip).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickSkip(v);
                    }
                });

        pics = new ArrayList<>();
        splash_images.setIs169(false);
        if (!isFirstStart) {//不是第一次启动
            pics = adImgs;
            vTime.setVisibility(View.VISIBLE);
        } else {
            // The guide is never auto-turned; the user swipes and taps through it.
            splash_images.stopTurning();
            for (int i = 0; i < imgsRes.length; i++) {
                pics.add(imgsRes[i]);
            }
            vTime.setVisibility(View.GONE);
        }
        // No looping, so swiping past the last page does not wrap to the first, which keeps the
        // last-page check below meaningful.
        splash_images.setCanLoop(false);
        splash_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last guide page arms the tap in setBannerPic that ends the guide.
                if (position == imgsRes.length - 1) {
                    isJump = true;
                } else {
                    isJump = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setAdPic(pics);
    }

    /**
     * Shows the plain start layout and starts the chain that picks what to display. A normal
     * launch goes through CheckPermission.updateVersion2, whose MSG_GO_ON reply in onOtherCallback
     * leads to the ad fetch; a return from background fetches ads at once.
     */
    private void initStart() {
        vStart.setVisibility(View.VISIBLE);
        vAdStart.setVisibility(View.GONE);
        // The timer runs this on its own thread, so the switch to the ad screen is posted to the
        // main thread through handler, once: the task ends itself when the count runs out. loadGif schedules this same task, so it must be built
        // before loadGif runs.
        task = new TimerTask() {
            @Override
            public void run() {
                // count holds seconds left, read from the TIME preference in loadGif; with TIME 3
                // the ticks at 1, 2 and 3 s bring it to 0, so the switch comes about 3 s after
                // scheduling, and a count of 0 or less switches on the first tick.
                count--;
                if (count <= 0) {
                    cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initAdStart();
                        }
                    });
                }
            }
        };
        if (!isFromBackground) {
            checkPermission = new CheckPermission(this);
            checkPermission.updateVersion2(this);
        } else {//从后台转进度
            getAdPic();
        }
    }

    /**
     * 加载本地保存的启动图
     */
    private void loadGif() {
        boolean isfirst = (boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);
        if (isfirst) {//如果是第一次安装APP
            initAdStart();
        } else {
            // A cached splash is shown with a blinking skip label; tapping it goes through
            // toMain(true).
            skip_cv.setVisibility(View.VISIBLE);
            setFlickerAnimation(skip_cv);
            skip_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip_cv.clearAnimation();
                    toMain(true);
                }
            });
            try {
                // GIF_PATH is written by the download listener in loadGif(String, int); an empty
                // value or a missing file leaves gif null, which falls through to the 3 s
                // countdown below.
                String gifFilePath = (String) SharedPreferencesUtil.getParam(this, "GIF_PATH", "");
                if (!TextUtils.isEmpty(gifFilePath)) {
                    File file = new File(gifFilePath);
                    if (file.exists()) {
                        // Only the file extension decides between the animated view and a still
                        // bitmap.
                        if (gifFilePath.endsWith(".gif")) {
                            gifImg.setVisibility(View.VISIBLE);
                            img.setVisibility(View.GONE);
                            gif = new GifDrawable(file);
                        } else {
                            gifImg.setVisibility(View.GONE);
                            img.setVisibility(View.VISIBLE);
                            // The still image stays until the timer task has counted TIME seconds
                            // and posts initAdStart. Because gif stays null on this branch, the 3
                            // s countdown below is started as well, and whichever ends first
                            // decides what follows.
                            count = (int) SharedPreferencesUtil.getParam(this, "TIME", 0);
                            Bitmap bitmap = BitmapFactory.decodeFile(gifFilePath);
                            img.setImageBitmap(bitmap);
                            timer = new Timer();
                            timer.schedule(task, 1000, 1000);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (gifImg != null && gif != null) {
                gifImg.setImageDrawable(gif);
                // The first completed loop stops the GIF and leaves through toMain(true).
                gif.addAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        JLog.e("loopNumber :" + loopNumber);
                        gif.stop();
                        toMain(true);
                    }
                });
            } else {
                // CuntDownTask(1, 3) shows 3, 2, 1, 0 one second apart and then calls
                // onCountDownFinish, about 3 s in all.
                startCuntDown(1, 3);
            }
        }
    }

    /**
     * 获取广告图片
     */
    private void getAdPic() {
        String url = "sctv/startPage.json";
        NetUtils.getNetAdapter().getAdList(getOwnerName(), url, new AbsNetCallBack<AdPicItem>(AdPicItem.class) {
            @Override
            public void onSuc(AdPicItem adPicItem) {
                // Only the first channel is used; its images fill both adImgs (URLs for the
                // banner) and imageList (kept so a tapped position can find its ImageUr).
                if (adPicItem != null && ListUtils.isListValued(adPicItem.getChannel())) { // 判断获取到数据是否有效
                    AdPicItem.ImageListItem listItem = adPicItem.getChannel().get(0);
                    if (ListUtils.isListValued(listItem.getImageList())) {
                        imageList = listItem.getImageList();
                        adImgs = new ArrayList<>();
                        for (ImageUr ImageUrlBean : listItem.getImageList()) {
                            adImgs.add(ImageUrlBean.getImageUrl());
                        }
                        // Seconds each ad page is shown; setBannerPic uses it for both the
                        // countdown and the page-turn interval.
                        time = listItem.getShowTime();
                        initAdStart();
                    } else {
                        loadGif();
                    }
                } else {//获取资讯失败则去读取本地保存过的资讯
                    loadGif();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {//获取资讯失败则去读取本地保存过的资讯
                super.onError(ex, errorMsg);
                loadGif();
            }
        });
    }

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    /**
     * Stops the still-image timer and its task so initAdStart cannot be posted after leaving, then
     * opens SplashAdActivity. When the launching intent carries ex_type, it and ex_data are
     * forwarded instead of the ad list; otherwise the ad URLs and time go along. The zero
     * transition makes the handoff instant.
     */
    private synchronized void toAd(boolean isGifFinished) {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        Intent intent = new Intent(this, SplashAdActivity.class);
        if(getIntent().hasExtra("ex_type")){
            Intent in = getIntent();
            intent.putExtra("ex_type", in.getIntExtra("ex_type", -1));
            intent.putExtra("ex_data", in.getSerializableExtra("ex_data"));
        }else {
            intent.putExtra("AD_IMGS", adImgs);
            intent.putExtra("AD_TIME", time);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * Exit used by the skip label and the GIF end. A background return only finishes; otherwise
     * MainActivity opens only when isGifFinished is true, carrying ex_type and ex_data when
     * present. Unlike toMain(), this path does not check hasExit.
     */
    private synchronized void toMain(boolean isGifFinished) {
        if(isFromBackground){
            finish();
            overridePendingTransition(0,0);
        }else {
            if (isGifFinished) {
                isGifFinish = true;
                Intent intent = new Intent(this, MainActivity.class);
                if(getIntent().hasExtra("ex_type")){
                    JLog.e("hase ex Skip");
                    Intent in = getIntent();
                    intent.putExtra("ex_type", in.getIntExtra("ex_type", -1));
                    intent.putExtra("ex_data", in.getSerializableExtra("ex_data"));
                }
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
            }
        }
    }

    private boolean hasCallToMain;
    private boolean isGifFinish;

    /**
     * Fetches the start-page list with xUtils and, when rs is "ok", turns each newsList entry into
     * an FPage. Type "11" entries give the splash GIF and its seconds, a later one overriding an
     * earlier one; type "10" entries with images feed setPages. The chosen GIF URL then goes to
     * loadGif(String, int).
     */
    private void getGifUrl() {
        String url = "http://media.example:2225/static/StartPage/list.json";
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //解析result
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("rs").equals("ok")) {
                        JSONArray newsList = obj.getJSONObject("data").getJSONArray("newsList");
                        List<FPage> pageBeens = new ArrayList<>();
                        for (int j = 0; j < newsList.length(); j++) {
                            JSONObject jsonObject = newsList.getJSONObject(j);
                            FPage fPage = new FPage();
                            fPage.setNewsUrl(jsonObject.optString("newsUrl"));
                            fPage.setNewsImageName(jsonObject.optString("newsImageName"));
                            fPage.setNewsImage(jsonObject.optString("newsImage"));
                            fPage.setShowTimeLength(jsonObject.optString("showTimeLength"));
                            fPage.setNewsType(jsonObject.optString("newsType"));
                            pageBeens.add(fPage);
                        }

                        String gifUrl = "";
                        int time = 0;
                        for (FPage fPage : pageBeens) {
                            if ("11".equals(fPage.getNewsType())) {//gif
                                // Only the first URL of a ';'-separated list is kept, e.g.
                                // "x.gif;y.gif" gives "x.gif".
                                gifUrl = fPage.getNewsImage().split(";")[0];
                                time = Integer.parseInt(fPage.getShowTimeLength());
                            } else if ("10".equals(fPage.getNewsType())) {//img
                                if (!TextUtils.isEmpty(fPage.getNewsImage())) {
                                    setPages(fPage.getNewsImage(), fPage.getShowTimeLength());
                                }
                            }
                        }

                        loadGif(gifUrl, time);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures and cancellations are only printed; no field or preference is changed.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    GifDrawable gif;


    /**
     * Fades the view from opaque to invisible over 1 s and back again, repeating forever, so the
     * label blinks on a 2 s cycle until its click handler clears the animation.
     */
    private void setFlickerAnimation(View view) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(animation);
    }

    /**
     * Downloads the splash file when the stored GIF_URL is empty, the new URL is empty, or the two
     * differ; an unchanged URL keeps the cached file. The file name is the text after the last
     * '/', e.g. "media/start/open.gif" gives "open.gif".
     */
    private void loadGif(String fileUrl, final int time) {
        String localFileUrl = (String) SharedPreferencesUtil.getParam(this, "GIF_URL", "");
        String param = (String) SharedPreferencesUtil.getParam(this, "GIF_NAME", "");
        String fileName = "";
        if (!TextUtils.isEmpty(fileUrl)) {
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        }
        if (TextUtils.isEmpty(localFileUrl) || TextUtils.isEmpty(fileUrl) || (!TextUtils.isEmpty(localFileUrl) && !localFileUrl.equals(fileUrl))) {
            final DownloadManager loadManager = new DownloadManager(this, fileName, fileUrl);

            loadManager.downloadFile(new DownloadManager.DownloadListener() {
                @Override
                public void onDownloadFinish(String fileUrl, String fileName, String path) {
                    // Preferences are written only in the finish callback, so a download that
                    // never finishes leaves the previous entries in place. GIF_PATH joins path and
                    // name with no separator added, and TIME becomes the still image's display
                    // seconds.
                    SharedPreferencesUtil.setParam(SplashActivity.this, "GIF_URL", fileUrl);
                    SharedPreferencesUtil.setParam(SplashActivity.this, "GIF_NAME", fileName);
                    SharedPreferencesUtil.setParam(SplashActivity.this, "GIF_PATH", path + fileName);
                    SharedPreferencesUtil.setParam(SplashActivity.this, "TIME", time);
                    String pathTemp = (String) SharedPreferencesUtil.getParam(SplashActivity.this, "GIF_PATH", "");
                    Log.e("onDownloadFinish:", "onDownloadFinish: " + pathTemp);
                }
            });
        }
    }

    @Override
    public void onDownloadSuccess(String mSavePath, String fileName) {
        this.mSavePath = mSavePath;
        this.fileName = fileName;
        reqestPermission();
    }

    /**
     * From Android 8.0 an APK install needs this app's unknown-sources grant; without it the
     * settings page opens, and installApk resumes from onActivityResult on request code 1000.
     */
    private void reqestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //判读版本是否在8.0以上
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) { //如果没有安装未知应用,先去设置允许安装未知应用
                startInstallPermissionSettingActivity(SplashActivity.this);
            } else {
                installApk(mSavePath, fileName);
            }
        } else {
            installApk(mSavePath, fileName);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // The package: URI opens the setting for this app rather than the full list.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1000);
    }

    private String mSavePath;
    private String fileName;

    /**
     * An empty path or name shows a toast; a file that does not exist returns without any message.
     */
    private void installApk(String mSavePath, String fileName) {
        if (TextUtils.isEmpty(mSavePath) || TextUtils.isEmpty(fileName)) {
            Toast.makeText(SplashActivity.this, "安装文件为空", Toast.LENGTH_LONG).show();
            return;
        }
        File apkfile = new File(mSavePath, fileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri u = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            u = FileProvider.getUriForFile(this, "com.syriren.app.provider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            u = Uri.fromFile(apkfile);
        }
        intent.setDataAndType(u, "application/vnd.android.package-archive");
        startActivity(intent);

    }

    /**
     * Banner items: either guide resource ids or ad image URLs.
     */
    private ArrayList<Object> pics;
    /**
     * Seconds per ad page, set by getAdPic or setPages and read by setBannerPic and toAd.
     */
    private int time;

    /**
     * An empty time defaults to 3 seconds; any other value must parse as a decimal integer. URLs
     * are split on ';', e.g. "a.jpg;b.jpg" gives two entries; an empty string leaves adImgs as it
     * was.
     */
    private void setPages(String imageUrls, String time) {
        if (TextUtils.isEmpty(time)) {
            this.time = 3;
        } else {
            this.time = Integer.parseInt(time);
        }
        if (!TextUtils.isEmpty(imageUrls)) {
            adImgs = new ArrayList<>();
            String[] imgs = imageUrls.split(";");
            for (String str : imgs) {
                adImgs.add(str);
            }
        }
    }

    @Override
    public int onOtherCallback(Message msg) {
        // On MSG_GO_ON from the CheckPermission created in initStart, the ad fetch runs 200 ms
        // later, posted through skip_cv's view queue. Every message is still passed to the base
        // class.
        if (msg != null && msg.what == CheckPermission.MSG_GO_ON) {
            skip_cv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (toMainObjSync) {
                        getAdPic();
                    }

                }
            }, 200);
        }
        return super.onOtherCallback(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checkPermission is null on a background return, since only the normal-launch branch of
        // initStart creates it.
        if (null != checkPermission) {
            checkPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_SETTINGS results go to CheckPermission whatever the resultCode; the install
        // retry on 1000 needs RESULT_OK.
        if (requestCode == CheckPermission.REQUEST_SETTINGS) {
            if (null != this.checkPermission) {
                this.checkPermission.onActivityResult();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000) { //从安装未知应用授权页面返回后继续安装
            installApk(mSavePath, fileName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CheckPermission keep its own state across recreation; nothing is put into outState
        // here.
        if (null != checkPermission) {
            checkPermission.onSaveInstance();
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != checkPermission) {
            checkPermission.onRestoreInstance();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridsumWebDissector.getInstance().enableActivityTracking(this.getApplication());
        GridsumWebDissector.getInstance().enableDebug(false);

        // When isBackground returns 1 the splash closes at once and none of the setup below runs.
        int isRunning = UIUtils.isBackground(this);
        if(isRunning == 1){
            this.finish();
            return;
        }
        // FROM_TAG marks a return from background: no launch record or user check, a shorter
        // countdown, and a plain finish instead of opening MainActivity.
        isFromBackground = getIntent().getBooleanExtra("FROM_TAG", false);
        // Created on the main thread before initStart, because the timer task posts initAdStart
        // through it and every countdown runs on it.
        handler = new Handler();
        if (!isFromBackground) {//非后台运行

            // Resets the float-ad flag and records a launch event carrying the brand/model/release
            // string.
            SharedPreferencesUtil.setParam(this, "is_float_ad_show", true);
            String brand = android.os.Build.BRAND;//手机品牌
            String model = android.os.Build.MODEL; //手机型号
            String sysVersion = android.os.Build.VERSION.RELEASE;// 系统版本
            SkipUtil.skipToAddUserOperate(this, getOwnerName(), 24, 0,
                    brand + "/" + model + "/" + sysVersion, "", "");

            initUser();
        }
        initStart();
        // The permission request starts right after initStart without waiting for its result.
        initPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only normal launches have a checkPermission to resume.
        if (null != checkPermission) {
            checkPermission.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Null items skip the banner; any exception from setBannerPic is only printed, so setup stops
     * wherever it failed.
     */
    private void setAdPic(List<Object> adPictures) {
        if (adPictures != null) {
            try {
                setBannerPic(adPictures);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lock held around the deferred getAdPic call in onOtherCallback.
     */
    private Object toMainObjSync = new Object();

    /**
     * Removes any pending countdown so two never tick at once, then posts one. A background return
     * uses 1 page of 2 with 750 ms steps, ending after about 1.5 s; otherwise pos pages of length
     * seconds each. A new task is built only when isFirstStart is false.
     */
    private synchronized void startCuntDown(int pos, int length) {
        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
        }
        if (!isFirstStart) {
            if (isFromBackground) {//如果是后台倒计时只有2秒
                cuntDownRunable = new CuntDownTask(1, 2, 750);
            } else {
                cuntDownRunable = new CuntDownTask(pos, length);
            }
        }
        handler.post(cuntDownRunable);
    }

    private Handler handler;

    /**
     * 按广告张数逐张倒计时，全部结束后进入主页
     */
    private class CuntDownTask implements Runnable {
        /**
         * adPos counts pages still to run, showTime is seconds per page, count is the value shown
         * next and delay the milliseconds between ticks.
         */
        private int adPos, showTime;
        private int count;
        private int delay;

        /**
         * This constructor leaves adPos, count and delay at 0.
         */
        public CuntDownTask(int showTime) {
            this.showTime = showTime;
        }

        public CuntDownTask(int adPos, int showTime) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.delay = 1000;
        }

        public CuntDownTask(int adPos, int showTime, int delay) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.delay = delay;
        }

        /**
         * Restarts the count with new values but keeps delay.
         */
        public void setCountDownInfo(int adPos, int showTime) {
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
        }

        @Override
        public void run() {
            time_tv.setText(count + "");
            count--;
            if (count >= 0) {
                handler.postDelayed(this, delay);
            } else {
                adPos--;
                if (adPos <= 0) {
                    Log.e("CuntDownTask", "onCountDownFinish");
                    onCountDownFinish();
                } else {
                    count = showTime;
                    handler.postDelayed(this, delay);
                }
            }
        }
    }

    /**
     * When the app version is above the stored versionTemp, a logged-in user is cleared and their
     * cache deleted; the new version is then stored, so this happens once per version.
     */
    private void initUser() {
        UserManager.init(this);
        int version = DeviceHelper.getInstance(this).getAppVersion();
        int temp = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("versionTemp", 0);
        if (version > temp) {
            if (UserManager.isLoginS()) {
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(this);
            }
            SharedPreferencesUtil.setParams(this, "versionTemp", version);
        }
    }

    /**
     * Set by the first onCountDownFinish so a skip tap and a countdown end cannot both exit.
     */
    private boolean hasCallFinish;
    private CuntDownTask cuntDownRunable;

    private synchronized void onCountDownFinish() {
        if (!hasCallFinish) {
            // When hasExit was already set, toMain does nothing, so the finish below still closes
            // the splash.
            toMain();
            finish();
            hasCallFinish = true;
            overridePendingTransition(0,0);
        }
    }

    /**
     * Shared exit for the countdown, the skip button and the final guide tap; hasExit keeps
     * MainActivity from being started twice, also after the ad-tap path has set it.
     */
    private void toMain() {
        if(isFromBackground){
            finish();
            overridePendingTransition(0,0);
        }else {
            if (!hasExit) {
                myCountDownTimer = null;
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                hasExit = true;
                finish();
                overridePendingTransition(0,0);
            }
        }
    }

    /**
     * Fills the banner and wires taps: on the guide a qualifying tap ends it, and on ads a tap
     * opens MainActivity, with the ad's article on top when it has a non-empty first news URL.
     */
    private void setBannerPic(List<Object> pictures) {
        if (pictures != null && pictures.size() > 0) {
            splash_images.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new AdInfoHolder();
                        }
                    }, pictures)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            splash_images.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // With one guide image the first page is also the last, and onPageSelected may
                    // not fire for the first page. For that reason the length check stands beside
                    // isJump. Storing START_KEY false and this version makes the next launch
                    // skip the guide.
                    if (((imgsRes.length == 1) || isJump) && isFirstStart) {
                        SharedPreferencesUtil.setParam(SplashActivity.this, START_KEY, false);
                        SharedPreferencesUtil.setParam(SplashActivity.this, APP_VERSION_KEY,
                                VersionUtil.getVersionCode(SplashActivity.this));

                        toMain();
                    } else {
                        // imageList was filled in the same loop as adImgs in getAdPic, so a banner
                        // position picks the matching ImageUr.
                        if (!isFirstStart && imageList != null && imageList.size() > 0) {
                            Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
                            Intent intent = null;
                            ImageUr bean = imageList.get(position);
                            if (bean != null && bean.getNewsUrlList() != null && bean.getNewsUrlList().size() > 0) {
                                String newsUrl = bean.getNewsUrlList().get(0).getNewsUrl();
                                if (!TextUtils.isEmpty(newsUrl)) {
                                    // Records in Cache that the launch ad was tapped before the
                                    // detail page opens.
                                    Cache.getInstance().setStartAdClicked(true);
                                    intent = new Intent(SplashActivity.this, NewesDetailActivity.class);
                                    intent.putExtra("ex_url", newsUrl);//添加资讯链接地址
                                }
                            }
                            if (intent != null) {
                                // Starting both together puts the detail page on top of
                                // MainActivity, so leaving the article lands on the main screen.
                                Intent[] intents = {intent1, intent};
                                startActivities(intents);
                            } else {
                                startActivity(intent1);
                            }
                            // hasExit keeps a later countdown end from starting MainActivity a
                            // second time.
                            hasExit = true;
                            finish();
                        }
                    }
                }
            });
            splash_images.hideBottom(true);
            // The countdown covers every page, e.g. 3 ads at 5 s run 3 passes of 5, 4, 3, 2, 1, 0.
            adCount = pictures.size();
            startCuntDown(adCount, time);
            if (!splash_images.isTurning() && !isFirstStart) {
                // Ads turn every time seconds, e.g. 5 gives 5000 ms; the guide is never
                // auto-turned.
                splash_images.startTurning(time * 1000);
            }
        }
    }

    private CountDownTimer myCountDownTimer;

    /**
     * Skip on the ad layout leaves through onCountDownFinish, the same guarded path as a finished
     * countdown.
     */
    private void onClickSkip(View view) {
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        onCountDownFinish();
    }

    /**
     * On Android 6.0 and later, the first permission found missing triggers one request for the
     * whole list with code 101, and the loop stops there.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_SETTINGS,
            };
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (splash_images != null && splash_images.isTurning()) {
            splash_images.stopTurning();
        }
        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
            cuntDownRunable = null;
        }
        super.onDestroy();
    }

    private boolean hasExit;

    private int adCount;
    private int adTime;
    private CheckPermission checkPermission;
    private static final long BACK_FROM_TIME = 1500;

    private ArrayList<ImageUr> imageList;
    private ArrayList<Object> adImgs;
    private final String KEY_AD = "key_ad";
    /**
     * Guide pages shown on a first start or after an upgrade; the length decides the last page in
     * onPageSelected and the single-page case on tap.
     */
    private static Integer[] imgsRes = {
            R.mipmap.start1,
    };

    private boolean isJump = false;//引导页是否已滑到最后一页
    /**
     * Set only by initAdStart and read by the countdown, banner and tap logic.
     */
    boolean isFirstStart = false;
    boolean isFromBackground = false;//是否是后台之前显示过
    private Gson gson;

    /**
     * task and timer drive the still-image countdown from loadGif(); count is its seconds left.
     */
    TimerTask task;
    Timer timer;
    int count = 0;
}
