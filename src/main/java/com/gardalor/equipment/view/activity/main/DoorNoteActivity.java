/*
 * Shows a pull-to-refresh list of records for the baseId and sensorType passed in the launching
 * Intent. init sets up the title, reads both extras, allows pull-down only and attaches a
 * DoorNoteAdapter over noteList. Each resume and each pull-down runs getCheckList, which POSTs
 * both values with an Authorization header. On code "200" it parses "data" into DoorNoteBean
 * objects and gives each one the date gap to the entry after it. It then hands the new list to the
 * adapter and shows rlNull when the list is empty.
 */
package com.gardalor.equipment.view.activity.main;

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
import com.gardalor.equipment.bean.DoorNoteBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.DoorNoteAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    
    /**
     * Starts empty so the adapter has a list before the first response; each successful response
     * replaces this reference with a newly parsed list rather than changing the old one.
     */
    List<DoorNoteBean> noteList = new ArrayList<>();
    DoorNoteAdapter adapter;
    /**
     * Both start empty but are overwritten in init by getStringExtra, which yields null when the
     * extra is missing; they are sent unchanged as request parameters.
     */
    String baseId = "";
    String sensorType = "";
    
    @Override
    public int setlayout() {
        return R.layout.activity_note;
    }

    @Override
    public void init() {
        tvTitle.setText("开关记录");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        baseId = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        // Only pull-down refresh is enabled, which matches the empty onLoadMore.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DoorNoteAdapter(activity);
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than init reloads the list on first display and again
        // whenever the user returns to this screen.
        getCheckList();
    }

    // 开关记录列表
    private void getCheckList() {
        // The same request serves the first load and every pull-down, so each path must close both
        // the progress dialog and the refresh header.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getSensorDataList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", baseId)
                .addParams("sensorType", sensorType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // Finishing the refresh here stops the pull-down header after a failed request as
                // well.
                ptrl.refreshFinish(0);
                e.printStackTrace();
                // A 401 is detected only by searching the exception's text for "401".
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        ptrl.refreshFinish(0);
                    } else {
                        if (object.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            // Gson needs the TypeToken to build a List of DoorNoteBean, since
                            // List.class alone carries no element type.
                            noteList = gson.fromJson(object.getString("data"), new TypeToken<List<DoorNoteBean>>() {
                            }.getType());
                            // rlNull is the empty-state view and is toggled on every successful
                            // load, so it hides again once data returns.
                            if (noteList.size() == 0) {
                                rlNull.setVisibility(View.VISIBLE);
                            } else {
                                rlNull.setVisibility(View.GONE);
                            }
                            // Each entry except the last gets its gap to the next one's check
                            // date, so the bound is size() - 1. With 3 entries i runs 0 and 1, and
                            // entry 2 keeps its default space. With 0 or 1 entries the loop does
                            // not run.
                            for (int i = 0; i < noteList.size() - 1; i++) {
                                DoorNoteBean bean1 = noteList.get(i);
                                DoorNoteBean bean2 = noteList.get(i + 1);
                                bean1.setSpace(Tools.getStandardDateSpace(bean1.getCheckDate(), bean2.getCheckDate()));
                            }
                            // The adapter receives the new list object, because noteList was
                            // reassigned above.
                            adapter.setDatas(noteList);
                        }
                        // Only reached when there is no error_description; the error branch above
                        // finishes the pull-to-refresh itself.
                        ptrl.refreshFinish(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so the dialog also closes when the response is
                // not valid JSON.
                dismissProgressDialog();
            }
        });
    }

    /**
     * A pull-down repeats the full load, replacing the list rather than adding to it.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getCheckList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
