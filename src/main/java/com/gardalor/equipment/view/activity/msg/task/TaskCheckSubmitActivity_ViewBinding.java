/*
 * Looks up each view that TaskCheckSubmitActivity uses by resource id inside a root view and
 * stores it in the activity's matching field. It also routes clicks on five of those views to the
 * activity's single onClick through debouncing listeners. The constructor must run after the
 * activity's layout exists, because every lookup is required and fails when an id is absent.
 * unbind reverses the work once: it drops the activity reference, nulls the view fields and
 * detaches the five listeners, using the View copies this class keeps for that step.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class TaskCheckSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * released, which is why a second unbind call throws.
   */
  private TaskCheckSubmitActivity target;

  /**
   * This and the next four fields keep the clickable views apart from the activity's fields,
   * because unbind nulls those first and still needs the views to remove their listeners.
   */
  private View tvRView;

  private View layErrorView;

  private View layNormalView;

  private View btnNextView;

  private View rlHelpView;

  public TaskCheckSubmitActivity_ViewBinding(TaskCheckSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set on
    // the activity or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskCheckSubmitActivity_ViewBinding(final TaskCheckSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string only labels that
    // error with the field and method being bound.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener drops further clicks on any debounced view until its posted reset
    // runs, so a quick double tap reaches onClick once; the clicked view is passed through so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.lay_person = Utils.findRequiredViewAsType(source, R.id.lay_person, "field 'lay_person'", LinearLayout.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    // v_icon is fetched without a type check, so whatever view sits at that id is accepted.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_error, "field 'lay_error' and method 'onClick'");
    target.lay_error = Utils.castView(view, R.id.lay_error, "field 'lay_error'", LinearLayout.class);
    layErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_normal, "field 'lay_normal' and method 'onClick'");
    target.lay_normal = Utils.castView(view, R.id.lay_normal, "field 'lay_normal'", LinearLayout.class);
    layNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next and rl_help only need click handling, so no activity field is set and the view is
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCheckSubmitActivity target = this.target;
    // Reading the field into a local and clearing it before any other step makes a repeated call
    // fail here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the activity from holding on to the view hierarchy after
    // unbind.
    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tv_name = null;
    target.tv_sn = null;
    target.tv_address = null;
    target.et_content = null;
    target.gridview = null;
    target.iv_normal = null;
    target.tv_normal = null;
    target.iv_error = null;
    target.tv_error = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.lay_person = null;
    target.tv_person = null;
    target.v_icon = null;
    target.ll_result = null;
    target.ll_rule = null;
    target.rv = null;
    target.ptrl = null;
    target.lay_error = null;
    target.lay_normal = null;

    // Listeners are detached through the saved views, because the activity's fields were nulled
    // above and btn_next and rl_help never had a field.
    tvRView.setOnClickListener(null);
    tvRView = null;
    layErrorView.setOnClickListener(null);
    layErrorView = null;
    layNormalView.setOnClickListener(null);
    layNormalView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
  }
}
