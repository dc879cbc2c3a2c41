/*
 * Connects SeacherActivity to its layout through ButterKnife. The constructor looks up each bound
 * view by id in source and assigns it to the matching field of target. findRequiredView and
 * findRequiredViewAsType fail with the quoted field name if a view is missing or has the wrong
 * type. btn_2seacher is also wired to target.onClick. unbind undoes all of this: it sets the
 * fields to null, removes the click listener and drops target. Calling it a second time throws
 * IllegalStateException.
 */
package com.gardalor.equipment.view.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.myview.RandomTextView;

public class SeacherActivity_ViewBinding<T extends SeacherActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can detach its listener after the target's fields are cleared.
   */
  private View view2131755600;

  @UiThread
  public SeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    // viewLine is declared as a plain View, so no type check is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivSeacher = Utils.findRequiredViewAsType(source, R.id.iv_seacher, "field 'ivSeacher'", ImageView.class);
    target.activitySeacher = Utils.findRequiredViewAsType(source, R.id.activity_seacher, "field 'activitySeacher'", LinearLayout.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.randomTextView = Utils.findRequiredViewAsType(source, R.id.random_textview, "field 'randomTextView'", RandomTextView.class);
    // The button is looked up once and reused both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_2seacher, "field 'btn2seacher' and method 'onClick'");
    target.btn2seacher = Utils.castView(view, R.id.btn_2seacher, "field 'btn2seacher'", Button.class);
    view2131755600 = view;
    // The DebouncingOnClickListener drops rapid repeated taps, so one burst of clicks calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, which is why a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.ivR = null;
    target.viewLine = null;
    target.llTitle = null;
    target.ivSeacher = null;
    target.activitySeacher = null;
    target.rlAdd = null;
    target.randomTextView = null;
    target.btn2seacher = null;

    // Removing the listener stops later clicks from calling onClick on a target whose fields are
    // null.
    view2131755600.setOnClickListener(null);
    view2131755600 = null;

    this.target = null;
  }
}
