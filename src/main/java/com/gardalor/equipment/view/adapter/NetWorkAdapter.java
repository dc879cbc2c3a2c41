/*
 * Lists networks on the network management screen, shows the current one differently and lets the
 * user switch to another. A row whose used flag is "1" shows lay_dangqian; the others show
 * lay_down with the tv_qie switch control. Tapping tv_qie calls Equipmentchange, which posts the
 * bean's equipmentId with the stored Authorization header. On success it asks the activity to
 * reload its list and stores the new equipment id and serial in shared preferences. Authorization
 * failures, signalled by an HTTP error mentioning 401 or by an error_description key in the body,
 * go through show_Toast, which logs the user out.
 */
package com.gardalor.equipment.view.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.mine.NetWorkManagementBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.system.NetworkManagementActivity;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkAdapter extends BaseRecyclerAdapter<NetWorkManagementBean, NetWorkAdapter.HomeView> {
    NetworkManagementActivity con;
    LayoutInflater inflater;
    int pos = 0;

    public NetWorkAdapter(NetworkManagementActivity con) {
        super(con);
        this.con = con;
        inflater = LayoutInflater.from(con);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_network, parent, false));
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, final NetWorkManagementBean data) {
        // Exactly one of the two layouts is made visible, so a recycled holder never keeps the
        // other row's state.
        if (data.getUsed().equals("1")) {
            viewHolder.lay_dangqian.setVisibility(View.VISIBLE);
            viewHolder.lay_down.setVisibility(View.GONE);
        } else {
            viewHolder.lay_dangqian.setVisibility(View.GONE);
            viewHolder.lay_down.setVisibility(View.VISIBLE);
        }
        if (data.getRemarks() != null && !data.getRemarks().equals("")) {
            viewHolder.tv_name.setText(data.getRemarks());
        } else {
            viewHolder.tv_name.setText("智能" + data.getTypeStr());
        }
        viewHolder.tv_ip.setText(data.getIp());

        // The listener is set again on every bind, so it switches to the bean this holder
        // currently shows.
        viewHolder.tv_qie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Equipmentchange(data.getEquipmentId(), data);
            }
        });
    }

    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_qie;
        //        设备名称
        TextView tv_name;
        TextView tv_ip;
        LinearLayout lay_down;
        LinearLayout lay_dangqian;

        public HomeView(View itemView) {
            super(itemView);
            tv_qie = (TextView) itemView.findViewById(R.id.tv_qie);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ip = (TextView) itemView.findViewById(R.id.tv_ip);
            lay_down = (LinearLayout) itemView.findViewById(R.id.lay_down);
            lay_dangqian = (LinearLayout) itemView.findViewById(R.id.lay_dangqian);

        }
    }

    public void Equipmentchange(String equipmentId, final NetWorkManagementBean data) {
        String url = AppHttpConfig.equipmentchange;
        // The request runs asynchronously: Equipmentchange returns at once and the outcome arrives
        // later in one of the two callbacks below.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(context))
                .addParams("equipmentId", equipmentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The status code is recognized only through the exception text, so any
                        // error whose text contains 401 is treated as an expired session. Every
                        // other failure gets the busy message, or the network message when
                        // offline.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description key in a parsed body also means the session is
                            // invalid, and it takes the same logout path.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                if (jsonObject.getBoolean("success")) {
                                    // The activity reloads its list first and the new id and
                                    // serial are stored afterwards, and both happen only when
                                    // success is true.
                                    con.Equipmentlist();
                                    MySharedPreference.save("equipmentId", data.getEquipmentId(), context);
                                    MySharedPreference.save("equipmentSn", data.getSn(), context);
                                } else {
                                    // On failure the server's data string is shown directly; a
                                    // body without success or without data throws and lands in the
                                    // catch below.
                                    Toast.makeText(context, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same logout and toast handling as DriverAdapter's show_Toast. The marker "error_description"
     * sets the session keys to the string "null", restores notification defaults, zeros the shop
     * count and opens the login screen. Other text is shown as a toast, or is replaced by a
     * network message when offline.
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
