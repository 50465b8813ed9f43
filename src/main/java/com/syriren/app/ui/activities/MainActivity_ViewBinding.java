/*
 * Binds a MainActivity: the tab RadioGroup goes into its tabs field, and the search view gets a
 * debounced listener that calls searchClick. The one-argument form searches the window's decor
 * view. unbind clears the field and the listener once, and throws if it is called again.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the search listener.
   */
  private View mainSearchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'tabs'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.main_search, "method 'searchClick'");
    mainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;

    mainSearchView.setOnClickListener(null);
    mainSearchView = null;
  }
}
