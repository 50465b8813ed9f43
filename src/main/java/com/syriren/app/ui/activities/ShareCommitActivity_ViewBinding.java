/*
 * Binds the share-commit screen. It finds each required view under a root view, assigns nine of
 * them to the activity's fields, and routes clicks on four views to the single rebllionClick
 * handler, which must tell them apart by the view it receives. Each view that carries a listener
 * is also held in this object, so that unbind can detach it after clearing the fields. Both
 * construction and unbind are marked for the UI thread.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class ShareCommitActivity_ViewBinding implements Unbinder {
  private ShareCommitActivity target;

  /**
   * Each of these four handles holds a view whose click listener is set in the constructor; they
   * exist only so unbind can reach those views.
   */
  private View publishView;

  private View addreeCvView;

  private View tvRulesView;

  private View rebllionCommitTypeView;

  @UiThread
  public ShareCommitActivity_ViewBinding(ShareCommitActivity target) {
    // Defaults the root to the decor view, which holds the layout only once the activity has set
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCommitActivity_ViewBinding(final ShareCommitActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing id points at
    // both. castView then checks that the view really is a CustomFontTextView and throws if it is
    // not.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    publishView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    addreeCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    // This view gets a listener but no activity field, so this binding holds the only reference to
    // it here.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    rebllionCommitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before anything else means a repeated call fails fast with the exception above
    // rather than touching fields that are already cleared.
    this.target = null;

    target.publish = null;
    target.rebllion_commit = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.pic_list = null;
    target.prompt = null;
    target.tv_rules = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;

    // Removing each listener drops that view's link to the activity through the captured target.
    publishView.setOnClickListener(null);
    publishView = null;
    addreeCvView.setOnClickListener(null);
    addreeCvView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    rebllionCommitTypeView.setOnClickListener(null);
    rebllionCommitTypeView = null;
  }
}
