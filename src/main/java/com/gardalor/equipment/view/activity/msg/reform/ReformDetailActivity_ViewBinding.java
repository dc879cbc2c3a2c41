/*
 * Binds ReformDetailActivity's icon, title, web view and tv_deal fields to views by id, and sends
 * tv_deal clicks to the activity's onClick through a debouncing listener. unbind reverses this and
 * can be called only once.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class ReformDetailActivity_ViewBinding implements Unbinder {
  private ReformDetailActivity target;

  private View tvDealView;

  /**
   * Searches the activity's decor view, which requires its content to be set first.
   */
  public ReformDetailActivity_ViewBinding(ReformDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReformDetailActivity_ViewBinding(final ReformDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Only tv_deal gets a click handler, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tv_deal' and method 'onClick'");
    target.tv_deal = Utils.castView(view, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReformDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivR = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.webview = null;
    target.tv_deal = null;

    // Detaching the listener releases the callback's reference to the target.
    tvDealView.setOnClickListener(null);
    tvDealView = null;
  }
}
