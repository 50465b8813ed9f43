/*
 * Sends taps on the protocol_ok view to the fragment's okClick and removes the listener on unbind.
 * The lookup throws if the layout has no such view.
 */
package com.syriren.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class ProtocolFragment_ViewBinding implements Unbinder {
  private ProtocolFragment target;

  private View protocolOkView;

  @UiThread
  public ProtocolFragment_ViewBinding(final ProtocolFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.protocol_ok, "method 'okClick'");
    protocolOkView = view;
    // The tapped view is not passed on, because okClick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolFragment target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    protocolOkView.setOnClickListener(null);
    protocolOkView = null;
  }
}
