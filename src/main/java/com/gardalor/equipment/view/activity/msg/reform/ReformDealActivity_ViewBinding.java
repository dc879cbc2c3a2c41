/*
 * Butter Knife binding for ReformDealActivity: it assigns five views to the activity's fields and
 * routes clicks on btn_next to onClick through a debouncing listener. unbind clears those fields
 * and removes the listener, and it may run only once.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class ReformDealActivity_ViewBinding implements Unbinder {
  private ReformDealActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View btnNext;

  @UiThread
  public ReformDealActivity_ViewBinding(ReformDealActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReformDealActivity_ViewBinding(final ReformDealActivity target, View source) {
    this.target = target;

    View view;
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // btn_next is required even though it is not stored in a field on the activity; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNext = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the submit
    // button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReformDealActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.et_content = null;
    target.gridview = null;

    // Removing the listener stops the button from holding a reference to the activity.
    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
