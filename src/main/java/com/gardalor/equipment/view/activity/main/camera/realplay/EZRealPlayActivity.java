/*
 * Shows one EZVIZ channel's live view and, below it, the account's camera messages filtered to
 * this device. init resolves the serial and channel from the camera info, falling back to the
 * device extra for the serial, and closes the screen if none is found. Otherwise it creates the
 * player on realplay_sv and wires the settings, capture and message list. onResume starts play and
 * reloads messages, onPause stops play and onDestroy releases the player. msgList pages through
 * the messages using recentMessageTime as a cursor, while capture runs the SDK snapshot on a
 * worker thread and returns to the UI thread to show the result.
 */
package com.gardalor.equipment.view.activity.main.camera.realplay;

import android.content.Intent;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.CameraList;
import com.gardalor.equipment.bean.main.CameraMsgBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.ImgLookActivity;
import com.gardalor.equipment.view.activity.main.camera.msg.MsgLookActivity;
import com.gardalor.equipment.view.activity.main.camera.setting.CameraSetActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.camera.CameraMsgAdapter;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * One EZVIZ camera channel: its live video, its name, a capture button and the camera's messages.
 *
 * The live video is the EZVIZ SDK's player for the channel, drawing on the screen's surface: real
 * play starts when the screen is shown and stops when it is left; the player is released with the
 * screen. Extras: "com.videogo.EXTRA_CAMERA_INFO" (the channel, EZCameraInfo) and
 * "com.videogo.EXTRA_DEVICE_INFO" (the device, CameraList).
 */
