/*
 * Binds HideDangerListActivity's title bar, list, refresh container, empty placeholder and three
 * filter tabs from a source view. It also forwards clicks on the three tab layouts to the
 * activity's onClick. unbind is meant to run once after construction; it nulls each field set here
 * and detaches the three listeners.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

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

public class HideDangerListActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it is null after unbind, which makes a repeated unbind throw.
   */
  private HideDangerListActivity target;

  /**
   * The tab views that carry listeners, held here so unbind can detach them after the activity's
   * fields are cleared.
   */
  private View layUnReformView;
  private View layReformedView;
  private View layCheckedView;

  public HideDangerListActivity_ViewBinding(HideDangerListActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HideDangerListActivity_ViewBinding(final HideDangerListActivity target, View source) {
    // Each lookup below throws, naming the field, if the id is missing from source or the view has
    // another type.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The field ll_null is bound to the id rl_null and must be a RelativeLayout, matching the
    // field's declared type.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.ll_tab_hide = Utils.findRequiredViewAsType(source, R.id.ll_tab_hide, "field 'll_tab_hide'", LinearLayout.class);
    // Each tab is found as a View, cast to LinearLayout for its field, and given a debouncing
    // listener. That listener passes the tapped view to onClick, whose switch on its id selects
    // the filter.
    view = Utils.findRequiredView(source, R.id.lay_unReform, "field 'lay_unReform' and method 'onClick'");
    target.lay_unReform = Utils.castView(view, R.id.lay_unReform, "field 'lay_unReform'", LinearLayout.class);
    layUnReformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_unReform = Utils.findRequiredViewAsType(source, R.id.tv_unReform, "field 'tv_unReform'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_reformed, "field 'lay_reformed' and method 'onClick'");
    target.lay_reformed = Utils.castView(view, R.id.lay_reformed, "field 'lay_reformed'", LinearLayout.class);
    layReformedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_reformed = Utils.findRequiredViewAsType(source, R.id.tv_reformed, "field 'tv_reformed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_checked, "field 'lay_checked' and method 'onClick'");
    target.lay_checked = Utils.castView(view, R.id.lay_checked, "field 'lay_checked'", LinearLayout.class);
    layCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_checked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tv_checked'", TextView.class);
  }

  /**
   * Drops the target first so a second call fails at once, then clears the fields and the
   * listeners.
   */
  @Override
  public void unbind() {
    HideDangerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_r = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_tab_hide = null;
    target.lay_unReform = null;
    target.tv_unReform = null;
    target.lay_reformed = null;
    target.tv_reformed = null;
    target.lay_checked = null;
    target.tv_checked = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the tab
    // views no longer keep it reachable.
    layUnReformView.setOnClickListener(null);
    layUnReformView = null;
    layReformedView.setOnClickListener(null);
    layReformedView = null;
    layCheckedView.setOnClickListener(null);
    layCheckedView = null;
  }
}
