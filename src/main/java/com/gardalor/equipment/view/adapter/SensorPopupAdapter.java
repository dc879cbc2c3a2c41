/*
 * Binds a list of SensorBean items to single-text rows: the base adapter calls onCreateHolder to
 * inflate item_simple into an AdapterView holder, then onBind puts each bean's type name into that
 * holder's tv_text.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.SensorBean;

/**
 * Rows of the sensor pick list (PopupSensorList) shown when one serial number holds several
 * sensor types: each row shows the sensor's type name.
 */
public class SensorPopupAdapter extends BaseRecyclerAdapter<SensorBean, SensorPopupAdapter.AdapterView> {

    LayoutInflater inflater;

    public SensorPopupAdapter(Activity activity) {
        super(activity);
        // The inflater is taken once from the activity and reused for every row.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params resolve against it.
        return new AdapterView(inflater.inflate(R.layout.item_simple, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int realPosition, SensorBean data) {
        holder.tv_text.setText(data.getTypeName());
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_text;

        public AdapterView(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}
