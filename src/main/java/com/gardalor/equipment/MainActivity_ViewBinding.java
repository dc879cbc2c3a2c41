/*
 * Connects MainActivity's view fields to views looked up by id under a source view, and attaches
 * debounced click listeners on four containers that all forward to target.onClick. The constructor
 * must run after the activity's layout is in place, because each lookup is required and fails if
 * its view is absent. The binding keeps the target and the four clickable views so that unbind can
 * later null every field on the target and detach the listeners. unbind may run only once per
 * binding.
 */
package com.gardalor.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared and makes a second unbind
     * throw.
     */
    private MainActivity target;
    /**
     * These four views are not stored on the target, so only this object can reach them to remove
     * their listeners in unbind.
     */
    private View ll01View;
    private View ll02View;
    private View ll03View;
    private View ll04View;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing from the tree or the view is not of the
        // given class, and the message names the target field.
        target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
        target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
        target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
        target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.rl_gdContent = Utils.findRequiredViewAsType(source, R.id.rl_gdContent, "field 'rl_gdContent'", RelativeLayout.class);
        target.iv_gdActive = Utils.findRequiredViewAsType(source, R.id.iv_gdActive, "field 'iv_gdActive'", ImageView.class);
        target.rl_feContent = Utils.findRequiredViewAsType(source, R.id.rl_feContent, "field 'rl_feContent'", RelativeLayout.class);
        target.iv_feActive = Utils.findRequiredViewAsType(source, R.id.iv_feActive, "field 'iv_feActive'", ImageView.class);
        target.rl_cmContent = Utils.findRequiredViewAsType(source, R.id.rl_cmContent, "field 'rl_cmContent'", RelativeLayout.class);
        target.iv_cmActive = Utils.findRequiredViewAsType(source, R.id.iv_cmActive, "field 'iv_cmActive'", ImageView.class);
        target.iv_active = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'iv_active'", ImageView.class);
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
        target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
        target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.v_w = Utils.findRequiredViewAsType(source, R.id.v_w, "field 'v_w'", RelativeLayout.class);
        target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", RelativeLayout.class);
        target.ll_userInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'll_userInfo'", LinearLayout.class);
        target.ivBackg = Utils.findRequiredViewAsType(source, R.id.iv_backg, "field 'ivBackg'", ImageView.class);
        // The description names onClick so that a failed lookup reports which handler could not be
        // bound.
        View view = Utils.findRequiredView(source, R.id.ll_01, "method 'onClick'");
        this.ll01View = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so onClick
        // does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four containers share one handler, so target.onClick must tell them apart by
                // the id of v.
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_02, "method 'onClick'");
        this.ll02View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_03, "method 'onClick'");
        this.ll03View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_04, "method 'onClick'");
        this.ll04View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, since every field has already been nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is marked cleared before the fields are reset.
        this.target = null;
        target.iv_01 = null;
        target.iv_02 = null;
        target.iv_03 = null;
        target.iv_04 = null;
        target.iv_img = null;
        target.rl_add = null;
        target.rl_content = null;
        target.rl_gdContent = null;
        target.iv_gdActive = null;
        target.rl_feContent = null;
        target.iv_feActive = null;
        target.rl_cmContent = null;
        target.iv_cmActive = null;
        target.iv_active = null;
        target.tv_01 = null;
        target.tv_02 = null;
        target.tv_03 = null;
        target.tv_04 = null;
        target.tv_userName = null;
        target.tv_phone = null;
        target.v_w = null;
        target.btnExit = null;
        target.ll_userInfo = null;
        target.ivBackg = null;
        // Removing each listener drops the anonymous class's reference to the target, so the views
        // no longer keep the activity reachable.
        this.ll01View.setOnClickListener(null);
        this.ll01View = null;
        this.ll02View.setOnClickListener(null);
        this.ll02View = null;
        this.ll03View.setOnClickListener(null);
        this.ll03View = null;
        this.ll04View.setOnClickListener(null);
        this.ll04View = null;
    }
}
