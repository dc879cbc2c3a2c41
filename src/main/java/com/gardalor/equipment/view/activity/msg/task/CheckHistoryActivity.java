/*
 * Shows a paged, pull-to-refresh list of check records for one target and opens a detail screen
 * for a tapped record. init sets up the pull layout, adapter and click handler, then loads page 1
 * through getList. onRefresh resets pageIndex to 1 and onLoadMore advances it, and each then calls
 * getList again. getList posts the target id, the page number and a fixed size of 15. Its callback
 * replaces heartList on page 1 or appends to it on later pages, and that list is the one the
 * adapter shows. Pull-up loading is switched on only when the last page came back full.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.CheckBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.task.CheckAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckHistoryActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Replaced in init by the intent extra "id", which is null if the caller did not supply it.
     */
    String id = "";
    CheckAdapter adapter;
    /**
     * Collects records across pages; this same list object is handed to the adapter in init and
     * again after each response.
     */
    List<CheckBean> heartList = new ArrayList<>();
    /**
     * One-based page number, sent as the "current" parameter.
     */
    int pageIndex = 1;

    @Override
    public void init() {
        tvTitle.setText("检查记录");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));

        id = getIntent().getStringExtra("id");

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page of 15.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckAdapter(activity);

        adapter.setDatas(heartList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object model) {
                CheckBean info = (CheckBean) model;

                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId", info.getTaskId());
                intent.putExtra("taskDetailId", info.getTaskDetailId());
                intent.putExtra("taskDeviceType", info.getDeviceType());
                // The detail screen gets true only for records whose status is 2.
                intent.putExtra("isError", info.getStatus() == 2);
                intent.putExtra("rgbCode", info.getRgbCode());
                intent.putExtra("dangerLevel", info.getDangerLevel());
                startActivity(intent);
            }
        });

        getList();
    }

    private void getList() {
        showProgressDialog();
        // The "size" of 15 must stay in step with the 15 in the response check, which decides
        // whether another page may exist.
        OkHttpUtils.post().url(AppHttpConfig.checkHistoryList).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", id)
                .addParams("current", pageIndex + "")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // A message containing "401" shows a toast; any other failure just ends the
                // refresh and load-more animations, and the list is left as it was.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    show_Toast("error_description");
                } else if (ptrl != null) {
                    ptrl.refreshFinish(1);
                    ptrl.loadmoreFinish(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CheckBean>>() {
                        }.getType();
                        // Records are read from data.records. If the JSON has no such path, the
                        // exception skips the refreshFinish and loadmoreFinish calls below, but
                        // dismissProgressDialog after the catch still runs.
                        List<CheckBean> curDevice = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                        // Page 1 comes from the first load or a pull-down, so it replaces the
                        // list; later pages append. For example, page 1 with 15 records then page
                        // 2 with 7 leaves 22 items.
                        if (pageIndex == 1) {
                            heartList.clear();
                        }
                        heartList.addAll(curDevice);

                        // A short page marks the end. Seven records turn pull-up off, while
                        // exactly 15 keep it on, so the following request may return 0.
                        if (curDevice.size() < 15) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }

                        // The empty view depends on the total collected, not on this page alone.
                        if (heartList.size() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }

                        adapter.setDatas(heartList);

                    } else {
                        show_Toast(jsonObject.getString("message"));
                    }
                    // Result code 0 is passed here after a response, while onError passes 1.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_task_msg;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always reloads from the first page, and that response clears heartList before
        // adding records.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is advanced before the request and is rolled back if the request
        // fails.
        pageIndex++;
        getList();
    }
}
