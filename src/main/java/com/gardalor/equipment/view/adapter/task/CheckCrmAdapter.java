/*
 * Lists users as rows of item_check_crm. onCreateHolder inflates the row into an AdapterView that
 * caches the name and address views, and onBind writes one UsersBean's name and full address into
 * them.
 */
package com.gardalor.equipment.view.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.UsersBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CheckCrmAdapter extends BaseRecyclerAdapter<UsersBean,CheckCrmAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * Returns the base class's data list itself, so callers read and edit the same list the
     * adapter binds from.
     */
    public List<UsersBean> getData(){
        return mDatas;
    }
    public CheckCrmAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check_crm,parent,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, UsersBean usersBean) {

        // Both values are set on every bind, so a recycled row never keeps the previous user's
        // text.
        holder.tv_name.setText(usersBean.getName());
        holder.tv_address.setText(usersBean.getAddressAll());

    }

    public class AdapterView extends RecyclerView.ViewHolder{
        TextView tv_name,tv_address;

        public AdapterView(View v) {
            super(v);
            tv_name=(TextView)v.findViewById(R.id.tv_name);
            tv_address=(TextView)v.findViewById(R.id.tv_address);
        }
    }
}
