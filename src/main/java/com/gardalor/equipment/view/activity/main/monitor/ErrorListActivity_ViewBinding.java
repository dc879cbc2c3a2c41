/*
 * Butterknife binding for ErrorListActivity. The constructor finds each required view in source by
 * id, stores it in the matching field of target, and wires ll_changetime's clicks to
 * target.onViewClicked. unbind reverses this: it nulls every field, removes the click listener and
 * clears target, so a second unbind throws. A missing or wrongly typed view makes the constructor
 * throw instead of leaving a field null.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class ErrorListActivity_ViewBinding<T extends ErrorListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the field on target is
   * cleared.
   */
  private View view2131755374;

  @UiThread
  public ErrorListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.activityErrorList = Utils.findRequiredViewAsType(source, R.id.activity_error_list, "field 'activityErrorList'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    // The field refreahviewGcdGcd is bound to the view with id refreahview_gcd.
    target.refreahviewGcdGcd = Utils.findRequiredViewAsType(source, R.id.refreahview_gcd, "field 'refreahviewGcdGcd'", PullToRefreshLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // One lookup serves both the llChangetime field and the click handler, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.ll_changetime, "field 'llChangetime' and method 'onViewClicked'");
    target.llChangetime = Utils.castView(view, R.id.ll_changetime, "field 'llChangetime'", LinearLayout.class);
    view2131755374 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.activityErrorList = null;
    target.rv = null;
    target.refreahviewGcdGcd = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llChangetime = null;

    // The listener is removed through the stored view, since the fields on target are already null
    // at this point.
    view2131755374.setOnClickListener(null);
    view2131755374 = null;

    this.target = null;
  }
}
