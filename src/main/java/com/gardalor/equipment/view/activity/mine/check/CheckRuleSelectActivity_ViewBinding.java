/*
 * Binds the views of CheckRuleSelectActivity by id and wires its click handler, then undoes this
 * on unbind. The constructor looks up each required view under the source root and assigns it to
 * the activity's fields. It routes clicks on tv_r and tv_look to onClick through debouncing
 * listeners. unbind nulls those fields and detaches both listeners.
 */
package com.gardalor.equipment.view.activity.mine.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;

public class CheckRuleSelectActivity_ViewBinding implements Unbinder {
  private CheckRuleSelectActivity target;

  /**
   * Holds the view found for tv_r so unbind can detach its listener.
   */
  private View view2131231969;

  private View view2131231917;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before this runs.
   */
  public CheckRuleSelectActivity_ViewBinding(CheckRuleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckRuleSelectActivity_ViewBinding(final CheckRuleSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with a message that names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131231969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tv_look' and method 'onClick'");
    target.tv_look = Utils.castView(view, R.id.tv_look, "field 'tv_look'", TextView.class);
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip_ll = Utils.findRequiredViewAsType(source, R.id.tv_tip_ll, "field 'tv_tip_ll'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    CheckRuleSelectActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ll_list = null;
    target.tv_look = null;
    target.tv_tip_ll = null;
    target.listview = null;
    target.ns_type = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    view2131231969.setOnClickListener(null);
    view2131231969 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
