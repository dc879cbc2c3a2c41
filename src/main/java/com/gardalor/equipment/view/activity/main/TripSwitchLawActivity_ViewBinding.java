/*
 * Connects TripSwitchLawActivity to its views. The constructor looks up the title text, title bar
 * and tick image inside a root view and stores them in the activity's fields. It also routes
 * clicks on three views to the activity's single onClick through debouncing listeners. unbind
 * undoes this: it clears the fields and detaches the listeners. It must be called at most once.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class TripSwitchLawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. Setting it to null in unbind marks the binding as cleared.
   */
  private TripSwitchLawActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View viewLlOk;

  private View viewTvCancel;

  private View viewTvYes;

  @UiThread
  public TripSwitchLawActivity_ViewBinding(TripSwitchLawActivity target) {
    // The window's decor view is used as the search root. The activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripSwitchLawActivity_ViewBinding(final TripSwitchLawActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.iv_ok = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'iv_ok'", ImageView.class);
    // The three click targets all call the same handler. The activity's switch on view id tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
    viewLlOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    viewTvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripSwitchLawActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.iv_ok = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    viewLlOk.setOnClickListener(null);
    viewLlOk = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
  }
}
