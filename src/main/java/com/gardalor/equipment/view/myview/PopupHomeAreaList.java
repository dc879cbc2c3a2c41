/*
 * Shows a full-screen popup listing areas in a vertical RecyclerView filled by AreaPopupAdapter.
 * The constructor displays the popup and then builds the list. The IPopupArea callback goes only
 * to the adapter, and the dialog_yes button just dismisses the window.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.HoseAreaBean;
import com.gardalor.equipment.view.adapter.AreaPopupAdapter;

import java.util.List;

/*
首页区域列表的弹出框
 */
public class PopupHomeAreaList extends PopupWindow{
    Activity activity;
    List<HoseAreaBean> list;
    /**
     * Handed to the adapter unchanged; the popup itself never calls it.
     */
    IPopupArea popupArea;

    public PopupHomeAreaList(Activity activity,IPopupArea popupArea,List<HoseAreaBean> list) {
        this.activity = activity;
        this.list = list;
        this.popupArea = popupArea;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_area_list, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
        this.showAtLocation(viewP, Gravity.CENTER, 0, 0);
        init(view);
    }

    AreaPopupAdapter adapter;
    private void init(View view) {
        RecyclerView rv = (RecyclerView)view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AreaPopupAdapter(activity,popupArea);
        rv.setAdapter(adapter);
        // The list is passed to the adapter after it is attached, exactly as given to the
        // constructor.
        adapter.setDatas(list);
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
