/*
 * Shows one day's alarms for a camera as a pull-to-refresh list, starting from the first page the
 * caller hands in and fetching more pages of ten from the video platform. Pull-down resets "page"
 * to 1 and pull-up advances it. Both call getErrorList, whose reply comes back through
 * HandlerProgress as message 19, and showPage merges it into the shared "list". Tapping a row asks
 * for that alarm's details (message 20) and opens its pictures in ImageDetailActivity. Any failure
 * arrives as message 17, which closes both pull states and undoes a page advance.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.videosdk.action.AlarmInfo;
import com.gardalor.equipment.videosdk.action.GetAlarmList;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;
import com.mimerio.soap.bean.GetAlarmInfoReq;
import com.mimerio.soap.bean.GetAlarmInfoResp;
import com.mimerio.soap.bean.GetAlarmListReq;
import com.mimerio.soap.bean.GetAlarmListResp;

import java.util.ArrayList;

/**
 * The alarms of the day picked in ErrorDateActivity. Extras: "cameracode", "time" ("yyyy-M-d ")
 * and "data", the first page already loaded (GetAlarmListResp). Pulling loads the day again or its
 * next page; tapping an alarm loads its details and shows its pictures.
 */
public class ErrorListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    ImageView ivL;
    TextView tvTitle;
    TextView tvR;
    ImageView ivR;
    View viewLine;
    LinearLayout llTitle;
    LinearLayout activityErrorList;
    PullableRecyclerView rv;
    PullToRefreshLayout refreahviewGcdGcd;
    TextView tvStart;
    TextView tvEnd;
    LinearLayout llChangetime;

    AlarmAdapter adapter;
    /**
     * Rows the adapter shows. It grows with each page loaded and is replaced by a new list
     * whenever page 1 arrives again.
     */
    ArrayList<com.mimerio.soap.bean.AlarmInfo> list = new ArrayList<>();
    /**
     * Page the next request asks for. It starts at 1 because the intent's "data" already holds
     * page 1, so the first pull-up asks for page 2.
     */
    int page = 1;
    /**
     * Total alarm count the server reports for the day. showPage compares it with the list size to
     * decide whether another page exists.
     */
    int alarmNum = 0;
    String time = "";

    @Override
    public int setlayout() {
        return R.layout.activity_error_list;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("告警列表");
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra ends with a space, so appending "00:00" and "23:59" gives the day's first and
        // last minute as the start and end of the query.
        time = getIntent().getStringExtra("time");
        tvStart.setText(time + "00:00");
        tvEnd.setText(time + "23:59");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlarmAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                getAlarmInfo(((com.mimerio.soap.bean.AlarmInfo) data).alarmId);
            }
        });
        refreahviewGcdGcd.setOnPullListener(this);
        refreahviewGcdGcd.setPullDownEnable(true);
        // The extra may be absent; the list then stays empty until the user pulls down.
        GetAlarmListResp resp = (GetAlarmListResp) getIntent().getSerializableExtra("data");
        if (resp != null) {
            showPage(resp);
        }
    }

    /** 更改日期: back to the calendar */
    public void onViewClicked() {
        finish();
    }

    private void showPage(GetAlarmListResp resp) {
        alarmNum = resp.alarmNum;
        if (resp.alarmList != null) {
            // This appends rather than replaces, so a refresh depends on the handler having
            // swapped in an empty list for page 1 first.
            list.addAll(resp.alarmList);
        }
        adapter.setDatas(list);
        // Pull-up stays enabled while fewer rows are held than the total. With alarmNum 23, page 1
        // gives 10 rows (enabled), page 2 gives 20 (enabled) and page 3 gives 23 (disabled).
        refreahviewGcdGcd.setPullUpEnable(list.size() < alarmNum);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        getErrorList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        getErrorList();
    }

    /** the same query as ErrorDateActivity's, for the page in "page" */
    public void getErrorList() {
        GetAlarmListReq getAlarmListReq = new GetAlarmListReq();
        getAlarmListReq.mpId = getIntent().getStringExtra("cameracode");
        getAlarmListReq.pageNum = page;
        // The page size is fixed at ten, so page n covers rows 10(n-1)+1 to 10n of the day.
        getAlarmListReq.pageCount = 10;
        getAlarmListReq.startTime = time + "00:00";
        getAlarmListReq.endTime = time + "23:59";
        new GetAlarmList(this).start(getAlarmListReq, new HandlerProgress(handler, 19));
    }

    private void getAlarmInfo(String alarmId) {
        // The dialog stays up until message 20 or 17 arrives.
        showProgressDialog();
        GetAlarmInfoReq req = new GetAlarmInfoReq();
        req.alarmId = alarmId;
        new AlarmInfo(this).start(req, new HandlerProgress(handler, 20));
    }

    /**
     * Codes: 17 error with text in obj, 19 a page of alarms, 20 one alarm's details.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                dismissProgressDialog();
                // The handler does not track which pull started the request, so it closes both the
                // refresh and the load-more states.
                refreahviewGcdGcd.refreshFinish(PullToRefreshLayout.FAIL);
                refreahviewGcdGcd.loadmoreFinish(PullToRefreshLayout.FAIL);
                // This undoes the increment from onLoadMore so the next pull-up asks for the same
                // page again, and page is never lowered below 1. For example, if page 2 fails,
                // page returns to 1 and the next pull-up retries page 2.
                if (page > 1) {
                    page--;
                }
                show_Toast(msg.obj.toString());
            } else if (msg.what == 19) {
                // A fresh list for page 1 makes a pull-down replace the rows rather than add the
                // same alarms again. showPage then hands the new list to the adapter.
                if (page == 1) {
                    list = new ArrayList<>();
                }
                showPage((GetAlarmListResp) msg.obj);
                refreahviewGcdGcd.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreahviewGcdGcd.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else if (msg.what == 20) {
                dismissProgressDialog();
                GetAlarmInfoResp resp = (GetAlarmInfoResp) msg.obj;
                // Only an alarm with at least one picture opens the viewer; otherwise a toast says
                // it has no pictures.
                if (resp.alarmInfo != null && resp.alarmInfo.picInfo != null && resp.alarmInfo.picInfo.size() > 0) {
                    Intent intent = new Intent(ErrorListActivity.this, ImageDetailActivity.class);
                    // The viewer starts at the first picture of the list passed as "pathlist".
                    intent.putExtra("position", 0);
                    intent.putExtra("pathlist", resp.alarmInfo.picInfo);
                    startActivity(intent);
                } else {
                    show_Toast("该告警无图片");
                }
            }
        }
    };

    class AlarmAdapter extends BaseRecyclerAdapter<com.mimerio.soap.bean.AlarmInfo, AlarmAdapter.AlarmView> {

        AlarmAdapter() {
            super(ErrorListActivity.this);
        }

        @Override
        public AlarmView onCreateHolder(ViewGroup parent, int viewType) {
            return new AlarmView(LayoutInflater.from(context).inflate(R.layout.item_monitor_row, parent, false));
        }

        @Override
        public void onBind(AlarmView holder, int realPosition, com.mimerio.soap.bean.AlarmInfo data) {
            // Each row shows the point's name, the time the alarm occurred and the alarm code, in
            // the shared item_monitor_row layout.
            holder.tvName.setText(data.puName);
            holder.tvTime.setText(data.alarmOccurTime);
            holder.tvStatus.setText(data.alarmCode);
        }

        class AlarmView extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvStatus;

            AlarmView(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
