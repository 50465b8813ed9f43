/*
 * Connects a RebllionCommitPicHolder to the views of its item. The constructor looks up the image,
 * video, add and delete views by id, stores them in the holder's fields, and sends taps on the
 * delete view to the holder's onClick. unbind undoes this once: it clears the fields and removes
 * the click listener.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class RebllionCommitPicHolder_ViewBinding implements Unbinder {
  private RebllionCommitPicHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the delete view.
   */
  private View itemCommitDeleteView;

  @UiThread
  public RebllionCommitPicHolder_ViewBinding(final RebllionCommitPicHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.item_commit_img, "field 'img'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.item_commit_video, "field 'video'", CustomFontTextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.item_commit_add, "field 'add'", CustomFontTextView.class);
    // The delete view is looked up once as a plain View, because it serves both as a field and as
    // a click source; the typed cast follows.
    view = Utils.findRequiredView(source, R.id.item_commit_delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.item_commit_delete, "field 'delete'", CustomFontTextView.class);
    itemCommitDeleteView = view;
    // The debouncing listener collapses rapid repeated taps, so the holder's onClick does not run
    // once per tap of a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionCommitPicHolder target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.video = null;
    target.add = null;
    target.delete = null;

    itemCommitDeleteView.setOnClickListener(null);
    itemCommitDeleteView = null;
  }
}
