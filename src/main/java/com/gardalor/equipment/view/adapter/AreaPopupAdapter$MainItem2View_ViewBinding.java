/*
 * Binds the five view fields of an area row holder from its item view when the binding is
 * constructed, and nulls them again on unbind so the holder stops referencing those views.
 */
package com.gardalor.equipment.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class AreaPopupAdapter$MainItem2View_ViewBinding<T extends AreaPopupAdapter.MainItem2View> implements Unbinder {
  protected T target;

  @UiThread
  public AreaPopupAdapter$MainItem2View_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch fails when the holder is created rather than during a bind.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The holder's name field is taken from the tv_text id, the same id its own annotation uses.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_name'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.ll_img = null;
    target.iv_img = null;
    target.tv_name = null;
    target.rv = null;

    this.target = null;
  }
}
