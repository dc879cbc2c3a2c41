/*
 * Shows and edits a weekly, hour-by-hour arming schedule for one base, chosen by the baseId intent
 * extra. A fixed list of 24 TimeSwitchBean rows, one per hour from 0 to 23, is shared by the
 * adapter and by every method here. msgList fills it from the server, the weekday and
 * all-on/all-off buttons change it in place, and save sends it back. Saving runs in a fixed order:
 * the title-bar button opens a warning popup, confirming it starts TimeSwitchLawActivity for a
 * result, and only a RESULT_OK return for CONFIRM_SAVE_SWITCH calls save().
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.TimeSwitchBean;
import com.gardalor.equipment.bean.main.TimeWeekSwitchBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.main.TimeSwitchAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SensorTimeSwitchActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so only a
     * return from the law-confirmation screen can trigger a save.
     */
    private static final int CONFIRM_SAVE_SWITCH = 22;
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
    TimeSwitchAdapter adapter;
    /**
     * Overwritten from the intent in init, then sent as the baseId parameter of both the load
     * request and the save request.
     */
    String baseId = "";
    /**
     * One bean per hour of the day, where the index is the hour. It must keep exactly 24 entries,
     * because msgList indexes it by hour and weekSwitch reports list positions as hours.
     */
    List<TimeSwitchBean> list = new ArrayList<>();

    @Override
    public void init() {
        baseId = getIntent().getStringExtra("baseId");
        // Without a baseId neither request can name a base, so the screen closes before any view
        // setup or network call. The return keeps the rest of init from running on a finishing
        // activity.
        if (baseId == null) {
            show_Toast("数据异常,baseId未获取");
            finish();
            return;
        }
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("布撤防");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TimeSwitchAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // A save needs two confirmations: this popup, then the law screen, whose RESULT_OK is what
        // finally reaches save() through onActivityResult.
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(activity)
                        .asConfirm("请慎重！！！", "请勿撤防！撤防期间智慧监管功能将失效！",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(activity, TimeSwitchLawActivity.class);
                                        startActivityForResult(intent, CONFIRM_SAVE_SWITCH);
                                    }
                                })
                        .setConfirmText("继续撤防")
                        .show();
            }
        });
        // Filling 24 blank rows before the request lets the list render at once and ensures
        // list.get(hour) is valid when the response arrives.
        list.clear();
        for (int i = 0; i < 24; i++) {
            list.add(new TimeSwitchBean());
        }
        adapter.setDatas(list);

        msgList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling or backing out of the law screen returns a non-OK code, so nothing is saved.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CONFIRM_SAVE_SWITCH:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Each weekday button toggles its own selected state and applies the new state to that weekday
     * in all 24 rows. For example, tapping an unselected tv_week3 selects it and sets weekday 3 on
     * every hour. tv_on and tv_off set or clear every weekday for every hour.
     */
    @OnClick({R.id.tv_on, R.id.tv_off, R.id.tv_week1, R.id.tv_week2, R.id.tv_week3, R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_week1:
                view.setSelected(!view.isSelected());
                setWeek(1, view.isSelected());
                break;
            case R.id.tv_week2:
                view.setSelected(!view.isSelected());
                setWeek(2, view.isSelected());
                break;
            case R.id.tv_week3:
                view.setSelected(!view.isSelected());
                setWeek(3, view.isSelected());
                break;
            case R.id.tv_week4:
                view.setSelected(!view.isSelected());
                setWeek(4, view.isSelected());
                break;
            case R.id.tv_week5:
                view.setSelected(!view.isSelected());
                setWeek(5, view.isSelected());
                break;
            case R.id.tv_week6:
                view.setSelected(!view.isSelected());
                setWeek(6, view.isSelected());
                break;
            case R.id.tv_week7:
                view.setSelected(!view.isSelected());
                setWeek(7, view.isSelected());
                break;
            case R.id.tv_on:
                onAll();
                break;
            case R.id.tv_off:
                offAll();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        msgList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        msgList();
    }

    /**
     * Loads the schedule for baseId and rebuilds the 24 rows from it. Both callbacks close the
     * progress dialog opened here.
     */
    private void msgList() {
        showProgressDialog();
        String url = AppHttpConfig.sensorTimeSwitch;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("baseId", baseId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Ends the pull-down animation on failure too, so the list does not stay
                        // in its refreshing state.
                        ptrl.refreshFinish(0);
                        e.printStackTrace();
                        // A 401 status is detected only by searching the exception's text.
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
                            JSONObject object = new JSONObject(response);
                            // A body that carries error_description counts as a failure and
                            // returns before the list is touched.
                            if (object.has("error_description")) {
                                ptrl.refreshFinish(0);
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                // The server lists only the hours that are off, so every hour and
                                // weekday is first set on and each returned slot then clears its
                                // weekday. For example, an entry with week 2 and timeSlot [0, 23]
                                // leaves weekday 2 on for hours 1 to 22.
                                onAll();
                                List<TimeWeekSwitchBean> timeWeekSwitchBeans = new Gson().fromJson(object.getString("data"), new TypeToken<List<TimeWeekSwitchBean>>() {
                                }.getType());
                                if (timeWeekSwitchBeans.size() > 0) {
                                    for (TimeWeekSwitchBean timeWeekSwitch : timeWeekSwitchBeans) {
                                        for (int time : timeWeekSwitch.getTimeSlot()) {
                                            // Hours outside 0 to 23 are skipped, so a bad slot
                                            // cannot index past the 24-entry list.
                                            if (time >= 0 && time < 24) {
                                                list.get(time).setWeek(timeWeekSwitch.getWeek(), false);
                                            }
                                        }
                                    }
                                }
                                // Passes the same list again so the adapter redraws the merged
                                // state.
                                adapter.setDatas(list);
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
     * Sends, for each weekday from mon (1) to sun (7), the hours that are off, as produced by
     * weekSwitch. It is reached only from onActivityResult after the law screen confirms.
     */
    private void save() {
        showProgressDialog();
        String url = AppHttpConfig.saveSensorTimeSwitch;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("baseId", baseId)
                .addParams("mon", weekSwitch(1))
                .addParams("tue", weekSwitch(2))
                .addParams("wed", weekSwitch(3))
                .addParams("thu", weekSwitch(4))
                .addParams("fri", weekSwitch(5))
                .addParams("sat", weekSwitch(6))
                .addParams("sun", weekSwitch(7))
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
                        // Dismissed before parsing, so the dialog closes whatever the body
                        // contains or throws.
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                show_Toast("保存成功！");
                            } else {
                                // On a code other than 200 the server's own message is shown.
                                show_Toast(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Comma-separated hour indices (0-23) on which the given weekday is not set.
     */
    private String weekSwitch(int week) {
        // Each matching hour is appended with a leading comma, and the first comma is dropped at
        // the end. If hours 3 and 5 are off for week 1, res becomes ",3,5" and the result is
        // "3,5".
        String res = "";
        for (TimeSwitchBean bean : list) {
            if (!bean.isWeek(week)) {
                res += "," + list.indexOf(bean);
            }
        }
        // A weekday that is on for all 24 hours leaves res empty, and this check returns ""
        // instead of calling substring(1) on an empty string.
        if (res.length() == 0) return "";
        return res.substring(1);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_time_switch;
    }

    /**
     * Changes the beans only; the server sees the change only after the save flow completes.
     */
    private void setWeek(int week, boolean selected) {
        for (TimeSwitchBean bean : list) {
            bean.setWeek(week, selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Also used by msgList as the reset step before it clears the hours the server lists.
     */
    private void onAll() {
        for (TimeSwitchBean bean : list) {
            bean.onAll();
        }
        adapter.notifyDataSetChanged();
    }

    private void offAll() {
        for (TimeSwitchBean bean : list) {
            bean.offAll();
        }
        adapter.notifyDataSetChanged();
    }
}
