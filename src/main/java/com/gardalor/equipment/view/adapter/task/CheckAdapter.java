/*
 * Binds each CheckBean to a row of item_check. The holder caches every text view and the
 * LinearLayout that wraps each optional field. onBind sets the always-shown values and then, field
 * by field, hides a wrapper when its value is empty and fills it otherwise. Because holders are
 * recycled, every branch sets visibility explicitly in both directions, so a row never keeps a
 * block shown or hidden by the previous bean.
 */
package com.gardalor.equipment.view.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.CheckBean;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CheckAdapter extends BaseRecyclerAdapter<CheckBean,CheckAdapter.AdapterView> {
    LayoutInflater inflater;
    public List<CheckBean> getData(){
        return mDatas;
    }

    public CheckAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check,parent,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, CheckBean checkBean) {

        holder.tv_name.setText(checkBean.getUserName());
        holder.tv_status.setText(checkBean.getStatusStr());
        // Status 1 is drawn in blue2; every other status is drawn in red.
        if(checkBean.getStatus()==1){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        }else{
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }

        // The previous status appears only when it exists and differs from the current one. For
        // example, a previous status of 1 with a current status of 2 shows the block, while 2 and
        // 2 hides it.
        if(checkBean.getBeforeStatus()==null||checkBean.getBeforeStatus()==checkBean.getStatus()){
            holder.ll_beforeStatus.setVisibility(View.GONE);
        }else{
            holder.ll_beforeStatus.setVisibility(View.VISIBLE);
            holder.tv_beforeStatus.setText(checkBean.getBeforeStatusStr());
        }



        holder.tv_type.setText(checkBean.getSensorType());
        // Visibility of the company block is decided by the CRM name, which is also its text.
        if(Tools.isStringEmpty(checkBean.getCrmName())){
            holder.ll_company.setVisibility(View.GONE);
        }else{
            holder.ll_company.setVisibility(View.VISIBLE);
            holder.tv_company.setText(checkBean.getCrmName());
        }

        // An empty address hides the company block as well, overriding the decision just made from
        // the CRM name, so a bean with a CRM name but no address shows neither block. This check
        // has to stay after the company check for that to hold.
        if(checkBean.getAddress().length()==0){
            holder.ll_company.setVisibility(View.GONE);
            holder.ll_address.setVisibility(View.GONE);
        }else{
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(checkBean.getAddress());
        }

        // Content and danger level follow the same rule: the block is shown only when
        // Tools.isStringEmpty says the value is non-empty.
        if(Tools.isStringEmpty(checkBean.getContent())){
            holder.ll_content.setVisibility(View.GONE);
        }else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(checkBean.getContent());
        }

        if(Tools.isStringEmpty(checkBean.getDangerLevel())){
            holder.ll_danger.setVisibility(View.GONE);
        }else{
            holder.ll_danger.setVisibility(View.VISIBLE);
            holder.tv_danger.setText(checkBean.getDangerLevel());
        }


        holder.tv_time.setText(checkBean.getCreateDate());
        // The literal comes first, so a null device type does not throw and simply falls through
        // to the default label; only the string "2" selects the second label.
        if("2".equals(checkBean.getDeviceType())){
            holder.tv_icon.setText("物品");
        }else{
            holder.tv_icon.setText("设备");
        }



        // A bad colour string or a background that is not a GradientDrawable throws a
        // RuntimeException, which is printed and otherwise ignored, leaving the icon colour
        // unchanged.
        try {
            ((GradientDrawable)holder.v_icon.getBackground()).setColor(Color.parseColor(checkBean.getRgbCode()));
        } catch (RuntimeException colorError) {
            colorError.printStackTrace();
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder{
            View v_icon;
        TextView tv_name,tv_type,tv_address,tv_content,tv_time,tv_icon,tv_company,tv_status,tv_danger,tv_beforeStatus;
        LinearLayout ll_address,ll_content,ll_company,ll_danger,ll_beforeStatus;
        public AdapterView(View v) {
            super(v);
            v_icon=v.findViewById(R.id.v_icon);
            tv_name=(TextView)v.findViewById(R.id.tv_name);
            tv_icon=(TextView)v.findViewById(R.id.tv_icon);
            tv_status=(TextView)v.findViewById(R.id.tv_status);
            tv_type=(TextView)v.findViewById(R.id.tv_type);
            tv_address=(TextView)v.findViewById(R.id.tv_address);
            ll_address=(LinearLayout)v.findViewById(R.id.ll_address);
            tv_content=(TextView)v.findViewById(R.id.tv_content);
            ll_content=(LinearLayout)v.findViewById(R.id.ll_content);
            tv_time=(TextView)v.findViewById(R.id.tv_time);
            tv_company=(TextView)v.findViewById(R.id.tv_company);
            ll_company=(LinearLayout)v.findViewById(R.id.ll_company);
            tv_danger=(TextView)v.findViewById(R.id.tv_danger);
            ll_danger=(LinearLayout)v.findViewById(R.id.ll_danger);
            tv_beforeStatus=(TextView)v.findViewById(R.id.tv_beforeStatus);
            ll_beforeStatus=(LinearLayout)v.findViewById(R.id.ll_beforeStatus);
        }
    }
}
