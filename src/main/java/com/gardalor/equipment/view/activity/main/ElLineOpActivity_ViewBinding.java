/*
 * Binds the twelve ElLineOpActivity view fields by id and clears them again. There are the title
 * bar and text, five row labels and five status views. Construction assigns every field. unbind
 * nulls them all and refuses a second call.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class ElLineOpActivity_ViewBinding implements Unbinder {
  private ElLineOpActivity target;

  public ElLineOpActivity_ViewBinding(ElLineOpActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so binding must
    // happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required; a missing id or a view of another class throws at once and stops the
   * remaining bindings.
   */
  public ElLineOpActivity_ViewBinding(ElLineOpActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // tv_line and tv_op are the fifth row, the label and status that pair with lineFive in the
    // response.
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.tv_line3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tv_line3'", TextView.class);
    target.tv_line4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tv_line4'", TextView.class);
    target.tv_op = Utils.findRequiredViewAsType(source, R.id.tv_op, "field 'tv_op'", TextView.class);
    target.tv_op1 = Utils.findRequiredViewAsType(source, R.id.tv_op1, "field 'tv_op1'", TextView.class);
    target.tv_op2 = Utils.findRequiredViewAsType(source, R.id.tv_op2, "field 'tv_op2'", TextView.class);
    target.tv_op3 = Utils.findRequiredViewAsType(source, R.id.tv_op3, "field 'tv_op3'", TextView.class);
    target.tv_op4 = Utils.findRequiredViewAsType(source, R.id.tv_op4, "field 'tv_op4'", TextView.class);
  }

  @Override
  public void unbind() {
    ElLineOpActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's view references; any later use of them in the
    // activity would meet null.
    target.tvTitle = null;
    target.llTitle = null;
    target.tv_line = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.tv_line3 = null;
    target.tv_line4 = null;
    target.tv_op = null;
    target.tv_op1 = null;
    target.tv_op2 = null;
    target.tv_op3 = null;
    target.tv_op4 = null;
  }
}
