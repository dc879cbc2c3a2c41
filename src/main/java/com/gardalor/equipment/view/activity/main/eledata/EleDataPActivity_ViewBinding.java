/*
 * Connects the view fields of EleDataPActivity to the views of its layout and later releases them.
 * Construction looks up each of the 29 views by resource id under a root view and writes it
 * straight into the matching activity field. unbind sets those same fields back to null and drops
 * the stored activity. Each binding object supports a single unbind, and a second call throws.
 */
package com.gardalor.equipment.view.activity.main.eledata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

/**
 * Holds the only reference to the bound activity; clearing it marks this binding as spent.
 */
public class EleDataPActivity_ViewBinding implements Unbinder {
  private EleDataPActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set when this runs, or the lookups find
   * nothing and fail.
   */
  public EleDataPActivity_ViewBinding(EleDataPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind against any root view, such as an inflated layout, instead of the
   * activity's window.
   */
  public EleDataPActivity_ViewBinding(EleDataPActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // under source or the view is not of the requested class. A layout missing any of these ids
    // therefore fails here at bind time rather than later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ll_line1 = Utils.findRequiredViewAsType(source, R.id.ll_line1, "field 'll_line1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.ll_5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll_5'", LinearLayout.class);
    target.ll_6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll_6'", LinearLayout.class);
    target.tv_limitType1 = Utils.findRequiredViewAsType(source, R.id.tv_limitType1, "field 'tv_limitType1'", TextView.class);
    target.et_limit1 = Utils.findRequiredViewAsType(source, R.id.et_limit1, "field 'et_limit1'", TextView.class);
    target.tv_status1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tv_status1'", TextView.class);
    target.tv_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tv_unit1'", TextView.class);
    target.et_content1 = Utils.findRequiredViewAsType(source, R.id.et_content1, "field 'et_content1'", TextView.class);
    target.tv_limitType2 = Utils.findRequiredViewAsType(source, R.id.tv_limitType2, "field 'tv_limitType2'", TextView.class);
    target.et_limit2 = Utils.findRequiredViewAsType(source, R.id.et_limit2, "field 'et_limit2'", TextView.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tv_status2'", TextView.class);
    target.tv_unit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tv_unit2'", TextView.class);
    target.et_content2 = Utils.findRequiredViewAsType(source, R.id.et_content2, "field 'et_content2'", TextView.class);
    target.tv_limitType3 = Utils.findRequiredViewAsType(source, R.id.tv_limitType3, "field 'tv_limitType3'", TextView.class);
    target.et_limit3 = Utils.findRequiredViewAsType(source, R.id.et_limit3, "field 'et_limit3'", TextView.class);
    target.tv_status3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tv_status3'", TextView.class);
    target.tv_unit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'tv_unit3'", TextView.class);
    target.et_content3 = Utils.findRequiredViewAsType(source, R.id.et_content3, "field 'et_content3'", TextView.class);
    target.tv_limitType4 = Utils.findRequiredViewAsType(source, R.id.tv_limitType4, "field 'tv_limitType4'", TextView.class);
    target.et_limit4 = Utils.findRequiredViewAsType(source, R.id.et_limit4, "field 'et_limit4'", TextView.class);
    target.tv_status4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tv_status4'", TextView.class);
    target.tv_unit4 = Utils.findRequiredViewAsType(source, R.id.tv_unit4, "field 'tv_unit4'", TextView.class);
    target.et_content4 = Utils.findRequiredViewAsType(source, R.id.et_content4, "field 'et_content4'", TextView.class);
  }

  @Override
  public void unbind() {
    EleDataPActivity target = this.target;
    // A second unbind finds target already null and throws, so a double release surfaces instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first; the nulling below works on the local copy.
    this.target = null;

    // After these assignments every bound field on the activity is null, so any code that still
    // touches one of them after unbind throws a NullPointerException.
    target.tvTitle = null;
    target.llTitle = null;
    target.tvR = null;
    target.ll_line1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.ll_5 = null;
    target.ll_6 = null;
    target.tv_limitType1 = null;
    target.et_limit1 = null;
    target.tv_status1 = null;
    target.tv_unit1 = null;
    target.et_content1 = null;
    target.tv_limitType2 = null;
    target.et_limit2 = null;
    target.tv_status2 = null;
    target.tv_unit2 = null;
    target.et_content2 = null;
    target.tv_limitType3 = null;
    target.et_limit3 = null;
    target.tv_status3 = null;
    target.tv_unit3 = null;
    target.et_content3 = null;
    target.tv_limitType4 = null;
    target.et_limit4 = null;
    target.tv_status4 = null;
    target.tv_unit4 = null;
    target.et_content4 = null;
  }
}
