/*
 * Connects CameraSetActivity's fields and click handling to the views of its layout. The
 * constructor finds each required view by id, casts it into the matching activity field, and keeps
 * a reference to each of the four clickable views. Each of those views gets a listener that
 * forwards clicks to onViewClicked. unbind undoes all of this: it clears the target so that a
 * second call throws, nulls every injected field and detaches each listener.
 */
package com.gardalor.equipment.view.activity.main.camera.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class CameraSetActivity_ViewBinding implements Unbinder {
  private CameraSetActivity target;

  private View view7f080161;

  private View view7f08014b;

  private View view7f080256;

  private View view7f080077;

  /**
   * Binds against the activity's decor view, so the layout must already be set, or the
   * required-view lookups fail.
   */
  public CameraSetActivity_ViewBinding(CameraSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraSetActivity_ViewBinding(final CameraSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // iv_offline and iv_check are both fields and click targets, so each is found once, cast and
    // kept; ll_top and btn_delete only get listeners.
    view = Utils.findRequiredView(source, R.id.iv_offline, "field 'iv_offline' and method 'onViewClicked'");
    target.iv_offline = Utils.castView(view, R.id.iv_offline, "field 'iv_offline'", ImageView.class);
    view7f080161 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap cannot send two toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    view7f080256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraSetActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tv_name = null;
    target.tv_sn = null;
    target.tv_location = null;
    target.iv_offline = null;
    target.iv_check = null;

    // Listeners are removed through the kept view references, because ll_top and btn_delete have
    // no field on the activity to reach them by.
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080256.setOnClickListener(null);
    view7f080256 = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
