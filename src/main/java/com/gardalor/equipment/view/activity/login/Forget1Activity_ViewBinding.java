/*
 * Looks up Forget1Activity's views by resource id, stores them in the activity's fields, and
 * routes taps on two of them to the activity's onClick(View); unbind undoes all of this. The
 * constructor searches a source view, which is the window's decor view by default. It keeps its
 * own reference to each clickable view so that unbind can still detach those listeners after it
 * has cleared the activity's fields. unbind works once per binding, because it clears target
 * before doing anything else.
 */
package com.gardalor.equipment.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class Forget1Activity_ViewBinding implements Unbinder {
    private Forget1Activity target;

    /**
     * These are kept here because unbind sets the matching activity fields to null before it
     * removes the listeners.
     */
    private View llYzmClickView;
    private View btnNextClickView;

    public Forget1Activity_ViewBinding(Forget1Activity target) {
        // The decor view holds the content only after setContentView has run, so calling this any
        // earlier makes every required lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    public Forget1Activity_ViewBinding(final Forget1Activity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
        target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
        View view;
        // One lookup serves both the llYzm field and the click wiring, which is why the
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llYzm' and method 'onClick'");
        target.llYzm = Utils.castView(view, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
        llYzmClickView = view;
        // The debouncing listener drops a repeated tap that arrives before the previous tap has
        // been handled, so onClick does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both views call the same onClick(View), and it tells them apart by the clicked
                // view it receives.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        Forget1Activity target = this.target;
        // Clearing target first makes a second unbind call throw at once instead of running on
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivL = null;
        target.tvTitle = null;
        target.tvR = null;
        target.ivR = null;
        target.viewLine = null;
        target.llTitle = null;
        target.etPhone = null;
        target.etYzm = null;
        target.tvYzm = null;
        target.llYzm = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so the
        // view tree stops holding it.
        llYzmClickView.setOnClickListener(null);
        llYzmClickView = null;
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;

    }
}
