/*
 * Connects SaoDeviceActivity's annotated fields to views found by id, and routes taps on the scan
 * icon and bind button to its onClick through debouncing listeners. unbind reverses this by
 * nulling every field and detaching both listeners, and it can succeed only once.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class SaoDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released, and a second unbind
   * throws.
   */
  private SaoDeviceActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field for this
   * view has been nulled.
   */
  private View ivSaoyisaoView;

  private View btnBindingView;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set
   * or the required lookups fail.
   */
  public SaoDeviceActivity_ViewBinding(SaoDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, naming the
   * field in the message.
   */
  public SaoDeviceActivity_ViewBinding(final SaoDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_saoyisao, "field 'ivSaoyisao' and method 'onClick'");
    target.ivSaoyisao = Utils.castView(view, R.id.iv_saoyisao, "field 'ivSaoyisao'", ImageView.class);
    ivSaoyisaoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick, which
    // limits double scans or double bind submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activitySaoDevice = Utils.findRequiredViewAsType(source, R.id.activity_sao_device, "field 'activitySaoDevice'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onClick'");
    target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
    btnBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    target.etLocal = Utils.findRequiredViewAsType(source, R.id.et_local, "field 'etLocal'", EditText.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SaoDeviceActivity target = this.target;
    // Guards against a second call, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.v_title_color = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.ivSaoyisao = null;
    target.activitySaoDevice = null;
    target.etCode = null;
    target.etName = null;
    target.btnBinding = null;
    target.tvNum = null;
    target.tvType = null;
    target.iv_type = null;
    target.llLocal = null;
    target.etLocal = null;
    target.llPic = null;
    target.gridview = null;
    target.sv_content = null;

    // Listeners are removed through the stored view references so the views stop calling back into
    // the released activity.
    ivSaoyisaoView.setOnClickListener(null);
    ivSaoyisaoView = null;
    btnBindingView.setOnClickListener(null);
    btnBindingView = null;
  }
}
