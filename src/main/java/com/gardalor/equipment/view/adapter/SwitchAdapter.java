/*
 * Lists SwitchBean items as rows inflated from one layout and shows each item's name; the base
 * adapter drives creation and binding through onCreateHolder, onBind and onCreateHead.
 */
package com.gardalor.equipment.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.SwitchBean;

public class SwitchAdapter extends BaseRecyclerAdapter<SwitchBean, SwitchAdapter.HomeView> {
    LayoutInflater layoutInflater;

    public SwitchAdapter(Context context) {
        super(context);

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(layoutInflater.inflate(R.layout.item_switch, parent, false));
    }

    /**
     * Caches the row's two text views, so binding avoids repeated lookups.
     */
    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;

        public HomeView(View inflater) {
            super(inflater);

            tv_name = inflater.findViewById(R.id.tv_name);
            tv_time = inflater.findViewById(R.id.tv_time);
        }

    }


    @Override
    public void onBind(HomeView weatherView, int index, SwitchBean data) {
        // Only the name is bound; tv_time is never set here, so it shows whatever the layout
        // defines.
        weatherView.tv_name.setText(data.getName());
    }


    @Override
    public HomeView onCreateHead(View headView) {
        // Headers reuse the row holder, and lookups return null when the header lacks those ids.
        return new HomeView(headView);
    }
}
