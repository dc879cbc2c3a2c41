/*
 * Lists the monitoring points of the video platform's camera account and opens a live view of an
 * online one. init shows a progress dialog and logs in. The login reply (message 18) triggers the
 * point list request, and its reply (message 19) fills the adapter and closes the dialog, so the
 * calls run strictly in that order. A failure at either step arrives as message 17, which closes
 * the dialog and shows its text. Tapping a point plays it only when it is online.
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
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.videosdk.ui.action.GetMpListUIAction;
import com.gardalor.equipment.videosdk.ui.action.LoginUIAction;
import com.gardalor.equipment.videosdk.util.Util;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.mimerio.soap.bean.GetMpListReq;
import com.mimerio.soap.bean.GetMpListResp;
import com.mimerio.soap.bean.UserMpInfo;

/**
 * The video platform's monitoring points (视频监控): logs in to the platform with the camera
 * account from getInfo (AppConfig.cameraAccount / cameraPassword), lists the points, and opens an
 * online one in VerticalVideoActivity, which comes back here with that camera's extras
 * ("cameracode" marks it in the list).
 */
public class MonitorEquipmentActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    MpAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_monitor_equipment;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("视频监控");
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
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MpAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                UserMpInfo mp = (UserMpInfo) data;
                if (mp.onlineFlag) {
                    play(mp);
                } else {
                    show_Toast("设备不在线");
                }
            }
        });
        showProgressDialog();
        // Login comes first; the handler requests the point list only once the login reply
        // arrives.
        new LoginUIAction(this).start(AppConfig.cameraAccount, imsi(), AppConfig.cameraPassword, new HandlerProgress(handler, 18));
    }

    /** the SIM's IMSI the platform login may carry; none without the phone-state permission */
    private String imsi() {
        try {
            // Without the permission the IMSI is not read and null is passed; a SecurityException
            // thrown anyway also yields null.
            return Tools.havePerssion(this) ? Util.getImsi(this) : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    private void getMpList() {
        GetMpListReq req = new GetMpListReq();
        // Only the first page of up to 50 points is requested, and no further page is fetched.
        req.pageNum = 1;
        req.pageCount = 50;
        new GetMpListUIAction(this).start(req, new HandlerProgress(handler, 19));
    }

    /**
     * Codes: 17 error with text in obj, 18 logged in, 19 the monitoring points.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                dismissProgressDialog();
                show_Toast(msg.obj.toString());
            } else if (msg.what == 18) {
                // The dialog stays open here because the list request that follows will close it.
                getMpList();
            } else if (msg.what == 19) {
                dismissProgressDialog();
                // The reply's list replaces the adapter's rows.
                adapter.setDatas(((GetMpListResp) msg.obj).userMpLists);
            }
        }
    };

    private void play(UserMpInfo mp) {
        Intent intent = new Intent(this, VerticalVideoActivity.class);
        intent.putExtra("cameraid", mp.mpId);
        // The point's id serves as both camera id and camera code, and the code is what later
        // marks this point in the list.
        intent.putExtra("cameracode", mp.mpId);
        // isRecord false with empty start and end times asks for the live stream rather than a
        // recording window.
        intent.putExtra("isRecord", false);
        intent.putExtra("startime", "");
        intent.putExtra("endtime", "");
        intent.putExtra("isbf", "0");
        intent.putExtra("title", mp.mpName);
        startActivity(intent);
        // This screen is closed rather than kept under the video screen, so the list is loaded
        // afresh when it opens again.
        finish();
    }

    class MpAdapter extends BaseRecyclerAdapter<UserMpInfo, MpAdapter.MpView> {

        MpAdapter() {
            super(MonitorEquipmentActivity.this);
        }

        @Override
        public MpView onCreateHolder(ViewGroup parent, int viewType) {
            return new MpView(LayoutInflater.from(context).inflate(R.layout.item_monitor_row, parent, false));
        }

        @Override
        public void onBind(MpView holder, int realPosition, UserMpInfo data) {
            // Rows use the shared item_monitor_row layout: the name, then the point id in the time
            // column and the online state in the status column.
            holder.tvName.setText(data.mpName);
            // the camera last played (VerticalVideoActivity's "cameracode") is marked
            holder.tvName.setTextColor(getResources().getColor(
                    data.mpId != null && data.mpId.equals(getIntent().getStringExtra("cameracode")) ? R.color.blue2 : R.color.tv_3));
            holder.tvTime.setText(data.mpId);
            // Offline rows are still listed, but the tap handler refuses them with a toast.
            holder.tvStatus.setText(data.onlineFlag ? "在线" : "离线");
        }

        class MpView extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvStatus;

            MpView(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
