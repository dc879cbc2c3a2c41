/*
 * Connects AlarmSwitchLawActivity's three view fields by id and sends clicks on the tick row,
 * cancel and confirm views to its onClick(). Each click view is kept in a field so that unbind()
 * can detach its listener. The listeners are ButterKnife's DebouncingOnClickListener, which drops
 * a click that comes too quickly after another, so double taps do not run onClick twice. unbind()
 * nulls the target first and throws if it is called again.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class AlarmSwitchLawActivity_ViewBinding implements Unbinder {
  private AlarmSwitchLawActivity target;

  /**
   * These three references exist only so that unbind() can remove the click listeners set in the
   * constructor.
   */
  private View llOkView;

  private View tvCancelView;

  private View tvYesView;

  public AlarmSwitchLawActivity_ViewBinding(AlarmSwitchLawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSwitchLawActivity_ViewBinding(final AlarmSwitchLawActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.iv_ok = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'iv_ok'", ImageView.class);
    // The "method 'onClick'" text names the binding that failed if this view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
    llOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSwitchLawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.iv_ok = null;

    // Removing each listener breaks the link from the still-live views back to the unbound
    // activity before the references are dropped.
    llOkView.setOnClickListener(null);
    llOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
