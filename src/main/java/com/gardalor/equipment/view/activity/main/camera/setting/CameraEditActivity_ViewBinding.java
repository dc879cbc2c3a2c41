/*
 * Binds CameraEditActivity's view fields to views found by id in a source view, and routes taps on
 * the save text view to onViewClicked. The one-argument constructor uses the window's decor view
 * as that source. The findRequired helpers throw when a view is missing or has the wrong type, and
 * the message names the field. unbind nulls every bound field and removes the click listener, and
 * calling it twice throws IllegalStateException.
 */
package com.gardalor.equipment.view.activity.main.camera.setting;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class CameraEditActivity_ViewBinding implements Unbinder {
  private CameraEditActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvRView;

  public CameraEditActivity_ViewBinding(CameraEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraEditActivity_ViewBinding(final CameraEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks starts at most one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_sn'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_local = Utils.findRequiredViewAsType(source, R.id.et_local, "field 'et_local'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    CameraEditActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_r = null;
    target.llTitle = null;
    target.v_title_color = null;
    target.tv_sn = null;
    target.et_name = null;
    target.et_local = null;
    target.gridview = null;

    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
