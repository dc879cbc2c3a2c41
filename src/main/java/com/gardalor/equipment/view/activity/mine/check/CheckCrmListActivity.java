/*
 * Lets the user pick the merchant for a new self-check. On every resume it posts to getUserCrmList
 * with the authorization header and parses the "data" array into UsersBean items. With no
 * merchants it shows a toast and closes. With exactly one it goes straight to
 * TaskCrmCheckSubmitActivity and closes. With more it lists them, and a tap opens the same submit
 * screen for the chosen merchant.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.UsersBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.task.CheckCrmAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 提交自查：选择要检查的商户
 */
public class CheckCrmListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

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

    CheckCrmAdapter companyAdapter;
    /**
     * The reference is replaced by each successful response rather than refilled. The adapter sees
     * the new list only when setDatas is called again in the multi-merchant branch.
     */
    List<UsersBean> companyList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("请选择检查商户");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));

        // Both pull directions are off, so the list reloads only on resume and the pull callbacks
        // below stay empty.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        companyAdapter = new CheckCrmAdapter(this);
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                UsersBean bean = (UsersBean) data;
                // Passes the same three extras as the single-merchant shortcut in onResponse; both
                // places must change together.
                Intent intent = new Intent(activity, TaskCrmCheckSubmitActivity.class);
                intent.putExtra("crmId", bean.getId());
                intent.putExtra("name", bean.getName());
                intent.putExtra("address", bean.getAddress());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(companyAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // No paging state exists here; each resume fetches the full merchant list again, for
        // example after returning from a submission.
        getUserCrmList();
    }

    public void getUserCrmList() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getUserCrmList)
                .addHeader("Authorization", Tools.getAuthor(activity))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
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
                            if (obj.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<UsersBean>>() {
                                }.getType();
                                // Parses the whole "data" array at once; there is no page size or
                                // append step.
                                companyList = gson.fromJson(obj.getString("data"), type);

                                // 只有一个商户时直接进入提交页面
                                if (companyList.size() == 0) {
                                    show_Toast("未获取到关联的客户信息！");
                                    // With zero merchants the screen closes instead of showing its
                                    // empty placeholder.
                                    finish();
                                } else if (companyList.size() == 1) {
                                    UsersBean bean = companyList.get(0);
                                    Intent intent = new Intent(activity, TaskCrmCheckSubmitActivity.class);
                                    intent.putExtra("crmId", bean.getId());
                                    intent.putExtra("name", bean.getName());
                                    intent.putExtra("address", bean.getAddress());
                                    startActivity(intent);
                                    // Finishing after the redirect means Back from the submit
                                    // screen skips this one-item picker.
                                    finish();
                                } else {
                                    companyAdapter.setDatas(companyList);
                                    // The placeholder is only ever hidden in this class, because
                                    // the zero-merchant case leaves the screen.
                                    ll_null.setVisibility(View.GONE);
                                }

                            } else {
                                // A non-200 code shows the server's message, keeps the current
                                // list, and leaves the screen open.
                                show_Toast(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after success, a non-200 reply, or a parse exception, so the
                        // dialog from getUserCrmList is always dismissed.
                        dismissProgressDialog();
                    }
                });

    }


    @Override
    public int setlayout() {
        // Reuses the history screen's layout, so its title button and placeholder ids exist here
        // too.
        return R.layout.activity_hide_list;
    }

    /**
     * Left empty because init disables pull-down.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Left empty because init disables pull-up.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
