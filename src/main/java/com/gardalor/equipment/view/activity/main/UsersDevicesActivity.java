/*
 * Shows a customer and their sensors for a serial number passed in the intent extra "sn". Each
 * onResume posts that serial number to the customer-info endpoint, provided access_token is not
 * the string "null". The "customer" object from the response goes into usersBean and the header
 * views. The "sensors" array refills dataList, which the adapter shares. Tapping a sensor opens
 * its detail screen with its ids. The remarks row opens team remarks for the loaded customer. The
 * bind button sends the customer id to the bind endpoint. Pull-to-refresh is turned off, so both
 * pull callbacks are empty.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.UsersBean;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.mine.TeamRemarksActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.UsersDevicesAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

//二维码扫码返回页面
public class UsersDevicesActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;


    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_remarks)
    LinearLayout ll_remarks;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.tv_address)
    TextView tv_address;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    public int setlayout() {
        return R.layout.activity_users_devices;
    }

    /**
     * Serial number sent as "serialNo". It is replaced in init by the intent extra, which is null
     * if the extra is absent.
     */
    String sn = "";

    UsersDevicesAdapter adapter;
    /**
     * The same list instance is handed to the adapter and later refilled in place by list().
     */
    List<SensorBean> dataList = new ArrayList<>();
    /**
     * Stays null until a response contains a "customer" object. bindAllSensor checks for this
     * before posting.
     */
    UsersBean usersBean;

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText("客户信息");
        sn = getIntent().getStringExtra("sn");
        // Both pull gestures are disabled. The listener is still registered, and list() calls
        // refreshFinish after each parsed response.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UsersDevicesAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                // The adapter's items are SensorBean, so the model can be cast directly.
                SensorBean sensorBean = (SensorBean) model;
                // 跳传感器详情
                Intent intent = new Intent(activity, NBSensorActivity.class);
                // Ids are turned into strings by concatenation. For example, a baseId of 12
                // becomes "12" in the extra.
                intent.putExtra("baseId", "" + sensorBean.getBaseId());
                intent.putExtra("sensorType", "" + sensorBean.getSensorType());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAllSensor();
            }
        });

        ll_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeamRemarksActivity.class);
                intent.putExtra("customerId", "" + usersBean.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume also refreshes the data when the user returns from the sensor or
        // remarks screens. A token equal to the literal "null" skips the request.
        if (!access_token.equals("null")) {
            list();
        }
    }

    private void list() {
        String url = AppHttpConfig.getCustomerInfo;
        // Every callback path dismisses this dialog: the error path, the early auth return, and
        // the end of onResponse, which is reached even after a caught exception.
        showProgressDialog();

        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("serialNo", sn)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // An HTTP 401 is detected only by searching the exception text for "401".
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {

                Log.i("UsersDevicesActivity", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // An error_description key means an auth error; the dialog is dismissed
                    // before returning.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    // A non-200 code shows the server's "message" and leaves every view unchanged.
                    if (code != 200) {
                        Tools.showToast(activity, jsonObject.getString("message"));
                    } else {

                        Gson gson = new Gson();
                        // "data" is read several times from the same object. If it is missing,
                        // getJSONObject throws. The catch below then skips refreshFinish, but the
                        // dialog is still dismissed.
                        if (jsonObject.getJSONObject("data").has("customer")) {
                            usersBean = gson.fromJson(jsonObject.getJSONObject("data").getString("customer"), UsersBean.class);
                            tv_name.setText(usersBean.getName());
                            tv_phone.setText(usersBean.getMobile());
                            tv_address.setText(usersBean.getAddress());

                            // The remarks row appears only when "assessmentFlag" exists and equals
                            // 1. If the flag is 0 or absent, the row is hidden.
                            if (jsonObject.getJSONObject("data").has("assessmentFlag") && jsonObject.getJSONObject("data").getInt("assessmentFlag") == 1) {
                                ll_remarks.setVisibility(View.VISIBLE);
                            } else {
                                ll_remarks.setVisibility(View.GONE);
                            }
                        } else {
                            // Without a customer, only the name view is changed. The phone,
                            // address and remarks views keep whatever they showed before.
                            tv_name.setText("该二维码还未绑定客户");
                        }

                        if (jsonObject.getJSONObject("data").has("sensors")) {
                            Type type = new TypeToken<List<SensorBean>>() {
                            }.getType();
                            List<SensorBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("sensors"), type);
                            // Clearing before adding stops repeated onResume loads from piling up
                            // duplicates. The label uses the parsed size; for example, three
                            // sensors give "设备列表 (3)".
                            dataList.clear();
                            tv_count.setText("设备列表 (" + list.size() + ")");
                            dataList.addAll(list);
                            adapter.setDatas(dataList);

                            // An empty list shows the empty placeholder and hides the bind button.
                            // A missing "sensors" key is handled the same way, but the count label
                            // is left untouched.
                            if (dataList.size() == 0) {
                                ll_null.setVisibility(View.VISIBLE);
                                tv_bind.setVisibility(View.GONE);
                            } else {
                                tv_bind.setVisibility(View.VISIBLE);
                                ll_null.setVisibility(View.GONE);
                            }
                        } else {
                            ll_null.setVisibility(View.VISIBLE);
                            tv_bind.setVisibility(View.GONE);
                        }

                    }
                    // This is reached for any parsed response except the auth-error early return,
                    // including non-200 codes.
                    ptrl.refreshFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }
        });

    }

    /**
     * Needs a loaded customer and posts its id as "customerId". A successful bind only shows a
     * toast; the sensor list is not reloaded.
     */
    private void bindAllSensor() {
        String url = AppHttpConfig.bindUsersSensor;
        if (usersBean == null) {
            show_Toast("该二维码还未绑定客户");
            return;
        }
        showProgressDialog();

        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", usersBean.getId())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {

                Log.i("UsersDevicesActivity", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // This is the same auth-error check as in list(). The dialog is dismissed
                    // before the early return, because the final dismiss below would be skipped.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        Tools.showToast(activity, jsonObject.getString("message"));
                    } else {
                        show_Toast("绑定成功！");
                    }
                    ptrl.refreshFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * Left empty because both pull directions are disabled in init.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
