/*
 * Shows and edits the camera's weekly arming schedule. init sets up the title bar, wires back and
 * save, binds TimeAdapter to rv, then requests the schedule with GetAlarmTime. Its reply reaches
 * handler, which shows the policy and makes the reply's list the shared list that the adapter
 * draws. Taps flip an entry's status in place; save sends list to SetAlarmTime as a map keyed by
 * week. Both requests report through a HandlerProgress over handler with 19, so handler tells the
 * schedule from the save result by the type of msg.obj.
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

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.videosdk.action.GetAlarmTime;
import com.gardalor.equipment.videosdk.action.SetAlarmTime;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.mimerio.soap.bean.AlarmTime;
import com.mimerio.soap.bean.GetAlarmTimeReq;
import com.mimerio.soap.bean.GetAlarmTimeResp;
import com.mimerio.soap.bean.SetAlarmTimeReq;
import com.mimerio.soap.bean.SetAlarmTimeResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Arming schedule of the camera (智能布防), opened from the live view's menu
 * (MonitorText/MonitorText1 jump 7): shows the arming policy and the week's time windows; tapping
 * a day turns its arming on or off, 保存 sends the week back. The camera is named by the
 * "cameracode" extra. Going back opens MonitorText again with the extras this screen received.
 */
public class BuSaFActivity extends MonitorMenuActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Index i names day number i+1: "1" shows 周一 and "7" shows 周日.
     */
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Shared with the adapter, so a tap changes the same objects that save sends.
     */
    List<AlarmTime> list = new ArrayList<>();
    TimeAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_bu_sa_f;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("智能布防");
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.white));
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMonitor();
            }
        });
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimeAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                AlarmTime time = (AlarmTime) data;
                // Only "1" turns into "0"; any other status, null included, becomes "1". The
                // change stays local until 保存.
                time.status = "1".equals(time.status) ? "0" : "1";
                adapter.notifyDataSetChanged();
            }
        });
        GetAlarmTimeReq req = new GetAlarmTimeReq();
        // The camera comes from the "cameracode" extra, sent as mpId.
        req.mpId = getIntent().getStringExtra("cameracode");
        showProgressDialog();
        new GetAlarmTime(this).start(req, new HandlerProgress(handler, 19));
    }

    private void save() {
        // With no entries loaded, nothing is sent.
        if (list.size() == 0) {
            show_Toast("暂无布防时间");
            return;
        }
        SetAlarmTimeReq req = new SetAlarmTimeReq();
        req.mpId = getIntent().getStringExtra("cameracode");
        // keyed by the day number in "week", as SetAlarmTimeSoap reads it ("1" to "7")
        req.alarmTime = new HashMap<>();
        for (AlarmTime time : list) {
            // Entries with the same week overwrite each other, so the last one wins.
            req.alarmTime.put(time.week, time);
        }
        showProgressDialog();
        new SetAlarmTime(this).start(req, new HandlerProgress(handler, 19));
    }

    /**
     * Codes: 17 error with text in obj, 19 a reply (the schedule or the saving's result).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog closes on every message, whether error or reply.
            dismissProgressDialog();
            if (msg.what == 17) {
                show_Toast(msg.obj.toString());
            } else if (msg.obj instanceof GetAlarmTimeResp) {
                GetAlarmTimeResp resp = (GetAlarmTimeResp) msg.obj;
                // Policy "1" shows 设备状态变化报警; any other value, null included, shows 时间布防.
                tvType.setText("1".equals(resp.alarmPolicy) ? "设备状态变化报警" : "时间布防");
                // A null list becomes empty, so 保存 then shows the no-schedule toast.
                list = resp.alarmTimeList == null ? new ArrayList<AlarmTime>() : resp.alarmTimeList;
                adapter.setDatas(list);
            } else if (msg.obj instanceof SetAlarmTimeResp) {
                show_Toast(((SetAlarmTimeResp) msg.obj).retMsg);
            }
        }
    };

    class TimeAdapter extends BaseRecyclerAdapter<AlarmTime, TimeAdapter.TimeView> {

        TimeAdapter() {
            super(BuSaFActivity.this);
        }

        @Override
        public TimeView onCreateHolder(ViewGroup parent, int viewType) {
            return new TimeView(LayoutInflater.from(context).inflate(R.layout.item_monitor_row, parent, false));
        }

        @Override
        public void onBind(TimeView holder, int realPosition, AlarmTime data) {
            String name = data.week;
            for (int i = 0; i < WEEK.length; i++) {
                // A week outside "1" to "7" is shown as its raw text.
                if (String.valueOf(i + 1).equals(data.week)) {
                    name = WEEK[i];
                }
            }
            holder.tvName.setText(name);
            StringBuilder windows = new StringBuilder();
            window(windows, data.startTime1, data.endTime1);
            window(windows, data.startTime2, data.endTime2);
            window(windows, data.startTime3, data.endTime3);
            holder.tvTime.setText(windows.toString());
            // Only status "1" reads as on; anything else shows 已关闭.
            holder.tvStatus.setText("1".equals(data.status) ? "已开启" : "已关闭");
        }

        private void window(StringBuilder sb, String start, String end) {
            if (start != null && end != null) {
                // Windows are joined with two spaces, for example "08:00-12:00  14:00-18:00"; a
                // window missing either end is left out.
                sb.append(sb.length() == 0 ? "" : "  ").append(start).append("-").append(end);
            }
        }

        class TimeView extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvStatus;

            TimeView(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
