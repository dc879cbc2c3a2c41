/*
 * Fills the activity's view fields with views found by id and clears them again. The one-argument
 * constructor searches the window's decor view and the two-argument one a given root. Each lookup
 * uses Utils.findRequiredViewAsType, which throws when the id is missing or the view has another
 * type, so the layout must hold all twenty-four ids. unbind sets every field back to null and
 * works once per binding.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class EleLineDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private EleLineDataActivity target;

  public EleLineDataActivity_ViewBinding(EleLineDataActivity target) {
    // Searches the whole window, so the content view must already be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public EleLineDataActivity_ViewBinding(EleLineDataActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a view is absent or not of the
    // requested class. The et_ fields are looked up as TextView to match their declared type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ll_line1 = Utils.findRequiredViewAsType(source, R.id.ll_line1, "field 'll_line1'", LinearLayout.class);
    target.ll_line2 = Utils.findRequiredViewAsType(source, R.id.ll_line2, "field 'll_line2'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.tv_limitType1 = Utils.findRequiredViewAsType(source, R.id.tv_limitType1, "field 'tv_limitType1'", TextView.class);
    target.et_limit1 = Utils.findRequiredViewAsType(source, R.id.et_limit1, "field 'et_limit1'", TextView.class);
    target.tv_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tv_unit1'", TextView.class);
    target.et_content1 = Utils.findRequiredViewAsType(source, R.id.et_content1, "field 'et_content1'", TextView.class);
    target.tv_limitType2 = Utils.findRequiredViewAsType(source, R.id.tv_limitType2, "field 'tv_limitType2'", TextView.class);
    target.et_limit2 = Utils.findRequiredViewAsType(source, R.id.et_limit2, "field 'et_limit2'", TextView.class);
    target.tv_unit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tv_unit2'", TextView.class);
    target.et_content2 = Utils.findRequiredViewAsType(source, R.id.et_content2, "field 'et_content2'", TextView.class);
    target.tv_limitType3 = Utils.findRequiredViewAsType(source, R.id.tv_limitType3, "field 'tv_limitType3'", TextView.class);
    target.et_limit3 = Utils.findRequiredViewAsType(source, R.id.et_limit3, "field 'et_limit3'", TextView.class);
    target.tv_unit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'tv_unit3'", TextView.class);
    target.et_content3 = Utils.findRequiredViewAsType(source, R.id.et_content3, "field 'et_content3'", TextView.class);
    target.tv_limitType4 = Utils.findRequiredViewAsType(source, R.id.tv_limitType4, "field 'tv_limitType4'", TextView.class);
    target.et_limit4 = Utils.findRequiredViewAsType(source, R.id.et_limit4, "field 'et_limit4'", TextView.class);
    target.tv_unit4 = Utils.findRequiredViewAsType(source, R.id.tv_unit4, "field 'tv_unit4'", TextView.class);
    target.et_content4 = Utils.findRequiredViewAsType(source, R.id.et_content4, "field 'et_content4'", TextView.class);
  }

  @Override
  public void unbind() {
    EleLineDataActivity target = this.target;
    // A second unbind fails here instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any later use of these fields, for example
    // from a pending network callback, throws NullPointerException.
    target.tvTitle = null;
    target.llTitle = null;
    target.tvR = null;
    target.ll_line1 = null;
    target.ll_line2 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.tv_limitType1 = null;
    target.et_limit1 = null;
    target.tv_unit1 = null;
    target.et_content1 = null;
    target.tv_limitType2 = null;
    target.et_limit2 = null;
    target.tv_unit2 = null;
    target.et_content2 = null;
    target.tv_limitType3 = null;
    target.et_limit3 = null;
    target.tv_unit3 = null;
    target.et_content3 = null;
    target.tv_limitType4 = null;
    target.et_limit4 = null;
    target.tv_unit4 = null;
    target.et_content4 = null;
  }
}
