/*
 * Binds the detail screen's layout views into HideDangerInfoActivity's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each view by resource id
 * inside a source view, casts it, and stores it on the activity. The two clickable rows also get a
 * listener that forwards to the activity's onClick. unbind is meant to run once after
 * construction: it nulls every field set here and detaches both listeners, so the views no longer
 * reference the activity.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

import org.apmem.tools.layouts.FlowLayout;

public class HideDangerInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private HideDangerInfoActivity target;

  /**
   * The two clickable views are kept here so unbind can remove the listeners it attached, even
   * after the activity's own fields have been cleared.
   */
  private View llReviewView;
  private View llReviewListView;

  /**
   * Constructor for an activity: it searches the window's decor view, so every id below must be
   * present somewhere in the activity's content.
   */
  public HideDangerInfoActivity_ViewBinding(HideDangerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws, naming the field, if the id is absent from source or the view has
   * another type. A layout change that drops or retypes any of these views therefore fails here,
   * at construction.
   */
  public HideDangerInfoActivity_ViewBinding(final HideDangerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lay_address = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'lay_address'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lay_phone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'lay_phone'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_reformStatus = Utils.findRequiredViewAsType(source, R.id.tv_reformStatus, "field 'tv_reformStatus'", TextView.class);
    // Looked up first as a plain View because the same view serves both as the ll_review field and
    // as the click source; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'll_review' and method 'onClick'");
    target.ll_review = Utils.castView(view, R.id.ll_review, "field 'll_review'", LinearLayout.class);
    llReviewView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and the clicked view is
    // passed through so the activity's shared onClick can tell ll_review from ll_reviewList by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_checkStatus = Utils.findRequiredViewAsType(source, R.id.tv_checkStatus, "field 'tv_checkStatus'", TextView.class);
    // Same pattern as ll_review: both rows route to the single onClick handler on the activity.
    view = Utils.findRequiredView(source, R.id.ll_reviewList, "field 'll_reviewList' and method 'onClick'");
    target.ll_reviewList = Utils.castView(view, R.id.ll_reviewList, "field 'll_reviewList'", LinearLayout.class);
    llReviewListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with no type check because the field is used only as a plain View.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.tv_updateMan = Utils.findRequiredViewAsType(source, R.id.tv_updateMan, "field 'tv_updateMan'", TextView.class);
    target.tv_updateDate = Utils.findRequiredViewAsType(source, R.id.tv_updateDate, "field 'tv_updateDate'", TextView.class);
    target.lay_next = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'lay_next'", LinearLayout.class);
    target.ll_checkRule = Utils.findRequiredViewAsType(source, R.id.ll_checkRule, "field 'll_checkRule'", LinearLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.iv_rlueRight = Utils.findRequiredViewAsType(source, R.id.iv_rlueRight, "field 'iv_rlueRight'", ImageView.class);
    target.tv_checkRule = Utils.findRequiredViewAsType(source, R.id.tv_checkRule, "field 'tv_checkRule'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.fl_plant = Utils.findRequiredViewAsType(source, R.id.fl_plant, "field 'fl_plant'", FlowLayout.class);
    target.ll_interflow = Utils.findRequiredViewAsType(source, R.id.ll_interflow, "field 'll_interflow'", LinearLayout.class);
    target.tv_plant = Utils.findRequiredViewAsType(source, R.id.tv_plant, "field 'tv_plant'", TextView.class);
    target.ll_plant = Utils.findRequiredViewAsType(source, R.id.ll_plant, "field 'll_plant'", LinearLayout.class);
  }

  /**
   * Clears the reference to the activity before nulling the fields, so a second call finds null
   * and throws instead of running twice.
   */
  @Override
  public void unbind() {
    HideDangerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_r = null;
    target.tv_name = null;
    target.tv_address = null;
    target.lay_address = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.tv_phone = null;
    target.lay_phone = null;
    target.ll_status = null;
    target.tv_reformStatus = null;
    target.ll_review = null;
    target.tv_checkStatus = null;
    target.ll_reviewList = null;
    target.v_icon = null;
    target.tv_end = null;
    target.et_content = null;
    target.ll_content = null;
    target.gridview = null;
    target.ll_photo = null;
    target.ll_update = null;
    target.tv_updateMan = null;
    target.tv_updateDate = null;
    target.lay_next = null;
    target.ll_checkRule = null;
    target.tv_rule = null;
    target.iv_rlueRight = null;
    target.tv_checkRule = null;
    target.tv_icon = null;
    target.ll_send = null;
    target.fl_plant = null;
    target.ll_interflow = null;
    target.tv_plant = null;
    target.ll_plant = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    llReviewListView.setOnClickListener(null);
    llReviewListView = null;
  }
}
