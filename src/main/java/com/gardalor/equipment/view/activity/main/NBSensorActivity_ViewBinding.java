/*
 * Connects an NBSensorActivity to the views in its layout and routes their clicks to it. The
 * constructor looks up each required view by id, casts it where the activity holds a typed field,
 * and writes it into that field. It also attaches a debounced click listener to 20 of the views,
 * and each listener calls the activity's single onClick(View). A reference to every clickable view
 * is kept here so that unbind() can later detach the listeners and clear every field it set. The
 * binding must be built after the layout is inflated, and unbind() may be called only once.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

/**
 * Implements ButterKnife's Unbinder, so whoever created the binding can release it. Its fields
 * hold the bound activity and the clickable views, and those references are dropped only in
 * unbind().
 */
public class NBSensorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). unbind() sets it to null, and the null check there is
   * what rejects a second call.
   */
  private NBSensorActivity target;

  /**
   * The 20 fields below keep the views that received a click listener. Some of them, such as the
   * one stored from tv_men_history onward, are not written into any activity field, so this class
   * holds the only reference unbind() can use to detach their listeners.
   */
  private View tvRView;
  private View btnQuietView;
  private View tvHelpView;
  private View tvClearAlarmView;
  private View llChartsView;
  private View ivTishiView;
  private View ivTripView;
  private View llSettingView;
  private View llAlarm2View;
  private View tvMenHistoryView;
  private View tvMenEditView;
  private View tvWenduView;
  private View tvLoudianView;
  private View tvWenduAlarmView;
  private View tvLoudianAlarmView;
  private View tvDuanluView;
  private View tvDuanlu1View;
  private View tvAllAlarmView;
  private View tvLineOpView;
  private View btnCheckView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the activity's
   * whole window. The activity must already have set its content view, because every lookup here
   * is required and a missing id throws.
   */
  public NBSensorActivity_ViewBinding(NBSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in the order written. If any view is missing or has the wrong type,
   * ButterKnife throws IllegalStateException. In that case the fields assigned before the failure
   * stay set, and the ones after it stay unassigned.
   */
  public NBSensorActivity_ViewBinding(final NBSensorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // description is used only to build the error message when the view is missing or cannot be
    // cast.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single local variable is reused for every view that needs both a field and a listener.
    // Each block reassigns it before using it, so no listener sees a view from an earlier block.
    View view;
    // This id needs two things, a typed field and a click handler. The view is therefore looked up
    // once without a cast, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onClick'");
    // castView checks the view found above against TextView. A layout that uses a different widget
    // for tv_r fails here with a message naming 'tvR'.
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    // Stored so unbind() can remove the listener attached just below.
    tvRView = view;
    // DebouncingOnClickListener ignores a click that comes in before the re-enable step of the
    // previous click has run on the main thread. That gate is shared across all debounced
    // listeners, so a fast tap on a second bound view right after the first is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same onClick(View). The activity has to
        // tell the source apart by the view it receives, for example by comparing its id against
        // R.id.tv_r.
        target.onClick(v);
      }
    });
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    // Bound as a plain View with no cast, so any widget type at view_line is accepted.
    target. viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The field receives an EditText even though its id and name look like a label. If the layout
    // declares a plain TextView here, the cast fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivImg'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.llThreshold = Utils.findRequiredViewAsType(source, R.id.ll_threshold, "field 'llThreshold'", LinearLayout.class);
    target.llThresholdEdit = Utils.findRequiredViewAsType(source, R.id.ll_threshold_edit, "field 'llThresholdEdit'", LinearLayout.class);
    target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", EditText.class);
    target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvConnType = Utils.findRequiredViewAsType(source, R.id.tv_connType, "field 'tvConnType'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    // Same pattern as tv_r: the view is found once, cast to Button for btnQuiet, and kept as
    // btnQuietView so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.btn_quiet, "field 'btnQuiet' and method 'onClick'");
    target.btnQuiet = Utils.castView(view, R.id.btn_quiet, "field 'btnQuiet'", Button.class);
    btnQuietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBuild = Utils.findRequiredViewAsType(source, R.id.ll_build, "field 'llBuild'", LinearLayout.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });



    // The lines just above leave a gap in the binding. From here the same find, cast, keep and
    // listen pattern resumes for tv_clearAlarm.
    view = Utils.findRequiredView(source, R.id.tv_clearAlarm, "field 'tvClearAlarm' and method 'onClick'");
    target.tvClearAlarm = Utils.castView(view, R.id.tv_clearAlarm, "field 'tvClearAlarm'", TextView.class);
    tvClearAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The GridView is only bound as a field. It gets no click listener here, so any item click
    // handling must be set up by the activity itself.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // A LinearLayout container is made clickable by this listener, and taps on its children that
    // do not consume the click bubble up to it.
    view = Utils.findRequiredView(source, R.id.ll_charts, "field 'll_charts' and method 'onClick'");
    target.ll_charts = Utils.castView(view, R.id.ll_charts, "field 'll_charts'", LinearLayout.class);
    llChartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target. tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.tv_switchCtrl = Utils.findRequiredViewAsType(source, R.id.tv_switchCtrl, "field 'tv_switchCtrl'", TextView.class);
    target.ll_alarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'll_alarm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tishi, "field 'iv_tishi' and method 'onClick'");
    target.iv_tishi = Utils.castView(view, R.id.iv_tishi, "field 'iv_tishi'", ImageView.class);
    ivTishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_trip = Utils.findRequiredViewAsType(source, R.id.ll_trip, "field 'll_trip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_trip, "field 'iv_trip' and method 'onClick'");
    target.iv_trip = Utils.castView(view, R.id.iv_trip, "field 'iv_trip'", ImageView.class);
    ivTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Binds ll_setting the same way as the other clickable containers: the field is set through
    // castView and the view is kept in llSettingView.
    view= Utils.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'onClick'");
    target.ll_setting = Utils.castView(view, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.ll_scene = Utils.findRequiredViewAsType(source, R.id.ll_scene, "field 'll_scene'", LinearLayout.class);
    target.tv_scene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tv_scene'", TextView.class);
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alarm2, "field 'll_alarm2' and method 'onClick'");
    target.ll_alarm2 = Utils.castView(view, R.id.ll_alarm2, "field 'll_alarm2'", LinearLayout.class);
    llAlarm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_yali = Utils.findRequiredViewAsType(source, R.id.rl_yali, "field 'rl_yali'", RelativeLayout.class);
    target.tv_yali_value = Utils.findRequiredViewAsType(source, R.id.tv_yali_value, "field 'tv_yali_value'", TextView.class);
    target.tv_yali_unit = Utils.findRequiredViewAsType(source, R.id.tv_yali_unit, "field 'tv_yali_unit'", TextView.class);
    target.tv_yali_low = Utils.findRequiredViewAsType(source, R.id.tv_yali_low, "field 'tv_yali_low'", TextView.class);
    target.tv_yali_up = Utils.findRequiredViewAsType(source, R.id.tv_yali_up, "field 'tv_yali_up'", TextView.class);
    target.iv_yali_value = Utils.findRequiredViewAsType(source, R.id.iv_yali_value, "field 'iv_yali_value'", ImageView.class);
    target.ll_yewei = Utils.findRequiredViewAsType(source, R.id.ll_yewei, "field 'll_yewei'", LinearLayout.class);
    target.tv_yewei_value = Utils.findRequiredViewAsType(source, R.id.tv_yewei_value, "field 'tv_yewei_value'", TextView.class);
    target.tv_yewei_unit = Utils.findRequiredViewAsType(source, R.id.tv_yewei_unit, "field 'tv_yewei_unit'", TextView.class);
    target.tv_yewei_low = Utils.findRequiredViewAsType(source, R.id.tv_yewei_low, "field 'tv_yewei_low'", TextView.class);
    target.tv_yewei_up = Utils.findRequiredViewAsType(source, R.id.tv_yewei_up, "field 'tv_yewei_up'", TextView.class);
    // The v_yewei_* ids are bound as plain Views with no cast, so any widget type is accepted at
    // those ids.
    target.v_yewei_value = Utils.findRequiredView(source, R.id.v_yewei_value, "field 'v_yewei_value'");
    target.v_yewei_nomal = Utils.findRequiredView(source, R.id.v_yewei_nomal, "field 'v_yewei_nomal'");
    target.v_yewei_bg = Utils.findRequiredView(source, R.id.v_yewei_bg, "field 'v_yewei_bg'");
    target.ll_alarm_type = Utils.findRequiredViewAsType(source, R.id.ll_alarm_type, "field 'll_alarm_type'", LinearLayout.class);
    target.tv_alarm_type = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tv_alarm_type'", TextView.class);
    target.tv_men_status = Utils.findRequiredViewAsType(source, R.id.tv_men_status, "field 'tv_men_status'", TextView.class);
    // From here to btn_check, views are bound only for their click listener. The description names
    // just the method, because no activity field receives these views.
    view = Utils.findRequiredView(source, R.id.tv_men_history, "method 'onClick'");
    // This local copy is the only reference to the view outside the view tree. Without it,
    // unbind() could not clear the listener.
    tvMenHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_men_edit, "method 'onClick'");
    tvMenEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wendu, "method 'onClick'");
    tvWenduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loudian, "method 'onClick'");
    tvLoudianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenduAlarm, "method 'onClick'");
    tvWenduAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loudianAlarm, "method 'onClick'");
    tvLoudianAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duanlu, "method 'onClick'");
    tvDuanluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duanlu1, "method 'onClick'");
    tvDuanlu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allAlarm, "method 'onClick'");
    tvAllAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lineOp, "method 'onClick'");
    tvLineOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last required lookup. When the constructor returns, the 20 stored click views
    // are all non-null, which unbind() relies on because it dereferences each one without a check.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity and its views, typically when the activity is destroyed. A second call
   * throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // The field is copied into a local variable first, so the activity fields can still be cleared
    // below after this.target has been set to null.
    NBSensorActivity target = this.target;
    // Binding twice to one activity needs two separate binder instances. Each instance accepts
    // exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later line throws, a repeated call is still
    // rejected by the check above.
    this.target = null;

    // Each typed field assigned in the constructor is set back to null. A later use of these
    // fields in the activity then throws NullPointerException rather than touching a detached
    // view.
    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target. viewLine = null;
    target.v_title_color = null;
    target.llTitle = null;
    target.tvName = null;
    target.ivImg = null;
    target.tvSn = null;
    target.llThreshold = null;
    target.llThresholdEdit = null;
    target.llModify = null;
    target.llName = null;
    target.tvLocal = null;
    target.llLocal = null;
    target.scrollView = null;
    target.tvStatus = null;
    target.tvConnType = null;
    target.tvTypeName = null;
    target.btnQuiet = null;
    target.llBuild = null;
    target.tvBuild = null;
    target.llArea = null;
    target.tvArea = null;
    target.llAddress = null;
    target.llImg = null;
    target.tvAddress = null;
    target.tvHelp = null;
    target.tvClearAlarm = null;
    target.gridview = null;
    target.ll_charts = null;
    target.ll_btn = null;
    target.ll_switch = null;
    target.tv_switch = null;
    target.tv_switchCtrl = null;
    target.ll_alarm = null;
    target.iv_tishi = null;
    target.ll_trip = null;
    target.iv_trip = null;
    target.ll_setting = null;
    target.ll_scene = null;
    target.tv_scene = null;
    target.tv_host = null;
    target.ll_height = null;
    target.tv_height = null;
    target.ll_alarm2 = null;
    target.rl_yali = null;
    target.tv_yali_value = null;
    target.tv_yali_unit = null;
    target.tv_yali_low = null;
    target.tv_yali_up = null;
    target.iv_yali_value = null;
    target.ll_yewei = null;
    target.tv_yewei_value = null;
    target.tv_yewei_unit = null;
    target.tv_yewei_low = null;
    target.tv_yewei_up = null;
    target.v_yewei_value = null;
    target.v_yewei_nomal = null;
    target.v_yewei_bg = null;
    target.ll_alarm_type = null;
    target.tv_alarm_type = null;
    target.tv_men_status = null;

    // The listeners are removed before the references are dropped. Each anonymous listener
    // captures the activity, so a view that outlives this binding would otherwise keep the
    // activity reachable and could still call onClick after unbind.
    tvRView.setOnClickListener(null);
    tvRView = null;
    btnQuietView.setOnClickListener(null);
    btnQuietView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvClearAlarmView.setOnClickListener(null);
    tvClearAlarmView = null;
    llChartsView.setOnClickListener(null);
    llChartsView = null;
    ivTishiView.setOnClickListener(null);
    ivTishiView = null;
    ivTripView.setOnClickListener(null);
    ivTripView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llAlarm2View.setOnClickListener(null);
    llAlarm2View = null;
    tvMenHistoryView.setOnClickListener(null);
    tvMenHistoryView = null;
    tvMenEditView.setOnClickListener(null);
    tvMenEditView = null;
    tvWenduView.setOnClickListener(null);
    tvWenduView = null;
    tvLoudianView.setOnClickListener(null);
    tvLoudianView = null;
    tvWenduAlarmView.setOnClickListener(null);
    tvWenduAlarmView = null;
    tvLoudianAlarmView.setOnClickListener(null);
    tvLoudianAlarmView = null;
    tvDuanluView.setOnClickListener(null);
    tvDuanluView = null;
    tvDuanlu1View.setOnClickListener(null);
    tvDuanlu1View = null;
    tvAllAlarmView.setOnClickListener(null);
    tvAllAlarmView = null;
    tvLineOpView.setOnClickListener(null);
    tvLineOpView = null;
    // The listener and reference for btn_check, the last of the 20, are cleared. No listener set
    // by this class remains attached after this point.
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
