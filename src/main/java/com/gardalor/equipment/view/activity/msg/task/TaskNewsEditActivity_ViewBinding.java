/*
 * Binds TaskNewsEditActivity's eleven view fields by id inside a root view and routes clicks on
 * tv_area, tv_crm and tv_goods to the activity's onClick through debouncing listeners. unbind
 * undoes this once, nulling the fields and detaching the three listeners through the views kept
 * here.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

import org.angmarch.views.NiceSpinner;

public class TaskNewsEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes any later unbind call throw.
   */
  private TaskNewsEditActivity target;

  /**
   * These three fields hold the clickable views so that unbind can still remove their listeners
   * after nulling the activity's fields.
   */
  private View tvAreaView;

  private View tvCrmView;

  private View tvGoodsView;

  public TaskNewsEditActivity_ViewBinding(TaskNewsEditActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TaskNewsEditActivity_ViewBinding(final TaskNewsEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Fetched as a plain View, so no type check applies at this id.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    // Every click on these three views reaches onClick, though the activity's switch acts only on
    // tv_goods; the debouncing listener drops repeat clicks until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crm, "field 'tv_crm' and method 'onClick'");
    target.tv_crm = Utils.castView(view, R.id.tv_crm, "field 'tv_crm'", TextView.class);
    tvCrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onClick'");
    target.tv_goods = Utils.castView(view, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskNewsEditActivity target = this.target;
    // Clearing target before the rest makes a second call fail here instead of at the listener
    // removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.v_title_color = null;
    target.et_name = null;
    target.ns_type = null;
    target.et_detail = null;
    target.tv_area = null;
    target.tv_crm = null;
    target.tv_goods = null;
    target.tv_start = null;
    target.tv_end = null;

    // Listeners come off through the saved views because the activity's fields are already null.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCrmView.setOnClickListener(null);
    tvCrmView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
  }
}
