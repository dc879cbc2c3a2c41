/*
 * Shows the current user's self-check records as a paged list, fifteen per request, loaded from
 * customerCheckList with the stored authorization header. Each resume and each pull-down reset the
 * page counter to 1 and reload. A pull-up asks for the next page, and it is enabled only after a
 * full page arrives. Page 1 replaces the contents of the shared companyList and later pages append
 * to it. Tapping a record that has a danger id opens its hazard details, and the title-bar button
 * opens CheckCrmListActivity to start a new check.
 */
package com.gardalor.equipment.view.activity.mine.check;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.CustomerCheckBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.msg.hidedanger.HideDangerInfoActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.task.CustomerCheckAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 自查记录
 */
public class CheckCrmHistoryListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;

    /**
     * One-based page number sent as "current". It is shared by onResume, onRefresh, onLoadMore,
     * the error rollback and the page-1 checks in onResponse, so it must be set before
     * listCustomer is called.
     */
    public int pagenoCustomer = 1;

    CustomerCheckAdapter companyAdapter;
    /**
     * The same list instance stays with the adapter for the screen's lifetime, so page 1 clears it
     * in place instead of replacing it.
     */
    List<CustomerCheckBean> companyList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("自查记录");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("提交自查");
        tv_r.setTextColor(getResources().getColor(R.color.blue1));

        ptrl.setPullDownEnable(true);
        // Pull-up starts off; onResponse turns it on only once a page comes back with 15 records.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        companyAdapter = new CustomerCheckAdapter(this);
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerCheckBean bean = (CustomerCheckBean)data;
                // Records without a danger id have no detail screen, so the tap is ignored.
                if(Tools.isStringEmpty( bean.getDangerId())){
                    return;
                }
                Intent intent = new Intent(activity, HideDangerInfoActivity.class);
                intent.putExtra("id",  bean.getDangerId());
                intent.putExtra("unitType",  "1");
                intent.putExtra("isInfo",true);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(companyAdapter);
    }


    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                startActivity(new Intent(activity, CheckCrmListActivity.class));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on returning from the submit flow, so a newly submitted
        // check appears. Any pages loaded beyond the first are dropped.
        pagenoCustomer = 1;
        listCustomer();
    }

    public void listCustomer() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.customerCheckList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pagenoCustomer + "")
                .addParams("size", "15")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        // Both finish calls are made because either pull gesture may have started
                        // this request.
                        ptrl.loadmoreFinish(0);
                        ptrl.refreshFinish(0);
                        // Only load-more requests advanced the counter, so only a counter above 1
                        // is stepped back. For example, a failed load of page 3 returns it to 2,
                        // and the next pull-up asks for page 3 again.
                        if (pagenoCustomer > 1) {
                            pagenoCustomer--;
                        }
                        e.printStackTrace();
                        // A message containing "401" gets its own toast and skips the generic
                        // failure text.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                            return;
                        }
                        show_Toast("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Any code other than the string "200" shows the server's message and
                            // leaves the list unchanged.
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CustomerCheckBean>>() {
                                }.getType();
                                JSONObject jsonObject = obj.getJSONObject("data");
                                List<CustomerCheckBean> list = gson.fromJson(jsonObject.getString("records"), type);
                                // A short page is taken as the last one: 7 records turn pull-up
                                // off, while 15 keep it on. When the last page holds exactly 15,
                                // the next pull-up returns 0 records, and that switches it off.
                                if (list.size() < 15) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                if (pagenoCustomer == 1) {
                                    companyList.clear();
                                }
                                companyList.addAll(list);

                                companyAdapter.setDatas(companyList);

                                // The empty placeholder shows only when the first page returns
                                // nothing. A later empty page keeps the existing rows visible.
                                if (companyList.size() == 0 && pagenoCustomer == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }

                            } else {
                                show_Toast(obj.getString("message"));
                            }
                            // Stops the pull indicators after both success and a non-200 reply.
                            ptrl.loadmoreFinish(0);
                            ptrl.refreshFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from the first page, which clears and refills companyList.
        pagenoCustomer = 1;
        listCustomer();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request; a failed request rolls it back.
        pagenoCustomer++;
        listCustomer();
    }

    @Override
    public int setlayout() {
        // Uses the same layout as CheckCrmListActivity, which is why both screens bind identical
        // view ids.
        return R.layout.activity_hide_list;
    }
}
