/*
 * Binds Forget2Activity's views by resource id into its fields and sends taps on btn_finish to the
 * activity's no-argument onClick(); unbind reverses the binding. Alongside the title and password
 * views, it binds the ll_level views, the ll_levelb view, and the tv_level and tv_tip text views.
 * A lookup that fails throws partway through the constructor, and fields assigned before that
 * point stay set. unbind clears target first, so it succeeds only once, and then it nulls every
 * bound field and detaches the single listener.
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

public class Forget2Activity_ViewBinding implements Unbinder {
    private Forget2Activity target;

    /**
     * btn_finish is the only view wired for clicks, so it is the only view this binding keeps for
     * unbind.
     */
    private View btnFinishClickView;

    public Forget2Activity_ViewBinding(Forget2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Forget2Activity_ViewBinding(final Forget2Activity target, View source) {
        this.target = target;

        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
        // viewLine is stored as a plain View with no cast, so any view type with this id is
        // accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
        target.etPass1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'etPass1'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
        btnFinishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onClick receives no view here, because only one view ever triggers it.
                target.onClick();
            }
        });
        target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
        // ll_level1, ll_level2, ll_level3 and ll_levelb are looked up without a type check and
        // stored as plain Views.
        target.ll_level1 = Utils.findRequiredView(source, R.id.ll_level1, "field 'll_level1'");
        target.ll_level2 = Utils.findRequiredView(source, R.id.ll_level2, "field 'll_level2'");
        target.ll_level3 = Utils.findRequiredView(source, R.id.ll_level3, "field 'll_level3'");
        target.ll_levelb = Utils.findRequiredView(source, R.id.ll_levelb, "field 'll_levelb'");
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        Forget2Activity target = this.target;
        // A second call throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivL = null;
        target.tvTitle = null;
        target.tvR = null;
        target.ivR = null;
        target.viewLine = null;
        target.llTitle = null;
        target.etPass = null;
        target.etPass1 = null;
        target.btnFinish = null;
        target.ll_level = null;
        target.ll_level1 = null;
        target.ll_level2 = null;
        target.ll_level3 = null;
        target.ll_levelb = null;
        target.tv_level = null;
        target.tv_tip = null;

        // Detaching the listener drops the last reference from the view tree back to the activity
        // held by this binding.
        btnFinishClickView.setOnClickListener(null);
        btnFinishClickView = null;

    }
}
