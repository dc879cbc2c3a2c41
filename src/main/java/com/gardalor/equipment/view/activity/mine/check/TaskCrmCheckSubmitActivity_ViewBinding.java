/*
 * Assigns the activity's view fields from the layout and sends clicks from five views to
 * target.onClick, keeping those views so unbind can detach their listeners. The one-argument
 * constructor uses the window's decor view as the search root. unbind nulls every field and may
 * run only once per binding.
 */
package com.gardalor.equipment.view.activity.mine.check;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class TaskCrmCheckSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private TaskCrmCheckSubmitActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set here.
   */
  private View tvEndView;
  private View btnNextView;
  private View layNormalView;
  private View layErrorView;
  private View llCheckRuleView;

  public TaskCrmCheckSubmitActivity_ViewBinding(TaskCrmCheckSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws with the quoted description if the id is absent or the view
   * has the wrong type, so a layout missing any of these views fails here.
   */
  public TaskCrmCheckSubmitActivity_ViewBinding(final TaskCrmCheckSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.ll_errorCheck = Utils.findRequiredViewAsType(source, R.id.ll_errorCheck, "field 'll_errorCheck'", LinearLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    // tv_end is both a field and a click source, so it is found once, cast for the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread resets
    // it, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // btn_next has no field in the activity; this stored reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_normal, "method 'onClick'");
    layNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_error, "method 'onClick'");
    layErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkRule, "method 'onClick'");
    llCheckRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCrmCheckSubmitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_icon = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_normal = null;
    target.tv_normal = null;
    target.iv_error = null;
    target.tv_error = null;
    target.ll_errorCheck = null;
    target.tv_rule = null;
    target.tv_end = null;
    target.tv_photo = null;
    target.et_content = null;
    target.gridview = null;

    // Listeners are removed so the views stop holding the activity through these callbacks.
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    layNormalView.setOnClickListener(null);
    layNormalView = null;
    layErrorView.setOnClickListener(null);
    layErrorView = null;
    llCheckRuleView.setOnClickListener(null);
    llCheckRuleView = null;
  }
}
