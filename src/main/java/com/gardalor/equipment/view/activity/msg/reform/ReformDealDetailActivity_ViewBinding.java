/*
 * Connects ReformDealDetailActivity's fields to views in its layout and routes clicks on tv_r to
 * the activity's onClick, then undoes both in unbind. Construction looks up each view by id in the
 * source view and assigns it directly into the activity's fields. Those fields are usable only
 * after construction and until unbind clears them.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class ReformDealDetailActivity_ViewBinding implements Unbinder {
  private ReformDealDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View tvRView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public ReformDealDetailActivity_ViewBinding(ReformDealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReformDealDetailActivity_ViewBinding(final ReformDealDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and castView throws if the view
    // found is not a TextView; the description strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens ReformDetailActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields have no click handlers, so the lookup and the type check happen in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.tv_dealMan = Utils.findRequiredViewAsType(source, R.id.tv_dealMan, "field 'tv_dealMan'", TextView.class);
    target.tv_dealTime = Utils.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tv_dealTime'", TextView.class);
    target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
    target.ll_dealImg = Utils.findRequiredViewAsType(source, R.id.ll_dealImg, "field 'll_dealImg'", LinearLayout.class);
    target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
    target.tv_dealResult = Utils.findRequiredViewAsType(source, R.id.tv_dealResult, "field 'tv_dealResult'", TextView.class);
    target.tv_dealPush = Utils.findRequiredViewAsType(source, R.id.tv_dealPush, "field 'tv_dealPush'", TextView.class);
    target.lay_dealPush = Utils.findRequiredViewAsType(source, R.id.lay_dealPush, "field 'lay_dealPush'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReformDealDetailActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tv_man = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_img = null;
    target.gridview = null;
    target.ll_dealInfo = null;
    target.tv_dealMan = null;
    target.tv_dealTime = null;
    target.tv_dealContent = null;
    target.ll_dealImg = null;
    target.gridview_deal = null;
    target.tv_dealResult = null;
    target.tv_dealPush = null;
    target.lay_dealPush = null;

    // Removing the listener ends the view's hold on the target through the click callback.
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
