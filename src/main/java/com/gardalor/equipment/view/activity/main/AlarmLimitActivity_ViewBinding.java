/*
 * Wires the eight view fields of AlarmLimitActivity to their views by id under a root view, and
 * clears them again on unbind().
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class AlarmLimitActivity_ViewBinding implements Unbinder {
  private AlarmLimitActivity target;

  public AlarmLimitActivity_ViewBinding(AlarmLimitActivity target) {
    // With no root given, the window's decor view is used, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmLimitActivity_ViewBinding(AlarmLimitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tv_limitTitle = Utils.findRequiredViewAsType(source, R.id.tv_limitTitle, "field 'tv_limitTitle'", TextView.class);
    target.et_limit_max = Utils.findRequiredViewAsType(source, R.id.et_limit_max, "field 'et_limit_max'", EditText.class);
    target.et_limit_min = Utils.findRequiredViewAsType(source, R.id.et_limit_min, "field 'et_limit_min'", EditText.class);
    target.tv_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tv_unit1'", TextView.class);
    target.tv_unit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tv_unit2'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmLimitActivity target = this.target;
    // target is cleared before the fields, so a second unbind() call hits this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tvR = null;
    target.tv_limitTitle = null;
    target.et_limit_max = null;
    target.et_limit_min = null;
    target.tv_unit1 = null;
    target.tv_unit2 = null;
  }
}
