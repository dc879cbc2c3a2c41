/*
 * Lists the review records of one hidden danger in a pull-to-refresh RecyclerView. It posts the
 * record id to hideDangerDetail on start and on each pull-down. A code-200 reply's "data" is
 * turned into rows and written into a list shared with HideReviewNoteAdapter. The list is cleared
 * and refilled in place, then the adapter is notified and the empty view is toggled.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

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
import com.gardalor.equipment.bean.hide.HideDangerBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.HideReviewNoteAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 复查记录: the records of one hidden danger (extra "id"), loaded with hideDangerDetail and listed
 * with HideReviewNoteAdapter. A "data" array gives one row per record; a single object is shown
 * as the one record there is.
 */
public class HideReviewNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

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
     * Sent as the "id" parameter; after init() it is "" rather than null.
     */
    private String id = "";
    HideReviewNoteAdapter adapter;
    /**
     * Same object the adapter holds through setDatas, so it is only ever cleared and refilled.
     */
    List<HideDangerBean> list = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_hide_review_note;
    }

    @Override
    public void init() {
        tvTitle.setText("复查记录");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        // A missing extra becomes "", so addParams never gets null.
        id = id == null ? "" : id;
        ptrl.setPullDownEnable(true);
        // All records arrive in one reply, so there is nothing to load with pull-up.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new HideReviewNoteAdapter(activity);
        adapter.setDatas(list);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // First load; later loads come only from onRefresh().
        getNotes();
    }

    private void getNotes() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.hideDangerDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                        // Failure ends the pull with 1; a handled reply ends it with 0 at the end
                        // of onResponse.
                        ptrl.refreshFinish(1);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("HideReviewNote", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                // The error-object branch returns early, so it must close the
                                // dialog and finish the refresh itself.
                                ptrl.refreshFinish(1);
                                return;
                            }
                            // A non-200 code keeps the current rows and only shows the server's
                            // message.
                            if (jsonObject.getInt("code") != 200) {
                                show_Toast(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                // The shape decides the row count. An array gives one row per
                                // element; a single object gives exactly one row. A null or a
                                // string matches neither branch, so the list stays empty and the
                                // empty view shows.
                                Object data = jsonObject.get("data");
                                // Cleared before refilling, so a pull-down replaces the rows
                                // rather than appending them.
                                list.clear();
                                if (data instanceof JSONArray) {
                                    List<HideDangerBean> notes = gson.fromJson(data.toString(),
                                            new TypeToken<List<HideDangerBean>>() {
                                            }.getType());
                                    list.addAll(notes);
                                } else if (data instanceof JSONObject) {
                                    list.add(gson.fromJson(data.toString(), HideDangerBean.class));
                                }
                                adapter.setDatas(list);
                                // Shown only when the reply produced no rows.
                                ll_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after the catch too, so a parse error still closes the dialog
                        // and stops the pull animation.
                        dismissProgressDialog();
                        ptrl.refreshFinish(0);
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getNotes();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
