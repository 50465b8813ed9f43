/*
 * Finds the share-anchor screen's views by resource id, stores them in the activity's fields, and
 * sends clicks on the publish view to publishClick. unbind later undoes this. The constructor must
 * run after the activity's layout has been set. unbind may run only once.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class ShareAnchorActivity_ViewBinding implements Unbinder {
  private ShareAnchorActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other views need no such handle.
   */
  private View publishView;

  @UiThread
  public ShareAnchorActivity_ViewBinding(ShareAnchorActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAnchorActivity_ViewBinding(final ShareAnchorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'publish' and method 'publishClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit, "field 'publish'", CustomFontTextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick(p0);
      }
    });
    target.content_ct = Utils.findRequiredViewAsType(source, R.id.share_anchor_content, "field 'content_ct'", CustomFontEditText.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.share_anchor_pic_prompt, "field 'prompt'", CustomFontTextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.share_anchor_pic_list, "field 'pic_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call hits the check above and throws instead of
    // running again.
    this.target = null;

    target.publish = null;
    target.content_ct = null;
    target.prompt = null;
    target.pic_list = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
