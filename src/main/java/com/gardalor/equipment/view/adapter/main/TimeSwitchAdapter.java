/*
 * Draws rows that each hold seven toggle cells, tied to the isWeek1 to isWeek7 flags of one
 * TimeSwitchBean. onBind sets each cell's selected state and text colour from the bean. Tapping a
 * cell flips the matching flag in the bean and redraws the whole list, so the views only mirror
 * the bean. The row at position 0 gets an extra top line and the row at position 23 an extra
 * bottom line.
 */
package com.gardalor.equipment.view.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.TimeSwitchBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

public class TimeSwitchAdapter extends BaseRecyclerAdapter<TimeSwitchBean, TimeSwitchAdapter.AdapterView> {
    //获取传入的上下文
    Activity activity;
    //加载布局
    LayoutInflater inflater;

    /**
     * The Activity is used by the inflater; colours are read through the inherited context field.
     */
    public TimeSwitchAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_time_switch, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, final int position, final TimeSwitchBean data) {
        // Each of the seven cells shows the row's position as its text, so row 5 reads "5" in
        // every cell. The cells differ only in which flag they mirror.
        holder.tv1.setText(position + "");
        holder.tv1.setSelected(data.isWeek1());
        // Selected cells use the white colour and unselected ones use tv_3. The colour is set on
        // every bind so that a recycled row does not keep the previous row's look.
        holder.tv1.setTextColor(context.getResources().getColor(data.isWeek1() ? R.color.white : R.color.tv_3));
        holder.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new value is the inverse of the view's selected state, which onBind set from
                // the bean. For example, if isWeek1 is false, tv1 is unselected, so a tap stores
                // true and notifyDataSetChanged rebinds the cell as selected and white.
                data.setWeek1(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.tv2.setText(position + "");
        holder.tv2.setSelected(data.isWeek2());
        holder.tv2.setTextColor(context.getResources().getColor(data.isWeek2() ? R.color.white : R.color.tv_3));
        holder.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setWeek2(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.tv3.setText(position + "");
        holder.tv3.setSelected(data.isWeek3());
        holder.tv3.setTextColor(context.getResources().getColor(data.isWeek3() ? R.color.white : R.color.tv_3));
        holder.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setWeek3(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.tv4.setText(position + "");
        holder.tv4.setSelected(data.isWeek4());
        holder.tv4.setTextColor(context.getResources().getColor(data.isWeek4() ? R.color.white : R.color.tv_3));
        holder.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setWeek4(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.tv5.setText(position + "");
        holder.tv5.setSelected(data.isWeek5());
        holder.tv5.setTextColor(context.getResources().getColor(data.isWeek5() ? R.color.white : R.color.tv_3));
        holder.tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setWeek5(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.tv6.setText(position + "");
        holder.tv6.setSelected(data.isWeek6());
        holder.tv6.setTextColor(context.getResources().getColor(data.isWeek6() ? R.color.white : R.color.tv_3));
        holder.tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setWeek6(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        holder.tv7.setText(position + "");
        holder.tv7.setSelected(data.isWeek7());
        holder.tv7.setTextColor(context.getResources().getColor(data.isWeek7() ? R.color.white : R.color.tv_3));
        holder.tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setWeek7(!view.isSelected());
                notifyDataSetChanged();
            }
        });

        // Only the first row shows the top line and only position 23 shows the bottom line. Every
        // other row hides both with GONE, so a recycled row drops lines it had before.
        if (position == 0) {
            holder.ll_top_line.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top_line.setVisibility(View.GONE);
        }

        if (position == 23) {
            holder.ll_bottom_line.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom_line.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;

        LinearLayout ll_top_line;
        LinearLayout ll_bottom_line;

        /**
         * The holder looks up all nine views once, so onBind only has to change their state.
         */
        public AdapterView(View view) {
            super(view);
            ll_top_line = (LinearLayout) view.findViewById(R.id.ll_top_line);
            ll_bottom_line = (LinearLayout) view.findViewById(R.id.ll_bottom_line);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            tv4 = (TextView) view.findViewById(R.id.tv4);
            tv5 = (TextView) view.findViewById(R.id.tv5);
            tv6 = (TextView) view.findViewById(R.id.tv6);
            tv7 = (TextView) view.findViewById(R.id.tv7);
        }

    }

}
