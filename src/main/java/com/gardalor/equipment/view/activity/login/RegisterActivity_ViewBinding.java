/*
 * Binds the registration screen's twelve views into the activity and routes clicks on btnNext and
 * on the llYzm container to the activity's onClick. Each lookup in the constructor throws when the
 * id is absent or the view cannot be cast, so a layout change that drops one of these ids fails at
 * binding. unbind nulls all twelve fields first, then uses the two views saved here to detach
 * their listeners.
 */
package com.gardalor.equipment.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnNextView;

  private View llYzmView;

  /**
   * Delegates with the window's decor view as root, which holds these views only once the
   * activity's content is set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Setting a listener on the LinearLayout also makes it clickable, so taps anywhere on llYzm
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llYzm' and method 'onClick'");
    target.llYzm = Utils.castView(view, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
    llYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, so the activity must tell btnNext and llYzm apart
        // by id.
        target.onClick(v);
      }
    });
    target.tvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.etPhone = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.btnNext = null;
    target.llYzm = null;
    target.tvTiaokuan = null;

    // Detaching removes the listeners, which captured the activity, from views that may outlive
    // it.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llYzmView.setOnClickListener(null);
    llYzmView = null;
  }
}
