/*
 * Binds an activity's views to its fields and wires its click handling, using ButterKnife's
 * runtime helpers. The constructor walks a fixed list of layout ids under one root view. It looks
 * each id up as a required view, casts it to the field's declared type and stores it on the target
 * activity. Six of the views also get a debouncing click listener that forwards to the activity's
 * onClick. The binding keeps the target and those six views so that unbind(), which may run only
 * once, can null every field it assigned and detach each listener.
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

/**
 * Created once per bound activity, with either constructor, and released through the Unbinder
 * interface. Everything it does to the activity is writing its fields and calling its onClick, so
 * those fields must stay accessible from this package with the exact names and types used below.
 */
public class EleSensorDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind() call. unbind() uses it as its "already
     * cleared" marker, so it is the only state that decides whether unbinding is still allowed.
     */
    private EleSensorDataActivity target;

    // Views with click listeners, kept so unbind() can detach them
    private View llTemperatureView;
    /**
     * Four of these six views (location, alarm, ele, vol) are never stored on the activity, so
     * these fields are the only references through which their listeners can later be removed.
     */
    private View llLeleView;
    private View llLocationView;
    private View llAlarmView;
    private View llEleView;
    private View llVolView;

    /**
     * Uses the window's decor view as the search root. Lookups only succeed once the activity's
     * content view has been set, so this must be called after setContentView; called earlier, the
     * first required lookup throws.
     */
    public EleSensorDataActivity_ViewBinding(EleSensorDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any view whose subtree holds all the ids below. Lookups run in a fixed
     * order and stop at the first missing or mistyped view with an exception. Fields assigned
     * before that point stay set, and no later listener is attached.
     */
    public EleSensorDataActivity_ViewBinding(EleSensorDataActivity target, View source) {
        this.target = target;

        // Reused for each click-bound view; after each listener is set, the view is kept in its
        // own field, so the local itself carries no state.
        View view;
        // ButterKnife throws IllegalStateException when the id is absent or the view is not of the
        // given class. The quoted description string only feeds that message, so renaming a field
        // without updating the string only makes the error text misleading.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
        // Bound without a type check, so these fields accept any View subclass the layout declares
        // for this id.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // Views are assigned in the order they are listed, not grouped by type. Reordering lines
        // only changes which missing id is reported first.
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        // This group mixes numbered pairs (tv_tN with tv_tlN) and LinearLayouts for only some of
        // them (ll_tl2, ll_tl3). Do not assume every pair has a container.
        target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
        target.tv_tl1 = Utils.findRequiredViewAsType(source, R.id.tv_tl1, "field 'tv_tl1'", TextView.class);
        target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
        target.tv_tl2 = Utils.findRequiredViewAsType(source, R.id.tv_tl2, "field 'tv_tl2'", TextView.class);
        target.ll_tl2 = Utils.findRequiredViewAsType(source, R.id.ll_tl2, "field 'll_tl2'", LinearLayout.class);
        target.tv_t3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tv_t3'", TextView.class);
        target.tv_tl3 = Utils.findRequiredViewAsType(source, R.id.tv_tl3, "field 'tv_tl3'", TextView.class);
        target.ll_tl3 = Utils.findRequiredViewAsType(source, R.id.ll_tl3, "field 'll_tl3'", LinearLayout.class);
        target.tv_t4 = Utils.findRequiredViewAsType(source, R.id.tv_t4, "field 'tv_t4'", TextView.class);
        target.tv_tl4 = Utils.findRequiredViewAsType(source, R.id.tv_tl4, "field 'tv_tl4'", TextView.class);
        // A heading TextView followed by its container and three numbered pairs. Unlike most later
        // groups, the container comes before the pairs here.
        target.tv_lel = Utils.findRequiredViewAsType(source, R.id.tv_lel, "field 'tv_lel'", TextView.class);
        target.ll_el = Utils.findRequiredViewAsType(source, R.id.ll_el, "field 'll_el'", LinearLayout.class);
        target.tv_el = Utils.findRequiredViewAsType(source, R.id.tv_el, "field 'tv_el'", TextView.class);
        target.tv_e1 = Utils.findRequiredViewAsType(source, R.id.tv_e1, "field 'tv_e1'", TextView.class);
        target.tv_el1 = Utils.findRequiredViewAsType(source, R.id.tv_el1, "field 'tv_el1'", TextView.class);
        target.tv_e2 = Utils.findRequiredViewAsType(source, R.id.tv_e2, "field 'tv_e2'", TextView.class);
        target.tv_el2 = Utils.findRequiredViewAsType(source, R.id.tv_el2, "field 'tv_el2'", TextView.class);
        target.tv_e3 = Utils.findRequiredViewAsType(source, R.id.tv_e3, "field 'tv_e3'", TextView.class);
        target.tv_el3 = Utils.findRequiredViewAsType(source, R.id.tv_el3, "field 'tv_el3'", TextView.class);
        // Three numbered pairs come before their heading tv_v and container ll_vol1, so the usual
        // heading-first order is reversed for this group.
        target.tv_v1 = Utils.findRequiredViewAsType(source, R.id.tv_v1, "field 'tv_v1'", TextView.class);
        target.tv_vl1 = Utils.findRequiredViewAsType(source, R.id.tv_vl1, "field 'tv_vl1'", TextView.class);
        target.tv_v2 = Utils.findRequiredViewAsType(source, R.id.tv_v2, "field 'tv_v2'", TextView.class);
        target.tv_vl2 = Utils.findRequiredViewAsType(source, R.id.tv_vl2, "field 'tv_vl2'", TextView.class);
        target.tv_v3 = Utils.findRequiredViewAsType(source, R.id.tv_v3, "field 'tv_v3'", TextView.class);
        target.tv_vl3 = Utils.findRequiredViewAsType(source, R.id.tv_vl3, "field 'tv_vl3'", TextView.class);
        target.tv_v = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tv_v'", TextView.class);
        target.ll_vol1 = Utils.findRequiredViewAsType(source, R.id.ll_vol1, "field 'll_vol1'", LinearLayout.class);
        // Heading, three numbered pairs and a container whose name (ll_hz1) does not follow the
        // heading's prefix.
        target.tv_h = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
        target.tv_h1 = Utils.findRequiredViewAsType(source, R.id.tv_h1, "field 'tv_h1'", TextView.class);
        target.tv_hl1 = Utils.findRequiredViewAsType(source, R.id.tv_hl1, "field 'tv_hl1'", TextView.class);
        target.tv_h2 = Utils.findRequiredViewAsType(source, R.id.tv_h2, "field 'tv_h2'", TextView.class);
        target.tv_hl2 = Utils.findRequiredViewAsType(source, R.id.tv_hl2, "field 'tv_hl2'", TextView.class);
        target.tv_h3 = Utils.findRequiredViewAsType(source, R.id.tv_h3, "field 'tv_h3'", TextView.class);
        target.tv_hl3 = Utils.findRequiredViewAsType(source, R.id.tv_hl3, "field 'tv_hl3'", TextView.class);
        target.ll_hz1 = Utils.findRequiredViewAsType(source, R.id.ll_hz1, "field 'll_hz1'", LinearLayout.class);
        // The largest group: heading tv_xwj, six numbered pairs tv_x1/tv_xl1 through tv_x6/tv_xl6,
        // then ll_xwj1. Its related ll_xwj1Sub and v_xwjSubL are bound further down, after the
        // first click bindings.
        target.tv_xwj = Utils.findRequiredViewAsType(source, R.id.tv_xwj, "field 'tv_xwj'", TextView.class);
        target.tv_x1 = Utils.findRequiredViewAsType(source, R.id.tv_x1, "field 'tv_x1'", TextView.class);
        target.tv_xl1 = Utils.findRequiredViewAsType(source, R.id.tv_xl1, "field 'tv_xl1'", TextView.class);
        target.tv_x2 = Utils.findRequiredViewAsType(source, R.id.tv_x2, "field 'tv_x2'", TextView.class);
        target.tv_xl2 = Utils.findRequiredViewAsType(source, R.id.tv_xl2, "field 'tv_xl2'", TextView.class);
        target.tv_x3 = Utils.findRequiredViewAsType(source, R.id.tv_x3, "field 'tv_x3'", TextView.class);
        target.tv_xl3 = Utils.findRequiredViewAsType(source, R.id.tv_xl3, "field 'tv_xl3'", TextView.class);
        target.tv_x4 = Utils.findRequiredViewAsType(source, R.id.tv_x4, "field 'tv_x4'", TextView.class);
        target.tv_xl4 = Utils.findRequiredViewAsType(source, R.id.tv_xl4, "field 'tv_xl4'", TextView.class);
        target.tv_x5 = Utils.findRequiredViewAsType(source, R.id.tv_x5, "field 'tv_x5'", TextView.class);
        target.tv_xl5 = Utils.findRequiredViewAsType(source, R.id.tv_xl5, "field 'tv_xl5'", TextView.class);
        target.tv_x6 = Utils.findRequiredViewAsType(source, R.id.tv_x6, "field 'tv_x6'", TextView.class);
        target.tv_xl6 = Utils.findRequiredViewAsType(source, R.id.tv_xl6, "field 'tv_xl6'", TextView.class);
        target.ll_xwj1 = Utils.findRequiredViewAsType(source, R.id.ll_xwj1, "field 'll_xwj1'", LinearLayout.class);
        // From here seven groups (power, kw, kv, kva, kwh, kvh, kvah) share one shape of ten
        // lookups each. That shape is a heading TextView, four numbered pairs such as
        // tv_kw1/tv_kwl1 to tv_kw4/tv_kwl4, and a LinearLayout ending in 1. A new group of the
        // same shape needs all ten lines here and ten matching nulls in unbind().
        target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
        target.tv_p1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'tv_p1'", TextView.class);
        target.tv_pl1 = Utils.findRequiredViewAsType(source, R.id.tv_pl1, "field 'tv_pl1'", TextView.class);
        target.tv_p2 = Utils.findRequiredViewAsType(source, R.id.tv_p2, "field 'tv_p2'", TextView.class);
        target.tv_pl2 = Utils.findRequiredViewAsType(source, R.id.tv_pl2, "field 'tv_pl2'", TextView.class);
        target.tv_p3 = Utils.findRequiredViewAsType(source, R.id.tv_p3, "field 'tv_p3'", TextView.class);
        target.tv_pl3 = Utils.findRequiredViewAsType(source, R.id.tv_pl3, "field 'tv_pl3'", TextView.class);
        target.tv_p4 = Utils.findRequiredViewAsType(source, R.id.tv_p4, "field 'tv_p4'", TextView.class);
        target.tv_pl4 = Utils.findRequiredViewAsType(source, R.id.tv_pl4, "field 'tv_pl4'", TextView.class);
        target.ll_power1 = Utils.findRequiredViewAsType(source, R.id.ll_power1, "field 'll_power1'", LinearLayout.class);
        target.tv_kw = Utils.findRequiredViewAsType(source, R.id.tv_kw, "field 'tv_kw'", TextView.class);
        target.tv_kw1 = Utils.findRequiredViewAsType(source, R.id.tv_kw1, "field 'tv_kw1'", TextView.class);
        target.tv_kwl1 = Utils.findRequiredViewAsType(source, R.id.tv_kwl1, "field 'tv_kwl1'", TextView.class);
        target.tv_kw2 = Utils.findRequiredViewAsType(source, R.id.tv_kw2, "field 'tv_kw2'", TextView.class);
        target.tv_kwl2 = Utils.findRequiredViewAsType(source, R.id.tv_kwl2, "field 'tv_kwl2'", TextView.class);
        target.tv_kw3 = Utils.findRequiredViewAsType(source, R.id.tv_kw3, "field 'tv_kw3'", TextView.class);
        target.tv_kwl3 = Utils.findRequiredViewAsType(source, R.id.tv_kwl3, "field 'tv_kwl3'", TextView.class);
        target.tv_kw4 = Utils.findRequiredViewAsType(source, R.id.tv_kw4, "field 'tv_kw4'", TextView.class);
        target.tv_kwl4 = Utils.findRequiredViewAsType(source, R.id.tv_kwl4, "field 'tv_kwl4'", TextView.class);
        target.ll_kw1 = Utils.findRequiredViewAsType(source, R.id.ll_kw1, "field 'll_kw1'", LinearLayout.class);
        target.tv_kv = Utils.findRequiredViewAsType(source, R.id.tv_kv, "field 'tv_kv'", TextView.class);
        target.tv_kv1 = Utils.findRequiredViewAsType(source, R.id.tv_kv1, "field 'tv_kv1'", TextView.class);
        target.tv_kvl1 = Utils.findRequiredViewAsType(source, R.id.tv_kvl1, "field 'tv_kvl1'", TextView.class);
        target.tv_kv2 = Utils.findRequiredViewAsType(source, R.id.tv_kv2, "field 'tv_kv2'", TextView.class);
        target.tv_kvl2 = Utils.findRequiredViewAsType(source, R.id.tv_kvl2, "field 'tv_kvl2'", TextView.class);
        target.tv_kv3 = Utils.findRequiredViewAsType(source, R.id.tv_kv3, "field 'tv_kv3'", TextView.class);
        target.tv_kvl3 = Utils.findRequiredViewAsType(source, R.id.tv_kvl3, "field 'tv_kvl3'", TextView.class);
        target.tv_kv4 = Utils.findRequiredViewAsType(source, R.id.tv_kv4, "field 'tv_kv4'", TextView.class);
        target.tv_kvl4 = Utils.findRequiredViewAsType(source, R.id.tv_kvl4, "field 'tv_kvl4'", TextView.class);
        target.ll_kv1 = Utils.findRequiredViewAsType(source, R.id.ll_kv1, "field 'll_kv1'", LinearLayout.class);
        target.tv_kva = Utils.findRequiredViewAsType(source, R.id.tv_kva, "field 'tv_kva'", TextView.class);
        target.tv_kva1 = Utils.findRequiredViewAsType(source, R.id.tv_kva1, "field 'tv_kva1'", TextView.class);
        target.tv_kval1 = Utils.findRequiredViewAsType(source, R.id.tv_kval1, "field 'tv_kval1'", TextView.class);
        target.tv_kva2 = Utils.findRequiredViewAsType(source, R.id.tv_kva2, "field 'tv_kva2'", TextView.class);
        target.tv_kval2 = Utils.findRequiredViewAsType(source, R.id.tv_kval2, "field 'tv_kval2'", TextView.class);
        target.tv_kva3 = Utils.findRequiredViewAsType(source, R.id.tv_kva3, "field 'tv_kva3'", TextView.class);
        target.tv_kval3 = Utils.findRequiredViewAsType(source, R.id.tv_kval3, "field 'tv_kval3'", TextView.class);
        target.tv_kva4 = Utils.findRequiredViewAsType(source, R.id.tv_kva4, "field 'tv_kva4'", TextView.class);
        target.tv_kval4 = Utils.findRequiredViewAsType(source, R.id.tv_kval4, "field 'tv_kval4'", TextView.class);
        target.ll_kva1 = Utils.findRequiredViewAsType(source, R.id.ll_kva1, "field 'll_kva1'", LinearLayout.class);
        target.tv_kwh = Utils.findRequiredViewAsType(source, R.id.tv_kwh, "field 'tv_kwh'", TextView.class);
        target.tv_kwh1 = Utils.findRequiredViewAsType(source, R.id.tv_kwh1, "field 'tv_kwh1'", TextView.class);
        target.tv_kwhl1 = Utils.findRequiredViewAsType(source, R.id.tv_kwhl1, "field 'tv_kwhl1'", TextView.class);
        target.tv_kwh2 = Utils.findRequiredViewAsType(source, R.id.tv_kwh2, "field 'tv_kwh2'", TextView.class);
        target.tv_kwhl2 = Utils.findRequiredViewAsType(source, R.id.tv_kwhl2, "field 'tv_kwhl2'", TextView.class);
        target.tv_kwh3 = Utils.findRequiredViewAsType(source, R.id.tv_kwh3, "field 'tv_kwh3'", TextView.class);
        target.tv_kwhl3 = Utils.findRequiredViewAsType(source, R.id.tv_kwhl3, "field 'tv_kwhl3'", TextView.class);
        target.tv_kwh4 = Utils.findRequiredViewAsType(source, R.id.tv_kwh4, "field 'tv_kwh4'", TextView.class);
        target.tv_kwhl4 = Utils.findRequiredViewAsType(source, R.id.tv_kwhl4, "field 'tv_kwhl4'", TextView.class);
        target.ll_kwh1 = Utils.findRequiredViewAsType(source, R.id.ll_kwh1, "field 'll_kwh1'", LinearLayout.class);
        target.tv_kvh = Utils.findRequiredViewAsType(source, R.id.tv_kvh, "field 'tv_kvh'", TextView.class);
        target.tv_kvh1 = Utils.findRequiredViewAsType(source, R.id.tv_kvh1, "field 'tv_kvh1'", TextView.class);
        target.tv_kvhl1 = Utils.findRequiredViewAsType(source, R.id.tv_kvhl1, "field 'tv_kvhl1'", TextView.class);
        target.tv_kvh2 = Utils.findRequiredViewAsType(source, R.id.tv_kvh2, "field 'tv_kvh2'", TextView.class);
        target.tv_kvhl2 = Utils.findRequiredViewAsType(source, R.id.tv_kvhl2, "field 'tv_kvhl2'", TextView.class);
        target.tv_kvh3 = Utils.findRequiredViewAsType(source, R.id.tv_kvh3, "field 'tv_kvh3'", TextView.class);
        target.tv_kvhl3 = Utils.findRequiredViewAsType(source, R.id.tv_kvhl3, "field 'tv_kvhl3'", TextView.class);
        target.tv_kvh4 = Utils.findRequiredViewAsType(source, R.id.tv_kvh4, "field 'tv_kvh4'", TextView.class);
        target.tv_kvhl4 = Utils.findRequiredViewAsType(source, R.id.tv_kvhl4, "field 'tv_kvhl4'", TextView.class);
        target.ll_kvh1 = Utils.findRequiredViewAsType(source, R.id.ll_kvh1, "field 'll_kvh1'", LinearLayout.class);
        target.tv_kvah = Utils.findRequiredViewAsType(source, R.id.tv_kvah, "field 'tv_kvah'", TextView.class);
        target.tv_kvah1 = Utils.findRequiredViewAsType(source, R.id.tv_kvah1, "field 'tv_kvah1'", TextView.class);
        target.tv_kvahl1 = Utils.findRequiredViewAsType(source, R.id.tv_kvahl1, "field 'tv_kvahl1'", TextView.class);
        target.tv_kvah2 = Utils.findRequiredViewAsType(source, R.id.tv_kvah2, "field 'tv_kvah2'", TextView.class);
        target.tv_kvahl2 = Utils.findRequiredViewAsType(source, R.id.tv_kvahl2, "field 'tv_kvahl2'", TextView.class);
        target.tv_kvah3 = Utils.findRequiredViewAsType(source, R.id.tv_kvah3, "field 'tv_kvah3'", TextView.class);
        target.tv_kvahl3 = Utils.findRequiredViewAsType(source, R.id.tv_kvahl3, "field 'tv_kvahl3'", TextView.class);
        target.tv_kvah4 = Utils.findRequiredViewAsType(source, R.id.tv_kvah4, "field 'tv_kvah4'", TextView.class);
        target.tv_kvahl4 = Utils.findRequiredViewAsType(source, R.id.tv_kvahl4, "field 'tv_kvahl4'", TextView.class);
        target.ll_kvah1 = Utils.findRequiredViewAsType(source, R.id.ll_kvah1, "field 'll_kvah1'", LinearLayout.class);
        // These two groups have only a heading and a container, with no numbered pairs.
        target.tv_3ep = Utils.findRequiredViewAsType(source, R.id.tv_3ep, "field 'tv_3ep'", TextView.class);
        target.ll_3ep = Utils.findRequiredViewAsType(source, R.id.ll_3ep, "field 'll_3ep'", LinearLayout.class);
        target.tv_3vp = Utils.findRequiredViewAsType(source, R.id.tv_3vp, "field 'tv_3vp'", TextView.class);
        target.ll_3vp = Utils.findRequiredViewAsType(source, R.id.ll_3vp, "field 'll_3vp'", LinearLayout.class);
        // The description names both the field and the method because one lookup serves both
        // bindings. The failure message then tells which binding could not be made.
        view = Utils.findRequiredView(source, R.id.ll_temperature, "field 'll_temperature' and method 'onClick'");
        // castView checks the already-found view against LinearLayout and throws with this
        // description if it is another type. The same object is then used both as the activity
        // field and as the listener host.
        target.ll_temperature = Utils.castView(view, R.id.ll_temperature, "field 'll_temperature'", LinearLayout.class);
        // Kept separately from target.ll_temperature because unbind() nulls the activity field
        // first and still needs this reference to detach the listener.
        llTemperatureView = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before it re-arms on
        // the next main-thread message. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This target is the constructor parameter captured by the anonymous class, not
                // the field. Clearing this.target in unbind() does not stop the call, which is why
                // unbind() must also remove the listener itself.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lele, "field 'll_lele' and method 'onClick'");
        // Same pattern as ll_temperature: one lookup gives both the activity field and the click
        // source, and llLeleView keeps it for unbind().
        target.ll_lele = Utils.castView(view, R.id.ll_lele, "field 'll_lele'", LinearLayout.class);
        llLeleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain lookups placed between click bindings. If either id is missing, the location,
        // alarm, ele and vol listeners below are never attached.
        target.ll_xwj1Sub = Utils.findRequiredViewAsType(source, R.id.ll_xwj1Sub, "field 'll_xwj1Sub'", LinearLayout.class);
        target.v_xwjSubL = Utils.findRequiredView(source, R.id.v_xwjSubL, "field 'v_xwjSubL'");
        // A method-only binding: the activity gets no field for this view. The one handler
        // receives the clicked view, which is the only thing telling it which of the six sources
        // fired.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same method-only pattern as ll_location, kept in llAlarmView so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onClick'");
        llAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same method-only pattern; llEleView is the only reference to this view held anywhere in
        // this class.
        view = Utils.findRequiredView(source, R.id.ll_ele, "method 'onClick'");
        llEleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last lookup in the constructor. Once it returns, all six listeners are attached and all
        // six view fields are non-null, which unbind() relies on when it calls setOnClickListener
        // on each without a null check.
        view = Utils.findRequiredView(source, R.id.ll_vol, "method 'onClick'");
        llVolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor: clears the activity's bound fields, then detaches and forgets the
     * six click views. It is meant to be called once, typically when the activity's views are
     * being torn down.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the rest of the method still
        // reaches the activity.
        EleSensorDataActivity target = this.target;
        // A second call finds the field already null and throws, so callers must not unbind twice.
        // A binding whose constructor threw never returns an instance and so is never unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step threw, a retry would fail at the
        // guard rather than run twice.
        this.target = null;

        // After this point, code in the activity that reads any of these fields sees null. Any
        // work touching views must be finished or guarded before unbind() runs.
        target.ivL = null;
        target.tvTitle = null;
        target.tvR = null;
        target.ivR = null;
        target.viewLine = null;
        target.v_title_color = null;
        target.llTitle = null;
        target.tv_location = null;
        target.tv_t1 = null;
        target.tv_tl1 = null;
        target.tv_t2 = null;
        target.tv_tl2 = null;
        target.ll_tl2 = null;
        target.tv_t3 = null;
        target.tv_tl3 = null;
        target.ll_tl3 = null;
        target.tv_t4 = null;
        target.tv_tl4 = null;
        target.tv_lel = null;
        target.ll_el = null;
        target.tv_el = null;
        target.tv_e1 = null;
        target.tv_el1 = null;
        target.tv_e2 = null;
        target.tv_el2 = null;
        target.tv_e3 = null;
        target.tv_el3 = null;
        target.tv_v1 = null;
        target.tv_vl1 = null;
        target.tv_v2 = null;
        target.tv_vl2 = null;
        target.tv_v3 = null;
        target.tv_vl3 = null;
        target.tv_v = null;
        target.ll_vol1 = null;
        target.tv_h = null;
        target.tv_h1 = null;
        target.tv_hl1 = null;
        target.tv_h2 = null;
        target.tv_hl2 = null;
        target.tv_h3 = null;
        target.tv_hl3 = null;
        target.ll_hz1 = null;
        target.tv_xwj = null;
        target.tv_x1 = null;
        target.tv_xl1 = null;
        target.tv_x2 = null;
        target.tv_xl2 = null;
        target.tv_x3 = null;
        target.tv_xl3 = null;
        target.tv_x4 = null;
        target.tv_xl4 = null;
        target.tv_x5 = null;
        target.tv_xl5 = null;
        target.tv_x6 = null;
        target.tv_xl6 = null;
        target.ll_xwj1 = null;
        target.tv_power = null;
        target.tv_p1 = null;
        target.tv_pl1 = null;
        target.tv_p2 = null;
        target.tv_pl2 = null;
        target.tv_p3 = null;
        target.tv_pl3 = null;
        target.tv_p4 = null;
        target.tv_pl4 = null;
        target.ll_power1 = null;
        // The seven ten-line groups are cleared in the same order they were bound, one null per
        // lookup. Keeping the two lists in step is what makes sure no view reference is left on
        // the activity.
        target.tv_kw = null;
        target.tv_kw1 = null;
        target.tv_kwl1 = null;
        target.tv_kw2 = null;
        target.tv_kwl2 = null;
        target.tv_kw3 = null;
        target.tv_kwl3 = null;
        target.tv_kw4 = null;
        target.tv_kwl4 = null;
        target.ll_kw1 = null;
        target.tv_kv = null;
        target.tv_kv1 = null;
        target.tv_kvl1 = null;
        target.tv_kv2 = null;
        target.tv_kvl2 = null;
        target.tv_kv3 = null;
        target.tv_kvl3 = null;
        target.tv_kv4 = null;
        target.tv_kvl4 = null;
        target.ll_kv1 = null;
        target.tv_kva = null;
        target.tv_kva1 = null;
        target.tv_kval1 = null;
        target.tv_kva2 = null;
        target.tv_kval2 = null;
        target.tv_kva3 = null;
        target.tv_kval3 = null;
        target.tv_kva4 = null;
        target.tv_kval4 = null;
        target.ll_kva1 = null;
        target.tv_kwh = null;
        target.tv_kwh1 = null;
        target.tv_kwhl1 = null;
        target.tv_kwh2 = null;
        target.tv_kwhl2 = null;
        target.tv_kwh3 = null;
        target.tv_kwhl3 = null;
        target.tv_kwh4 = null;
        target.tv_kwhl4 = null;
        target.ll_kwh1 = null;
        target.tv_kvh = null;
        target.tv_kvh1 = null;
        target.tv_kvhl1 = null;
        target.tv_kvh2 = null;
        target.tv_kvhl2 = null;
        target.tv_kvh3 = null;
        target.tv_kvhl3 = null;
        target.tv_kvh4 = null;
        target.tv_kvhl4 = null;
        target.ll_kvh1 = null;
        target.tv_kvah = null;
        target.tv_kvah1 = null;
        target.tv_kvahl1 = null;
        target.tv_kvah2 = null;
        target.tv_kvahl2 = null;
        target.tv_kvah3 = null;
        target.tv_kvahl3 = null;
        target.tv_kvah4 = null;
        target.tv_kvahl4 = null;
        target.ll_kvah1 = null;
        target.tv_3ep = null;
        target.ll_3ep = null;
        target.tv_3vp = null;
        target.ll_3vp = null;
        // The two click views that also had activity fields are nulled here with the other fields.
        // Their listeners are removed below through this class's own references.
        target.ll_temperature = null;
        target.ll_lele = null;
        target.ll_xwj1Sub = null;
        target.v_xwjSubL = null;

        // Needed because each listener holds the activity through the captured constructor
        // parameter. Without this, a view that outlives the binding would still call onClick on an
        // unbound activity whose fields are now null.
        llTemperatureView.setOnClickListener(null);
        llTemperatureView = null;
        llLeleView.setOnClickListener(null);
        llLeleView = null;
        llLocationView.setOnClickListener(null);
        llLocationView = null;
        llAlarmView.setOnClickListener(null);
        llAlarmView = null;
        llEleView.setOnClickListener(null);
        llEleView = null;
        // After the last listener is removed, this object holds no views and no activity, and any
        // further unbind() call fails at the guard.
        llVolView.setOnClickListener(null);
        llVolView = null;
    }
}
