/*
 * Implements the ButterKnife Unbinder for SensorTimeSwitchActivity. The constructor looks up seven
 * views by id and assigns them to the activity's fields. It then wires nine clickable views
 * (tv_on, tv_off and tv_week1 to tv_week7) to the activity's single onClick, which switches on the
 * view id. Each clicked view is also kept in a private field so unbind can detach its listener,
 * and unbind may be called only once.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;

public class SensorTimeSwitchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings have already been released.
     */
    private SensorTimeSwitchActivity target;
    /**
     * These nine fields keep the clickable views found in the constructor, in the order they are
     * wired, so unbind can remove each listener.
     */
    private View view7f0804c9;
    private View view7f0804c6;
    private View view7f08054e;
    private View view7f08054f;
    private View view7f080550;
    private View view7f080551;
    private View view7f080552;
    private View view7f080553;
    private View view7f080554;

    public SensorTimeSwitchActivity_ViewBinding(SensorTimeSwitchActivity target) {
        // With no explicit root, views are searched from the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SensorTimeSwitchActivity_ViewBinding(final SensorTimeSwitchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent from the layout
        // or the view has another type. A layout change that drops one of these ids therefore
        // breaks binding at once.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        // The description string names the handler method in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_on, "method 'onClick'");
        view7f0804c9 = view;
        // DebouncingOnClickListener suppresses further clicks until the current one has been
        // dispatched, so a quick double tap does not toggle a weekday twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_off, "method 'onClick'");
        view7f0804c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_week1 to tv_week7 follow the same pattern and all call the same onClick, which
        // derives the weekday number from the view id.
        view = Utils.findRequiredView(source, R.id.tv_week1, "method 'onClick'");
        view7f08054e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week2, "method 'onClick'");
        view7f08054f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week3, "method 'onClick'");
        view7f080550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week4, "method 'onClick'");
        view7f080551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week5, "method 'onClick'");
        view7f080552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week6, "method 'onClick'");
        view7f080553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week7, "method 'onClick'");
        view7f080554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SensorTimeSwitchActivity target = this.target;
        // A second unbind throws instead of quietly clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the binding's reference to the activity before the views are released.
        this.target = null;

        // After unbind the activity's view fields are null, so any later use of them fails instead
        // of touching detached views.
        target.ivL = null;
        target.tvTitle = null;
        target.tvR = null;
        target.ivR = null;
        target.llTitle = null;
        target.ptrl = null;
        target.rv = null;

        // Removing each listener also drops the anonymous listener's reference to the activity.
        this.view7f0804c9.setOnClickListener(null);
        this.view7f0804c9 = null;
        this.view7f0804c6.setOnClickListener(null);
        this.view7f0804c6 = null;
        this.view7f08054e.setOnClickListener(null);
        this.view7f08054e = null;
        this.view7f08054f.setOnClickListener(null);
        this.view7f08054f = null;
        this.view7f080550.setOnClickListener(null);
        this.view7f080550 = null;
        this.view7f080551.setOnClickListener(null);
        this.view7f080551 = null;
        this.view7f080552.setOnClickListener(null);
        this.view7f080552 = null;
        this.view7f080553.setOnClickListener(null);
        this.view7f080553 = null;
        this.view7f080554.setOnClickListener(null);
        this.view7f080554 = null;
    }
}
