/*
 * Binds ApplyCommitActivity's form views by id: the content, title and contact edit fields, the
 * type and address labels, the picture list, the tag flow layout, a checkbox and the title bar
 * views. Four views, including the publish and address labels, the rules text and the type row,
 * route clicks to the activity's rebllionClick. The handler receives the clicked view, so one
 * method can tell them apart. Each clickable view is also kept in this object so unbind can detach
 * its listener after nulling the activity's fields.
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

public class ApplyCommitActivity_ViewBinding implements Unbinder {
  private ApplyCommitActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners. The type row has no
   * activity field, so this is its only reference.
   */
  private View publishView;
  private View addressView;
  private View rulesView;
  private View typeView;

  @UiThread
  public ApplyCommitActivity_ViewBinding(ApplyCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCommitActivity_ViewBinding(final ApplyCommitActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // Found as a plain View first so the same instance can be cast into the field and given the
    // listener. The text names both field and method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    publishView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not call
    // rebllionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so rebllionClick can branch on its id.
        target.rebllionClick(p0);
      }
    });
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    // The address label is both stored and clickable, and follows the same find, cast and listen
    // steps as the publish view.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    addressView = view;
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
    // The rules text is also clickable and shares rebllionClick with the other three views.
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    // Only a click target: no field is assigned for this id, and the listener is the only link to
    // it.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields first, then detaches the four listeners through the saved views,
   * so neither the activity nor this binding keeps the views reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyCommitActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous class, and with it the captured reference to the
    // activity.
    publishView.setOnClickListener(null);
    publishView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