public class EZRealPlayActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_r)
    ImageView iv_r;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.realplay_recorded_btn)
    ImageButton realplay_recorded_btn;
    @BindView(R.id.realplay_sv)
    SurfaceView realplay_sv;

    /**
     * The channel from the launching intent; may be null, in which case the serial comes from
     * device.
     */
    EZCameraInfo cameraInfo;
    CameraList device;
    /**
     * Used for the player, the settings screen, the capture and the message filter.
     */
    String deviceSerial = "";
    /**
     * Stays 1 unless cameraInfo supplies a channel number.
     */
    int cameraNo = 1;
    /** the EZVIZ player of this channel; null when the screen closed for want of a device */
    EZPlayer player;

    /** the camera's messages shown in the list */
    List<CameraMsgBean> list = new ArrayList<>();
    /** time of the oldest message fetched, the cursor of the next page */
    String recentMessageTime = "";
    /**
     * Created only after the serial check passes, so null means init stopped early; onResume
     * relies on this.
     */
    CameraMsgAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_ez_real_play;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        device = (CameraList) getIntent().getSerializableExtra("com.videogo.EXTRA_DEVICE_INFO");
        if (cameraInfo != null) {
            deviceSerial = cameraInfo.getDeviceSerial();
            cameraNo = cameraInfo.getCameraNo();
        }
        // An empty serial from the channel also falls back to the device's serial.
        if ((deviceSerial == null || deviceSerial.length() == 0) && device != null) {
            deviceSerial = device.getDeviceSerial();
        }
        // With no serial, init returns before the player and adapter exist, so both stay null.
        if (deviceSerial == null || deviceSerial.length() == 0) {
            show_Toast("未获取到设备信息");
            finish();
            return;
        }
        // The title is the device name when it is non-empty, otherwise the serial.
        if (device != null && device.getDeviceName() != null && device.getDeviceName().length() > 0) {
            tvTitle.setText(device.getDeviceName());
        } else {
            tvTitle.setText(deviceSerial);
        }
        // One player per screen; its surface is attached here, before onResume starts real play.
        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
        player.setSurfaceHold(realplay_sv.getHolder());

        findViewById(R.id.iv_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraSetActivity.class);
                // The settings screen receives the serial under "sn".
                intent.putExtra("sn", deviceSerial);
                startActivity(intent);
            }
        });
        realplay_recorded_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });

        ptrl.setPullDownEnable(true);
        // Pull up stays off until a reply's page is non-empty.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CameraMsgAdapter(activity);
        adapter.setDatas(list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemObject) {
                CameraMsgBean bean = (CameraMsgBean) itemObject;
                Intent intent = new Intent(activity, MsgLookActivity.class);
                // The message id is passed only for unread messages; read ones send an empty
                // string.
                intent.putExtra("id", bean.getIsRead() ? "" : bean.getId());
                intent.putExtra("imgUrl", bean.getPicUrl());
                intent.putExtra("msgType", bean.getContent());
                intent.putExtra("data", bean.getMessageTime());
                intent.putExtra("form", bean.getSource());
                // Serial and channel joined with "-"; channel 2 gives "<serial>-2".
                intent.putExtra("location", bean.getSerial() + "-" + bean.getChannelNo());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Started on every resume and stopped in onPause, so playback runs only while the
            // screen is visible.
            player.startRealPlay();
        }
        // Reloads from the newest message, so read states changed in MsgLookActivity show.
        if (adapter != null) {
            // Clearing the list and the cursor restarts from the first page; the null check skips
            // this when init stopped early.
            list.clear();
            recentMessageTime = "";
            msgList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.stopRealPlay();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Nulled after release so any later lifecycle check skips the player.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull down resets the list and the cursor the same way onResume does.
        list.clear();
        recentMessageTime = "";
        msgList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Continues from the cursor without clearing, appending the next page.
        msgList();
    }

    /**
     * One page of the camera messages; only those of this device's serial are kept.
     */
    private void msgList() {
        showProgressDialog();
        // The first page goes out with an empty recentMessageTime; each page asks for 10 messages.
        OkHttpUtils.get()
                .url(AppHttpConfig.cameraMsgList)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("recentMessageTime", recentMessageTime)
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Every failure ends the refresh as failed; an exception text containing
                        // 401 gets the error_description toast instead of the busy message.
                        ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                            return;
                        }
                        show_Toast("服务器繁忙，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("EZRealPlayActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply carrying error_description counts as a failure whatever its
                            // code.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                                return;
                            }
                            // Any other code leaves the list as it is.
                            if (jsonObject.getString("code").equals("200")) {
                                List<CameraMsgBean> temp = new Gson().fromJson(jsonObject.getString("data"),
                                        new TypeToken<List<CameraMsgBean>>() {
                                        }.getType());
                                // An empty page ends paging.
                                ptrl.setPullUpEnable(temp.size() > 0);
                                if (temp.size() > 0) {
                                    // The cursor comes from the last message of the whole page,
                                    // even if that message is from another device, so paging moves
                                    // through every message and not only this serial's.
                                    recentMessageTime = temp.get(temp.size() - 1).getMessageTime();
                                }
                                for (CameraMsgBean bean : temp) {
                                    // Filtering happens after paging, so a page of 10 may add
                                    // anywhere from 0 to 10 entries.
                                    if (deviceSerial.equals(bean.getSerial())) {
                                        list.add(bean);
                                    }
                                }
                                // The empty notice shows only while no page so far held a message
                                // for this serial.
                                tv_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                adapter.setDatas(list);
                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the EZVIZ cloud for a snapshot of this channel off the main thread; the picture opens
     * full size, a failure shows the SDK's error.
     */
    private void capture() {
        showProgressDialog();
        // captureCamera is a blocking SDK call, so it runs here, and all UI work goes back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                String error = null;
                try {
                    url = EZOpenSDK.getInstance().captureCamera(deviceSerial, cameraNo);
                } catch (BaseException e) {
                    ErrorInfo info = e.getObject();
                    // The text is the SDK description, or else the exception message, with the
                    // code added when info exists; description "x" with code 5 gives "x(5)".
                    error = info != null && info.description != null ? info.description : e.getMessage();
                    if (info != null) {
                        error = error + "(" + info.errorCode + ")";
                    }
                }
                final String picUrl = url;
                final String message = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // If the screen closed during the capture, the dialog is still dismissed
                        // but nothing else is shown.
                        if (isFinishing()) {
                            return;
                        }
                        // A null or empty URL counts as failure; when no exception was thrown,
                        // message is null and the toast shows only its prefix.
                        if (picUrl != null && picUrl.length() > 0) {
                            // The URL is handed with the serial and channel to Tools.setCameraImg
                            // before the full-size view opens.
                            Tools.setCameraImg(activity, picUrl, deviceSerial, cameraNo);
                            Intent intent = new Intent(activity, ImgLookActivity.class);
                            intent.putExtra("imgUrl", picUrl);
                            startActivity(intent);
                        } else {
                            MyToast.makeText(activity, "抓图失败：" + (message == null ? "" : message));
                        }
                    }
                });
            }
        }).start();
    }
}
