/*
 * Connects a FeInfoStateActivity to the views of its layout. The constructor looks up each view by
 * resource id under a root view, casts it to the expected widget class and stores it in a field of
 * the activity. It also attaches debounced click listeners to the ll_local and ll_name views, and
 * both listeners call the activity's onViewClicked. The instance keeps the activity and those two
 * clickable views so that unbind can later null every assigned field and detach both listeners,
 * which it allows once per instance.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

import lecho.lib.hellocharts.view.LineChartView;

public class FeInfoStateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private FeInfoStateActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view; ll_name gets the same
   * treatment through llNameView.
   */
  private View llLocalView;
  private View llNameView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public FeInfoStateActivity_ViewBinding(FeInfoStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. Every lookup is required, so a missing id or a view of the
   * wrong class raises an exception naming the field, such as field 'tvTitle', instead of leaving
   * the field null.
   */
  public FeInfoStateActivity_ViewBinding(final FeInfoStateActivity target, View source) {
    this.target = target;

    // Holds the views that are needed both as a field and as a listener target.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.tv_isOpen = Utils.findRequiredViewAsType(source, R.id.tv_isOpen, "field 'tv_isOpen'", TextView.class);
    target.tv_ele = Utils.findRequiredViewAsType(source, R.id.tv_ele, "field 'tv_ele'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_expireTime = Utils.findRequiredViewAsType(source, R.id.tv_expireTime, "field 'tv_expireTime'", TextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    // ll_local is found once and used twice: it is cast into llLocal and given a click listener,
    // and the description names both uses so an error points at either.
    view = Utils.findRequiredView(source, R.id.ll_local, "field 'llLocal' and method 'onViewClicked'");
    target.llLocal = Utils.castView(view, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    llLocalView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // reaches onViewClicked once. The activity tells ll_local from ll_name by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.iv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'iv_power'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.ll_unit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'll_unit'", LinearLayout.class);
    target.ll_createTime = Utils.findRequiredViewAsType(source, R.id.ll_createTime, "field 'll_createTime'", LinearLayout.class);
    target.ll_expireTime = Utils.findRequiredViewAsType(source, R.id.ll_expireTime, "field 'll_expireTime'", LinearLayout.class);
    target.tv_fireModel = Utils.findRequiredViewAsType(source, R.id.tv_fireModel, "field 'tv_fireModel'", TextView.class);
    target.ll_applyFireType = Utils.findRequiredViewAsType(source, R.id.ll_applyFireType, "field 'll_applyFireType'", LinearLayout.class);
    target.tv_applyFireType = Utils.findRequiredViewAsType(source, R.id.tv_applyFireType, "field 'tv_applyFireType'", TextView.class);
    target.ll_applyTemperature = Utils.findRequiredViewAsType(source, R.id.ll_applyTemperature, "field 'll_applyTemperature'", LinearLayout.class);
    target.tv_applyTemperature = Utils.findRequiredViewAsType(source, R.id.tv_applyTemperature, "field 'tv_applyTemperature'", TextView.class);
    target.ll_sprayDistance = Utils.findRequiredViewAsType(source, R.id.ll_sprayDistance, "field 'll_sprayDistance'", LinearLayout.class);
    target.tv_sprayDistance = Utils.findRequiredViewAsType(source, R.id.tv_sprayDistance, "field 'tv_sprayDistance'", TextView.class);
    target.ll_aprayTime = Utils.findRequiredViewAsType(source, R.id.ll_aprayTime, "field 'll_aprayTime'", LinearLayout.class);
    target.tv_aprayTime = Utils.findRequiredViewAsType(source, R.id.tv_aprayTime, "field 'tv_aprayTime'", TextView.class);
    target.ll_laggingTime = Utils.findRequiredViewAsType(source, R.id.ll_laggingTime, "field 'll_laggingTime'", LinearLayout.class);
    target.tv_laggingTime = Utils.findRequiredViewAsType(source, R.id.tv_laggingTime, "field 'tv_laggingTime'", TextView.class);
    target.ll_aprayRate = Utils.findRequiredViewAsType(source, R.id.ll_aprayRate, "field 'll_aprayRate'", LinearLayout.class);
    target.tv_aprayRate = Utils.findRequiredViewAsType(source, R.id.tv_aprayRate, "field 'tv_aprayRate'", TextView.class);
    target.ll_pressure = Utils.findRequiredViewAsType(source, R.id.ll_pressure, "field 'll_pressure'", LinearLayout.class);
    target.tv_pressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tv_pressure'", TextView.class);
    target.ll_maxPressure = Utils.findRequiredViewAsType(source, R.id.ll_maxPressure, "field 'll_maxPressure'", LinearLayout.class);
    target.tv_maxPressure = Utils.findRequiredViewAsType(source, R.id.tv_maxPressure, "field 'tv_maxPressure'", TextView.class);
    target.tv_chart = Utils.findRequiredViewAsType(source, R.id.tv_chart, "field 'tv_chart'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChartView.class);
    // ll_name has no field in the activity. The view is found only to attach the listener and is
    // kept in llNameView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the activity.
    FeInfoStateActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they cannot be used after
    // unbinding. This list mirrors the assignments in the constructor and must be kept in step
    // with them.
    target.tvTitle = null;
    target.llTitle = null;
    target.tvName = null;
    target.tvXing = null;
    target.tv_isOpen = null;
    target.tv_ele = null;
    target.tv_status = null;
    target.tvXu = null;
    target.tv_createTime = null;
    target.tv_expireTime = null;
    target.tvLocal = null;
    target.llLocal = null;
    target.llPic = null;
    target.ivPic = null;
    target.iv_power = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.tv_area = null;
    target.tv_unit = null;
    target.ll_area = null;
    target.ll_unit = null;
    target.ll_createTime = null;
    target.ll_expireTime = null;
    target.tv_fireModel = null;
    target.ll_applyFireType = null;
    target.tv_applyFireType = null;
    target.ll_applyTemperature = null;
    target.tv_applyTemperature = null;
    target.ll_sprayDistance = null;
    target.tv_sprayDistance = null;
    target.ll_aprayTime = null;
    target.tv_aprayTime = null;
    target.ll_laggingTime = null;
    target.tv_laggingTime = null;
    target.ll_aprayRate = null;
    target.tv_aprayRate = null;
    target.ll_pressure = null;
    target.tv_pressure = null;
    target.ll_maxPressure = null;
    target.tv_maxPressure = null;
    target.tv_chart = null;
    target.lineChart = null;

    // Removing the listeners cuts the link from these views back to the activity, which the
    // anonymous listeners hold through target.
    llLocalView.setOnClickListener(null);
    llLocalView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
  }
}
