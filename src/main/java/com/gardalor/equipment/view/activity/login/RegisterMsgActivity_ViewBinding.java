/*
 * Binds nine views of this activity's layout into its fields and forwards clicks on btnFinish, the
 * only clickable view bound, to the activity's onClick. unbind clears the fields and then the
 * single listener, using the view kept here because target.btnFinish is already null at that
 * point.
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

public class RegisterMsgActivity_ViewBinding implements Unbinder {
  private RegisterMsgActivity target;

  private View btnFinishView;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public RegisterMsgActivity_ViewBinding(RegisterMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterMsgActivity_ViewBinding(final RegisterMsgActivity target, View source) {
    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    View view;
    // A missing btn_finish id, or a view that is not a TextView, makes binding throw with a
    // message naming both the field and onClick.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterMsgActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.etName = null;
    target.etPass = null;
    target.btnFinish = null;

    // Removing the listener lets the view drop its hold on the captured activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
