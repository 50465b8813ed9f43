/*
 * Collects the settings for a live push stream and then opens CameraActivity with them. On
 * creation it starts two network requests. One fetches a license key; the other, sent only when a
 * user is logged in, fetches the list of push channels. Their results land in fields whenever the
 * callbacks run. Each picker row builds a list of LiveAdvanceInfo items, either from the server
 * list or from paired resource arrays, and shows it in a ChannelDiaFragment. The dialog's callback
 * copies the chosen values into advanceInfo and the shown label, and the start button checks
 * advanceInfo field by field before launching the camera screen.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.LicenseKeyItem;
import com.syriren.app.beans.LiveAdvance;
import com.syriren.app.beans.LiveAdvanceInfo;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.http.ParamsEditor;
import com.syriren.app.ui.activities.wowza.CameraActivity;
import com.syriren.app.ui.dialog.ChannelDiaFragment;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播的配置界面
 */
public class LiveBroadcastActivity extends BaseActivity {

    /**
     * Push channels returned by the live-config request; stays null until that request succeeds
     * and is the only data source for the channel picker.
     */
    private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;
    @BindView(R.id.live_choice_channel)
    protected CustomFontTextView liveName; //直播通道名字
    @BindView(R.id.live_choice_codeCheck)
    protected CustomFontTextView liveRate; //选中的码率
    @BindView(R.id.live_choice_resolving_power)
    protected CustomFontTextView liveWH; //选中的分辨率
    /**
     * Labels of the current channel, bit rate and resolution choices; each is passed back to its
     * dialog through setSelectedData so that a reopened picker can mark the earlier choice.
     */
    private String tempName = "", tempRate = "", tempWh = "";
    /**
     * One field shared by all three pickers; every click replaces it with a new dialog, and each
     * listener dismisses whatever instance the field holds at the moment it fires.
     */
    private ChannelDiaFragment channelDiaFragment;
    /**
     * Gathers the chosen address, rate, width and height. startLivingClick treats -1 in rate,
     * width or height as unset and tests the address for emptiness, then sends the object to
     * CameraActivity.
     */
    private LiveAdvanceInfo advanceInfo;
    public static final String CHANNEL_TAG = "dia_channel_fragment";
    /**
     * Filled by getLicenseKey's callback; if start is pressed before that callback runs, the
     * initial value is sent instead.
     */
    private String licenseKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化标题栏
        new TitleUtils(this);
        // Created before the requests so that picker callbacks and the start button always have an
        // object to write to and read.
        advanceInfo = new LiveAdvanceInfo();

