/*
 * Wires the report submission screen: it copies thirteen views into ReportCommitActivity fields
 * and attaches a debounced click listener on four views. All four listeners forward to the single
 * handler rebllionClick, passing the clicked view so the handler can tell them apart. The four
 * clickable views are also kept in fields of this binder, since unbind must detach their
 * listeners. Binding must happen after the activity's layout is inflated, and unbind may run only
 * once.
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

import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.syriren.app.R;

public class ReportCommitActivity_ViewBinding implements Unbinder {
  private ReportCommitActivity target;

  /**
   * Views holding a listener, kept only so unbind can remove it; each anonymous listener captures
   * the final target, so a left-over listener would keep the activity reachable from its view.
   */
  private View publishView;

  private View addreeCvView;

  private View tvRulesView;

  private View rebllionCommitTypeView;

  @UiThread
  public ReportCommitActivity_ViewBinding(ReportCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCommitActivity_ViewBinding(final ReportCommitActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so
    // findRequiredView runs once per id and castView checks the type afterwards.
    View view;
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    publishView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a fast double tap on the publish text calls rebllionClick once.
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
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.push_cb = Utils.findRequiredViewAsType(source, R.id.ck_annoy, "field 'push_cb'", CustomCheckBox.class);
    target.rebllion_commit_title = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_title, "field 'rebllion_commit_title'", CustomFontEditText.class);
    target.rebllion_commit_contact = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_contact, "field 'rebllion_commit_contact'", CustomFontEditText.class);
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
    // This id has a listener but no field on the activity, so the binder's own
    // rebllionCommitTypeView is the only reference unbind can use to detach it.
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
    ReportCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other clears so a repeated unbind throws above, rather than calling
    // setOnClickListener on already nulled views and failing with a NullPointerException.
    this.target = null;

    target.publish = null;
    target.rebllion_commit = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.pic_list = null;
    target.prompt = null;
    target.flowlayout = null;
    target.push_cb = null;
    target.rebllion_commit_title = null;
    target.rebllion_commit_contact = null;
    target.tv_rules = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;

    // Listeners are removed, not just the field references, because the views may outlive this
    // binder and each listener holds the activity.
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
