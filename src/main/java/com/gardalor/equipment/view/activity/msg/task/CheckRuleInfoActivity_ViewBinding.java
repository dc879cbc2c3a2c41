/*
 * Assigns CheckRuleInfoActivity's five bound view fields from the views with matching ids, and
 * nulls them again on unbind. The one-argument constructor searches the window decor view. Butter
 * Knife throws if a listed id is missing or has a different view type.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class CheckRuleInfoActivity_ViewBinding implements Unbinder {
  private CheckRuleInfoActivity target;

  public CheckRuleInfoActivity_ViewBinding(CheckRuleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckRuleInfoActivity_ViewBinding(CheckRuleInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckRuleInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_name = null;
    target.tv_date = null;
    target.ll_list = null;
  }
}