        // The two requests run independently; neither waits for the other, and their callbacks may
        // arrive in either order.
        getLicenseKey();
        getLiveConfig();
    }

    private void getLicenseKey() {
        Map<String, Object> param = new HashMap<>();
        param.put("licenseType", "1");
        NetUtils.getNetAdapter().getLicensekey(getOwnerName(), param, new AbsNetCallBack<LicenseKeyItem>(LicenseKeyItem.class) {
            @Override
            public void onSuc(LicenseKeyItem licenseKeyItem) {
                // Overwrites the key each time the request succeeds; only the success callback is
                // overridden here.
                licenseKey = licenseKeyItem.getLicenseKey();
            }
        });
    }

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, since binding looks up the annotated
        // views in the inflated content.
        setContentView(R.layout.activity_live_broadcast);
        ButterKnife.bind(this);
    }

    //获取直播配置
    private void getLiveConfig() {
        // Without a login no request is made, and liveAdvanceInfos keeps whatever value it already
        // had.
        if (UserManager.isLoginS()) {
            ParamsEditor pe = new ParamsEditor();
            pe.put("userId", UserManager.getInstance().getUser().getUserId());

            // Unlike the license request, the parameters go through getEncryptedParams with the
            // current user's token rather than as a plain map.
            NetUtils.getNetAdapter().getLiveConfig(getOwnerName(), pe.getEncryptedParams(UserManager
                    .getInstance().getToken()), new AbsNetCallBack<LiveAdvance>(LiveAdvance.class) {
                @Override
                public void onSuc(LiveAdvance liveAdvance) {
                    // A null body is ignored, leaving any earlier list in place.
                    if (liveAdvance != null){
                        JLog.e(liveAdvance.toString());
                        liveAdvanceInfos = liveAdvance.getList();
                    }
                }
            });
        }
    }

    @OnClick({R.id.live_channel, R.id.live_ticket, R.id.live_code_check, R.id.live_resolving_power})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.live_channel:  //直播通道
                // The channel picker opens only when the server list passes this check; otherwise
                // a toast asks the user to contact an administrator.
                if (ListUtils.isListValued(liveAdvanceInfos)) {
                    channelDiaFragment = new ChannelDiaFragment();
                    channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                        @Override
                        public void onSelected(LiveAdvanceInfo info) {
                            JLog.e("Click:" + info.toString());
                            // Only the address goes into advanceInfo; the name is kept in tempName
                            // for display and preselection.
                            if (info != null) {
                                liveName.setText(info.getName());
                                tempName = info.getName();
                                advanceInfo.setAddress(info.getAddress());
                            }
                            // Dismissed through the field, which at this point holds the dialog
                            // that raised the event, unless another picker was opened since.
                            channelDiaFragment.dismissAllowingStateLoss();
                        }
                    });
                    channelDiaFragment.setDatas(liveAdvanceInfos);
                    channelDiaFragment.setSelectedData(tempName);
                    safeShowDialog(channelDiaFragment, CHANNEL_TAG);
                } else
                    Toast.makeText(this, "直播配置数据错误，请联系管理员！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.live_code_check:
                Resources res = getResources();
                String[] rateStr = res.getStringArray(R.array.video_bit_rate);
                int[] rate = res.getIntArray(R.array.video_kbps);
                // The label and kbps arrays are parallel. When their lengths differ, no dialog is
                // shown and the click is silently dropped.
                if (rateStr.length == rate.length) {
                    ArrayList<LiveAdvanceInfo> infos = new ArrayList<>();
                    // Index i pairs label i with rate i; for example, the first label is stored
                    // with the first value of video_kbps, so the chosen item carries both.
                    for (int i = 0; i < rateStr.length; i++) {
                        LiveAdvanceInfo info = new LiveAdvanceInfo();
                        info.setName(rateStr[i]);
                        info.setRate(rate[i]);
                        infos.add(info);
                    }
                    channelDiaFragment = new ChannelDiaFragment();
                    channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                        @Override
                        public void onSelected(LiveAdvanceInfo info) {
                            JLog.e("Click:" + info.toString());
                            if (info != null) {
                                liveRate.setText(info.getName());
                                tempRate = info.getName();
                                advanceInfo.setRate(info.getRate());
                            }
                            channelDiaFragment.dismissAllowingStateLoss();
                        }
                    });
                    channelDiaFragment.setDatas(infos);
                    channelDiaFragment.setSelectedData(tempRate);
                    channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
                }
                break;
            case R.id.live_resolving_power:
                Resources wh_res = getResources();
                String[] wh_Str = wh_res.getStringArray(R.array.video_width_height);
                int[] width = wh_res.getIntArray(R.array.video_width);
                int[] height = wh_res.getIntArray(R.array.video_height);
                // All three resolution arrays must be the same length. Element i of each forms one
                // option; for example, option 0 takes wh_Str[0], width[0] and height[0].
                if (wh_Str.length == width.length && wh_Str.length == height.length) {
                    ArrayList<LiveAdvanceInfo> wh_infos = new ArrayList<>();
                    for (int i = 0; i < wh_Str.length; i++) {
                        LiveAdvanceInfo info = new LiveAdvanceInfo();
                        info.setName(wh_Str[i]);
                        info.setHeight(height[i]);
                        info.setWidth(width[i]);
                        wh_infos.add(info);
                    }
                    channelDiaFragment = new ChannelDiaFragment();
                    channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                        @Override
                        public void onSelected(LiveAdvanceInfo info) {
                            JLog.e("Click:" + info.toString());
                            if (info != null) {
                                liveWH.setText(info.getName());
                                tempWh = info.getName();
                                // Both dimensions are copied together, so either both change or
                                // neither does.
                                advanceInfo.setHeight(info.getHeight());
                                advanceInfo.setWidth(info.getWidth());
                            }
                            channelDiaFragment.dismissAllowingStateLoss();
                        }
                    });
                    channelDiaFragment.setDatas(wh_infos);
                    channelDiaFragment.setSelectedData(tempWh);
                    channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
                }
                break;
        }
    }

    /**
     * 开始直播
     */
    @OnClick(R.id.live_start_living)
    public void startLivingClick(View v) {
        // The checks run in the order address, rate, size, and only the first missing value is
        // reported; the camera screen opens only when all three pass.
        if (TextUtils.isEmpty(advanceInfo.getAddress()))
            Toast.makeText(this, R.string.choice_live_channel, Toast.LENGTH_SHORT).show();
        else if (advanceInfo.getRate() == -1)
            Toast.makeText(this, "请选择推流码率", Toast.LENGTH_SHORT).show();
        else if (advanceInfo.getHeight() == -1 || advanceInfo.getWidth() == -1)
            Toast.makeText(this, "请选择推流分辨率", Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent(this, CameraActivity.class);
            // advanceInfo goes under the key "data" and the license under "key"; putExtra with an
            // object requires LiveAdvanceInfo to be Serializable or Parcelable.
            intent.putExtra("data", advanceInfo);
            intent.putExtra("key", licenseKey);
            startActivity(intent);
        }
    }
}
