/*
 * Renders each ReformBean as a row of item_reform_crm. onCreateHolder inflates the row into an
 * AdapterView that looks up its five text views once, and onBind copies status, handling state,
 * deadline, count and source name from the bean into them.
 */
package com.gardalor.equipment.view.adapter.reform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.ReformBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

public class ReformCrmAdapter extends BaseRecyclerAdapter<ReformBean, ReformCrmAdapter.AdapterView> {
    LayoutInflater inflater;

    public ReformCrmAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_reform_crm,parent,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, ReformBean reformBean) {

        holder.tv_status.setText(reformBean.getStatus());
        // The bean supplies colour resource ids, not colour values, so each one is resolved
        // through the context's resources before use.
        holder.tv_status.setTextColor(context.getResources().getColor(reformBean.getStatusColor()));
        holder.tv_deal.setText(reformBean.getDealStatus());
        holder.tv_deal.setTextColor(context.getResources().getColor(reformBean.getDealStatusColor()));
        // The deadline text is the bean's time prefixed with a fixed label.
        holder.tv_time.setText("期限："+reformBean.getTime());
        // Concatenating onto a string literal turns the count into text before it reaches setText.
        holder.tv_num.setText(""+reformBean.getNum());
        holder.tv_content.setText(reformBean.getSourceName());
    }

    public class AdapterView extends RecyclerView.ViewHolder{
        TextView tv_status,tv_deal,tv_time,tv_num,tv_content;
        public AdapterView(View v) {
            super(v);
            tv_status=(TextView)v.findViewById(R.id.tv_status);
            tv_deal=(TextView)v.findViewById(R.id.tv_deal);
            tv_time=(TextView)v.findViewById(R.id.tv_time);
            tv_num=(TextView)v.findViewById(R.id.tv_num);
            tv_content=(TextView)v.findViewById(R.id.tv_content);
        }
    }
}
