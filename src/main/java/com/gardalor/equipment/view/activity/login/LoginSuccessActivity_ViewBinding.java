/*
 * Binds the post-login screen's ten views into the activity and forwards clicks on its two buttons
 * to the activity's onClick. Required lookups in the constructor throw if an id is missing or of
 * another type, so the layout must contain every listed view. unbind clears the fields, then
 * detaches both listeners through the views saved here, since the activity's own references are
 * already null by then.
 */
package com.gardalor.equipment.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class LoginSuccessActivity_ViewBinding implements Unbinder {
  private LoginSuccessActivity target;

  private View btnBingdingView;

  private View btnTiaoguoView;

  /**
   * Roots lookups at the window's decor view, so setContentView must have run first.
   */
  public LoginSuccessActivity_ViewBinding(LoginSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSuccessActivity_ViewBinding(final LoginSuccessActivity target, View source) {
    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    // viewLine is taken as a plain View with no cast, so any view type under this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bingding, "field 'btnBingding' and method 'onClick'");
    target.btnBingding = Utils.castView(view, R.id.btn_bingding, "field 'btnBingding'", Button.class);
    btnBingdingView = view;
    // Both buttons get a debounced listener whose clicks all land in target.onClick, which must
    // branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tiaoguo, "field 'btnTiaoguo' and method 'onClick'");
    target.btnTiaoguo = Utils.castView(view, R.id.btn_tiaoguo, "field 'btnTiaoguo'", Button.class);
    btnTiaoguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityLoginSuccess = Utils.findRequiredViewAsType(source, R.id.activity_login_success, "field 'activityLoginSuccess'", RelativeLayout.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'tvBlue'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSuccessActivity target = this.target;
    // A repeated unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.btnBingding = null;
    target.btnTiaoguo = null;
    target.activityLoginSuccess = null;
    target.tvBlue = null;

    // Removing the listeners releases the anonymous listeners that captured the activity.
    btnBingdingView.setOnClickListener(null);
    btnBingdingView = null;
    btnTiaoguoView.setOnClickListener(null);
    btnTiaoguoView = null;
  }
}
