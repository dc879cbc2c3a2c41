/*
 * Links the six view fields of CameraFileActivity to views in its layout and nulls them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. Every
 * lookup is required and typed, so a missing id or a view of the wrong class throws while the
 * binding is built.
 */
package com.gardalor.equipment.view.activity.main.camera.realplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class CameraFileActivity_ViewBinding implements Unbinder {
  private CameraFileActivity target;

  @UiThread
  public CameraFileActivity_ViewBinding(CameraFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraFileActivity_ViewBinding(CameraFileActivity target, View source) {
    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // rv and rl_null are the list and the empty-state view that init configures; ptrl wraps the
    // list.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first, so a repeated unbind throws at the check above rather than nulling
    // fields twice.
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ptrl = null;
    target.rv = null;
    target.rl_null = null;
  }
}
