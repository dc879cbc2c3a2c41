/*
 * Lists the account's gateways in a pull-to-refresh RecyclerView. One list object is shared with
 * NetWorkAdapter, and each load clears and refills it in place before telling the adapter.
 * Equipmentlist() runs on start, on pull-down and when the adapter asks for it. Each reply ends
 * the refresh animation and toggles the empty view.
 */
package com.gardalor.equipment.view.activity.mine.system;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.mine.NetWorkManagementBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.NetWorkAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联网管理: the account's gateways (equipmentlist2); a row's switch button makes it the current
 * gateway (NetWorkAdapter), after which the adapter calls {@link #Equipmentlist()} to reload.
 */
public class NetworkManagementActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Created once in init() and given this activity, which lets a row's switch call back into
     * Equipmentlist().
     */
    NetWorkAdapter adapter;
    /**
     * Owned here but also held by the adapter. BaseRecyclerAdapter.setDatas keeps the reference,
     * so it must be changed in place rather than replaced.
     */
    List<NetWorkManagementBean> list = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_network_management;
    }

    @Override
    public void init() {
        tvTitle.setText("联网管理");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrl.setPullDownEnable(true);
        // The gateway list comes in one piece, so there is nothing to load with pull-up.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new NetWorkAdapter(this);
        // Hands over the still-empty list before the first load, so the adapter and the loader
        // work on the same object from the start.
        adapter.setDatas(list);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        Equipmentlist();
    }

    /**
     * Loads the gateway list. The reply's "data" is the list itself, or an object carrying it
     * under "list".
     */
    public void Equipmentlist() {
        // The dialog also appears during a pull-down refresh, on top of the pull animation.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.equipmentlist2)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 is recognised only by the exception text, since the callback gets
                        // no status code.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        // Failure ends the pull with 1; every path that handled a reply uses 0.
                        ptrl.refreshFinish(1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("NetworkManagement", response);
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            // The server's error object is checked before "success", because such
                            // a reply need not carry "success" at all.
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                                ptrl.refreshFinish(0);
                                return;
                            }
                            // A missing "success" makes getBoolean throw. The catch below swallows
                            // it, and the refresh still finishes at the end.
                            if (object.getBoolean("success")) {
                                Object data = object.get("data");
                                // Both shapes are accepted: {"data":[...]} gives the array
                                // directly, and {"data":{"list":[...]}} gives the array under
                                // "list". An object without "list" yields null, so the list is
                                // emptied and the empty view shows. A "data" of any other type
                                // throws a ClassCastException, which leaves the old rows
                                // untouched.
                                JSONArray array = data instanceof JSONArray ? (JSONArray) data
                                        : ((JSONObject) data).optJSONArray("list");
                                // Cleared before refilling, so a reload replaces the rows rather
                                // than appending duplicates.
                                list.clear();
                                if (array != null) {
                                    List<NetWorkManagementBean> datas = new Gson().fromJson(array.toString(),
                                            new TypeToken<List<NetWorkManagementBean>>() {
                                            }.getType());
                                    list.addAll(datas);
                                }
                                // Same list object as before; the call is made for its
                                // notifyDataSetChanged.
                                adapter.setDatas(list);
                                ll_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // On failure "data" holds the message text, not a list.
                                show_Toast(object.getString("data"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after the catch too, so a parse error still stops the pull
                        // animation. Only the error-object branch returns early, and it finishes
                        // the refresh itself.
                        ptrl.refreshFinish(0);
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Equipmentlist();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
