/*
 * Binds a row holder's image, label and delete icon fields to the views with the matching ids
 * inside the row view, and each view must be present with the given type. unbind then nulls those
 * fields so the holder stops holding its views.
 */
package com.gardalor.equipment.view.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

import org.raphets.roundimageview.RoundImageView;

public class LoginActivity$AreaAdapter$LoginView_ViewBinding implements Unbinder {
  private LoginActivity.AreaAdapter.LoginView target;

  public LoginActivity$AreaAdapter$LoginView_ViewBinding(LoginActivity.AreaAdapter.LoginView target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ivDele = Utils.findRequiredViewAsType(source, R.id.iv_dele, "field 'ivDele'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity.AreaAdapter.LoginView target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvUser = null;
    target.ivDele = null;
  }
}
