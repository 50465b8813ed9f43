/*
 * Fills SplashActivity's view fields from the layout and clears them again. The constructor looks
 * each id up under source and assigns the view to the matching field; a required lookup fails when
 * its id is absent, so the layout must contain all eight. unbind nulls every field and throws if
 * the bindings were already cleared.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syriren.app.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the start view, the ad/guide view and their children of SplashActivity. The skip button
 * is wired by the activity itself.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The typed lookups also check the view's class, so a changed view type in the layout fails
    // here rather than at a later cast.
    target.skip_cv = Utils.findRequiredViewAsType(source, R.id.skip_cv, "field 'skip_cv'", TextView.class);
    target.splash_images = Utils.findRequiredViewAsType(source, R.id.splash_images, "field 'splash_images'", ConvenientBanner.class);
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'gifImg'", GifImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'img'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'time_tv'", TextView.class);
    // These three are kept as plain View, so any view class under the id is accepted.
    target.vAdStart = Utils.findRequiredView(source, R.id.act_aplash_ad, "field 'vAdStart'");
    target.vStart = Utils.findRequiredView(source, R.id.act_aplash, "field 'vStart'");
    target.vTime = Utils.findRequiredView(source, R.id.rl_time, "field 'vTime'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw at the check above.
    this.target = null;

    target.skip_cv = null;
    target.splash_images = null;
    target.gifImg = null;
    target.img = null;
    target.time_tv = null;
    target.vAdStart = null;
    target.vStart = null;
    target.vTime = null;
  }
}
