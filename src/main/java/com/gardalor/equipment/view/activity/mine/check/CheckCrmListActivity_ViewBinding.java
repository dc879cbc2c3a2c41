/*
 * Connects CheckCrmListActivity's six annotated fields to the views in its layout. No click
 * handlers are wired, so unbind only nulls the fields. A missing id or a view of the wrong type
 * makes a lookup fail with the quoted field description.
 */
package com.gardalor.equipment.view.activity.mine.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class CheckCrmListActivity_ViewBinding implements Unbinder {
  private CheckCrmListActivity target;

  public CheckCrmListActivity_ViewBinding(CheckCrmListActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCrmListActivity_ViewBinding(CheckCrmListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // tv_r is bound only as a field; no click listener is attached because this activity has no
    // onClick handler.
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckCrmListActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_r = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}
