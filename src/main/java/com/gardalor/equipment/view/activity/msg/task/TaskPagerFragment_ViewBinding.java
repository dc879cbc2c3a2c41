/*
 * Looks up four required views of TaskPagerFragment by ID and assigns them to its fields, each
 * checked against its expected type. unbind clears them again and may run only once per binding.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class TaskPagerFragment_ViewBinding implements Unbinder {
  private TaskPagerFragment target;

  public TaskPagerFragment_ViewBinding(TaskPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the ID is missing or the view has
    // another type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskPagerFragment target = this.target;
    // target is set to null below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}
