/*
 * Shows hidden-danger records in HideDangerListActivity as cards with unit name, check item,
 * danger content, rectify deadline and check date. Rows for empty check item or content text are
 * hidden. A review button and its divider appear unless the review status is 2, and tapping the
 * button opens HideDangerReviewActivity for that record.
 */
package com.gardalor.equipment.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.hide.HideDangerBean;
import com.gardalor.equipment.view.activity.msg.hidedanger.HideDangerListActivity;
import com.gardalor.equipment.view.activity.msg.hidedanger.HideDangerReviewActivity;

/**
 * 自定义adapter类
 */

public class HideDangerAdapter extends
        BaseRecyclerAdapter<HideDangerBean, HideDangerAdapter.AdapterView> {

    /**
     * Typed as HideDangerListActivity, so only that screen can construct this adapter.
     */
    HideDangerListActivity activity;
    LayoutInflater inflater;

    public HideDangerAdapter(HideDangerListActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public HideDangerAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new HideDangerAdapter.AdapterView(inflater.inflate(R.layout.item_hide_danger, parent, false));
    }

    @Override
    public void onBind(HideDangerAdapter.AdapterView holder, final int position, final HideDangerBean data) {
        holder.tv_name.setText(data.getUnitName());
        // An empty check item hides its whole row. Visibility is set in both branches so recycled
        // holders do not keep an old state.
        if (data.getCheckItemContent().length() == 0) {
            holder.ll_type.setVisibility(View.GONE);
        } else {
            holder.ll_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(data.getCheckItemContent());
        }
        if (data.getContent().length() == 0) {
            holder.ll_danger.setVisibility(View.GONE);
        } else {
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(data.getContent());
        }
        holder.tv_date.setText(data.getRectifyDeadline());
        holder.tv_time.setText(data.getCheckDate());
        // Review status 2 hides the button and divider; any other value shows both.
        if (data.getReviewStatus().intValue() != 2) {
            holder.tv_check.setVisibility(View.VISIBLE);
            // The listener is attached only when the button is visible, and it captures this row's
            // bean.
            holder.tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the record id and its rectify deadline under the keys id and date, and
                    // starts the screen through the base class's context.
                    Intent intent = new Intent(activity, HideDangerReviewActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("date", data.getRectifyDeadline());
                    context.startActivity(intent);
                }
            });
            holder.v_line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_check.setVisibility(View.GONE);
            holder.v_line.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义ViewHolder类
     */
    public class AdapterView extends RecyclerView.ViewHolder {

        View v_icon;
        TextView tv_name;
        TextView tv_icon;
        TextView tv_type;
        TextView tv_danger;
        TextView tv_date;
        TextView tv_time;
        View v_line;
        TextView tv_check;
        LinearLayout ll_type;
        LinearLayout ll_danger;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            v_line = itemView.findViewById(R.id.v_line);
            tv_check = itemView.findViewById(R.id.tv_check);
            ll_type = itemView.findViewById(R.id.ll_type);
            ll_danger = itemView.findViewById(R.id.ll_danger);
        }
    }
}
