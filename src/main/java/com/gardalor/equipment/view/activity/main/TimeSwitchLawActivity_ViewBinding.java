/*
 * Unbinder for TimeSwitchLawActivity. The constructor assigns the title, title-bar and iv_ok views
 * to the activity's fields and routes clicks on ll_ok, tv_cancel and tv_yes to its onClick. The
 * three clickable views are kept in fields so unbind can detach their listeners, and unbind throws
 * if called a second time.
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

public class TimeSwitchLawActivity_ViewBinding implements Unbinder {
    private TimeSwitchLawActivity target;

    private View view7f08022c;
    private View view7f080411;
    private View view7f080570;

    public TimeSwitchLawActivity_ViewBinding(TimeSwitchLawActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public TimeSwitchLawActivity_ViewBinding(final TimeSwitchLawActivity target, View source) {
        this.target = target;

        View view;
        // A missing or differently typed view for any of these ids throws here, before the
        // activity can use it.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.iv_ok = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'iv_ok'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
        view7f08022c = view;
        // The debouncing listener suppresses further clicks until this one is dispatched, so a
        // quick double tap on ll_ok does not toggle the acknowledgement twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f080411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
        view7f080570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimeSwitchLawActivity target = this.target;
        // Guards against unbinding twice; a null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llTitle = null;
        target.iv_ok = null;

        // Removing the listeners drops their references to the activity.
        this.view7f08022c.setOnClickListener(null);
        this.view7f08022c = null;
        this.view7f080411.setOnClickListener(null);
        this.view7f080411 = null;
        this.view7f080570.setOnClickListener(null);
        this.view7f080570 = null;
    }
}
