/*
 * Binds door note beans to rows that show a status text in a status-specific colour, a formatted
 * check date, and a space value. getData gives callers the list the rows are drawn from.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.DoorNoteBean;
import com.gardalor.equipment.utils.Tools;

import java.util.List;

/**
 * 自定义adapter类
 *
 */

public class DoorNoteAdapter extends BaseRecyclerAdapter<DoorNoteBean, DoorNoteAdapter.AdapterView> {

    /**
     * Field initializers run after super(activity) returns, so this uses the context field the
     * base class holds at that point.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    Activity activity;

    /**
     * Returns the adapter's own mDatas list itself, not a copy.
     */
    public List<DoorNoteBean> getData() {
        return mDatas;
    }

    public DoorNoteAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note_door, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final DoorNoteBean data) {
        holder.tv_status.setText(data.getStatus());
        // getStatusColor is used as a colour resource ID and resolved through the context's
        // resources.
        holder.tv_status.setTextColor(context.getResources().getColor(data.getStatusColor()));
        // The raw check date is shown only after formatting by Tools.getStandardDate1.
        holder.tv_time.setText(Tools.getStandardDate1(data.getCheckDate()));
        holder.tv_space.setText(data.getSpace());
    }

    /**
     * 自定义ViewHolder类
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_status;
        TextView tv_time;
        TextView tv_space;

        public AdapterView(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_space = itemView.findViewById(R.id.tv_space);
        }
    }
}
