/*
 * Shows the inspection records for the id passed as "feId" in a pull-to-refresh list. getCheckList
 * posts that id, parses the "data" array into NoteBean objects with Gson, hands them to
 * NoteAdapter and shows rlNull when the list is empty. It runs on every onResume and on every pull
 * down, so the list reloads each time the screen comes back to the foreground. Pull-up is
 * disabled, and onLoadMore is empty.
 */
package com.gardalor.equipment.view.activity.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.NoteBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.NoteAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    NoteAdapter adapter;
    /**
     * Replaced, not appended to, on each successful load; setDatas is then called again because
     * the adapter still holds the old list.
     */
    List<NoteBean> noteList=new ArrayList<>();

    String feId="";

    @Override
    public int setlayout() {
        return R.layout.activity_note;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("检查记录");
        // Gives the title bar the title background colour.
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));


        feId=getIntent().getStringExtra("feId");

        ptrl.setPullDownEnable(true);
        // Only pull-down refresh is enabled; all records come in one request.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter=new NoteAdapter(activity);
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on each resume rather than in init, so the list is current after returning from
        // another screen.
        getCheckList();
    }


    private void getCheckList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCheckList).addHeader("Authorization", Tools.getAuthor(activity)).addParams("feId", feId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // refreshFinish is also called when the load came from onResume; it ends the pull
                // spinner if one is running.
                ptrl.refreshFinish(0);

                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("sensorLikeList", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        ptrl.refreshFinish(0);
                        return;
                    }
                    // With any other code, the previous list and the placeholder's visibility stay
                    // as they were.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        // Gson can return null for a JSON null "data". In that case
                        // an empty list is used instead.
                        noteList = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<NoteBean>>() {
                        }.getType());
                        if (noteList == null) {
                            noteList = new ArrayList<>();
                        }
                        adapter.setDatas(noteList);
                        // rlNull is the empty-state view and is shown only when the server returns
                        // no records.
                        if (noteList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both the progress dialog and the pull-to-refresh spinner are released here. If
                // "error_description" is present, the early return releases them before returning.
                dismissProgressDialog();
                ptrl.refreshFinish(0);
            }
        });
    }



    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getCheckList();
    }

    /**
     * Does nothing, because pull-up is disabled in init.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
