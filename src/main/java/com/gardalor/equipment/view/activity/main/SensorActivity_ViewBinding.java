/*
 * Connects SensorActivity's view fields to the views found under a source view and routes clicks
 * on three of them to the activity's onClick. The constructor must run before the fields are used,
 * and each required lookup fails with an error naming the field if its id is missing or of the
 * wrong type. unbind can run only once: it nulls every bound field, detaches the three click
 * listeners and drops the target, so a second call throws.
 */
package com.gardalor.equipment.view.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class SensorActivity_ViewBinding<T extends SensorActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewTvR;

  private View viewRlRname;

  private View viewLlFangwei;

  @UiThread
  public SensorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source: found once, cast into the
    // field, stored, then given a listener.
    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing tv_r reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onClick'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    viewTvR = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, then forwards to onClick, whose switch tells save, rename and condition apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    // findRequiredView skips the cast for fields typed as plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_Rname, "field 'rlRname' and method 'onClick'");
    target.rlRname = Utils.castView(view, R.id.rl_Rname, "field 'rlRname'", RelativeLayout.class);
    viewRlRname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySensor = Utils.findRequiredViewAsType(source, R.id.activity_sensor, "field 'activitySensor'", LinearLayout.class);
    // This assigns the activity's field named view, not the local variable above.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivImg'", ImageView.class);
    target.tvWhere = Utils.findRequiredViewAsType(source, R.id.tv_where, "field 'tvWhere'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFangwei = Utils.findRequiredViewAsType(source, R.id.tv_fangwei, "field 'tvFangwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fangwei, "field 'llFangwei' and method 'onClick'");
    target.llFangwei = Utils.castView(view, R.id.ll_fangwei, "field 'llFangwei'", LinearLayout.class);
    viewLlFangwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.llCgq01 = Utils.findRequiredViewAsType(source, R.id.ll_cgq01, "field 'llCgq01'", LinearLayout.class);
    target.llCgq02 = Utils.findRequiredViewAsType(source, R.id.ll_cgq02, "field 'llCgq02'", LinearLayout.class);
    target.etShangxian = Utils.findRequiredViewAsType(source, R.id.et_shangxian, "field 'etShangxian'", EditText.class);
    target.tvShangxian = Utils.findRequiredViewAsType(source, R.id.tv_shangxian, "field 'tvShangxian'", TextView.class);
    target.etXiaxian = Utils.findRequiredViewAsType(source, R.id.et_xiaxian, "field 'etXiaxian'", EditText.class);
    target.tvXiaxian = Utils.findRequiredViewAsType(source, R.id.tv_xiaxian, "field 'tvXiaxian'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.tvName = null;
    target.rlRname = null;
    target.activitySensor = null;
    target.view = null;
    target.textView2 = null;
    target.ivImg = null;
    target.tvWhere = null;
    target.tvContent = null;
    target.tvFangwei = null;
    target.llFangwei = null;
    target.tvDanwei = null;
    target.llCgq01 = null;
    target.llCgq02 = null;
    target.etShangxian = null;
    target.tvShangxian = null;
    target.etXiaxian = null;
    target.tvXiaxian = null;
    target.tvSn = null;

    // Listeners are cleared through the saved views, because the target's own references are
    // already null at this point.
    viewTvR.setOnClickListener(null);
    viewTvR = null;
    viewRlRname.setOnClickListener(null);
    viewRlRname = null;
    viewLlFangwei.setOnClickListener(null);
    viewLlFangwei = null;

    this.target = null;
  }
}
