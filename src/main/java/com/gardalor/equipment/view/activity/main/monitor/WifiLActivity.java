/*
 * Configures the camera's Wi-Fi. init asks the camera for the networks it sees and shows them.
 * Tapping one opens a password dialog, and confirming sends the network's SSID and security with
 * the password in Base64. Both requests report through HandlerProgress with the same code 19. The
 * shared handler therefore tells the network list from the setting's result by the reply's type,
 * and it closes the progress dialog for every message.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.videosdk.action.SetWifi;
import com.gardalor.equipment.videosdk.action.WifiList;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.mimerio.soap.bean.GetWifiInfoResp;
import com.mimerio.soap.bean.SetWifiInfoReq;
import com.mimerio.soap.bean.SetWifiInfoResp;
import com.mimerio.soap.bean.WifiInfo;

import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi setup of the camera, opened from the live view's menu (MonitorText/MonitorText1 jump 4):
 * lists the networks the camera sees and sends the chosen one with its password (Base64). The
 * camera is named by the "cameracode" extra. Going back opens MonitorText again with the extras
 * this screen received.
 */
public class WifiLActivity extends MonitorMenuActivity {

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

    WifiAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_wifi_l;
    }

    @Override
    public void init() {
        setViewTitleC();
        tvTitle.setText("无线设置");
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMonitor();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WifiAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The row's WifiInfo is passed on so the dialog can reuse its SSID and security.
                showPassword((WifiInfo) data);
            }
        });
        // The handler closes this dialog when the list reply or an error arrives.
        showProgressDialog();
        new WifiList(this).start(getIntent().getStringExtra("cameracode"), new HandlerProgress(handler, 19));
    }

    /** asks the password of the network tapped, then sends it */
    private void showPassword(final WifiInfo wifi) {
        final EditText etPass = new EditText(this);
        // The text type with the password variation hides the characters as they are typed.
        etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPass.setHint("请输入密码");
        new AlertDialog.Builder(this)
                .setTitle(wifi.ssid)
                .setView(etPass)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = etPass.getText().toString();
                        // An empty security value is an open network, which takes no password.
                        if (!TextUtils.isEmpty(wifi.security) && TextUtils.isEmpty(password)) {
                            // A secured network with nothing typed is not sent. The dialog has
                            // already closed, so the user must tap the network again.
                            show_Toast("请输入密码");
                            return;
                        }
                        SetWifiInfoReq req = new SetWifiInfoReq();
                        req.puId = getIntent().getStringExtra("cameracode");
                        req.ssid = wifi.ssid;
                        // The security type is sent back exactly as the camera reported it in the
                        // list.
                        req.security = wifi.security;
                        // The password goes as UTF-8 bytes in Base64 without line breaks: "abc"
                        // becomes "YWJj", and an empty password becomes an empty string.
                        req.password = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                        // The handler closes this dialog again on the setting's reply or an error.
                        showProgressDialog();
                        new SetWifi(WifiLActivity.this).start(req, new HandlerProgress(handler, 19));
                    }
                })
                .show();
    }

    /**
     * Codes: 17 error with text in obj, 19 a reply (the network list or the setting's result).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the type checks, so every reply or error closes
            // whichever request's dialog is showing.
            dismissProgressDialog();
            if (msg.what == 17) {
                show_Toast(msg.obj.toString());
            } else if (msg.obj instanceof GetWifiInfoResp) {
                adapter.setDatas(((GetWifiInfoResp) msg.obj).wifiList);
            } else if (msg.obj instanceof SetWifiInfoResp) {
                // The setting's reply is shown only as its message text, and the network list is
                // not reloaded.
                show_Toast(((SetWifiInfoResp) msg.obj).retMsg);
            }
        }
    };

    class WifiAdapter extends BaseRecyclerAdapter<WifiInfo, WifiAdapter.WifiView> {

        WifiAdapter() {
            super(WifiLActivity.this);
        }

        @Override
        public WifiView onCreateHolder(ViewGroup parent, int viewType) {
            return new WifiView(LayoutInflater.from(context).inflate(R.layout.item_monitor_row, parent, false));
        }

        @Override
        public void onBind(WifiView holder, int realPosition, WifiInfo data) {
            holder.tvName.setText(data.ssid);
            // The second line shows the signal and, for secured networks, the security type; open
            // networks show only the signal.
            holder.tvTime.setText("信号 " + data.signal + (TextUtils.isEmpty(data.security) ? "" : "  " + data.security));
            // Only an inUse value of exactly "YES" marks the network as connected.
            holder.tvStatus.setText("YES".equals(data.inUse) ? "已连接" : "");
        }

        class WifiView extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvStatus;

            WifiView(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
