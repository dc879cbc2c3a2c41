/*
 * Displays a list of SensorBean items in a full-screen popup backed by SensorPopupAdapter. The
 * constructor stores the activity and list, shows the popup, and only then runs init. init builds
 * the RecyclerView and adapter, installs a default item listener that just dismisses, and makes
 * dialog_yes finish the hosting activity.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.SensorPopupAdapter;

import java.util.List;

public class PopupSensorList extends PopupWindow {
    Activity activity;
    List<SensorBean> list;
    SensorPopupAdapter adapter;
    public PopupSensorList( Activity activity,List<SensorBean> list){
        super();
        this.activity = activity;
        this.list = list;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_sensor_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        setBackgroundDrawable(bitmapDrawable);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View rv = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
        showAtLocation(rv, Gravity.CENTER, 0, 0);
        init(view);
    }

    /**
     * Forwards to the adapter created in init. Because the constructor already ran init, adapter
     * is set by the time a caller can reach this method. The caller's listener goes through the
     * same setter that installed the default dismissing one.
     */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private void init( View view) {
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SensorPopupAdapter(activity);
        // The caller's list is handed to the adapter as given, and the popup also keeps the same
        // reference in its list field.
        adapter.setDatas(list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object entity) {
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole activity, not just the popup.
                activity.finish();
            }
        });
    }

}
