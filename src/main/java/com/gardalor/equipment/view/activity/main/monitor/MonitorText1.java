/*
 * Plays one camera's live stream on a square player and offers snapshot, recording, pan-tilt
 * control, quality and sound switches, and links to the camera's other screens. init() sends a
 * request for the image quality list and a request for the stream URL. mSurfingProgress then fills
 * mStVideoInfo and starts the player. Frame callbacks in display() post resize and draw messages
 * to mHandler. Three flags, is_finishProgress, is_error and videourl_error, decide which buttons
 * work. Leaving the page is two-step: a button stops the player and sets a destination flag, and
 * notify_close later posts a delayed mHandler message that jumpActivity turns into an Intent and
 * finish().
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelor.vsplayer.BaseMediaPlay;
import com.ixvelor.vsplayer.StVideoInfo;
import com.ixvelor.vsplayer.VideoPlayerView;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.SwitchBean;
import com.gardalor.equipment.commom.MyDialog;
import com.alvatix.myviewlib.dialoglib.MyDialogOnClick;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.ButtonUtils;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.StatusBarUtil;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.videosdk.action.GetImageEncodeParam;
import com.gardalor.equipment.videosdk.action.SetImageEncodeParam;
import com.gardalor.equipment.videosdk.config.DefaultConts;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.gardalor.equipment.videosdk.ui.action.GetVauUrlUIAction;
import com.gardalor.equipment.videosdk.ui.action.QueryRecordUIAction;
import com.gardalor.equipment.videosdk.ui.action.UDPAction;
import com.gardalor.equipment.videosdk.util.Util;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.SwitchAdapter;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;
import com.mimerio.soap.base.SoapConsts;
import com.mimerio.soap.bean.GetImageEncodeParamReq;
import com.mimerio.soap.bean.GetImageEncodeParamResp;
import com.mimerio.soap.bean.GetVauUrlReq;
import com.mimerio.soap.bean.GetVauUrlResp;
import com.mimerio.soap.bean.ImageEncodeParam;
import com.mimerio.soap.bean.SetImageEncodeParamReq;
import com.mimerio.soap.bean.SetImageEncodeParamResp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多媒体播放器
 */

