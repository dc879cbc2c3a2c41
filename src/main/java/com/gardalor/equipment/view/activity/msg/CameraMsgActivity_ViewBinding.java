/*
 * Binds the eight view fields of CameraMsgActivity by id and clears them again. The one-argument
 * constructor uses the activity's decor view as the root, so the content view must already be set.
 * Each Utils.findRequiredViewAsType lookup throws if its id is absent or has the wrong type, and
 * the error names the field. unbind nulls the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.gardalor.equipment.view.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class CameraMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings were already cleared.
   */
  private CameraMsgActivity target;

  public CameraMsgActivity_ViewBinding(CameraMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraMsgActivity_ViewBinding(CameraMsgActivity target, View source) {
    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call is caught by the null check above.
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.llTitle = null;
    target.ptrl = null;
    target.rv = null;
    target.rl_null = null;
  }
}
