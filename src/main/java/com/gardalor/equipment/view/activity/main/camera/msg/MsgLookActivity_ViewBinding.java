/*
 * Links the five view fields of MsgLookActivity to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any root passed in. Each lookup throws if the id is missing or the view has another type.
 */
package com.gardalor.equipment.view.activity.main.camera.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class MsgLookActivity_ViewBinding implements Unbinder {
  private MsgLookActivity target;

  @UiThread
  public MsgLookActivity_ViewBinding(MsgLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgLookActivity_ViewBinding(MsgLookActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the null check above
    // instead of running twice.
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_date = null;
  }
}
