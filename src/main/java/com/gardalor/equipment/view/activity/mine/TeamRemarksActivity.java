/*
 * Shows the installation team for one customer in a pull-to-refresh list, lets the user rate each
 * member, and posts the ratings. init wires the adapter to the shared list, reads customerId from
 * the intent and loads the team through getFlowList, which pull-down reruns. Taps in TeamAdapter
 * write a rating code of 1, 2 or 3 into the TeamBean objects held in list, and submit reads those
 * same objects. A reload answered with code 200 replaces them with fresh beans. submit refuses to
 * send while any member still has rating 0, and on a 200 reply stores a flag and closes the
 * screen.
 */
package com.gardalor.equipment.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.mine.TeamBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamRemarksActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.refreahview_gcd)
    PullToRefreshLayout refreahviewGcdGcd;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Shared with the adapter; getFlowList reassigns it and passes the new list to the adapter
     * again, so submit always reads the beans currently shown.
     */
    List<TeamBean> list = new ArrayList<>();
    TeamAdapter adapter;
    /**
     * Filled from the intent in init and sent with both the team query and every submitted rating.
     */
    String customerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_remarks_team;
    }

    @Override
    public void init() {
        adapter = new TeamAdapter(this);
        adapter.setDatas(list);
        tvTitle.setText("安装评价");
        llTitle.setBackgroundResource(R.color.white);
        refreahviewGcdGcd.setPullDownEnable(true);
        // Only pull-down is enabled, so onRefresh drives reloading and onLoadMore has nothing to
        // do.
        refreahviewGcdGcd.setPullUpEnable(false);
        refreahviewGcdGcd.setOnPullListener(this);
        customerId = getIntent().getStringExtra("customerId");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        getFlowList();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Builds one form post holding a teamUserId, customerId and assessment triple per member,
     * indexed in list order. For two members rated 2 and 3 it sends list[0].assessment=2 and
     * list[1].assessment=3.
     */
    private void submit() {
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(AppHttpConfig.saveAssessment)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()));
        int i = 0;
        for (TeamBean bean : list) {
            // A rating of 0 means nothing was picked. The method returns before the dialog is
            // shown or the request is built, so nothing is sent and any params already added are
            // discarded.
            if (bean.getRemarks() == 0) {
                show_Toast("请选择评价");
                return;
            }
            builder.
                    addParams("list[" + i + "].teamUserId", bean.getId())
                    .addParams("list[" + i + "].customerId", customerId)
                    .addParams("list[" + i + "].assessment", bean.getRemarks() + "");
            i++;
        }
        // Shown only after every member passed the check; both callbacks dismiss it.
        showProgressDialog();
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An exception whose text contains 401 is reported separately from other
                        // network failures.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");

                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Dismissed before parsing, so a malformed body still closes the
                            // dialog before the catch runs.
                            dismissProgressDialog();
                            Log.i("TeamRemarks", s);
                            JSONObject object = new JSONObject(s);
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            // Any other code is ignored without a message, and the screen stays
                            // open.
                            if (object.getString("code").equals("200")) {
                                show_Toast("提交成功");
                                // The flag is written before finish so it is already saved when
                                // the screen closes.
                                MySharedPreference.save("remarksFlag", "2", activity);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getFlowList();
    }

    public void getFlowList() {
        // Runs on every pull-down as well as from init, and each path through the callbacks below
        // dismisses this dialog.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getTeamList)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("customerId", customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");

                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        if (refreahviewGcdGcd != null)
                            refreahviewGcdGcd.refreshFinish(0);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Ends the pull-down animation whatever the body contains.
                            refreahviewGcdGcd.refreshFinish(0);
                            Log.i("TeamRemarks", s);
                            JSONObject object = new JSONObject(s);
                            if (object.has("error_description")) {
                                dismissProgressDialog();
                                show_Toast("error_description");
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                JSONArray jsonArray = object.getJSONArray("data");
                                // Replaces the list object rather than filling it, which drops any
                                // ratings picked before the reload.
                                list = gson.fromJson(jsonArray.toString(), new TypeToken<List<TeamBean>>() {
                                }.getType());
                                // Hides the submit button when the customer has no team members,
                                // since there would be nothing to rate.
                                if (list.size() == 0) {
                                    tv_submit.setVisibility(View.GONE);
                                } else {
                                    tv_submit.setVisibility(View.VISIBLE);

                                }
                                // Hands the new list to the adapter; without this the rows would
                                // keep showing the old beans.
                                adapter.setDatas(list);

                            }
                            // Skipped when the body is not valid JSON or lacks "code"; the catch
                            // below dismisses the progress dialog in that case.
                            dismissProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Renders one row per TeamBean with three rating buttons, and stores the chosen rating on the
     * bean itself.
     */
    class TeamAdapter extends BaseRecyclerAdapter<TeamBean, TeamAdapter.TeamView> {
        LayoutInflater inflater;

        public TeamAdapter(Context context) {
            super(context);
            // The inflater is taken from the activity passed in and reused for every row.
            inflater = LayoutInflater.from(context);

        }

        @Override
        public TeamView onCreateHolder(ViewGroup parent, int viewType) {
            // Passing parent with false gives the row layout parameters from the list without
            // adding it twice.
            return new TeamView(inflater.inflate(R.layout.item_team, parent, false));
        }

        @Override
        public void onBind(TeamView holder, int RealPosition, TeamBean data) {
            holder.tvName.setText("安装人员：" + data.getName());
            // Listeners are set again on every bind because holders are recycled, and each one
            // captures the bean of the row bound now.
            holder.tv_bad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tv_bad stores 3, tv_good 2 and tv_pro 1; refreshing the whole list rebinds
                    // this row so its icons show the new choice.
                    data.setRemarks(3);
                    notifyDataSetChanged();
                }
            });
            holder.tv_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setRemarks(2);
                    notifyDataSetChanged();
                }
            });
            holder.tv_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setRemarks(1);
                    notifyDataSetChanged();
                }
            });
            // Exactly one icon switches to its highlighted variant for codes 1 to 3. For example,
            // a member rated 2 shows ic_good_pro next to plain ic_bad and ic_pro.
            switch (data.getRemarks()) {
                case 1:
                    holder.iv_bad.setImageResource(R.mipmap.ic_bad);
                    holder.iv_good.setImageResource(R.mipmap.ic_good);
                    holder.iv_pro.setImageResource(R.mipmap.ic_pro_pro);
                    break;
                case 2:
                    holder.iv_bad.setImageResource(R.mipmap.ic_bad);
                    holder.iv_good.setImageResource(R.mipmap.ic_good_pro);
                    holder.iv_pro.setImageResource(R.mipmap.ic_pro);
                    break;
                case 3:
                    holder.iv_bad.setImageResource(R.mipmap.ic_bad_pro);
                    holder.iv_good.setImageResource(R.mipmap.ic_good);
                    holder.iv_pro.setImageResource(R.mipmap.ic_pro);
                    break;
                // Covers 0 and any unknown code: all three icons are plain, so nothing appears
                // chosen.
                default:
                    holder.iv_bad.setImageResource(R.mipmap.ic_bad);
                    holder.iv_good.setImageResource(R.mipmap.ic_good);
                    holder.iv_pro.setImageResource(R.mipmap.ic_pro);
                    break;
            }
        }

        public class TeamView extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_bad)
            ImageView iv_bad;
            @BindView(R.id.iv_good)
            ImageView iv_good;
            @BindView(R.id.iv_pro)
            ImageView iv_pro;
            @BindView(R.id.tv_bad)
            LinearLayout tv_bad;
            @BindView(R.id.tv_good)
            LinearLayout tv_good;
            @BindView(R.id.tv_pro)
            LinearLayout tv_pro;

            public TeamView(View itemView) {
                super(itemView);
                // Binds this holder's fields from its own item view, so each recycled row keeps
                // its own view references.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
