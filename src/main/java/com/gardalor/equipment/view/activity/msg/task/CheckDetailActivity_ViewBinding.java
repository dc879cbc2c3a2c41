/*
 * Connects CheckDetailActivity's view fields to the views with matching ids under a root view, and
 * sends taps on tv_r to the activity's onClick. Every lookup is a required one, so a missing id or
 * a view of the wrong type fails at bind time rather than leaving a null field. unbind undoes all
 * of this once: it nulls each field and removes the click listener. A second call to unbind
 * throws.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class CheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private CheckDetailActivity target;

  /**
   * Keeps the tv_r view after binding so unbind can take its click listener off again.
   */
  private View view7f0804e1;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set on the
   * window before this runs.
   */
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any given root view. tv_r is wired first because it needs both a field assignment
   * and a click listener.
   */
  public CheckDetailActivity_ViewBinding(final CheckDetailActivity target, View source) {
    this.target = target;

    View view;
    // The text passed in names the field and method that depend on this id, for use in the failure
    // message when the view is not found.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view7f0804e1 = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // cannot start the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.lay_type = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.lay_leader = Utils.findRequiredViewAsType(source, R.id.lay_leader, "field 'lay_leader'", LinearLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.tv_dealMan = Utils.findRequiredViewAsType(source, R.id.tv_dealMan, "field 'tv_dealMan'", TextView.class);
    target.tv_dealTime = Utils.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tv_dealTime'", TextView.class);
    target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
    target.tv_dealLeader = Utils.findRequiredViewAsType(source, R.id.tv_dealLeader, "field 'tv_dealLeader'", TextView.class);
    target.lay_dealLeader = Utils.findRequiredViewAsType(source, R.id.lay_dealLeader, "field 'lay_dealLeader'", LinearLayout.class);
    target.ll_dealImg = Utils.findRequiredViewAsType(source, R.id.ll_dealImg, "field 'll_dealImg'", LinearLayout.class);
    target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    // Bound as a plain View with no cast because the field is declared as View.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.ll_reformInfo = Utils.findRequiredViewAsType(source, R.id.ll_reformInfo, "field 'll_reformInfo'", LinearLayout.class);
    target.tv_reformMan = Utils.findRequiredViewAsType(source, R.id.tv_reformMan, "field 'tv_reformMan'", TextView.class);
    target.tv_reformTime = Utils.findRequiredViewAsType(source, R.id.tv_reformTime, "field 'tv_reformTime'", TextView.class);
    target.tv_reformContent = Utils.findRequiredViewAsType(source, R.id.tv_reformContent, "field 'tv_reformContent'", TextView.class);
    target.ll_reformImg = Utils.findRequiredViewAsType(source, R.id.ll_reformImg, "field 'll_reformImg'", LinearLayout.class);
    target.gridview_reform = Utils.findRequiredViewAsType(source, R.id.gridview_reform, "field 'gridview_reform'", GridView.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_sn = null;
    target.tv_type = null;
    target.lay_type = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_man = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_leader = null;
    target.lay_leader = null;
    target.ll_img = null;
    target.gridview = null;
    target.ll_dealInfo = null;
    target.tv_dealMan = null;
    target.tv_dealTime = null;
    target.tv_dealContent = null;
    target.tv_dealLeader = null;
    target.lay_dealLeader = null;
    target.ll_dealImg = null;
    target.gridview_deal = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;
    target.ll_reformInfo = null;
    target.tv_reformMan = null;
    target.tv_reformTime = null;
    target.tv_reformContent = null;
    target.ll_reformImg = null;
    target.gridview_reform = null;
    target.ll_rule = null;
    target.rv = null;
    target.ptrl = null;

    // Removing the listener breaks the link from the tv_r view back to the activity through the
    // onClick callback.
    view7f0804e1.setOnClickListener(null);
    view7f0804e1 = null;
  }
}
