/*
 * Lists SensorBean devices, one row each, showing the type name, a colour-coded status with a
 * leading icon, the location, and a type image loaded by Glide. getData returns the base adapter's
 * mDatas reference itself, so callers read and change the same list the adapter draws from.
 */
package com.gardalor.equipment.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.config.AppConfig;

import java.util.List;

public class UsersDevicesAdapter extends BaseRecyclerAdapter<SensorBean, UsersDevicesAdapter.AdapterView> {
    LayoutInflater inflater;

    public List<SensorBean> getData() {
        return mDatas;
    }

    public UsersDevicesAdapter(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_users_devices, parent, false));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_type;
        TextView tv_status;
        TextView tv_address;

        public AdapterView(View inflater) {
            super(inflater);
            iv_type = inflater.findViewById(R.id.iv_type);
            tv_type = inflater.findViewById(R.id.tv_type);
            tv_status = inflater.findViewById(R.id.tv_status);
            tv_address = inflater.findViewById(R.id.tv_address);
        }

    }


    @Override
    public void onBind(AdapterView adapterView, int index, SensorBean data) {
        adapterView.tv_type.setText(data.getTypeName());
        Drawable drawable;
        // Status 1 is online, 3 is alarm, and any other value, such as 0 or 2, takes the default
        // offline styling. Each case breaks, so placing default before case 3 changes nothing, and
        // drawable is always assigned.
        switch (data.getStatus()) {
            case 1:
                adapterView.tv_status.setText("在线");
                adapterView.tv_status.setTextColor(context.getResources().getColor(R.color.cgq_type1));
                drawable = context.getResources().getDrawable(R.mipmap.main_img13);
                break;
            default:
                adapterView.tv_status.setText("离线");
                adapterView.tv_status.setTextColor(context.getResources().getColor(R.color.cgq_type2));
                drawable = context.getResources().getDrawable(R.mipmap.lixian);
                break;
            case 3:
                adapterView.tv_status.setText("告警");
                adapterView.tv_status.setTextColor(context.getResources().getColor(R.color.cgq_type3));
                drawable = context.getResources().getDrawable(R.mipmap.weixian);
                break;
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its intrinsic size; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        adapterView.tv_status.setCompoundDrawables(drawable, null, null, null);
        adapterView.tv_address.setText(data.getLocaltion());
        // The image URL is pictureUrl plus the icon id, with no resize suffix; a failed load falls
        // back to a fixed sensor icon.
        Glide.with(context)
                .load(AppConfig.pictureUrl + data.getIconId())
                .error(R.mipmap.icon_sensor_yanwu)
                .into(adapterView.iv_type);
    }


}
