/*
 * Plays a camera's live stream full screen. onCreate reads the camera id and code from the intent,
 * and init builds a VideoPlayerView and asks GetVauUrlUIAction for a play URL, with
 * mSurfingProgress as the callback. When the URL arrives, finishProgress fills mStVideoInfo and
 * calls VideoStart; a record-query response instead switches playback to the first recording. The
 * player callbacks display, notify_status and notify_close post messages to mHandler or handler,
 * which resize the video area, draw frames, report errors or go back to MonitorEquipmentActivity.
 * The shared flags is_error, is_notify_status and isPlaying decide what the back key, the title
 * arrow and a tap on the video do.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelor.vsplayer.BaseMediaPlay;
import com.ixvelor.vsplayer.StVideoInfo;
import com.ixvelor.vsplayer.VideoPlayerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.gardalor.equipment.videosdk.ui.action.GetVauUrlUIAction;
import com.gardalor.equipment.videosdk.ui.action.QueryRecordUIAction;
import com.gardalor.equipment.videosdk.ui.action.UDPAction;
import com.gardalor.equipment.videosdk.util.ScreenUtil;
import com.gardalor.equipment.videosdk.util.Util;
import com.mimerio.soap.bean.GetVauUrlReq;
import com.mimerio.soap.bean.GetVauUrlResp;
import com.mimerio.soap.bean.QureyMpRecordResp;
import com.mimerio.soap.bean.RecordInfo;

import java.util.ArrayList;

/**
 * Inherits from BaseMediaPlay the player controls VideoStart, VideoPlay, VideoPause, VideoStop and
 * PlayerDestroy, plus mBitmap, and overrides its display, notify_status and notify_close
 * callbacks.
 */
public class VerticalVideoActivity extends BaseMediaPlay {
    String TAG="Monitor";
    String cameraid="";

