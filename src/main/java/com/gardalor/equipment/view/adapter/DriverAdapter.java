/*
 * Lists equipment entries in MainActivity's side drawer, marks the active one, switches the active
 * entry on tap, and forwards row touches to the drawer. The active row is found by comparing the
 * stored equipmentId with each bean's equipment id. When the stored id is the string "null", the
 * bean's used flag decides instead, and each match calls con.hideActive() before showing its
 * indicator. A tap on a type "3" row while the drawer is open saves that entry in shared
 * preferences, has the current MainFragment reset and reload, and rebinds from the activity's list
 * so the indicator moves. show_Toast turns an expired session into a logout and turns other
 * messages into toasts.
 */
package com.gardalor.equipment.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.mine.NetWorkManagementBean;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.fragment.main.MainFragment;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;

public class DriverAdapter extends BaseRecyclerAdapter<NetWorkManagementBean, DriverAdapter.HomeView> {
    MainActivity con;
    LayoutInflater inflater;
    int pos = 0;

    public DriverAdapter(MainActivity con) {
        super(con);
        this.con = con;
        inflater = LayoutInflater.from(con);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_side_network, parent, false));
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, final NetWorkManagementBean data) {
        // The string "null" is what show_Toast stores for equipmentId on logout, so when no entry
        // is stored the bean's used flag picks the active row.
        if ("null".equals(Tools.getequipmentId(con))) {
            if ("1".equals(data.getUsed())) {
                con.hideActive();
                viewHolder.iv_active.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_active.setVisibility(View.GONE);
            }
        } else {
            if (Tools.getequipmentId(con).equals(data.getEquipmentId())) {
                con.hideActive();
                viewHolder.iv_active.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_active.setVisibility(View.GONE);
            }
        }
        // Empty or missing remarks fall back to a fixed prefix plus the type text.
        if (data.getRemarks() != null && !data.getRemarks().equals("")) {
            viewHolder.tv_name.setText(data.getRemarks());
        } else {
            viewHolder.tv_name.setText("智能" + data.getTypeStr());
        }
        // Only the two exact status texts get a grey or blue background; any other status text
        // gets the red one.
        if (data.getStatus().equals("离线")) {
            viewHolder.tv_status.setBackgroundResource(R.drawable.status_grey);
        } else if (data.getStatus().equals("在线")) {
            viewHolder.tv_status.setBackgroundResource(R.drawable.status_blue);
        } else {
            viewHolder.tv_status.setBackgroundResource(R.drawable.status_red);
        }
        viewHolder.tv_status.setText(data.getStatus() + "");
        viewHolder.tv_ip.setText("已绑设备"+data.getSensorNum()+"台");
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the drawer is open, and only type "3" entries can be
                // made active here; other types do nothing.
                if (con.getBroadSide().isOpen()) {
                    if ("3".equals(data.getType())) {
                        MySharedPreference.save("equipmentId", data.getId(), context);
                        MySharedPreference.save("equipmentSn", data.getSn(), context);
                        MySharedPreference.save("equipmentType", "3", context);
                        ((MainFragment) con.getCurrentFragment()).resetStatus();
                        ((MainFragment) con.getCurrentFragment()).getXxhSensor(1);
                        // Rebinding from the activity's list reruns onBind for every row, which
                        // moves the indicator to the newly stored id.
                        setDatas(con.getEquipmentList());
                    }
                }
            }
        });
        viewHolder.rl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                con.getBroadSide().onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the click listener on the same
                // row still fires after the drawer has seen the event.
                return false;
            }
        });
    }

    /**
     * Header views are wrapped in the same holder type as ordinary rows.
     */
    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        //        在线状态
        TextView tv_status;
        TextView tv_ip;
        //        设备名称
        TextView tv_name;
        ImageView iv_active;
        RelativeLayout rl_content;

        public HomeView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ip = (TextView) itemView.findViewById(R.id.tv_ip);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_active = (ImageView) itemView.findViewById(R.id.iv_active);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }

    /**
     * The marker "error_description" means the session is no longer valid. Every session key is
     * set to the string "null", notification settings return to their defaults, the shop count is
     * zeroed and the login screen is started. Any other text is shown as a toast when the network
     * is available; otherwise a fixed network message replaces it.
     */
    public void show_Toast(String st) {
        if (st.equals("error_description")) {
            MySharedPreference.save("access_token", "null", context.getApplicationContext());
            MySharedPreference.save("refresh_token", "null", context.getApplicationContext());
            MySharedPreference.save("token_type", "null", context.getApplicationContext());
            MySharedPreference.save("expires_in", "null", context.getApplicationContext());
            MySharedPreference.save("username", "null", context.getApplicationContext());
            MySharedPreference.save("userphone", "null", context.getApplicationContext());
            MySharedPreference.save("userimg", "null", context.getApplicationContext());
            MySharedPreference.save("equipmentId", "null", context.getApplicationContext());
            MySharedPreference.save("equipmentSn", "null", context.getApplicationContext());
            MySharedPreference.save("equipmentType", "null", context.getApplicationContext());
            MySharedPreference.save("ringname", "系统提示音", context.getApplicationContext());
            MySharedPreference.save("tishi", "1", context.getApplicationContext());
            MySharedPreference.save("zhengdong", "1", context.getApplicationContext());
            MySharedPreference.saveInt("ring", 0, context.getApplicationContext());
            ShopFragment.count = 0;
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            MyToast.makeText(context, "请重新登录!");
        } else {
            if (Tools.isNetworkAvailable(context)) {
                MyToast.makeText(context, st);
            } else {
                MyToast.makeText(context, "请检查网络!");
            }
        }
    }
}
