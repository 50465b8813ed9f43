/*
 * Runs the ad screen shown at start-up: onCreate either forwards straight to MainActivity or sets
 * up the banner and a countdown Runnable that ticks once a second on the activity's handler. The
 * countdown reaching zero and a skip tap both end in toMain, which the hasExit flag lets run only
 * once.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.ui.adapter.holder.AdInfoHolder;

import java.util.ArrayList;

/**
 * Shows the ad images it is given (AD_IMGS, AD_TIME seconds each) with a countdown that can be
 * skipped, then opens MainActivity. A notification payload (ex_type/ex_data) goes straight on to
 * MainActivity.
 */
public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_ad_images)
    protected ConvenientBanner<Object> banner;
    @BindView(R.id.splash_ad_skip)
    protected TextView skip;

    /**
     * Seconds still to show on the skip button; set in onCreate and counted down by countDown.
     */
    private int left;
    /**
     * Set by the first toMain call, so later calls from the countdown or the button do nothing.
     */
    private boolean hasExit;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Shows left, then decrements and reposts itself; with left 2 the button reads 2, then
            // 1, and the third run, two seconds later, opens MainActivity.
            if (left <= 0) {
                toMain();
                return;
            }
            skip.setText(getString(R.string.skip_count, left));
            left--;
            getHandler().postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        ArrayList<Object> imgs = (ArrayList<Object>) getIntent().getSerializableExtra("AD_IMGS");
        if (getIntent().hasExtra("ex_type") || imgs == null || imgs.isEmpty()) {
            toMain();
            return;
        }
        int time = getIntent().getIntExtra("AD_TIME", 3);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdInfoHolder();
            }
        }, imgs);
        banner.hideBottom(true);
        // startTurning takes milliseconds per page, so AD_TIME is converted from seconds.
        banner.startTurning(time * 1000);
        // The total covers every page: AD_TIME 3 with two images gives left 6, six seconds of
        // countdown for two three-second pages.
        left = time * imgs.size();
        countDown.run();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_splash_ad);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.splash_ad_skip)
    public void skipClick(View view) {
        toMain();
    }

    private void toMain() {
        if (hasExit) {
            return;
        }
        hasExit = true;
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().hasExtra("ex_type")) {
            intent.putExtra("ex_type", getIntent().getIntExtra("ex_type", -1));
            intent.putExtra("ex_data", getIntent().getSerializableExtra("ex_data"));
        }
        startActivity(intent);
        finish();
        // Zero animations make the switch to MainActivity immediate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
        super.onDestroy();
    }
}