    /**
     * Set from a QureyMpRecordResp and read, together with recordList, only when mHandler handles
     * message 1115.
     */
    private String recordUrl;
    @BindView(R.id.activity_vertical_video)
    RelativeLayout activityVerticalVideo;
    private ArrayList<RecordInfo> recordList;
    private boolean isAuthority=false;

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_start)
    ImageView ivStart;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_r)
    ImageView ivR;

    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Built in code rather than bound, so onConfigurationChanged can detach it and re-add it to
     * rlVideo with new layout params.
     */
    VideoPlayerView playerView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_backg)
    View vBackg;
    private ImageView camaraNowImg;
    private RelativeLayout camaraNowLayout;
    private TextView camaraNowText;
    private GetVauUrlResp resp;//获取播放地址

    GetVauUrlUIAction getVauUrlUIAction;//获取播放地址
    QueryRecordUIAction queryRecordUIAction;//录像查询
    UDPAction udpAction;
    private StVideoInfo mStVideoInfo = new StVideoInfo();
    private RelativeLayout.LayoutParams camaraNowLp = null;
    /**
     * Refers to rlVideo's own layout params, not a copy, so display can change its width and
     * height and message 1113 can re-apply it.
     */
    private RelativeLayout.LayoutParams playerNoallLp = null;
    /**
     * Starts true because playback begins as soon as the play URL arrives, with no user action.
     */
    private boolean isPlaying = true;
    private boolean isCamera = false;
    /**
     * Counts seconds, one per handled 1112 message.
     */
    private int time = 0;//录像计时
    /**
     * A value of -1 in either size field means no frame has been measured yet, which makes display
     * size the video area on its first call.
     */
    private int bitmapwidth = -1;
    private int bitmapheight = -1;
    String cameracode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vertical_video);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        tvTitle.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.black);
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);

        // The extras are read before init because init sends cameracode as the request's mpId.
        cameraid=getIntent().getStringExtra("cameraid");
        cameracode=getIntent().getStringExtra("cameracode");
        init();
    }

    private void init() {
        View view = findViewById(R.id.v_title_color);
        view.setBackgroundColor(getResources().getColor(R.color.black));
        playerView = new VideoPlayerView(this);
        // Adds CENTER_VERTICAL to rlVideo's existing params; later size changes in display act on
        // this same object.
        playerNoallLp= (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        playerNoallLp.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlVideo.addView(playerView, lp);
        int widthPx = Util.getScreenWidth(VerticalVideoActivity.this);
        int heightPx = Util.getScreenHeight(VerticalVideoActivity.this);
        Log.i(TAG, "widthPx1 "+widthPx+"heightPx1 "+heightPx);
        // Screen height goes into the first and third arguments and width into the second and
        // fourth; on a 1080x1920 portrait screen the call is setPlayerSize(1920, 1080, 1920,
        // 1080).
        playerView.setPlayerSize(heightPx, widthPx, heightPx, widthPx);

        getVauUrlUIAction = new GetVauUrlUIAction(this);
        queryRecordUIAction = new QueryRecordUIAction(this);
        udpAction = new UDPAction(this);
        // The cover stays visible until message 1111 arrives after the first frame.
        vBackg.setVisibility(View.VISIBLE);//背景遮盖
        GetVauUrlReq getVauUrlReq=new GetVauUrlReq();
        getVauUrlReq.mpId=cameracode;
        getVauUrlReq.mcuIp="0.0.0.0";
        getVauUrlReq.netType=0;
        getVauUrlReq.playMethod=0;
        getVauUrlReq.streamingType=0;
        // Runs asynchronously; the result arrives through mSurfingProgress.finishProgress, and a
        // failure through errorProgress.
        getVauUrlUIAction.start(getVauUrlReq,mSurfingProgress);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets type to 3 and re-adds the player filling rlVideo; portrait sets type to 0
        // and re-adds it at content size, 55dp from the top. type is later passed to showBitmap.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            type=3;
            // The player must be detached first, because adding a view that already has a parent
            // throws IllegalStateException.
            if ((ViewGroup) playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            RelativeLayout.LayoutParams pt = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // ALIGN_PARENT_TOP is an on/off rule, so any non-zero subject turns it on; the view id
            // is used only as that non-zero value.
            pt.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                    rlVideo.getId());
            rlVideo.addView(playerView, pt);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            type=0;
            if ((ViewGroup) playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ScreenUtil.dip2px(55f);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                    rlVideo.getId());
            rlVideo.addView(playerView, lp);
        }
    }

    /**
     * Shared callback for the URL request; only the one-argument finishProgress does real work.
     */
    SurfingProgress mSurfingProgress = new SurfingProgress() {
        @Override
        public void createProgress() {
            Log.i(TAG, "createProgress");
        }

        @Override
        public void errorProgress(int code, String message) {
            Log.i(TAG, "errorProgress");
            // Marks the session as failed, so notify_close reports an error and the back key or
            // arrow returns to MonitorEquipmentActivity.
            is_error=true;
        }

        @Override
        public void finishProgress(Object obj) {
            Log.i(TAG, "finishProgress");
            if (obj != null) {
                if (obj instanceof GetVauUrlResp) {
                    resp = (GetVauUrlResp) obj;
                    mStVideoInfo.filename = resp.videoPlayUrl;//视频流播放地址
                    Log.i("Monitor",resp.videoPlayUrl);
                    // The length is taken from the same URL string, so filename and
                    // filename_length stay consistent.
                    mStVideoInfo.filename_length = resp.videoPlayUrl.length();
                    mStVideoInfo.streamingType = 0;//0为ip流,1为数据流
                    mStVideoInfo.mode = 2;
                    mStVideoInfo.yuv2rgb_status = 0;//0软解码，1硬解码
                    VideoStart(mStVideoInfo);
                    Log.i(TAG, "VideoStart");
                }
                // Checked separately from the URL branch. A non-zero status shows retMsg as a
                // toast; a zero status posts 1115, which stops the live stream and plays the first
                // recording.
                if (obj instanceof QureyMpRecordResp) {
                    QureyMpRecordResp recordPlayBack = (QureyMpRecordResp) obj;
                    recordUrl = recordPlayBack.recordUrl;
                    recordList = recordPlayBack.recordList;
                    if (recordPlayBack.status!=0){
                        MyToast.makeText(getApplication(), recordPlayBack.retMsg);
                    }else {

                        mHandler.sendEmptyMessage(1115);
                    }
                }
            }
        }

        @Override
        public void finishProgress(Object obj, int what) {
            Log.i("Monitor", "finishProgress");
        }
    };
    //0竖屏，3横屏
    int type = 3;
    /**
     * Created on the main thread where the activity is built, so every case below runs on the UI
     * thread even when a player callback posts to it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1111:
                    // The cover is hidden on every frame message; the frame is drawn only when
                    // mBitmap exists, using playerNoallLp's height, then its width, then the
                    // orientation type.
                    vBackg.setVisibility(View.GONE);
                    if (mBitmap!=null){
                        vBackg.setVisibility(View.GONE);
                        Log.i(TAG, "widthPx3 "+playerNoallLp.width+"heightPx3 "+playerNoallLp.height);
                        playerView.showBitmap(mBitmap,playerNoallLp.height,playerNoallLp.width,type);
                    }
                    break;
                case 1112://录像计时
                    // The counter is formatted as mm:ss; for example, time 125 gives minutes 2 and
                    // seconds 5, so "02:05", and 600 gives "10:00". Past 99 minutes the minute
                    // part grows to three digits.
                    time = time + 1;
                    int second = time % 60;
                    int minitu = time / 60;
                    String timeString = minitu + "";
                    if (minitu < 10) {
                        timeString = "0" + minitu;
                    }
                    if (second < 10) {
                        timeString += ":0" + second;
                    } else {
                        timeString += ":" + second;
                    }
                    camaraNowText.setText(timeString);
                    // Reposts itself one second later while isCamera is true; once it becomes
                    // false, the chain ends after the next tick.
                    if (isCamera) {
                        Message msg1 = Message.obtain();
                        msg1.what = 1112;
                        msg1.obj = true;
                        mHandler.sendMessageDelayed(msg1, 1000);
                    }
                    break;
                case 1113:
                    // Re-applying the params makes rlVideo take the width and height computed in
                    // display; the player is then sized to the screen again, with height first.
                    rlVideo.setLayoutParams(playerNoallLp);
                    int widthPx1 = Util.getScreenWidth(VerticalVideoActivity.this);
                    int heightPx1 = Util.getScreenHeight(VerticalVideoActivity.this);
                    Log.i(TAG, "widthPx2 "+widthPx1+"heightPx2 "+heightPx1);
                    playerView.setPlayerSize(heightPx1, widthPx1, heightPx1, widthPx1);
                    break;
                case 1114:
                    Log.i(TAG, "PlayerDestroy");
                    // The player is released before the next screen starts. The cameraid,
                    // cameracode, startime, endtime, isbf and title extras are passed on
                    // unchanged, isRecord is false, and this activity finishes.
                    PlayerDestroy();
                    Intent intent1 = new Intent(VerticalVideoActivity.this,MonitorEquipmentActivity.class);
                    intent1.putExtra("cameraid",getIntent().getStringExtra("cameraid"));
                    intent1.putExtra("cameracode",getIntent().getStringExtra("cameracode"));
                    intent1.putExtra("isRecord",false);
                    intent1.putExtra("startime",getIntent().getStringExtra("startime"));
                    intent1.putExtra("endtime",getIntent().getStringExtra("endtime"));
                    intent1.putExtra("isbf",getIntent().getStringExtra("isbf"));
                    intent1.putExtra("title",getIntent().getStringExtra("title"));
                    VerticalVideoActivity.this.startActivity(intent1);
                    VerticalVideoActivity.this.finish();
                    Log.i(TAG, "finish");
                    break;
                case 1115:
                    VideoStop();
                    // Both times are appended with "&", so recordUrl is expected to already carry
                    // a query string. Only the first entry of recordList is played.
                    mStVideoInfo.filename = recordUrl + "&StartTime=" + recordList.get(0).startTime + "&EndTime=" + recordList.get(0).endTime;
                    mStVideoInfo.mode = 2;
                    mStVideoInfo.yuv2rgb_status = 0;//0软解码，1硬解码
                    VideoStart(mStVideoInfo);
                    break;
            }
        }
    };

    //视频帧显示，尺寸变化时调整播放区域
    @Override
    public void display(int iWidth, int iHeight, float s, float t, int line) {
        Log.i(TAG, "display");
        super.display(iWidth, iHeight, s, t, line);
        // Resizes only on the first frame or when the frame size changes. For example, a 1280x720
        // frame on a 1080x1920 screen gives width 1080 and height 1920*720/1280 = 1080, with
        // integer division rounding down.
        if (bitmapwidth == -1 || bitmapheight == -1) {
            bitmapwidth = iWidth;
            bitmapheight = iHeight;
            playerNoallLp.width = Util.getScreenWidth(this);
            playerNoallLp.height = (Util.getScreenHeight(this) * iHeight / iWidth);
            Message msg = Message.obtain();
            msg.what = 1113;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        } else {
            if (bitmapwidth != iWidth || bitmapheight != iHeight) {
                bitmapwidth = iWidth;
                bitmapheight = iHeight;
                playerNoallLp.width = Util.getScreenWidth(this);
                playerNoallLp.height =(Util.getScreenHeight(this) * iHeight / iWidth);
                Message msg = Message.obtain();
                msg.what = 1113;
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
        }
        // Every frame, resized or not, posts 1111, so each frame is drawn from mBitmap on the UI
        // thread.
        Message msg1 = Message.obtain();
        msg1.what = 1111;
        if (mHandler != null) {
            mHandler.sendMessage(msg1);
        }
    }
    /**
     * Set by any status callback; notify_close uses it to tell a stream that never reported a
     * status apart from one that closed after playing.
     */
    boolean is_notify_status=false;
    @Override
    public void notify_status(int status, int width, int height) {
        super.notify_status(status, width, height);
        is_notify_status=true;
        // Status 2 counts as a playback error; it shows a toast now and marks is_error for
        // notify_close and the navigation code.
        if(status==2){
            MyToast.makeText(getApplication(), "视频播放错误");
            is_error=true;
        }
        Log.i(TAG,"notify_status " +status);
    }

    boolean is_error=false;
    boolean is_heng=false;
    @Override
    public void notify_close() {
        super.notify_close();
        Log.i(TAG, "notify_close"+is_error);
        // An error already marked, or a close with no status ever reported, shows the error
        // through handler; a close after a status report posts 1114, which leaves for
        // MonitorEquipmentActivity.
        if(is_error){
            handler.sendEmptyMessage(17);
        }else {
            if(!is_notify_status){
                is_error=true;
                handler.sendEmptyMessage(17);
            }else {
                Message msg = Message.obtain();
                msg.what = 1114;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Ignores msg.what: every message shows the play icon and the playback-error toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ivStart.setVisibility(View.VISIBLE);
            MyToast.makeText(getApplication(), "视频播放错误");
        }
    };

    /**
     * Returns true for every key, so the system's default back handling never runs. After an
     * error, back leaves for MonitorEquipmentActivity; otherwise the first press pauses and stops
     * playback and clears isPlaying, and later presses only stop it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(is_error){
                PlayerDestroy();
                Intent intent1 = new Intent(VerticalVideoActivity.this,MonitorEquipmentActivity.class);
                intent1.putExtra("cameraid",getIntent().getStringExtra("cameraid"));
                intent1.putExtra("cameracode",getIntent().getStringExtra("cameracode"));
                intent1.putExtra("isRecord",false);
                intent1.putExtra("startime",getIntent().getStringExtra("startime"));
                intent1.putExtra("endtime",getIntent().getStringExtra("endtime"));
                intent1.putExtra("isbf",getIntent().getStringExtra("isbf"));
                intent1.putExtra("title",getIntent().getStringExtra("title"));
                startActivity(intent1);
                finish();
            }else{
                if (isPlaying) {
                    VideoPause();
                    VideoStop();
                    isPlaying=false;
                }else{
                    VideoStop();
                }
            }
        }
        return true;
    }

    /**
     * 退出播放
     */
    private void exitPlay() {
        // Does nothing when playback is already paused; the caller clears isPlaying afterwards.
        if (isPlaying ) {
                VideoPause();
                VideoStop();
            Log.i("Monitor", "VideoStop");
        }
    }

        /**
         * The title arrow follows the same rules as the back key; tapping the rl area toggles play
         * and pause.
         */
        @OnClick({R.id.iv_l, R.id.rl})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_l:
                    if(is_error){
                        PlayerDestroy();
                        Intent intent1 = new Intent(VerticalVideoActivity.this,MonitorEquipmentActivity.class);
                        intent1.putExtra("cameraid",getIntent().getStringExtra("cameraid"));
                        intent1.putExtra("cameracode",getIntent().getStringExtra("cameracode"));
                        intent1.putExtra("isRecord",false);
                        intent1.putExtra("startime",getIntent().getStringExtra("startime"));
                        intent1.putExtra("endtime",getIntent().getStringExtra("endtime"));
                        intent1.putExtra("isbf",getIntent().getStringExtra("isbf"));
                        intent1.putExtra("title",getIntent().getStringExtra("title"));
                            startActivity(intent1);
                        finish();
                    }else{
                        if (isPlaying) {
                            exitPlay();
                            isPlaying=false;
                        }else{
                            VideoStop();
                        }
                    }
                    break;
                case R.id.rl:
                    // Toggling is refused after an error, and also while recording, since pausing
                    // would stop the timer's source.
                    if(is_error){
                        MyToast.makeText(getApplication(), "请检查视频是否正常");
                    }else{
                        if (!isCamera) {
                            playOrPause();
                        } else {
                            MyToast.makeText(getApplication(), "视频录制中不能暂停");
                        }
                    }
                    break;
            }
        }

        /**
         * Flips isPlaying before calling the player, and shows the play icon only while paused.
         */
        private void playOrPause() {
            if (isPlaying) {
                isPlaying = false;
                VideoPause();//暂停播放
                ivStart.setVisibility(View.VISIBLE);
                Log.i(TAG, "停止isPlaying" + isPlaying);
            } else {
                isPlaying = true;
                ivStart.setVisibility(View.GONE);
                Log.i(TAG, "播放isPlaying" + isPlaying);
                VideoPlay();//继续播放
            }
        }

}
