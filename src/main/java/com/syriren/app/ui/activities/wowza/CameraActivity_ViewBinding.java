/*
 * Looks up CameraActivity's four labels under source and assigns them to its fields, each lookup
 * failing if the id is missing or not a TextView. unbind nulls all four and throws when the
 * bindings were already cleared.
 */
package com.syriren.app.ui.activities.wowza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.channel = Utils.findRequiredViewAsType(source, R.id.camera_channel, "field 'channel'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.camera_rate, "field 'rate'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.camera_size, "field 'size'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.camera_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.channel = null;
    target.rate = null;
    target.size = null;
    target.status = null;
  }
}
