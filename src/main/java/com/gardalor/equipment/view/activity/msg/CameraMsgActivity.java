/*
 * Lists camera messages from the server in a pull-to-refresh RecyclerView and lets the user open
 * one or mark all of them as read. list is the shared buffer of loaded messages. onResume and
 * pull-down clear it and call msgList, while pull-up calls msgList without clearing, so the next
 * page is fetched after the last loaded message's time. Each successful response appends to list
 * and hands the whole list to the adapter. readMsgAll posts the mark-all request and, on code 200,
 * clears the list and reloads from the start.
 */
package com.gardalor.equipment.view.activity.msg;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.gardalor.equipment.bean.main.CameraMsgBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.main.camera.msg.MsgLookActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.camera.CameraMsgAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 摄像头消息
 */
public class CameraMsgActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.rl_null)
    RelativeLayout rl_null;

    /**
     * Holds every message loaded since the last clear. Its last element is the paging cursor for
     * msgList.
     */
    List<CameraMsgBean> list = new ArrayList<>();
    CameraMsgAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_msg_content;
    }

    @Override
    public void init() {
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("全部已读");
        tvR.setTextColor(getResources().getColor(R.color.blue1));
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("摄像头消息");
        ptrl.setPullDownEnable(true);
        // Loading more starts disabled and is turned on only once a response returns a non-empty
        // page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new CameraMsgAdapter(activity);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemObject) {

                CameraMsgBean bean = (CameraMsgBean) itemObject;

                Intent intent = new Intent(activity, MsgLookActivity.class);
                // An already-read message passes an empty id, while an unread one passes its real
                // id.
                intent.putExtra("id", bean.getIsRead()?"":bean.getId());
                intent.putExtra("imgUrl", bean.getPicUrl());
                intent.putExtra("msgType", bean.getContent());
                intent.putExtra("data", bean.getMessageTime());
                intent.putExtra("form", bean.getSource());
                // Built as serial, a dash and channel number: serial "A1" with channel 2 gives
                // "A1-2".
                intent.putExtra("location", bean.getSerial()+"-"+bean.getChannelNo());

                activity.startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readMsgAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first makes msgList send an empty recentMessageTime, so returning to the screen
        // reloads from the first page instead of appending the same messages again.
        list.clear();
        msgList();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        list.clear();
        msgList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Not clearing keeps the cursor on the last loaded message, so the next page is appended.
        msgList();
    }

    private void msgList() {
        this.showProgressDialog();
        String url = AppHttpConfig.cameraMsgList;
        GetBuilder builder = OkHttpUtils.get()//
                .url(url)//
               .addHeader("Authorization", Tools.getAuthor(getApplicationContext()));//
        // Empty for the first page. Otherwise it is the messageTime of the last item, so after 10
        // items it is the tenth item's time, and the server is asked for up to 10 more.
        String recentMessageTime = "";
        if(list.size() > 0) {
            recentMessageTime = list.get(list.size() - 1).getMessageTime();
        }
        builder.addParams("recentMessageTime", recentMessageTime);
        builder.addParams("size", "10");
        builder.build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Ends the pull animation on failure too, so the layout does not stay in
                        // its refreshing state.
                        ptrl.refreshFinish(0);
                        e.printStackTrace();
                        // A 401 in the exception text gets its own toast and skips the generic
                        // busy message.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                            return;
                        }
                        show_Toast("服务器繁忙，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body containing error_description is handled as a failure before
                            // the code field is read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                ptrl.refreshFinish(0);
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                List<CameraMsgBean> temp = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<CameraMsgBean>>() {}.getType());
                                // An empty page turns pull-up off, so loading stops once the
                                // server has nothing after the cursor. A non-empty page turns it
                                // back on.
                                if (temp.size() == 0){
                                    ptrl.setPullUpEnable(false);
                                }else {
                                    ptrl.setPullUpEnable(true);
                                }
                                list.addAll(temp);
                                // Hides the read-all button when nothing is loaded or the first
                                // loaded message is already read. Only init makes it visible in
                                // this class.
                                if (list.size() == 0 || list.get(0).getIsRead()) {
                                    tvR.setVisibility(View.GONE);
                                }
                                //如果为空，显示空图标
                                if (list.size() == 0) {
                                    rl_null.setVisibility(View.VISIBLE);
                                } else {
                                    rl_null.setVisibility(View.GONE);
                                }
                                // The adapter always receives the full accumulated list, not just
                                // the new page.
                                adapter.setDatas(list);
                            }
                            // Runs for any parsed body, whether or not the code is 200.
                            ptrl.refreshFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Posts the mark-all-read request with the same Authorization header. On code 200 it clears
     * the list and calls msgList, so the screen reloads from the first page with the updated read
     * states.
     */
    private void readMsgAll() {
        String url = AppHttpConfig.cameraMsgReadAll;
        OkHttpUtils.post()//
                .url(url)//
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                            return;
                        }
                        show_Toast("服务器繁忙，请稍后再试！");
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
                                show_Toast("全部已读成功！");
                                list.clear();
                                msgList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
