/*
 * Binds the holder's banner by id when ButterKnife.bind runs, and clears it again in unbind, once
 * only.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syriren.app.R;

public class CultureBannerHolder_ViewBinding implements Unbinder {
  private CultureBannerHolder target;

  @UiThread
  public CultureBannerHolder_ViewBinding(CultureBannerHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks culture_banner or the view is not a
    // ConvenientBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.culture_banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureBannerHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
