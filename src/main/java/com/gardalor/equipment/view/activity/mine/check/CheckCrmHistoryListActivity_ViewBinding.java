/*
 * Connects CheckCrmHistoryListActivity's annotated fields to the views in its layout and routes
 * taps on tv_r to the activity's onClick; unbind reverses both. The one-argument constructor
 * searches under the window's decor view, so the content view must already be set. Each lookup
 * fails if the id is missing or the view has another type, and the quoted field text names the
 * culprit in that error.
 */
package com.gardalor.equipment.view.activity.mine.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class CheckCrmHistoryListActivity_ViewBinding implements Unbinder {
  private CheckCrmHistoryListActivity target;

  /**
   * Kept separately because unbind nulls the activity's tv_r before removing this view's click
   * listener.
   */
  private View tvRView;

  public CheckCrmHistoryListActivity_ViewBinding(CheckCrmHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckCrmHistoryListActivity_ViewBinding(final CheckCrmHistoryListActivity target,
                                                 View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick, so the submit
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckCrmHistoryListActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_r = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
