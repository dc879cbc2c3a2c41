/*
 * Shows each SensorBean as a row of the item_device layout. onCreateHolder inflates the row into
 * an AdapterView holder that caches its views. onBind fills those views from one bean: it picks
 * the label by source type, shows whichever of deviceSn or serialNo is present, and tints the icon
 * from the bean's colour code.
 */
package com.gardalor.equipment.view.adapter.reform;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.SensorBean;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ErrorGoodsAdapter extends BaseRecyclerAdapter<SensorBean,ErrorGoodsAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Hands back the base class's own list field itself, not a copy.
     */
    public List<SensorBean> getData(){
        return  mDatas;
    }
    public ErrorGoodsAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device,parent,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, SensorBean sensorBean) {

        // Source type 1 gets the first fixed label; every other value, including 0, gets the
        // second.
        if(sensorBean.getSourceType()==1){
            holder.tv_icon.setText("设备");
        }else{
            holder.tv_icon.setText("物品");
        }
        holder.tv_title.setText(sensorBean.getTypeName());
        // The serial number is only a fallback for rows whose device SN is empty.
        if(Tools.isStringEmpty(sensorBean.getDeviceSn())){
            holder.tv_sn.setText("唯一标识："+sensorBean.getSerialNo());
        }else{
            holder.tv_sn.setText("唯一标识："+sensorBean.getDeviceSn());
        }
        holder.tv_ele.setText(sensorBean.getLocation());
        // A colour string that Color.parseColor rejects, or an icon background that is not a
        // GradientDrawable, raises a RuntimeException here. It is printed, the row still binds,
        // and the icon colour stays unchanged.
        try {
            ((GradientDrawable)holder.v_icon.getBackground()).setColor(Color.parseColor(sensorBean.getRgbCode()));
        } catch (RuntimeException colorError) {
            colorError.printStackTrace();
        }


    }

    public class AdapterView extends RecyclerView.ViewHolder{
        View v_icon;
        TextView tv_title,tv_ele,tv_status,tv_sn,tv_icon;
        public AdapterView(View v) {
            super(v);
            v_icon=v.findViewById(R.id.v_icon);
            tv_title=(TextView)v.findViewById(R.id.tv_title);
            tv_ele=(TextView)v.findViewById(R.id.tv_ele);
            tv_status=(TextView)v.findViewById(R.id.tv_status);
            tv_sn=(TextView)v.findViewById(R.id.tv_sn);
            tv_icon=(TextView)v.findViewById(R.id.tv_icon);
            tv_status.setVisibility(View.GONE);
            tv_icon.setVisibility(View.VISIBLE);
        }
    }
}
