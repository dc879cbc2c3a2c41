/*
 * Wires the login screen's views into the activity's fields and routes clicks on six of them to
 * the activity's single onClick. The constructor looks up each view by id in a root view and fails
 * fast if any is absent or of the wrong type. unbind reverses this by clearing all fifteen fields
 * and detaching the six listeners. The views that carry listeners are also kept here, because the
 * activity's fields are nulled first and the listeners must still be removed afterward.
 */
package com.gardalor.equipment.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvAreaView;

  private View btnLoginView;

  private View tvForgetView;

  private View tvRegisterView;

  private View ivUserListView;

  private View ivAreaListView;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set; otherwise
   * each required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener captures it and forwards clicks to it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    View view;
    // The view is fetched once and then cast, so the same instance becomes both the field and the
    // listener's host. The description names both field and method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops clicks that arrive before its re-enable, posted after the
    // previous click, has run. A rapid double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so onClick must tell the views apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.edPass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'edPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_list, "field 'ivUserList' and method 'onClick'");
    target.ivUserList = Utils.castView(view, R.id.iv_user_list, "field 'ivUserList'", ImageView.class);
    ivUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_list, "field 'ivAreaList' and method 'onClick'");
    target.ivAreaList = Utils.castView(view, R.id.iv_area_list, "field 'ivAreaList'", ImageView.class);
    ivAreaListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    target.rv_area = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rv_area'", RecyclerView.class);
    target.ll_acount = Utils.findRequiredViewAsType(source, R.id.ll_acount, "field 'll_acount'", LinearLayout.class);
    target.rv_acount = Utils.findRequiredViewAsType(source, R.id.rv_acount, "field 'rv_acount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tv_area = null;
    target.etPhone = null;
    target.edPass = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.activityLogin = null;
    target.ivUserList = null;
    target.ivAreaList = null;
    target.ll_area = null;
    target.rv_city = null;
    target.rv_area = null;
    target.ll_acount = null;
    target.rv_acount = null;

    // Detaching listeners drops the views' references to the anonymous listeners, which hold the
    // activity. Without it, a view outliving the binding could keep the activity reachable.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivUserListView.setOnClickListener(null);
    ivUserListView = null;
    ivAreaListView.setOnClickListener(null);
    ivAreaListView = null;
  }
}
