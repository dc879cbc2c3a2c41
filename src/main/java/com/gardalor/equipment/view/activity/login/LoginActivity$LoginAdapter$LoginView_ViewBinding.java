/*
 * Binds three child views of one list row holder into the holder's fields, looking each up by id
 * in the row's root view, and clears them again on unbind. No click listeners are attached here,
 * so unbind only drops references.
 */
package com.gardalor.equipment.view.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

import org.raphets.roundimageview.RoundImageView;

public class LoginActivity$LoginAdapter$LoginView_ViewBinding implements Unbinder {
  private LoginActivity.LoginAdapter.LoginView target;

  public LoginActivity$LoginAdapter$LoginView_ViewBinding(LoginActivity.LoginAdapter.LoginView target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ivDele = Utils.findRequiredViewAsType(source, R.id.iv_dele, "field 'ivDele'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity.LoginAdapter.LoginView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvUser = null;
    target.ivDele = null;
  }
}
