/*
 * Shows a paged, pull-to-refresh list of messages whose kind comes from the themeType intent
 * extra. init wires up the list and item clicks, then calls msgThemeList. That method posts the
 * page number with a size of 10, appends each returned page to the shared list field and hands the
 * whole list to the adapter. onRefresh resets to page 1 and clears the list, while onLoadMore
 * moves to the next page, and both reuse msgThemeList. After a page arrives, themeType picks the
 * follow-up: read or readFire report unread items, and other types may reveal the confirm-all
 * button, which refreshes the list when its request succeeds.
 */
package com.gardalor.equipment.view.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.gardalor.equipment.bean.text.ThemeListBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.main.EleSensorDataActivity;
import com.gardalor.equipment.view.activity.main.NBSensorActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.ThemeMsgAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 消息列表的activity，包括系统消息、预警消息
 */
public class MsgContentActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rl_null;
    /**
     * 1-based page number sent as the current form parameter. onLoadMore raises it, onRefresh
     * resets it to 1, and a failed request rolls it back by one so the next pull asks for the same
     * page again.
     */
    int current = 1;
    ThemeMsgAdapter adapter;
    /**
     * Every message loaded since the last refresh. Each page is appended here and the full list
     * goes to the adapter every time, and read and readFire scan it for unread entries.
     */
    List<ThemeListBean> list = new ArrayList<>();
    /**
     * Picks the request URL and what happens after a page loads. "2" and "3" use their own list
     * URLs, other values are inserted into the msgThemeList path, and "1" and "3" also trigger
     * read reporting.
     */
    String themeType = "";

    @Override
    public int setlayout() {
        return R.layout.activity_msg_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Must be read before msgThemeList runs at the end of init, because the URL is built from
        // it.
        themeType = getIntent().getStringExtra("themeType");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("消息列表");
        // Stays hidden until msgThemeList finds a message that qualifies for bulk confirmation.
        tvR.setVisibility(View.GONE);
        tvR.setText("一键确认");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a loaded page comes back non-empty.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new ThemeMsgAdapter(activity);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                ThemeListBean t = (ThemeListBean) o;
                // For msgType "2" the content is passed to the web view as a page address. Every
                // other type goes to a sensor screen.
                if ("2".equals(t.getMsgType())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("webUrl", t.getContent());
                    activity.startActivity(intent);
                } else {
                    //该消息所指向的传感器id，防止后台没返回id
                    if (t.getBaseId() == null || t.getSensorType() == null) {
                        return;
                    } else {
                        Intent intent = new Intent(activity, NBSensorActivity.class);
                        // Sensor types "2" and "8" open EleSensorDataActivity, and any other type
                        // keeps the NBSensorActivity default.
                        if ("2".equals(t.getSensorType()) || "8".equals(t.getSensorType())) {
                            intent = new Intent(activity, EleSensorDataActivity.class);
                        }
                        // Prefixing with an empty string makes both extras Strings whatever the
                        // getters return.
                        intent.putExtra("baseId", "" + t.getBaseId());
                        intent.putExtra("sensorType", "" + t.getSensorType());
                        startActivity(intent);
                    }
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        msgThemeList();
    }


    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                confirmAll();
                break;
        }
    }

    //专题消息的一键确认
    private void confirmAll() {
        showProgressDialog();
        String url = AppHttpConfig.confirmAll;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            // On success the button is hidden and onRefresh fetches the list again
                            // from the first page.
                            if (jsonObject.getString("code").equals("200")) {
                                tvR.setVisibility(View.GONE);
                                show_Toast("操作成功，已全部确认！");
                                onRefresh(ptrl);
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取消息列表
    public void msgThemeList() {
        showProgressDialog();
        // The default URL uses themeType as a path segment, so themeType "1" gives msgThemeList +
        // "1/list". The two checks below replace it entirely for "2" and "3".
        String url = AppHttpConfig.msgThemeList + themeType + "/list";
        if ("2".equals(themeType)) {//预警消息
            url = AppHttpConfig.alarmMsgList;
        }
        if ("3".equals(themeType)) {//消防消息
            url = AppHttpConfig.alarmFireMsgList;
        }
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("current", current + "")
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again. For example, current 3 fails and drops back to 2, and page 1 is
                        // never lowered.
                        if (current > 1) {
                            current = current - 1;
                        }
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                        }
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                if (ptrl != null) {
                                    ptrl.refreshFinish(0);
                                }
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");
                                List<ThemeListBean> list1 = gson.fromJson(data.getString("records"), new TypeToken<List<ThemeListBean>>() {
                                }.getType());
                                // An empty page turns pull-up off, so loading more stops after the
                                // last page. A non-empty page turns it on, and this is what first
                                // allows onLoadMore after init.
                                if (list1.size() == 0) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                // Appended rather than replaced: onRefresh has already cleared the
                                // list before page 1, while load-more keeps the earlier pages.
                                list.addAll(list1);
                                // The empty view depends on the accumulated list, so an empty
                                // later page does not show it when earlier pages had items.
                                if (list.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                } else {
                                    rl_null.setVisibility(View.GONE);
                                }
                                adapter.setDatas(list);
                                if ("1".equals(themeType)) {
                                    //未读消息标记为已读
                                    read();
                                } else if ("3".equals(themeType)) {
                                    //消防消息未读变成已读
                                    readFire();
                                } else {
                                    //有 dealStatus 为 2 且 alarmStatus 为 0 的消息时，显示一键确认
                                    for (ThemeListBean bean : list) {
                                        // Checks the whole accumulated list, not just the new
                                        // page, and stops at the first match. This loop only ever
                                        // shows the button; it is hidden in init and after a
                                        // successful confirmAll.
                                        if (bean.getDealStatus() == 2 && bean.getAlarmStatus() == 0) {
                                            tvR.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These lines sit after the try block, so they still run when parsing
                        // fails. The error_description branch above does the same before it returns.
                        dismissProgressDialog();
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                        }
                    }
                });
    }

    //消息变成已读
    public void read() {
        // Collects each unread message into indexed form fields list[i].msgId and list[i].involve.
        // i counts only unread entries, so unread items at list positions 0 and 2 are sent with
        // indexes 0 and 1.
        PostFormBuilder builder = OkHttpUtils.post().url(AppHttpConfig.msgThemeRead)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()));
        int i = 0;
        for (ThemeListBean bean : list) {
            if (bean.getReadStatus() == 0) {
                // Marks the item read locally before the request is sent, so later page loads do
                // not report it again, even if this request fails.
                bean.setReadStatus(1);
                builder.addParams("list[" + i + "].msgId", bean.getMsgId());
                builder.addParams("list[" + i + "].involve", bean.getInvolve() + "");
                i++;
            }
        }
        // When nothing is unread, no request is sent.
        if (i == 0) return;
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //消防消息变成已读
    public void readFire() {
        String ids = "";
        for (ThemeListBean bean : list) {
            if (bean.getReadStatus() == 0) {
                // Builds the ids with a leading comma, so ids 5 and 7 give ",5,7".
                ids += "," + bean.getId();
            }
        }
        // An empty string means nothing is unread, and returning here also keeps substring(1) from
        // running on an empty string.
        if (ids.length() == 0) return;
        // Drops the leading comma, turning ",5,7" into "5,7".
        ids = ids.substring(1);
        OkHttpUtils.post().url(AppHttpConfig.msgThemeFireRead)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("ids", ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting the page and clearing the accumulated items first makes page 1 replace the
        // list rather than extend it.
        current = 1;
        list.clear();
        msgThemeList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request is made; the error path in msgThemeList steps it back if the
        // page fails.
        current = current + 1;
        msgThemeList();
    }

}
