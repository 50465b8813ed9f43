/*
 * Binds SplashAdActivity's banner and skip button and routes skip taps to skipClick through a
 * debouncing listener; unbind clears both fields and the listener, and throws if it is run twice.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syriren.app.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  private View splashAdSkipView;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.splash_ad_images, "field 'banner'", ConvenientBanner.class);
    // One view serves as both the skip field and the click target, so it is looked up once and
    // then cast; the description names both uses for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.splash_ad_skip, "field 'skip' and method 'skipClick'");
    target.skip = Utils.castView(view, R.id.splash_ad_skip, "field 'skip'", TextView.class);
    // Held so unbind can remove the listener.
    splashAdSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.skip = null;

    splashAdSkipView.setOnClickListener(null);
    splashAdSkipView = null;
  }
}
