/*
 * Connects the eight view fields of EZRealPlayActivity to the title bar, result list, empty-state
 * text, record button and video SurfaceView in its layout, and releases them on unbind. The
 * one-argument constructor passes the window's decor view as the search root. The two-argument
 * constructor accepts any other root that holds the same ids.
 */
package com.gardalor.equipment.view.activity.main.camera.realplay;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class EZRealPlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. A null value marks the bindings as already
   * cleared.
   */
  private EZRealPlayActivity target;

  @UiThread
  public EZRealPlayActivity_ViewBinding(EZRealPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EZRealPlayActivity_ViewBinding(EZRealPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // all eight views must exist.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.iv_r = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'iv_r'", ImageView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.realplay_recorded_btn = Utils.findRequiredViewAsType(source, R.id.realplay_recorded_btn, "field 'realplay_recorded_btn'", ImageButton.class);
    // realplay_sv is bound as a SurfaceView, so the layout's realplay_sv element must be a
    // SurfaceView or a subclass of it.
    target.realplay_sv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'realplay_sv'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    EZRealPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields makes any later unbind call throw at the check
    // above.
    this.target = null;

    // After these assignments the activity's view fields are null, so reading any of them after
    // unbind raises a NullPointerException.
    target.tvTitle = null;
    target.llTitle = null;
    target.iv_r = null;
    target.ptrl = null;
    target.rv = null;
    target.tv_null = null;
    target.realplay_recorded_btn = null;
    target.realplay_sv = null;
  }
}
