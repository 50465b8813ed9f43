/*
 * Binds ModifyAddressActivity's three text fields and its save button using Butter Knife's
 * helpers. The constructor finds each view under the root view, sets the matching activity field
 * and forwards save clicks to btnClick. unbind reverses this and may run only once.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  /**
   * Keeps the save button so unbind can remove its click listener.
   */
  private View view2131297149;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.modify_addr_name, "field 'etName'", EditText.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.modify_addr_phone, "field 'etphone'", EditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.modify_addr_addr, "field 'etAddr'", EditText.class);
    // A missing save view fails here with a message naming btnClick.
    view = Utils.findRequiredView(source, R.id.modify_addr_save, "method 'btnClick'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etphone = null;
    target.etAddr = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
  }
}
