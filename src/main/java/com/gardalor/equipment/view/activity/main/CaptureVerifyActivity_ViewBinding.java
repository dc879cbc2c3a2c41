/*
 * Attaches CaptureVerifyActivity's annotated fields to views found under a root view, which
 * defaults to the window's decor view. It also sends taps on four image views to the activity's
 * onClick. Each lookup throws if the id is missing or the view has a different type, and the
 * message names the field. unbind reverses the work: it nulls every field, removes the four click
 * listeners, and throws if called a second time.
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
import com.youth.banner.Banner;

public class CaptureVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private CaptureVerifyActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View ivItemView;
  private View ivJianyanView;
  private View ivNameView;
  private View ivTenantNameView;

  public CaptureVerifyActivity_ViewBinding(CaptureVerifyActivity target) {
    // Searches the decor view, so the activity's layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureVerifyActivity_ViewBinding(final CaptureVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and casts it in one step, throwing if either step fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    target.layBanner = Utils.findRequiredViewAsType(source, R.id.lay_banner, "field 'layBanner'", LinearLayout.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    // Views with a click handler are looked up, cast and then given a listener, and the raw view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_item, "field 'iv_item' and method 'onClick'");
    target.iv_item = Utils.castView(view, R.id.iv_item, "field 'iv_item'", ImageView.class);
    ivItemView = view;
    // The debouncing listener passes a tap on to doClick but filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so onClick can choose its action by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jianyan, "field 'iv_jianyan' and method 'onClick'");
    target.iv_jianyan = Utils.castView(view, R.id.iv_jianyan, "field 'iv_jianyan'", ImageView.class);
    ivJianyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layFalse = Utils.findRequiredViewAsType(source, R.id.lay_false, "field 'layFalse'", LinearLayout.class);
    target.layTrue = Utils.findRequiredViewAsType(source, R.id.lay_true, "field 'layTrue'", LinearLayout.class);
    target.layChanp = Utils.findRequiredViewAsType(source, R.id.lay_chanp, "field 'layChanp'", LinearLayout.class);
    target.layJianyan = Utils.findRequiredViewAsType(source, R.id.lay_jianyan, "field 'layJianyan'", LinearLayout.class);
    target.tvTishi1 = Utils.findRequiredViewAsType(source, R.id.tv_tishi1, "field 'tvTishi1'", TextView.class);
    target.tvTishi2 = Utils.findRequiredViewAsType(source, R.id.tv_tishi2, "field 'tvTishi2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'iv_name' and method 'onClick'");
    target.iv_name = Utils.castView(view, R.id.iv_name, "field 'iv_name'", ImageView.class);
    ivNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tenantName = Utils.findRequiredViewAsType(source, R.id.tv_tenantName, "field 'tv_tenantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tenantName, "field 'iv_tenantName' and method 'onClick'");
    target.iv_tenantName = Utils.castView(view, R.id.iv_tenantName, "field 'iv_tenantName'", ImageView.class);
    ivTenantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv001 = Utils.findRequiredViewAsType(source, R.id.tv001, "field 'tv001'", TextView.class);
    target.tv002 = Utils.findRequiredViewAsType(source, R.id.tv002, "field 'tv002'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureVerifyActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layItem = null;
    target.layBanner = null;
    target.banner2 = null;
    target.iv_item = null;
    target.iv_jianyan = null;
    target.layFalse = null;
    target.layTrue = null;
    target.layChanp = null;
    target.layJianyan = null;
    target.tvTishi1 = null;
    target.tvTishi2 = null;
    target.tv_name = null;
    target.iv_name = null;
    target.tv_tenantName = null;
    target.iv_tenantName = null;
    target.tv001 = null;
    target.tv002 = null;
    target.tv1 = null;
    target.tv2 = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    ivItemView.setOnClickListener(null);
    ivItemView = null;
    ivJianyanView.setOnClickListener(null);
    ivJianyanView = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    ivTenantNameView.setOnClickListener(null);
    ivTenantNameView = null;
  }
}
