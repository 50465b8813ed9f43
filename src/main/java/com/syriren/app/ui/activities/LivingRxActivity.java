/*
 * Sets up a live-room screen by inflating activity_living, binding its fields to that layout's
 * views, and then building the title bar; it attaches no handlers and loads no data.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomFrameLayout;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.ui.utils.TitleUtils;

public class LivingRxActivity extends BaseActivity {

    @BindView(R.id.can_content_view)
    protected CustomFrameLayout container; //canRefresh

    @BindView(R.id.living_lay_tab)
    protected ViewGroup layTab;

    /**
     * This id and title_red_base must exist in activity_living with matching types, since required
     * bindings throw when a view is missing.
     */
    @BindView(R.id.living_lay_video_room)   //视频播放区域
    protected AbsoluteLayout videoRoomContainer;

    @BindView(R.id.title_red_base)
    protected ViewGroup layTitle;

    @BindView(R.id.living_ac_base)
    protected ViewGroup baseLay;

    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;

    @BindView(R.id.living_tx_intro)
    protected CustomFontTextView intro;

    @BindView(R.id.living_sec_date)
    protected CustomFontTextView date;

    @BindView(R.id.living_sec_source)
    protected CustomFontTextView liveSource;

    @BindView(R.id.living_tab_room_living)
    protected CustomFontTextView tabLive;

    @BindView(R.id.living_tab_room_chat)
    protected CustomFontTextView tabChat;  //聊天

    @BindView(R.id.living_top_mode)
    protected CustomFontTextView livtTag;

    @BindView(R.id.living_scroll_child)
    protected LinearLayoutCompat linear;

    @BindView(R.id.living_video_container)
    protected AbsoluteLayout videoContainer;  //视频播放区域


    /**
     * Does nothing beyond the superclass; the layout and the bindings are set up in initInject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
        // Binding comes after setContentView so that the ids resolve against the inflated layout,
        // and TitleUtils is created after binding, once the views exist.
        ButterKnife.bind(this);

        //初始化标题栏
        new TitleUtils(this);
    }
}