public class MonitorText1 extends BaseMediaPlay implements View.OnTouchListener {
    /**
     * Self-reference used as the Context inside anonymous listeners and handlers, where a bare
     * this would be the inner object.
     */
    MonitorText1 activity = this;
    @BindView(R.id.iv_backg)
    ImageView ivBackg;
    @BindView(R.id.v_backg)
    View vBackg;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.sv_tohide)
    ScrollView svTohide;

    @BindView(R.id.play_stop)
    ImageView playStop;

    @BindView(R.id.cloud_angle_right_land)
    ImageView cloudAngleRightLand;
    @BindView(R.id.cloud_angle_up_land)
    ImageView cloudAngleUpLand;
    @BindView(R.id.cloud_angle_down_land)
    ImageView cloudAngleDownLand;
    @BindView(R.id.cloud_lens_enlarge_land)
    ImageView cloudLensEnlargeLand;
    @BindView(R.id.cloud_lens_reduce_land)
    ImageView cloudLensReduceLand;
    @BindView(R.id.rl_yunbo)
    RelativeLayout rlYunbo;
    @BindView(R.id.cloud_terrace)
    RelativeLayout cloudTerrace;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.cloud_angle_left_land)
    ImageView cloudAngleLeftLand;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.rl_stop)
    RelativeLayout rlStop;
    @BindView(R.id.tv_cameraname)
    TextView tvCameraname;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.player_voice)
    ImageView playerVoice;
    @BindView(R.id.player_jietu)
    ImageView playerJietu;
    @BindView(R.id.player_quanping)
    ImageView playerQuanping;
    @BindView(R.id.lay_qiehuan)
    LinearLayout layQiehuan;
    @BindView(R.id.lay_xiangq)
    LinearLayout layXiangq;
    @BindView(R.id.lay_wuxian)
    LinearLayout layWuxian;
    @BindView(R.id.lay_gaojing)
    LinearLayout layGaojing;
    @BindView(R.id.lay_chucun)
    LinearLayout layChucun;
    @BindView(R.id.lay_bufang)
    LinearLayout layBufang;
    @BindView(R.id.iv_luxiang)
    ImageView ivLuxiang;
    @BindView(R.id.tv_qingxidu)
    TextView tvQingxidu;
    @BindView(R.id.tv_liuliang)
    TextView tvLiuliang;
    @BindView(R.id.tv_sulv)
    TextView tvSulv;
    @BindView(R.id.v_kongzhi)
    View vKongzhi;
    @BindView(R.id.lay_luxiang)
    RelativeLayout layLuxiang;
    @BindView(R.id.lay_fangda)
    RelativeLayout layFangda;
    @BindView(R.id.lay_qingxidu)
    RelativeLayout layQingxidu;
    @BindView(R.id.lay_jietu)
    RelativeLayout layJietu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.v_outall)
    View vOutall;
    @BindView(R.id.rl_wait)
    RelativeLayout rlWait;
    @BindView(R.id.iv_restart)
    ImageView ivRestart;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.iv_nologin)
    ImageView iv_nologin;

    String startTime = "00";
    String startBranch = "00";
    String endTime = "00";
    String endBranch = "00";
    /**
     * jumpActivity forwards these two unchanged as the startime and endtime extras, and nothing in
     * this class assigns them afterwards.
     */
    String startime = "";
    String endtime = "";
    /**
     * Chooses the isbf extra "1" or "0" in jumpActivity cases 3 to 7; this class never changes it
     * from false.
     */
    boolean isBF = false;

    /**
     * 重要的是这些----------------------
     */
    boolean is_finishProgress = false;// 接口是否成功返回数据
    /**
     * Works with is_finishProgress and videourl_error as the stream state. is_error is set by a
     * failed URL request, a start exception, the offline path, status 2 and the wait timer running
     * out. Most buttons need is_finishProgress true and both error flags false. The restart button
     * and the stall check clear all three before requesting the URL again.
     */
    boolean is_error = false;
    boolean videourl_error = false;
    /**
     * Filled from the URL reply in finishProgress and handed to VideoStart; the filename length is
     * stored beside the string.
     */
    private StVideoInfo mStVideoInfo = new StVideoInfo();
    /**
     * The action and its request are kept as fields so that the restart button and the stall check
     * can resend the same request with the same callback.
     */
    GetVauUrlUIAction getVauUrlUIAction;
    GetVauUrlReq getVauUrlReq;
    private GetVauUrlResp resp;// 播放地址

    GetImageEncodeParam getImageEncodeParam;
    /**
     * Each entry becomes a row in change_qxd, and the entry whose inUse is "1" names the current
     * quality in tvQingxidu when handlermesg gets 19.
     */
    public ArrayList<ImageEncodeParam> imageEncodePopup;
    SetImageEncodeParam setImageEncodeParam;
    /**
     * 重要的是这些----------------------
     */
    ImageView imgWait;
    /**
     * 用于展示监控画面的实体类
     */
    VideoPlayerView playerView;
    /**
     * Layout for the recording time overlay, built once in initCamaraNowUI.
     */
    private RelativeLayout.LayoutParams camaraNowLp = null;
    /**
     * rlVideo's own layout params. They are read again on each orientation change, and display()
     * writes the frame area size into them before HANDLE_CHANGEPLAYERSIZE applies them.
     */
    private RelativeLayout.LayoutParams playerNoallLp = null;

    /**
     * Set when playback starts or resumes and cleared on pause or stop. Snapshot, recording and
     * exitPlay all check it.
     */
    private boolean isPlaying = false;// 是否正在播放
    /**
     * Three-second wait timer started by waithandle 17 and cancelled once a frame is drawn or the
     * page is left.
     */
    MyCount myCount;
    /**
     * True while a recording runs. Pause, back, camera switch, fullscreen and the other page
     * buttons refuse to act while it is set.
     */
    private boolean isCamera = false;// 是否正在录像
    // 各个切换按钮
    boolean is_qiehuan = false;
    /**
     * Destination flags, with is_qiehuan above. A page button sets one of them after stopping the
     * player. notify_close tests them in the order is_qiehuan, isXiangQ, isWuXian, isGaoJing,
     * is_chucun, is_BuFang and posts the jump for the first one set.
     */
    boolean isXiangQ = false;
    boolean isWuXian = false;
    boolean isGaoJing = false;
    boolean is_chucun = false;
    boolean is_BuFang = false;
    /*** 声音是否开启 ***/
    private boolean audio_flag = true;
    /*** 视频录制计时器，当做 视频录制时间初始标识 ***/
    private int time = 0;
    /**
     * Frame size last reported to display(); it stays -1 until the first frame arrives.
     */
    private int bitmapwidth = -1, bitmapheight = -1;
    boolean is_first = true;
    /**
     * Still true when init checks it. The first HANDLE_SHOWSURFVIEW clears it.
     */
    boolean is_first_play = true;

    /**
     * Sends pan-tilt commands to resp.ptzUrl, so it needs the URL reply to have arrived first.
     */
    UDPAction udpAction;

    /**
     * Callback for the stream URL request. It is passed again by the restart button and the stall
     * check, so each retry goes through the same start logic.
     */
    SurfingProgress mSurfingProgress = new SurfingProgress() {
        @Override
        public void createProgress() {
            Log.i("Monitor", "createProgress");
        }

        @Override
        public void errorProgress(int code, String message) {// 接口有失败的情况
            Log.i("Monitor", "errorProgress");
            is_error = true;
            ShowErrorMsg.sendEmptyMessage(17);
            playStophandle.sendEmptyMessage(17);
        }

        @Override
        public void finishProgress(Object obj) {
            Log.i("Monitor", "finishProgress");

            // Set before the type check, so the controls unlock even when the reply object is not
            // a GetVauUrlResp.
            is_finishProgress = true;
            if (obj != null && obj instanceof GetVauUrlResp) {
                resp = (GetVauUrlResp) obj;
                // The player gets the URL string and its length as separate fields. The other
                // three fields are fixed values for every stream here.
                mStVideoInfo.filename = resp.videoPlayUrl;
                Log.i("Monitor", resp.videoPlayUrl);
                mStVideoInfo.filename_length = resp.videoPlayUrl.length();
                mStVideoInfo.streamingType = 0;
                mStVideoInfo.mode = 2;
                mStVideoInfo.yuv2rgb_status = 0;

                // Only the loginStatus extra "1" starts playback. Any other value goes to nooline,
                // which marks the camera offline and sets both error flags.
                if (getIntent().getStringExtra("loginStatus").equals("1")) {
                    try {
                        // isPlaying is set before VideoStart. waithandle 17 then shows the spinner
                        // and starts the three-second timer, and MyCount.onFinish marks an error
                        // if no frame has arrived by then.
                        isPlaying = true;
                        final int playstatus = VideoStart(mStVideoInfo);
                        waithandle.sendEmptyMessage(17);
                        playStophandle.sendEmptyMessage(18);
                        Log.i("Monitor", "      playstatus    " + playstatus);
                    } catch (Exception e) {
                        // A thrown start takes the same path as errorProgress: error flag, error
                        // toast and play icon.
                        is_error = true;
                        ShowErrorMsg.sendEmptyMessage(17);
                        playStophandle.sendEmptyMessage(17);
                    }

                } else {
                    nooline.sendEmptyMessage(17);
                }

            }
        }

        @Override
        public void finishProgress(Object obj, int what) {
            Log.i("Monitor", "finishProgress 2 value");
            // The two-argument reply only unlocks the controls and does not start playback.
            is_finishProgress = true;
        }
    };
    /**
     * Time of the last accepted back key; onKeyDown ignores a back press within 2000 ms of it.
     */
    private long lastTime = 0;
    private boolean isRecord = false;
    /**
     * Registered in init for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy.
     */
    private HomeKeyClickReceiver homeKeyClickReceiver = new HomeKeyClickReceiver();
    /**
     * Request code for the app settings screen. onActivityResult compares against it to tell a
     * settings return from other results.
     */
    int P_Setting = 256;
    /**
     * The frame reference taken when playback resumes. display_handler compares it with mBitmap a
     * second later to detect a stall.
     */
    Bitmap mybitmap;
    /**
     * Handles the case where loginStatus is not "1": it shows the offline toast, sets both error
     * flags, clears is_finishProgress and hides the wait image, so the buttons refuse to act.
     */
    Handler nooline = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            show_Toast("当前摄像头不在线无法播放");
            is_finishProgress = false;
            is_error = true;
            videourl_error = true;
            if (playStop != null) {
                playStop.setImageResource(R.drawable.ic_play);
            }
            imgWait.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setlayout());
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // When the helper returns 0, the title strip gets the solid title color.
        int title_type = StatusBarUtil.StatusBarDarkMode(this);
        if (title_type == 0) {
            View view_title = findViewById(R.id.v_title_color);
            view_title.setBackgroundColor(getResources().getColor(R.color.bg_title));
        }
        // imgWait is looked up by hand rather than bound, so it must be set before init() and the
        // handlers use it.
        imgWait = (ImageView) findViewById(R.id.img_wait);
        init();
    }

    /**
     * The layout id is taken from this public method, so a subclass can supply a different layout.
     */
    public int setlayout() {
        return R.layout.activity_monitor_text;
    }

    /**
     * Sets up everything in one pass. Receiver first, then the two network requests when
     * permission is held, then the camera list, overlays, player view and recording overlay, and
     * finally the intent extras and touch listeners. The requests answer later through callbacks
     * that use views and fields set further down.
     */
    public void init() {
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // set before the quality request below, whose reply replaces it
        imageEncodePopup = new ArrayList<>();
        // With permission, it creates every action object and sends the quality list request
        // before the stream URL request. Without permission, none of them are created and only the
        // no-permission image is shown.
        if (Tools.havePerssion(activity)) {//如果有权限执行以下操作
            queryRecordUIAction = new QueryRecordUIAction(this);
            udpAction = new UDPAction(this);
            getImageEncodeParam = new GetImageEncodeParam(activity);
            setImageEncodeParam = new SetImageEncodeParam(activity);
            getImageEncodeParamReq();//获取码率
            getVauUrlUIAction = new GetVauUrlUIAction(activity);
            getVauUrlReq = new GetVauUrlReq();
            getVauUrlReq.mpId = getIntent().getStringExtra("cameracode");
            getVauUrlReq.mcuIp = "0.0.0.0";
            getVauUrlReq.netType = 0;
            getVauUrlReq.playMethod = 0;
            getVauUrlReq.streamingType = 0;
            getVauUrlUIAction.start(getVauUrlReq, mSurfingProgress);
            // Sound defaults to on when the extra is missing. The icon and audioSwitch are set to
            // match before any frame plays.
            audio_flag = getIntent().getBooleanExtra("audio_flag", true);
            if (audio_flag) {
                audioSwitch(true);
                playerVoice.setImageResource(R.mipmap.video_yyue);
                audio_flag = true;
            } else {
                audioSwitch(false);
                playerVoice.setImageResource(R.mipmap.video_noshengy);
                audio_flag = false;
            }
            iv_nologin.setVisibility(View.GONE);
        } else {
            //如果没有权限就执行以下操作
            iv_nologin.setVisibility(View.VISIBLE);
            // Tapping the image opens a dialog. Its confirm button opens this app's system
            // settings with request code P_Setting, and onActivityResult handles the return.
            iv_nologin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //初始化弹框，并设置左右按钮名称及点击事件
                    MyDialog myDialog = new MyDialog(activity, -1, "提示", "因您已拒绝该权限，若要使用该功能，请先允许读取本级识别码权限", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            //允许，就跳转到设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, P_Setting);
                        }

                        @Override
                        public void cancleOnClick(View v) {
                            //cancel按钮就不用设置任何操作了
                        }
                    });
                    myDialog.show();//显示弹框
                }
            });
        }
        // The outer container is sized to a square as tall as the screen is wide.
        ViewGroup.LayoutParams layoutParams = relativeLayout1.getLayoutParams();
        layoutParams.height = Util.getScreenWidth(this);
        relativeLayout1.setLayoutParams(layoutParams);
        adapter = new SwitchAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new SwitchAdapter(getApplicationContext());
        rv.setAdapter(adapter);
        // Switching camera uses the same gate as back. If the stream is errored or not ready, it
        // posts 1115 (HANDLE_JUMPONE) after one second. Otherwise it stops playback and sets
        // is_qiehuan, and notify_close posts 1115. bean holds the chosen camera for jumpActivity
        // case 2.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Message message1;
                bean = (SwitchBean) data;
                if (isCamera) {
                    show_Toast("正在录像中");
                } else {
                    if (is_error) {
                        message1 = Message.obtain();
                        message1.what = 1115;
                        mHandler.sendMessageDelayed(message1, 1000);
                    } else if (videourl_error) {
                        message1 = Message.obtain();
                        message1.what = 1115;
                        mHandler.sendMessageDelayed(message1, 1000);
                    } else {
                        if (!is_finishProgress) {
                            message1 = Message.obtain();
                            message1.what = 1115;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (isPlaying) {
                                exitPlay();
                                isPlaying = false;
                                is_qiehuan = true;
                            } else {
                                VideoStop();
                                is_qiehuan = true;
                            }

                        }
                    }
                }

            }
        });

        // Fills the camera switch list from the server; the reply arrives later.
        Cameralist();

        vOutall.setVisibility(View.GONE);
        // These empty listeners make the overlays clickable, so they absorb taps meant for the
        // controls underneath while they are visible.
        vOutall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        rlWait.setVisibility(View.GONE);
        rlWait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The player view is created in code and added to rlVideo at the top, at screen width
        // square, until the first frame resizes it.
        playerView = new VideoPlayerView(this);// 应用于UI展示的类
        playerNoallLp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlVideo.addView(playerView, lp);
        int widthPx = Util.getScreenWidth(this);
        playerView.setPlayerSize(widthPx, widthPx, widthPx, widthPx);

        // Must run after rlVideo is bound, because the recording overlay is added to rlVideo.
        initCamaraNowUI();
        cameraid = getIntent().getStringExtra("cameraid");
        isRecord = getIntent().getBooleanExtra("isRecord", false);
        cameracode = getIntent().getStringExtra("cameracode");
        viewLine.setVisibility(View.GONE);
        tvCameraname.setText(getIntent().getStringExtra("title"));
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);

        // If no cached device.jpg exists under picPath/cameraid, the plain background view
        // replaces the image until the first frame is drawn.
        if (is_first_play) {
            String dir = DefaultConts.picPath + "/" + cameraid;
            if (!Util.ishave(dir + "/device.jpg")) {// 判断文件是否存在
                vBackg.setVisibility(View.VISIBLE);
                ivBackg.setVisibility(View.GONE);
            }
        }

        // All six pan-tilt buttons share onTouch, which sends one code on press and code 15 on
        // release.
        cloudAngleLeftLand.setOnTouchListener(this);
        cloudAngleRightLand.setOnTouchListener(this);
        cloudAngleUpLand.setOnTouchListener(this);
        cloudAngleDownLand.setOnTouchListener(this);
        cloudLensEnlargeLand.setOnTouchListener(this);
        cloudLensReduceLand.setOnTouchListener(this);
    }

    /**
     * The literal message "error_description" logs the user out. It overwrites the saved login and
     * device values with "null", resets the sound prefs and ShopFragment.count, and opens
     * LoginActivity. Any other message is shown only while the network is available; offline,
     * every message becomes the check-network toast.
     */
    public void show_Toast(String st) {
        if (st.equals("error_description")) {
            MySharedPreference.save("access_token", "null", getApplicationContext());
            MySharedPreference.save("refresh_token", "null", getApplicationContext());
            MySharedPreference.save("token_type", "null", getApplicationContext());
            MySharedPreference.save("expires_in", "null", getApplicationContext());
            MySharedPreference.save("username", "null", getApplicationContext());
            MySharedPreference.save("userphone", "null", getApplicationContext());
            MySharedPreference.save("userimg", "null", getApplicationContext());
            MySharedPreference.save("equipmentId", "null", getApplicationContext());
            MySharedPreference.save("equipmentSn", "null", getApplicationContext());
            MySharedPreference.save("equipmentType", "null", getApplicationContext());
            MySharedPreference.save("ringname", "系统提示音", getApplicationContext());
            MySharedPreference.save("tishi", "1", getApplicationContext());
            MySharedPreference.save("zhengdong", "1", getApplicationContext());
            MySharedPreference.saveInt("ring", 0, getApplicationContext());
            Intent intent = new Intent(activity, LoginActivity.class);
            ShopFragment.count = 0;
            startActivity(intent);
            MyToast.makeText(activity, "请重新登录!");
        } else if (Tools.isNetworkAvailable(activity)) {
            MyToast.makeText(activity, st);
        } else {
            MyToast.makeText(activity, "请检查网络!");
        }
    }

    /**
     * Runs only when the activity handles orientation changes itself; otherwise Android recreates
     * it. Landscape sets type 3, fills rlVideo with the player and hides the scroll area. Portrait
     * sets type 0, centres a wrap-content player and shows the scroll area again. type is passed
     * to showBitmap on each draw.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //为横屏的情况
            playerNoallLp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
            Log.i("daxiao", "heng  1 " + rlVideo.getWidth() + " " + rlVideo.getHeight());
            playerNoallLp.addRule(RelativeLayout.CENTER_VERTICAL);
            type = 3;
            // The player must leave its parent before addView, which throws if the view still has
            // one.
            if ((ViewGroup) playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            rlVideo.addView(playerView, params);
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            svTohide.setVisibility(View.GONE);
            System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //为竖屏的情况
            playerNoallLp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
            playerNoallLp.addRule(RelativeLayout.CENTER_VERTICAL);
            type = 0;
            if ((ViewGroup) playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            rlVideo.addView(playerView, lp);
            svTohide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放或者暂停
     */
    private void playOrPause() {
        // Pause stops the player and blanks both traffic labels. Resume saves the current frame in
        // mybitmap, calls VideoPlay and schedules display_handler one second later, which restarts
        // the stream if mBitmap still equals that saved frame.
        Log.i("Monitor", "is_first_play " + is_first_play);
        if (isPlaying) {
            isPlaying = false;
            if (playStop != null) {
                playStop.setImageResource(R.drawable.ic_play);
            }
            int videause = VideoPause();
            Log.i("Monitor", "停止" + videause);
            tvLiuliang.setText("--");
            tvSulv.setText("--");
        } else {
            mybitmap = mBitmap;
            isPlaying = true;
            if (playStop != null) {
                playStop.setImageResource(R.drawable.ic_pause_normal);
            }

            // The placeholder backgrounds are hidden only when a frame already exists; otherwise
            // they stay until HANDLE_SHOWSURFVIEW.
            if (mBitmap != null) {
                ivBackg.setVisibility(View.GONE);
                vBackg.setVisibility(View.GONE);
            }

            int playnum = VideoPlay();
            Log.i("Monitor", "播放" + playnum);
            display_handler.sendEmptyMessageDelayed(1, 1000);

        }
    }

    /**
     * Handles every bound button. Most check the same gate: is_finishProgress true and both error
     * flags false. The page buttons instead post their jump code at once when the gate fails, or
     * stop the player and set a destination flag when it passes.
     */
    @OnClick({R.id.iv_l, R.id.cloud_terrace, R.id.rl_stop, R.id.lay_luxiang, R.id.lay_jietu,  R.id.player_voice, R.id.lay_qingxidu, R.id.lay_fangda, R.id.lay_xiangq, R.id.lay_bufang, R.id.lay_wuxian, R.id.lay_gaojing, R.id.lay_chucun, R.id.rl_more,R.id.iv_restart})
    public void onViewClicked(View view) {
        Message message1;
        switch (view.getId()) {
            case R.id.iv_l://返回
                // Back: when errored or not ready, it posts 1114 (HANDLE_DISTORYPLAYER), which
                // returns to MainActivity. When ready, it only stops playback; notify_close, with
                // no destination flag set, then posts the same 1114.
                Log.i("Monitor", is_error + " " + videourl_error + " " + is_finishProgress);
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1114;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1114;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1114;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                } else {
                                    VideoStop();
                                }
                            }

                        }
                    }

                }
                break;
            case R.id.cloud_terrace: //云台
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作");
                } else if (is_error) {
                    show_Toast("请检查监控器是否正常工作");
                } else if (videourl_error) {
                    show_Toast("请检查监控器是否正常工作");
                } else {
                    // Toggles the pan-tilt panel; onTouch does the actual commands.
                    if (rlYunbo.getVisibility() == View.VISIBLE) {
                        rlYunbo.setVisibility(View.GONE);
                    } else {
                        rlYunbo.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rl_stop://暂停或播放
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作");
                } else if (is_error) {
                    show_Toast("请检查监控器是否正常工作");
                } else if (videourl_error) {
                    show_Toast("请检查监控器是否正常工作");
                } else {
                    // Recording blocks pause, so VideoSaveStop is always reached through
                    // cameAction rather than a paused player.
                    if (!isCamera) {
                        if (!ButtonUtils.isFastDoubleClick(activity)) {
                            playOrPause();
                        }
                    } else {
                        MyToast.makeText(getApplication(), "视频录制中不能暂停");
                    }
                }
                break;

            case R.id.lay_luxiang: // 录像
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (!is_finishProgress) {
                        show_Toast("请检查监控器是否正常工作");
                    } else if (is_error) {
                        show_Toast("请检查监控器是否正常工作");
                    } else if (videourl_error) {
                        show_Toast("请检查监控器是否正常工作");
                    } else {
                        // cameAction starts a recording if none is running, or stops the current
                        // one.
                        cameAction();
                    }
                }
                break;

            case R.id.lay_jietu: // 截图
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作");
                } else if (is_error) {
                    show_Toast("请检查监控器是否正常工作");
                } else if (videourl_error) {
                    show_Toast("请检查监控器是否正常工作");
                } else {
                    if (!Util.isSDCardExist()) {// 判断sdcard是否可用
                        MyToast.makeText(getApplication(), "SD卡不存在或不可用");
                    } else {// 存在就存到SDCARD，文件名为时间戳格式
                        // A snapshot needs both a playing stream and a decoded frame. The file
                        // goes to picPath/cameraid/yyyyMMdd/ and is named yyMMdd_HHmmss.jpg, so a
                        // shot at 14:05:09 ends in _140509.jpg.
                        if (isPlaying && mBitmap != null) {
                            synchronized (mBitmap) {
                                // The JPEG encode and write, at quality 80, run on a new thread to
                                // keep the UI responsive. Failures are only printed to the log.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                                        String nowTime1 = format1.format(new Date());
                                        String dir = DefaultConts.picPath + "/" + cameraid + "/" + nowTime1;
                                        Log.i("Monitor", dir);
                                        Util.mkdir(dir);
                                        SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
                                        String nowTime = format.format(new Date());
                                        String fileName = nowTime + ".jpg";// 文件名
                                        Log.i("Monitor", fileName);
                                        File myCaptureFile = new File(dir, fileName);
                                        try {
                                            BufferedOutputStream bos = new BufferedOutputStream(
                                                    new FileOutputStream(myCaptureFile));
                                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                            bos.flush();
                                            bos.close();
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                                // The toast is shown as soon as the thread starts and does not
                                // wait for the write.
                                MyToast.makeText(getApplication(), "截图成功");
                            }
                        }else {
                            show_Toast("请在播放的时候截图");
                        }

                    }
                }
                break;

            case R.id.player_voice://音频
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (!is_finishProgress) {
                        show_Toast("请检查监控器是否正常工作");
                    } else if (is_error) {
                        show_Toast("请检查监控器是否正常工作");
                    } else if (videourl_error) {
                        show_Toast("请检查监控器是否正常工作");
                    } else {
                        String message;
                        // Flips the sound flag and the icon together, then applies the new value
                        // to the player. The toast names the new state.
                        if (audio_flag) {
                            message = "声音关闭";
                            playerVoice.setImageResource(R.mipmap.video_noshengy);
                            audio_flag = false;
                        } else {
                            message = "声音开启";
                            playerVoice.setImageResource(R.mipmap.video_yyue);
                            audio_flag = true;
                        }
                        audioSwitch(audio_flag);
                        MyToast.makeText(getApplicationContext(), message);
                    }
                }
                break;

            case R.id.lay_qingxidu: // 码率
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (!is_finishProgress) {
                        show_Toast("请检查监控器是否正常工作");
                    } else if (is_error) {
                        show_Toast("请检查监控器是否正常工作");
                    } else if (videourl_error) {
                        show_Toast("请检查监控器是否正常工作");
                    } else {
                        // Opens the quality popup built from imageEncodePopup.
                        change_qxd();
                    }
                }
                break;

            case R.id.lay_fangda: // 全屏
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        if (!is_finishProgress) {
                            show_Toast("请检查监控器是否正常工作");
                        } else if (is_error) {
                            show_Toast("请检查监控器是否正常工作");
                        } else if (videourl_error) {
                            show_Toast("请检查监控器是否正常工作");
                        } else {
                            // Asks for the opposite orientation; onConfigurationChanged then moves
                            // the player and hides or shows the lower panel.
                            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                    }
                }
                break;

            case R.id.lay_xiangq: // 详情

                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        // Details page: same pattern as back, with code 1116 and flag isXiangQ;
                        // jumpActivity(3) opens MonitorContentActivity.
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1116;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1116;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1116;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                    isXiangQ = true;
                                } else {
                                    VideoStop();
                                    isXiangQ = true;
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.lay_bufang: // 布防
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        // Arming page: code 1120 and flag is_BuFang; jumpActivity(7).
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1120;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1120;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1120;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                    is_BuFang = true;
                                } else {
                                    VideoStop();
                                    is_BuFang = true;
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.lay_wuxian: // 无线
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        // Wireless page: code 1117 and flag isWuXian; jumpActivity(4).
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1117;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1117;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1117;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                    isWuXian = true;
                                } else {
                                    VideoStop();
                                    isWuXian = true;
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.lay_gaojing: // 告警

                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        // Alarm page: code 1118 and flag isGaoJing; jumpActivity(5).
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1118;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1118;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1118;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                    isGaoJing = true;
                                } else {
                                    VideoStop();
                                    isGaoJing = true;
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.lay_chucun: // 存储
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        // Storage page: code 1119 and flag is_chucun; jumpActivity(6).
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1119;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1119;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1119;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                    is_chucun = true;
                                } else {
                                    VideoStop();
                                    is_chucun = true;
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.rl_more:
                // Toggles the camera switch list and swaps the arrow icon.
                if (rv.getVisibility() == View.VISIBLE) {
                    rv.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.denglu_shouqi);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.mipmap.denglu_fangxia);
                }
                break;
            case R.id.iv_restart:
                // Clears all three flags so the gate closes until the new URL reply sets
                // is_finishProgress again. The reply then runs the same start path as the first
                // load.
                is_error = false;
                is_finishProgress = false;
                videourl_error = false;
                getVauUrlUIAction.start(getVauUrlReq, mSurfingProgress);
                ivRestart.setVisibility(View.GONE);
                break;

        }
    }

    /*
     *
     * 画面绘制监控
     *
     * */
    @Override
    public void display(int width, int height, float position, float duration, int bit_count) {
        Log.i("Monitor", "display");
        // Receives frame callbacks from the player. The frame size and the traffic check are
        // handled here, but drawing is posted to mHandler.
        super.display(width, height, position, duration, bit_count);
        display_isplau = 1;
        twoTime = System.currentTimeMillis();
        // oneTime is reset by each traffic update, so the labels refresh at most once per 1500 ms
        // and only when bit_count is non-zero. For example, if frames arrive every 40 ms, about
        // one call in 38 posts handler 18.
        if (twoTime - oneTime > 1500 && bit_count != 0) {
            handler.sendEmptyMessage(18);
        }
        Message message;
        // In portrait the frame area is screen width square; in landscape it is screen width by
        // screen height. The resize message is posted before HANDLE_SHOWSURFVIEW, and the same
        // handler runs them in order, so each frame is drawn at the new size.
        if (MonitorText1.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.bitmapwidth = width;
            this.bitmapheight = height;
            playerNoallLp.width = Util.getScreenWidth(MonitorText1.this);
            playerNoallLp.height = Util.getScreenWidth(MonitorText1.this);

            message = Message.obtain();
            message.what = HANDLE_CHANGEPLAYERSIZE;
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
        } else {
            this.bitmapwidth = width;
            this.bitmapheight = height;
            playerNoallLp.width = Util.getScreenWidth(MonitorText1.this);
            playerNoallLp.height = Util.getScreenHeight(MonitorText1.this);
            Log.i("daxiao", "display heng " + playerNoallLp.width + " " + playerNoallLp.height);
            Message message1 = Message.obtain();
            message1.what = HANDLE_CHANGEPLAYERSIZE;
            if (mHandler != null) {
                mHandler.sendMessage(message1);
            }
        }

        message = Message.obtain();
        message.what = HANDLE_SHOWSURFVIEW;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /*
     *
     *
     * bitmap监控处理
     *
     * */
    Handler display_handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (mybitmap.equals(mBitmap)) {
                show_Toast("断流");
                is_error = false;
                is_finishProgress = false;
                videourl_error = false;
                getVauUrlUIAction.start(getVauUrlReq, mSurfingProgress);
                ivRestart.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Shows the generic camera error toast on the UI thread.
     */
    Handler ShowErrorMsg = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            show_Toast("请检查摄像头是否正常工作!");
        }
    };
    /**
     * 17 shows the check-monitor toast and the play icon; 18 shows the playing icon.
     */
    Handler playStophandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                show_Toast("请检查监控器是否正常工作");
                if (playStop != null)
                    playStop.setImageResource(R.drawable.ic_play);
            } else if (msg.what == 18) {
                if (playStop != null)
                    playStop.setImageResource(R.mipmap.video_isplay);
            }
        }
    };
    /**
     * 17 shows the restart button and 18 hides it.
     */
    Handler ShowRestart = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                ivRestart.setVisibility(View.VISIBLE);
            } else if (msg.what == 18) {
                ivRestart.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 17 toasts the text in msg.obj. 18 hides the quality label when the camera sent no list. 19
     * shows the name of the first entry whose inUse is "1", and leaves the label unchanged when
     * none matches.
     */
    Handler handlermesg = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                show_Toast(msg.obj.toString());
            } else if (msg.what == 18) {
                tvQingxidu.setVisibility(View.GONE);
            } else if (msg.what == 19) {
                for (int i = 0; i < imageEncodePopup.size(); i++) {
                    if (imageEncodePopup.get(i).inUse.equals("1")) {
                        tvQingxidu.setText(imageEncodePopup.get(i).paramName);
                        break;
                    }
                }
            }
        }
    };

    /**
     * mHandler message codes. 1114 to 1120 map to jumpActivity types 1 to 7 in order. Callers also
     * post the literal numbers 1114 to 1120, so the constants and those literals must stay equal.
     */
    private static final int HANDLE_CHANGEPLAYERSIZE = 1113;
    private static final int HANDLE_DISTORYPLAYER = 1114;
    private static final int HANDLE_JUMPONE = 1115;
    private static final int HANDLE_JUMPTWO = 1116;
    private static final int HANDLE_JUMPTHREE = 1117;
    private static final int HANDLE_JUMPFOEU = 1118;
    private static final int HANDLE_JUMPFIVE = 1119;
    private static final int HANDLE_JUMPSIX = 1120;
    private static final int HANDLE_SHOWSURFVIEW = 1111;
    private static final int HANDLE_CHANGTIME = 1112;

    /**
     * Static, so the traffic timestamps are shared by every instance and start at class load, not
     * at page open.
     */
    private static long oneTime = System.currentTimeMillis();
    private static long twoTime = 0;

    /**
     * Main-thread dispatcher for drawing, resizing, the recording clock and page changes. Only it
     * touches the player view and the recording clock text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message arg0) {
            Message message;
            switch (arg0.what) {

                case HANDLE_SHOWSURFVIEW://监控画面展示
                    // Stops the wait timer, hides every wait overlay and placeholder, and draws
                    // mBitmap at the size set in display(). A call with a null frame only clears
                    // is_first_play.
                    is_first_play = false;
                    if (mBitmap != null) {
                        if (myCount != null) {
                            myCount.cancel();
                        }
                        imgWait.setVisibility(View.GONE);
                        rlWait.setVisibility(View.GONE);
                        vOutall.setVisibility(View.GONE);
                        display_isplau = 1;
                        if (imgWait != null) {
                            imgWait.clearAnimation();
                        }
                        vBackg.setVisibility(View.GONE);
                        ivBackg.setVisibility(View.GONE);
                        playerView.showBitmap(mBitmap,
                                playerNoallLp.width, playerNoallLp.height, type);
                    }
                    break;

                case HANDLE_CHANGTIME://录像计时
                    // Advances the recording clock one second and formats it as minutes:seconds
                    // with zero padding. For time 75, second is 15 and minute is 1, giving
                    // "01:15"; 600 gives "10:00". It re-posts itself one second later only while
                    // isCamera is true.
                    time = time + 1;
                    int second = time % 60;
                    int minitu = time / 60;
                    String timeString = "" + minitu;
                    if (minitu < 10) {
                        timeString = "0" + minitu;
                    }

                    if (second < 10) {
                        timeString = timeString + ":0" + second;
                    } else {
                        timeString = timeString + ":" + second;
                    }

                    camaraNowText.setText(timeString);
                    if (isCamera) {
                        message = Message.obtain();
                        message.what = HANDLE_CHANGTIME;
                        message.obj = true;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                    break;

                case HANDLE_CHANGEPLAYERSIZE://动态改变播放器大小
                    // Width always comes from the screen; height comes from the params set in
                    // display(), which gives the square portrait size and the full-height
                    // landscape size.
                    rlVideo.setLayoutParams(playerNoallLp);
                    int widthPx = Util
                            .getScreenWidth(MonitorText1.this);
                    int heightPx = playerNoallLp.height;
                    playerView.setPlayerSize(widthPx,
                            heightPx, widthPx, heightPx);
                    Log.i("daxiao", "1113  " + widthPx + " " + heightPx);
                    break;

                case HANDLE_DISTORYPLAYER:
                    jumpActivity(1);
                    break;

                case HANDLE_JUMPONE:
                    jumpActivity(2);
                    break;

                case HANDLE_JUMPTWO:
                    jumpActivity(3);
                    break;

                case HANDLE_JUMPTHREE:
                    jumpActivity(4);
                    break;

                case HANDLE_JUMPFOEU:
                    jumpActivity(5);
                    break;

                case HANDLE_JUMPFIVE:
                    jumpActivity(6);
                    break;


                case HANDLE_JUMPSIX:
                    jumpActivity(7);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Leaves this page for one of seven targets. Each case destroys the player, cancels the wait
     * timer, shows the blocking overlay, recycles the frame and starts the target. Type 1 returns
     * to MainActivity, type 2 reopens this activity for bean, and types 3 to 7 pass the current
     * camera to another page. finish() then closes this page.
     */
    public void jumpActivity(int type) {
        Intent intent;
        switch (type) {
            case 1:
                try {
                    // A failing destroy is only logged, so the page still navigates away.
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                // The frame is recycled after the player is destroyed. It is set to null so later
                // checks such as MyCount.onFinish and the snapshot button see no frame.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                Log.i("Monitor", "finish");
                finish();
                break;

            case 2:
                try {
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                // Reopens this activity for the camera chosen in the switch list. loginStatus, id,
                // code and title come from bean, and isbf is always "1".
                intent = new Intent(getApplicationContext(), MonitorText1.class);
                intent.putExtra("loginStatus", bean.getLoginStatus() + "");
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("cameraid", bean.getCameraId() + "");
                intent.putExtra("cameracode", bean.getMpId());
                intent.putExtra("isRecord", false);
                intent.putExtra("startime", "");
                intent.putExtra("endtime", "");
                intent.putExtra("isbf", "1");
                intent.putExtra("title", bean.getName());
                startActivity(intent);
                finish();
                break;

            case 3:
                try {
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                // Camera details page. The only target that also gets the sound setting, so the
                // choice carries over.
                intent = new Intent(getApplicationContext(), MonitorContentActivity.class);
                intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent.putExtra("cameracode", cameracode);
                intent.putExtra("cameraid", cameraid);
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent.putExtra("isbf", "1");
                } else {
                    intent.putExtra("isbf", "0");
                }
                intent.putExtra("isRecord", false);
                intent.putExtra("startime", startime);
                intent.putExtra("endtime", endtime);
                intent.putExtra("audio_flag", audio_flag);
                startActivity(intent);
                finish();
                break;

            case 4:
                // Cases 4, 5 and 6 call VideoStop before destroying the player; the others only
                // destroy it.
                VideoStop();
                try {
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                intent = new Intent(getApplicationContext(), WifiLActivity.class);
                intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent.putExtra("cameracode", cameracode);
                intent.putExtra("cameraid", cameraid);
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent.putExtra("isbf", "1");
                } else {
                    intent.putExtra("isbf", "0");
                }
                intent.putExtra("isRecord", false);
                intent.putExtra("startime", startime);
                intent.putExtra("endtime", endtime);
                startActivity(intent);
                finish();
                break;

            case 5:
                VideoStop();
                try {
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                Log.i("Monitor", "PlayerDestroy");
                if (myCount != null) {
                    myCount.cancel();
                }
                vOutall.setVisibility(View.VISIBLE);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                intent = new Intent(getApplicationContext(), ErrorDateActivity.class);

                intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent.putExtra("cameracode", cameracode);
                intent.putExtra("cameraid", cameraid);
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent.putExtra("isbf", "1");
                } else {
                    intent.putExtra("isbf", "0");
                }
                intent.putExtra("isRecord", false);
                intent.putExtra("startime", startime);
                intent.putExtra("endtime", endtime);
                startActivity(intent);
                finish();

                break;

            case 6:
                VideoStop();
                try {
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                intent = new Intent(getApplicationContext(), FileManagementActivity.class);
                intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent.putExtra("cameracode", cameracode);
                intent.putExtra("cameraid", cameraid);
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent.putExtra("isbf", "1");
                } else {
                    intent.putExtra("isbf", "0");
                }
                intent.putExtra("isRecord", false);
                intent.putExtra("startime", startime);
                intent.putExtra("endtime", endtime);
                startActivity(intent);
                finish();
                break;

            case 7:
                try {
                    PlayerDestroy();
                } catch (Exception ex) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                intent = new Intent(getApplicationContext(), BuSaFActivity.class);
                intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent.putExtra("cameracode", cameracode);
                intent.putExtra("cameraid", cameraid);
                intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent.putExtra("isbf", "1");
                } else {
                    intent.putExtra("isbf", "0");
                }
                intent.putExtra("isRecord", false);
                intent.putExtra("startime", startime);
                intent.putExtra("endtime", endtime);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public void notify_status(int status, int width, int height) {
        super.notify_status(status, width, height);
        if (status == 2) {
            videourl_error = true;
            is_error = true;
            waithandle.sendEmptyMessage(18);
            ShowRestart.sendEmptyMessage(17);
        }
        Log.i("Monitor", "notify_status   " + status);
    }

    @Override
    public void notify_close() {
        super.notify_close();
        Log.i("Monitor", "notify_close" + is_error);
        Message message;
        if (is_error) {
            ShowRestart.sendEmptyMessage(17);
            ShowErrorMsg.sendEmptyMessage(17);
            playStophandle.sendEmptyMessage(17);
            if (is_qiehuan) {
                message = Message.obtain();
                message.what = HANDLE_JUMPONE;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isXiangQ) {
                message = Message.obtain();
                message.what = HANDLE_JUMPTWO;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (isWuXian) {
                message = Message.obtain();
                message.what = HANDLE_JUMPTHREE;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (isGaoJing) {
                message = Message.obtain();
                message.what = HANDLE_JUMPFOEU;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (is_chucun) {
                message = Message.obtain();
                message.what = HANDLE_JUMPFIVE;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (is_BuFang) {
                message = Message.obtain();
                message.what = HANDLE_JUMPSIX;
                mHandler.sendMessageDelayed(message, 1000);

            }
        } else {
            if (is_qiehuan) {
                message = Message.obtain();
                message.what = HANDLE_JUMPONE;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (isXiangQ) {
                message = Message.obtain();
                message.what = HANDLE_JUMPTWO;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (isWuXian) {
                message = Message.obtain();
                message.what = HANDLE_JUMPTHREE;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (isGaoJing) {
                message = Message.obtain();
                message.what = HANDLE_JUMPFOEU;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (is_chucun) {
                message = Message.obtain();
                message.what = HANDLE_JUMPFIVE;
                mHandler.sendMessageDelayed(message, 1000);

            } else if (is_BuFang) {
                message = Message.obtain();
                message.what = HANDLE_JUMPSIX;
                mHandler.sendMessageDelayed(message, 1000);

            } else {
                message = Message.obtain();
                message.what = HANDLE_DISTORYPLAYER;
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * Draw mode passed to showBitmap: 0 in portrait, 3 in landscape.
     */
    int type = 0;
    SwitchAdapter adapter;
    SwitchBean bean;
    List<SwitchBean> list = new ArrayList<>();
    /**
     * 18 updates the traffic labels from mBitCount, the running byte count. The speed is the bytes
     * since the last update, not divided by elapsed time. Below 1024 it is shown as B/S, otherwise
     * divided by 1024 with integer division. For 50000 total and 20000 before, 30000 gives
     * "29.0KB/S", and the total shows as "48.0KB".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 18) {

                float sulv;
                if (mBitCount - sulv_int < 1024) {
                    sulv = (mBitCount - sulv_int);
                    tvSulv.setText(sulv + "B/S");
                } else {
                    sulv = ((mBitCount - sulv_int) / 1024);
                    tvSulv.setText(sulv + "KB/S");
                }


                float liuliang = mBitCount / 1024;
                tvLiuliang.setText(liuliang + "KB");
                sulv_int = mBitCount;
                oneTime = System.currentTimeMillis();
            } else {
                if (playStop != null)
                    playStop.setImageResource(R.drawable.ic_play);
                MyToast.makeText(getApplication(), "视频播放错误");
            }
        }
    };
    /**
     * mBitCount value at the previous traffic update, used as the base for the next difference.
     */
    int sulv_int = 0;
    int display_isplau = 0;

    Handler close_Activity = new Handler();

    /**
     * Posts the equipment id with the saved Authorization header. On success true, Gson turns the
     * data array into SwitchBean items for the adapter, and an empty list hides the view. On
     * false, the data text goes to show_Toast, where "error_description" triggers the logout path.
     * Malformed JSON is only printed.
     */
    public void Cameralist() {
        String url = AppHttpConfig.cameralist;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("equipmentId", Tools.getequipmentId(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        show_Toast("服务器繁忙，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SwitchActivity", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<SwitchBean>>() {
                                }.getType();
                                list = gson.fromJson(jsonObject.getString("data"), type);
                                adapter.setDatas(list);
                                if (list.size() == 0) {
                                    rv.setVisibility(View.GONE);
                                }
                            } else {
                                show_Toast(jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    QueryRecordUIAction queryRecordUIAction;

    /**
     * Full-screen transparent popup listing the quality options. The spacer height is the screen
     * width minus Tools.dp2px of 33 per option plus 75; with three options that argument is 174.
     */
    private void change_qxd() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_qingxi, null);
        final PopupWindow popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(false);
        final View viewP = LayoutInflater.from(activity).inflate(R.layout.activity_monitor_equipment, null);
        View vadd = view.findViewById(R.id.view_add);
        ViewGroup.LayoutParams layoutParams = vadd.getLayoutParams();
        layoutParams.height = Util.getScreenWidth(this) - Tools.dp2px(getApplicationContext(), imageEncodePopup.size() * 33 + 75);
        vadd.setLayoutParams(layoutParams);
        popupWindow.showAtLocation(viewP, Gravity.CENTER, 0, 0);
        LinearLayout ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        TextView textView;
        View additem;
        for (int i = 0; i < imageEncodePopup.size(); i++) {
            additem = LayoutInflater.from(activity).inflate(R.layout.item_malv, null);
            textView = (TextView) additem.findViewById(R.id.tv_type);
            textView.setText(imageEncodePopup.get(i).paramName);
            ll_add.addView(additem);
            // Each row's listener needs its own fixed index, so the loop variable is copied into a
            // final local.
            final int finalI = i;
            additem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label changes right away, before the camera replies; the reply text is
                    // shown as a toast.
                    tvQingxidu.setText(imageEncodePopup.get(finalI).paramName);
                    setImageEncodeParamReq(imageEncodePopup.get(finalI).paramId);
                    popupWindow.dismiss();
                }
            });
        }

        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends the chosen quality id for this camera. audioFlag is "0" while sound is on and "1"
     * while it is off. Both the error text and the reply's retMsg are shown through handlermesg
     * 17.
     */
    public void setImageEncodeParamReq(String paramId) {
        SetImageEncodeParamReq setImageEncodeParamReq = new SetImageEncodeParamReq();
        setImageEncodeParamReq.mpId = getIntent().getStringExtra("cameracode");
        if (audio_flag) {
            setImageEncodeParamReq.audioFlag = "0";
        } else {
            setImageEncodeParamReq.audioFlag = "1";
        }

        setImageEncodeParamReq.paramId = paramId;
        setImageEncodeParam.start(setImageEncodeParamReq, new SurfingProgress() {

            @Override
            public void createProgress() {

            }

            @Override
            public void errorProgress(int code, String message) {
                System.out.println("setImageEncodeParamReq " + message);
                Message message1 = Message.obtain();
                message1.what = 17;
                message1.obj = message;
                handlermesg.sendMessage(message1);
            }

            @Override
            public void finishProgress(Object obj) {
                SetImageEncodeParamResp setImageEncodeParamResp = (SetImageEncodeParamResp) obj;
                Message message1 = Message.obtain();
                message1.what = 17;
                message1.obj = setImageEncodeParamResp.retMsg;
                handlermesg.sendMessage(message1);


            }

            @Override
            public void finishProgress(Object obj, int what) {

            }
        });
    }

    /**
     * Handles back only when the wait spinner is hidden, outside the fast double-click guard and
     * more than 2000 ms after the last accepted press. It then uses the same gate and two-step
     * exit as the back arrow. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ButtonUtils.isFastDoubleClick(activity)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (imgWait.getVisibility() == View.GONE) {
                    Log.i("Monitor", is_error + " " + videourl_error + " " + is_finishProgress);
                    if (System.currentTimeMillis() - lastTime > 2000) {
                        if (isCamera) {
                            show_Toast("正在录像中");
                        } else {
                            Message message1;
                            if (is_error) {
                                message1 = Message.obtain();
                                message1.what = 1114;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else if (videourl_error) {
                                message1 = Message.obtain();
                                message1.what = 1114;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (!is_finishProgress) {
                                    message1 = Message.obtain();
                                    message1.what = 1114;
                                    mHandler.sendMessageDelayed(message1, 1000);
                                } else {
                                    if (isPlaying) {
                                        exitPlay();
                                        isPlaying = false;
                                    } else {
                                        VideoStop();
                                    }
                                }
                            }

                        }
                        lastTime = System.currentTimeMillis();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts or stops recording. It needs an SD card, a playing stream, an available network and a
     * decoded frame. The file is movPath/cameraid/yyyyMMdd/yyMMdd_HHmmss.mov. Starting shows the
     * overlay at "00:00" and begins the one-second clock; stopping hides it and calls
     * VideoSaveStop.
     */
    private void cameAction() {
        if (!Util.isSDCardExist()) {// 判断sdcard是否可用
            MyToast.makeText(getApplication(), "SD卡不存在或不可用");
        } else {
            if (isPlaying && Util.isNetAvailable(MonitorText1.this)) {
                if (mBitmap == null) {
                    show_Toast("请确保视频正常播放在进行录制");
                } else {
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                    String nowTime1 = format1.format(new Date());
                    String dir = DefaultConts.movPath + "/" + cameraid + "/" + nowTime1;
                    if (!isCamera) {
                        isCamera = true;
                        SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
                        String nowTime = format.format(new Date());

                        Util.mkdir(dir);
                        VideoSaveStart(dir + File.separator + nowTime + ".mov");
                        camaraNowLayout.setVisibility(View.VISIBLE);
                        // The clock restarts from zero for each recording.
                        time = 0;
                        camaraNowText.setText("00:00");
                        ivLuxiang.setImageResource(R.mipmap.video_noluxiang);
                        refreshCamaraNowTimeChange(true);
                    } else {
                        isCamera = false;
                        ivLuxiang.setImageResource(R.mipmap.jiankong_luxiang);
                        VideoSaveStop();
                        camaraNowLayout.setVisibility(View.GONE);
                        ivLuxiang.setImageResource(R.mipmap.video_isluxiang);
                        refreshCamaraNowTimeChange(false);
                    }
                }
            } else {
                show_Toast("请先播放视频或查看网络连接情况");
            }
        }
    }

    /**
     * Recording overlay views, built in initCamaraNowUI and shown only while isCamera is true.
     */
    private RelativeLayout camaraNowLayout;
    private ImageView camaraNowImg;
    private TextView camaraNowText;

    /**
     * Posts the first clock tick one second later. HANDLE_CHANGTIME decides whether to continue
     * from isCamera, not from the obj set here, so a stop still runs one last tick on the hidden
     * overlay.
     */
    private void refreshCamaraNowTimeChange(boolean isSend) {
        Message message = Message.obtain();
        message.what = HANDLE_CHANGTIME;
        message.obj = isSend;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Press sends a code per button: up 1, down 2, left 3, right 4, zoom in 7, zoom out 8. Release
     * or cancel on any of them sends 15. Returning true consumes ACTION_DOWN, which is what makes
     * Android deliver the matching ACTION_UP or ACTION_CANCEL to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v == cloudAngleUpLand) {
                    int code = 1;
                    getPtzParaAndSend(code);
                } else if (v == cloudAngleDownLand) {
                    int code = 2;
                    getPtzParaAndSend(code);
                } else if (v == cloudAngleLeftLand) {
                    int code = 3;
                    getPtzParaAndSend(code);
                } else if (v == cloudAngleRightLand) {
                    int code = 4;
                    getPtzParaAndSend(code);
                } else if (v == cloudLensEnlargeLand) {
                    int code = 7;
                    getPtzParaAndSend(code);
                } else if (v == cloudLensReduceLand) {
                    int code = 8;
                    getPtzParaAndSend(code);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v == cloudAngleUpLand || v == cloudAngleDownLand
                        || v == cloudAngleLeftLand || v == cloudAngleRightLand
                        || v == cloudLensEnlargeLand || v == cloudLensReduceLand) {
                    getPtzParaAndSend(15);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (v == cloudAngleUpLand || v == cloudAngleDownLand
                        || v == cloudAngleLeftLand || v == cloudAngleRightLand
                        || v == cloudLensEnlargeLand || v == cloudLensReduceLand) {
                    getPtzParaAndSend(15);
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Builds the command body from resp.ptzUrl, the account, this camera's code, the given code
     * and the fixed value "3". The stream URL reply must have arrived first, because resp supplies
     * the address.
     */
    private void getPtzParaAndSend(int code) {
        String cloud = "3";
        udpAction.start(resp.ptzUrl,
                Util.getPtzBody(resp.ptzUrl, SoapConsts.account,
                        cameracode, "" + code,
                        cloud), new PtzProgress());
    }

    /**
     * Both are filled from the intent extras in init. cameraid can later be replaced by a
     * returning activity result.
     */
    String cameracode = "";
    String cameraid = "";

    /**
     * On return from the settings screen with permission now granted, it cancels the timer, ends
     * any recording and leaves through the same gate as back. Any other result with data updates
     * the shown camera name and cameraid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Message message;
        if (requestCode == P_Setting) {
            if (Tools.havePerssion(activity)) {
                if (myCount != null) {
                    myCount.cancel();
                }
                if (isCamera) {
                    cameAction();
                }

                if (is_error) {
                    message = Message.obtain();
                    message.what = 1114;
                    mHandler.sendMessageDelayed(message, 1000);
                } else if (videourl_error) {

                    message = Message.obtain();
                    message.what = 1114;
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    if (!is_finishProgress) {
                        message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        if (isPlaying) {
                            exitPlay();
                            isPlaying = false;
                        } else {
                            VideoStop();
                        }
                    }
                }
            }
        } else {
            if (data != null) {
                tvCameraname.setText(data.getStringExtra("name"));
                cameraid = data.getStringExtra("id");
            }
        }
    }

    /**
     * Frees the resume-time frame reference, stops the wait timer and unregisters the home-key
     * receiver that init registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mybitmap != null) {
            mybitmap.recycle();
        }
        if (myCount != null) {
            myCount.cancel();
        }
        if (homeKeyClickReceiver != null) {
            unregisterReceiver(homeKeyClickReceiver);
        }
        Log.i("Monitor", "onDestroy");
    }

    /**
     * The recording overlay has a dot that fades between alpha 0.1 and 1.0 over 500 ms and
     * reverses without end, so one full blink takes a second. It sits at the top right of rlVideo
     * with 30 dp and 50 dp margins and starts hidden.
     */
    private void initCamaraNowUI() {
        camaraNowLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_far_near, null);
        camaraNowImg = (ImageView) camaraNowLayout.findViewById(R.id.camara_layout_dot);
        camaraNowText = (TextView) camaraNowLayout.findViewById(R.id.camara_layout_time);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        camaraNowImg.setAnimation(alphaAnimation1);
        alphaAnimation1.start();
        camaraNowLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        camaraNowLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        camaraNowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        camaraNowLp.rightMargin = Tools.dp2px(activity, 30);
        camaraNowLp.topMargin = Tools.dp2px(activity, 50);

        rlVideo.addView(camaraNowLayout, camaraNowLp);
        camaraNowLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only while isPlaying is true; callers clear isPlaying themselves afterwards.
     */
    private void exitPlay() {
        if (isPlaying) {
            VideoPause();
            VideoStop();
            Log.i("Monitor", "VideoStop");
        }
    }

    /**
     * Requests the quality list for the main stream type "0". A non-null list replaces
     * imageEncodePopup and labels the quality in use; a null list hides the label. Errors are only
     * printed, so the list stays empty and the popup shows no rows.
     */
    public void getImageEncodeParamReq() {
        GetImageEncodeParamReq getImageEncodeParamR = new GetImageEncodeParamReq();
        getImageEncodeParamR.mpId = getIntent().getStringExtra("cameracode");
        getImageEncodeParamR.streamType = "0";
        getImageEncodeParam.start(getImageEncodeParamR, new SurfingProgress() {

            @Override
            public void createProgress() {

            }

            @Override
            public void errorProgress(int code, String message) {
                System.out.println("getImageEncodeParamReq " + message);

            }

            @Override
            public void finishProgress(Object obj) {
                GetImageEncodeParamResp getImageEncodeParamResp = (GetImageEncodeParamResp) obj;
                if (getImageEncodeParamResp.imageEncodeParamList != null) {
                    imageEncodePopup = getImageEncodeParamResp.imageEncodeParamList;
                    handlermesg.sendEmptyMessage(19);
                } else {
                    handlermesg.sendEmptyMessage(18);
                }
                System.out.println("setImageEncodeParamReq " + getImageEncodeParamResp.retMsg);
            }

            @Override
            public void finishProgress(Object obj, int what) {

            }
        });
    }

    /**
     * Reacts when the home key or recent apps closes the system dialogs. Both reasons do the same
     * thing: cancel the wait timer, end any recording, then leave through the same gate as the
     * back key.
     */
    private class HomeKeyClickReceiver extends BroadcastReceiver {
        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // The reason extra can be absent, and then nothing happens.
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        if (myCount != null) {
                            myCount.cancel();
                        }
                        if (isCamera) {
                            cameAction();
                        }

                        Message message1;
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1114;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1114;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1114;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                } else {
                                    VideoStop();
                                }
                            }
                        }
                    }
                    if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        if (myCount != null) {
                            myCount.cancel();
                        }
                        if (isCamera) {
                            cameAction();
                        }
                        Message message1;
                        if (is_error) {
                            message1 = Message.obtain();
                            message1.what = 1114;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else if (videourl_error) {
                            message1 = Message.obtain();
                            message1.what = 1114;
                            mHandler.sendMessageDelayed(message1, 1000);
                        } else {
                            if (!is_finishProgress) {
                                message1 = Message.obtain();
                                message1.what = 1114;
                                mHandler.sendMessageDelayed(message1, 1000);
                            } else {
                                if (isPlaying) {
                                    exitPlay();
                                    isPlaying = false;
                                } else {
                                    VideoStop();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 17 shows the spinner and the blocking overlays, then starts the three-second timer, creating
     * it on first use. 18 hides them all. Calling start on an existing CountDownTimer restarts it
     * from three seconds.
     */
    Handler waithandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                imgWait.setVisibility(View.VISIBLE);
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.load_animation);
                rlWait.setVisibility(View.VISIBLE);
                vOutall.setVisibility(View.VISIBLE);
                if (imgWait != null) {
                    imgWait.startAnimation(hyperspaceJumpAnimation);
                }

                if (myCount != null) {
                    myCount.start();
                } else {
                    // Three seconds with one-second ticks. Only onFinish matters, since onTick is
                    // empty.
                    myCount = new MyCount(3000, 1000);
                    myCount.start();
                }
            } else if (msg.what == 18) {
                vOutall.setVisibility(View.GONE);
                rlWait.setVisibility(View.GONE);
                imgWait.setVisibility(View.GONE);
                if (imgWait != null) {
                    imgWait.clearAnimation();
                }
            }
        }
    };

    /**
     * No-frame watchdog for stream start. It finishes after three seconds unless
     * HANDLE_SHOWSURFVIEW cancels it on the first drawn frame.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // With no frame yet, it hides the spinner, shows the restart button, sets is_error,
            // stops the player and shows the play icon. If a frame exists, it does nothing.
            if (mBitmap == null) {
                if (imgWait.getVisibility() == View.VISIBLE && rlWait != null) {
                    rlWait.setVisibility(View.GONE);
                    if (vOutall != null)
                        vOutall.setVisibility(View.GONE);
                    imgWait.clearAnimation();
                    imgWait.setVisibility(View.GONE);
                    ShowRestart.sendEmptyMessage(17);
                }
                Log.i("Monitor", ">>>>>>>>>>>>>>>>>>>");
                waithandle.sendEmptyMessage(18);
                is_error = true;
                VideoStop();
                playStophandle.sendEmptyMessage(17);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
