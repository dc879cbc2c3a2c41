/*
 * Shows a live camera stream with recording, snapshots, sound, quality choice, pan/tilt/zoom
 * buttons and links to other camera screens. init asks the server for the stream address and the
 * encode options. The reply's URL goes to the inherited player through VideoStart; display then
 * reports each frame and posts to mHandler, which applies the size (1113) and draws the frame
 * (1111). The flags is_finishProgress, is_error and videourl_error gate most controls, and
 * isCamera blocks leaving while a recording runs. To leave, a delayed 1114–1120 message goes
 * straight to jumpActivity when the stream failed or never got ready; otherwise the player is
 * stopped, a destination flag is set, and notify_close posts the matching message.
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

/*直播*/
public class MonitorText extends BaseMediaPlay implements View.OnTouchListener {
    /**
     * Kept so anonymous listeners, handlers and inner classes can pass the activity as a Context,
     * where a bare this would name the inner object.
     */
    MonitorText activity = this;
    String startTime = "00";
    String startBranch = "00";
    String endTime = "00";
    String endBranch = "00";
    /**
     * startime and endtime are passed on as extras by jumpActivity cases 3 to 7; nothing in this
     * class assigns them.
     */
    String startime = "";
    String endtime = "";
    /**
     * Selects the isbf extra in jumpActivity cases 3 to 7: true sends "1", false sends "0".
     */
    boolean isBF = false;

    /**
     * is_finishProgress turns true when the stream address request answers. is_error is set by
     * request, start or player failures, and videourl_error when the camera is offline or the
     * player reports status 2. Stream controls act only when the first is true and both others are
     * false. Navigation uses the same test to choose between jumping at once and stopping the
     * player first. iv_restart and display_handler clear all three before asking again.
     */
    boolean is_finishProgress = false, is_error = false, videourl_error = false;

    /**
     * Filled from the stream address reply in finishProgress and passed to VideoStart; the URL's
     * length is stored beside the URL.
     */
    private StVideoInfo mStVideoInfo = new StVideoInfo();

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_outall)
    View vOutall;
    @BindView(R.id.tv_liuliang)
    TextView tvLiuliang;
    @BindView(R.id.tv_sulv)
    TextView tvSulv;
    @BindView(R.id.tv_cameraname)
    TextView tvCameraname;
    @BindView(R.id.player_voice)
    ImageView playerVoice;
    @BindView(R.id.player_quanping)
    ImageView playerQuanping;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.sv_tohide)
    ScrollView svTohide;
    /**
     * Created in init rather than bound; onConfigurationChanged detaches it and adds it back to
     * rlVideo with layout params for the new orientation.
     */
    VideoPlayerView playerView;
    /**
     * camaraNowLp places the recording timer overlay. playerNoallLp is rlVideo's own layout params
     * object: display writes the wanted width and height into it, and message 1113 applies it.
     */
    private RelativeLayout.LayoutParams camaraNowLp = null;
    private RelativeLayout.LayoutParams playerNoallLp = null;
    /**
     * isPlaying follows start, pause and exitPlay. isCamera is true from the start of a recording
     * until cameAction stops it; while it is true, leaving the screen, pausing and rotating are
     * refused.
     */
    private boolean isPlaying = false, isCamera = false;
    /**
     * is_qiehuan and the flags below record which screen was asked for once the player has been
     * stopped. notify_close reads them in this order and posts 1115 to 1120 for the first one that
     * is true.
     */
    boolean is_qiehuan = false;
    boolean isXiangQ = false;
    boolean isWuXian = false;
    boolean isGaoJing = false;
    boolean is_chucun = false;
    boolean is_BuFang = false;
    /**
     * True means sound on. init reads it from the audio_flag extra, player_voice flips it,
     * jumpActivity case 3 passes it on, and setImageEncodeParamReq turns it into the audioFlag
     * field.
     */
    private boolean audio_flag = true;

    private RelativeLayout camaraNowLayout;

    /**
     * Elapsed recording seconds for the overlay label; cameAction resets it to 0 and each 1112
     * message adds 1.
     */
    private int time = 0;
    // 上次刷新速率的时间
    private static long oneTime = System.currentTimeMillis();
    // 本次显示帧的时间
    private static long twoTime = 0;
    /**
     * Size of the last frame reported by display; -1 until the first frame.
     */
    private int bitmapwidth = -1, bitmapheight = -1;

    @BindView(R.id.rl_stop)
    RelativeLayout rlStop;
    @BindView(R.id.play_stop)
    ImageView playStop;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_luxiang)
    ImageView ivLuxiang;
    @BindView(R.id.lay_bufang)
    LinearLayout layBufang;
    @BindView(R.id.lay_chucun)
    LinearLayout layChucun;
    @BindView(R.id.lay_fangda)
    RelativeLayout layFangda;
    @BindView(R.id.lay_gaojing)
    LinearLayout layGaojing;
    @BindView(R.id.lay_jietu)
    RelativeLayout layJietu;
    @BindView(R.id.lay_luxiang)
    RelativeLayout layLuxiang;
    @BindView(R.id.lay_qiehuan)
    LinearLayout layQiehuan;
    @BindView(R.id.lay_wuxian)
    LinearLayout layWuxian;
    @BindView(R.id.lay_xiangq)
    LinearLayout layXiangq;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    /**
     * Set only by finishProgress. getPtzParaAndSend reads its ptzUrl, so pan/tilt/zoom touches
     * depend on a stream address reply having arrived.
     */
    private GetVauUrlResp resp;
    @BindView(R.id.rl_wait)
    RelativeLayout rlWait;
    /**
     * Looked up by id in onCreate before init, because the handlers and the back key check use the
     * spinner it shows.
     */
    ImageView imgWait;
    @BindView(R.id.player_jietu)
    ImageView playerJietu;
    private ImageView camaraNowImg;
    private TextView camaraNowText;

    @BindView(R.id.v_kongzhi)
    View vKongzhi;
    @BindView(R.id.cloud_angle_up_land)
    ImageView cloudAngleUpLand;
    @BindView(R.id.cloud_angle_down_land)
    ImageView cloudAngleDownLand;
    @BindView(R.id.cloud_angle_left_land)
    ImageView cloudAngleLeftLand;
    @BindView(R.id.cloud_angle_right_land)
    ImageView cloudAngleRightLand;
    @BindView(R.id.cloud_terrace)
    RelativeLayout cloudTerrace;
    @BindView(R.id.cloud_lens_enlarge_land)
    ImageView cloudLensEnlargeLand;
    @BindView(R.id.cloud_lens_reduce_land)
    ImageView cloudLensReduceLand;
    @BindView(R.id.rl_yunbo)
    RelativeLayout rlYunbo;
    @BindView(R.id.lay_qingxidu)
    RelativeLayout layQingxidu;
    @BindView(R.id.rv)
    RecyclerView rv;
    SwitchAdapter adapter;
    /**
     * Replaced by the parsed server list in Cameralist. bean holds the item last tapped and
     * supplies the extras for jumpActivity case 2.
     */
    List<SwitchBean> list = new ArrayList<>();
    SwitchBean bean;
    @BindView(R.id.iv_nologin)
    ImageView iv_nologin;
    boolean is_first = true;
    /**
     * Cleared by the first 1111 message. init still sees it true and uses it to show the plain
     * background when no saved device image exists.
     */
    boolean is_first_play = true;
    /**
     * The 10 s timeout started by waithandle 17. It is cancelled once a frame is drawn or the
     * screen is left.
     */
    MyCount myCount;
    /**
     * Handles any message code and is reached when the loginStatus extra is not "1". Setting both
     * error flags lets back and the other navigation actions leave at once instead of waiting for
     * notify_close.
     */
    Handler nooline = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            show_Toast("当前摄像头不在线无法播放");

            is_finishProgress = false;

            is_error = true;
            videourl_error = true;

            if (playStop != null) {
                playStop.setImageResource(R.drawable.ic_play);
            }
            // Only the spinner image is hidden here; no restart button is offered on this path.
            imgWait.setVisibility(View.GONE);
        }
    };
    /**
     * Receives the stream address reply. It is started from init, the iv_restart button and
     * display_handler, each time with the same getVauUrlReq.
     */
    SurfingProgress mSurfingProgress = new SurfingProgress() {

        @Override
        public void createProgress() {
            Log.i("Monitor", "createProgress");
        }

        @Override
        public void errorProgress(int code, String message) {

            Log.i("Monitor", "errorProgress");
            // A failed request leaves is_finishProgress false and sets is_error, so controls show
            // their warnings and leaving jumps directly. The toast and the play icon are posted to
            // handlers created on the main thread, so the view work runs there.
            is_error = true;
            ShowErrorMsg.sendEmptyMessage(17);
            playStophandle.sendEmptyMessage(17);

        }

        @Override
        public void finishProgress(Object obj) {
            Log.i("Monitor", "finishProgress");
            // Set before the type check, so even a reply that is not a GetVauUrlResp marks the
            // request finished.
            is_finishProgress = true;

            if (obj != null && obj instanceof GetVauUrlResp) {
                resp = (GetVauUrlResp) obj;
                // Only the play URL and fixed mode values go to the player; ptzUrl stays in resp
                // for the pan/tilt/zoom requests.
                mStVideoInfo.filename = resp.videoPlayUrl;
                Log.i("Monitor", resp.videoPlayUrl);
                mStVideoInfo.filename_length = resp.videoPlayUrl.length();
                mStVideoInfo.streamingType = 0;
                mStVideoInfo.mode = 2;
                mStVideoInfo.yuv2rgb_status = 0;
                // Playback starts only when the loginStatus extra equals "1"; any other value goes
                // to nooline. The extra has to be present, because equals is called on it.
                if (getIntent().getStringExtra("loginStatus").equals("1")) {
                    try {
                        isPlaying = true;
                        // playstatus is only logged. After the start, waithandle 17 shows the
                        // spinner and starts the 10 s timeout, which the first drawn frame
                        // cancels. playStophandle 18 switches the button icon.
                        int playstatus = VideoStart(mStVideoInfo);
                        waithandle.sendEmptyMessage(17);

                        playStophandle.sendEmptyMessage(18);

                        Log.i("Monitor", "      playstatus    " + playstatus);
                    } catch (Exception e) {
                        // An exception from VideoStart is handled like a failed request: the error
                        // flag is set, a warning toast is shown and the play icon comes back.
                        is_error = true;

                        ShowErrorMsg.sendEmptyMessage(17);
                        playStophandle.sendEmptyMessage(17);
                    }
                } else {
                    nooline.sendEmptyMessage(17);
                }
            }
        }

        // This two-argument callback only marks the request as finished and does not start
        // playback. Pan/tilt/zoom replies go to the separate progress object in getPtzParaAndSend.
        @Override
        public void finishProgress(Object obj, int what) {
            Log.i("Monitor", "finishProgress 2 value");
            is_finishProgress = true;

        }

    };

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.iv_restart)
    ImageView ivRestart;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_qingxidu)
    TextView tvQingxidu;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;

    /**
     * Posted 1 s after playOrPause resumes playback. If mBitmap still equals the bitmap captured
     * at resume time, no new frame has replaced it. The flags are then cleared and the stream
     * address is requested again, which restarts playback through finishProgress.
     */
    Handler display_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mybitmap.equals(mBitmap)) {
                is_error = false;
                is_finishProgress = false;
                videourl_error = false;
                //请求方法
                getVauUrlUIAction.start(getVauUrlReq, mSurfingProgress);
                ivRestart.setVisibility(View.GONE);
            }
        }
    };
    Bitmap mybitmap;
    @BindView(R.id.v_backg)
    View vBackg;
    @BindView(R.id.iv_backg)
    ImageView ivBackg;
    @BindView(R.id.ll_01)
    LinearLayout ll01;

    /**
     * Dispatches all bound buttons. Navigation buttons refuse while recording; then they either
     * post their jump message after 1 s, when the stream failed or never got ready, or stop the
     * player and set a flag for notify_close. Stream controls need is_finishProgress true and both
     * error flags false; otherwise they show a numbered warning.
     */
    @OnClick({R.id.iv_l, R.id.cloud_terrace, R.id.rl_stop, R.id.lay_luxiang,
            R.id.lay_jietu, R.id.player_voice, R.id.lay_qingxidu, R.id.lay_fangda, R.id.rl_more,
            R.id.iv_restart, R.id.lay_xiangq, R.id.lay_bufang, R.id.lay_wuxian, R.id.lay_gaojing, R.id.lay_chucun,R.id.lay_qiehuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_l:
                /*返回*/
                Log.i("Monitor", is_error + " " + videourl_error + " " + is_finishProgress);
                // Repeated taps within the ButtonUtils interval are dropped before any state is
                // checked.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (isCamera) {
                    show_Toast("正在录像中");
                } else {
                    // No playback is running in these three cases, so no close callback is waited
                    // for and 1114 goes straight to jumpActivity(1).
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {

                        // No destination flag is set here, so notify_close falls through to its
                        // last branch and posts 1114, which returns to MainActivity.
                        if (isPlaying) {
                            exitPlay();
                            isPlaying = false;

                        } else {
                            VideoStop();
                        }
                    }
                }
                break;
            case R.id.cloud_terrace:
                /*云台控制*/
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作4");
                } else {
                    if (is_error) {
                        show_Toast("请检查监控器是否正常工作5");
                    } else {
                        if (videourl_error) {
                            show_Toast("请检查监控器是否正常工作6");
                        } else {
                            // Shows or hides the pan/tilt/zoom panel whose buttons are wired to
                            // onTouch.
                            if (rlYunbo.getVisibility() == View.VISIBLE) {
                                rlYunbo.setVisibility(View.GONE);
                            } else {
                                rlYunbo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                break;

            case R.id.lay_chucun:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (isCamera) {
                    show_Toast("正在录像中");
                } else {
                    // Same three-way test as the back button; 1119 leads to jumpActivity(6), which
                    // opens FileManagementActivity.
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1119;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1119;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1119;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {

                        if (isPlaying) {
                            exitPlay();
                            isPlaying = false;
                            // The flag is set after the stop call; notify_close maps it to 1119.
                            is_chucun = true;
                        } else {
                            VideoStop();
                            is_chucun = true;
                        }
                    }
                }
                break;
            case R.id.rl_stop:
                /*播放暂停*/
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作10");
                } else {
                    if (is_error) {
                        show_Toast("请检查监控器是否正常工作11");
                    } else {
                        if (videourl_error) {
                            show_Toast("请检查监控器是否正常工作12");
                        } else {
                            // Pausing is refused while recording, and the debounce is checked only
                            // after all state tests pass.
                            if (!isCamera) {
                                if (ButtonUtils.isFastDoubleClick(activity)) {
                                    return;
                                }
                                playOrPause();
                            } else {
                                // Uses MyToast directly, so this message appears even offline,
                                // unlike messages sent through show_Toast.
                                MyToast.makeText(getApplication(), "视频录制中不能暂停");
                            }
                        }
                    }
                }

                break;
            case R.id.lay_luxiang:
                /*录像*/
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作19");
                } else {
                    if (is_error) {
                        show_Toast("请检查监控器是否正常工作20");
                    } else {
                        if (videourl_error) {
                            show_Toast("请检查监控器是否正常工作21");
                        } else {
                            cameAction();
                        }
                    }
                }

                break;
            case R.id.lay_jietu:
                /*截图*/
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作16");
                } else {
                    if (is_error) {
                        show_Toast("请检查监控器是否正常工作17");
                    } else {
                        if (videourl_error) {
                            show_Toast("请检查监控器是否正常工作18");
                        } else {
                            // Snapshots go to external storage under DefaultConts.picPath, so a
                            // missing card ends the action here.
                            if (!Util.isSDCardExist()) {
                                MyToast.makeText(getApplication(), "SD卡不存在或不可用");
                                return;
                            }
                            // A snapshot needs running playback and a decoded frame. The lock on
                            // mBitmap is held only while the writer thread is started. The thread
                            // writes the JPEG at quality 80 into picPath/cameraid/yyyyMMdd under a
                            // yyMMdd_HHmmss.jpg name. The success toast is shown at once, whatever
                            // the write's outcome.
                            if (isPlaying && null != mBitmap) {
                                synchronized (mBitmap) {
                                    new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                                            String nowTime1 = format1.format(new Date());
                                            String dir = DefaultConts.picPath + "/" + cameraid + "/" + nowTime1;
                                            Log.i("Monitor", dir);
                                            // One folder per camera and day, created before the
                                            // file is opened.
                                            Util.mkdir(dir);
                                            SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
                                            String nowTime = format.format(new Date());
                                            String fileName = nowTime + ".jpg";
                                            Log.i("Monitor", fileName);
                                            File myCaptureFile = new File(dir,
                                                    fileName);
                                            BufferedOutputStream bos;
                                            try {
                                                bos = new BufferedOutputStream(
                                                        new FileOutputStream(
                                                                myCaptureFile));
                                                mBitmap.compress(
                                                        Bitmap.CompressFormat.JPEG,
                                                        80, bos);
                                                bos.flush();
                                                bos.close();
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                    MyToast.makeText(getApplication(), "截图成功");
                                }
                            } else {
                                show_Toast("请在播放的时候截图");
                            }
                        }

                    }
                }


                break;
            case R.id.player_voice:
                /*声音*/
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (!is_finishProgress) {
                    show_Toast("请检查监控器是否正常工作7");
                } else {
                    if (is_error) {
                        show_Toast("请检查监控器是否正常工作8");
                    } else {
                        if (videourl_error) {
                            show_Toast("请检查监控器是否正常工作9");
                        } else {
                            // The flag and icon flip first, then audioSwitch gets the new state.
                            // The same flag decides the audioFlag sent with the next quality
                            // change.
                            String message;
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
                }

                break;
            case R.id.lay_qingxidu:
                /*高清*/
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                } else {
                    if (!is_finishProgress) {
                        show_Toast("请检查监控器是否正常工作1");
                    } else {
                        if (is_error) {
                            show_Toast("请检查监控器是否正常工作2");
                        } else {
                            if (videourl_error) {
                                show_Toast("请检查监控器是否正常工作3");
                            } else {
                                // change_qxd lists the encode options from getImageEncodeParamReq;
                                // before a reply arrives the list is empty.
                                change_qxd();
                            }
                        }
                    }
                }

                break;
            case R.id.lay_fangda:
                /*全屏*/
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (isCamera) {
                    show_Toast("正在录像中");
                } else {
                    if (!is_finishProgress) {
                        show_Toast("请检查监控器是否正常工作13");
                    } else {
                        if (is_error) {
                            show_Toast("请检查监控器是否正常工作14");
                        } else {
                            if (videourl_error) {
                                show_Toast("请检查监控器是否正常工作15");
                            } else {
                                // Requests the opposite orientation. display reads the orientation
                                // on every frame, so the next frame sizes the player for it.
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                                } else {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                                }
                            }
                        }
                    }

                }
                break;
            case R.id.lay_xiangq:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }

                if (isCamera) {
                    show_Toast("正在录像中");
                } else {

                    // 1116 leads to jumpActivity(3), which opens MonitorContentActivity and also
                    // passes audio_flag.
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1116;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1116;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1116;
                        mHandler.sendMessageDelayed(message, 1000);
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
                break;
            case R.id.lay_bufang:
                /*布防*/
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }

                if (isCamera) {
                    show_Toast("正在录像中");
                } else {

                    // 1120 leads to jumpActivity(7), which opens BuSaFActivity.
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1120;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1120;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1120;
                        mHandler.sendMessageDelayed(message, 1000);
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

                break;
            case R.id.lay_wuxian:
                /*无线布防*/
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }

                if (isCamera) {
                    show_Toast("正在录像中");
                } else {

                    // 1117 leads to jumpActivity(4), which opens WifiLActivity.
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1117;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1117;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1117;
                        mHandler.sendMessageDelayed(message, 1000);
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
                break;
            case R.id.lay_gaojing:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }

                if (isCamera) {
                    show_Toast("正在录像中");
                } else {

                    // 1118 leads to jumpActivity(5), which opens ErrorDateActivity.
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1118;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1118;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1118;
                        mHandler.sendMessageDelayed(message, 1000);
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
                break;
            case R.id.rl_more:
                // Collapses or expands the camera list filled by Cameralist; the arrow icon
                // follows the state.
                if (rv.getVisibility() == View.VISIBLE) {
                    rv.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.denglu_shouqi);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.mipmap.denglu_fangxia);
                }
                break;
            case R.id.iv_restart:
                // Manual retry: clears all three flags so controls unlock once the new reply
                // arrives, then asks for the stream address again.
                is_error = false;
                is_finishProgress = false;
                videourl_error = false;
                //请求方法
                getVauUrlUIAction.start(getVauUrlReq, mSurfingProgress);
                ivRestart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called by the player for each frame. Each call picks the target size from the current
     * orientation, then posts 1113 to apply it and 1111 to draw mBitmap; mHandler handles them in
     * that order. In portrait the area is square: a 1080 px wide screen gives 1080 x 1080. In
     * landscape it takes the screen's width by its height.
     */
    @Override
    public void display(final int width, final int height, float position,
                        float duration, final int bit_count) {
        Log.i("Monitor", "display");
        super.display(width, height, position, duration, bit_count);
        display_isplau = 1;
        twoTime = System.currentTimeMillis();
        // 每隔1.5秒以上刷新一次速率和流量
        if ((twoTime - oneTime) > 1500) {
            // The rate text refreshes only when some bits were counted. Handler 18 resets oneTime,
            // so the next refresh comes at least 1.5 s later.
            if (bit_count != 0) {

                handler.sendEmptyMessage(18);
            }
        }

        Message message;
        // The orientation is checked on every frame, so a rotation takes effect with the next
        // frame.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            bitmapwidth = width;
            bitmapheight = height;
            playerNoallLp.width = Util.getScreenWidth(this);
            playerNoallLp.height = Util.getScreenWidth(this);
            message = Message.obtain();
            message.what = 1113;
            if (null != mHandler)
                mHandler.sendMessage(message);
        } else {
            bitmapwidth = width;
            bitmapheight = height;
            playerNoallLp.width = Util.getScreenWidth(this);
            playerNoallLp.height = Util.getScreenHeight(this);
            Log.i("daxiao", "display heng " + playerNoallLp.width + " " + playerNoallLp.height);
            Message message1 = Message.obtain();
            message1.what = 1113;
            if (null != mHandler)
                mHandler.sendMessage(message1);
        }
        message = Message.obtain();
        message.what = 1111;
        if (null != mHandler)
            mHandler.sendMessage(message);
    }

    @Override
    public void notify_status(int status, int width, int height) {
        super.notify_status(status, width, height);
        // Status 2 is the only one acted on: it marks both error flags, hides the spinner and
        // shows the restart button. Other statuses are only logged.
        if (status == 2) {
            videourl_error = true;
            is_error = true;
            waithandle.sendEmptyMessage(18);
            ShowRestart.sendEmptyMessage(17);
        }
        Log.i("Monitor", "notify_status   " + status);
    }

    /**
     * Runs after the player closes and picks the next screen from the destination flags, checked
     * in the order is_qiehuan, isXiangQ, isWuXian, isGaoJing, is_chucun, is_BuFang. After an error
     * it also shows the restart button and warnings, and with no flag set it stays on this screen.
     * Without an error and with no flag set it posts 1114, so a plain stop from the back button
     * ends in MainActivity.
     */
    @Override
    public void notify_close() {
        super.notify_close();

        Log.i("Monitor", "notify_close" + is_error);
        if (is_error) {
            ShowRestart.sendEmptyMessage(17);
            ShowErrorMsg.sendEmptyMessage(17);
            playStophandle.sendEmptyMessage(17);
            if (is_qiehuan) {
                Message message = Message.obtain();
                message.what = 1115;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isXiangQ) {
                Message message = Message.obtain();
                message.what = 1116;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isWuXian) {
                Message message = Message.obtain();
                message.what = 1117;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isGaoJing) {
                Message message = Message.obtain();
                message.what = 1118;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (is_chucun) {
                Message message = Message.obtain();
                message.what = 1119;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (is_BuFang) {
                Message message = Message.obtain();
                message.what = 1120;
                mHandler.sendMessageDelayed(message, 1000);
            }
        } else {
            if (is_qiehuan) {
                Message message = Message.obtain();
                message.what = 1115;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isXiangQ) {
                Message message = Message.obtain();
                message.what = 1116;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isWuXian) {
                Message message = Message.obtain();
                message.what = 1117;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (isGaoJing) {
                Message message = Message.obtain();
                message.what = 1118;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (is_chucun) {
                Message message = Message.obtain();
                message.what = 1119;
                mHandler.sendMessageDelayed(message, 1000);
            } else if (is_BuFang) {
                Message message = Message.obtain();
                message.what = 1120;
                mHandler.sendMessageDelayed(message, 1000);
            } else {
                Message message = Message.obtain();
                message.what = 1114;
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * Display mode passed to showBitmap: 0 in portrait, 3 in landscape, set in
     * onConfigurationChanged.
     */
    int type = 0;
    /**
     * Main-thread dispatcher: 1111 draws a frame, 1112 advances the recording clock, 1113 applies
     * the player size, and 1114 to 1120 map in order to jumpActivity(1) through jumpActivity(7).
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message arg0) {
            switch (arg0.what) {
                case 1111:
                    // The first drawn frame ends the waiting state. The timeout is cancelled, the
                    // spinner, overlays and placeholder background are hidden, and then the frame
                    // is scaled to playerNoallLp's size.
                    is_first_play = false;
                    if (null != mBitmap) {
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
                        playerView.showBitmap(mBitmap, playerNoallLp.width, playerNoallLp.height, type);
                    }
                    break;
                case 1112:
                    // Formats whole seconds as mm:ss with zero padding. For example, time 125
                    // gives minitu 2 and second 5, shown as "02:05". Past 99 minutes the minutes
                    // just grow wider, e.g. "100:00".
                    time++;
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
                    // The next tick is scheduled only while isCamera is true; msg.obj does not
                    // steer the loop. After cameAction stops a recording, the tick it posts still
                    // advances the label once before the loop ends.
                    if (isCamera) {
                        Message msg11 = Message.obtain();
                        msg11.what = 1112;
                        msg11.obj = true;
                        mHandler.sendMessageDelayed(msg11, 1000);
                    }
                    break;
                case 1113:
                    // rlVideo takes the parameters display prepared. The player is sized to the
                    // full screen width and the height display chose.
                    rlVideo.setLayoutParams(playerNoallLp);
                    int widthPx = Util.getScreenWidth(MonitorText.this);
                    int heightPx = playerNoallLp.height;
                    playerView.setPlayerSize(widthPx, heightPx, widthPx, heightPx);
                    Log.i("daxiao", "1113  " + widthPx + " " + heightPx);
                    break;
                case 1114:
                    jumpActivity(1);
                    break;
                case 1115:
                    jumpActivity(2);
                    break;
                case 1116:
                    jumpActivity(3);
                    break;
                case 1117:
                    jumpActivity(4);
                    break;
                case 1118:
                    jumpActivity(5);
                    break;
                case 1119:
                    jumpActivity(6);
                    break;
                case 1120:
                    jumpActivity(7);
                    break;
            }
        }
    };
    /**
     * Value of mBitCount at the last rate refresh, so the next refresh can compute the amount
     * received in between.
     */
    int sulv_int = 0;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the amount received since the last refresh and the running total. Below 1024
            // the difference is shown as is; otherwise it is divided by 1024 with integer division
            // before the float conversion. Example: mBitCount 300000 with sulv_int 100000 gives
            // 200000 / 1024 = 195, shown as "195.0KB/S", with a total of "292.0KB". The difference
            // spans the whole time since the last refresh, which is at least 1.5 s.
            if (msg.what == 18) {
                if (mBitCount - sulv_int < 1024) {
                    float sulv = (float) (mBitCount - sulv_int);
                    tvSulv.setText(sulv + "B/S");
                } else {
                    float sulv = (mBitCount - sulv_int) / 1024;
                    tvSulv.setText(sulv + "KB/S");
                }
                float liuliang = (float) (mBitCount / 1024);
                tvLiuliang.setText(liuliang + "KB");
                sulv_int = mBitCount;
                oneTime = System.currentTimeMillis();
            } else {
                if (playStop != null) {
                    playStop.setImageResource(R.drawable.ic_play);
                }
                MyToast.makeText(getApplication(), "视频播放错误");
            }

        }
    };
    /**
     * Set to 1 by display and by message 1111 once frames are arriving.
     */
    int display_isplau = 0;
    Handler close_Activity = new Handler();
    private boolean isRecord = false;

    /**
     * Layout inflated by onCreate.
     */
    public int setlayout() {
        return R.layout.activity_monitor_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up a translucent status bar from KitKat on; when StatusBarDarkMode returns 0, the
        // title strip gets a fixed colour instead. imgWait must be looked up before init, which
        // starts requests whose replies use it.
        super.onCreate(savedInstanceState);
        setContentView(setlayout());
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int title_type = StatusBarUtil.StatusBarDarkMode(activity);
        if (title_type == 0) {
            View view_title = findViewById(R.id.v_title_color);
            view_title.setBackgroundColor(getResources().getColor(R.color.bg_title));
        }

        imgWait = (ImageView) findViewById(R.id.img_wait);

        init();


    }

    /**
     * Registered in init and unregistered in onDestroy; it reacts to the home and recent apps
     * keys.
     */
    private HomeKeyClickReceiver homeKeyClickReceiver = new HomeKeyClickReceiver();
    GetVauUrlUIAction getVauUrlUIAction;
    GetVauUrlReq getVauUrlReq;
    QueryRecordUIAction queryRecordUIAction;
    GetImageEncodeParam getImageEncodeParam;
    SetImageEncodeParam setImageEncodeParam;
    /**
     * Encode options offered by change_qxd; replaced by the reply list in getImageEncodeParamReq.
     */
    public ArrayList<ImageEncodeParam> imageEncodePopup;
    UDPAction udpAction;

    /**
     * Builds the screen and starts the two server requests. Without the permission checked by
     * Tools.havePerssion, no request action is created, so getVauUrlUIAction and udpAction stay
     * null, and an overlay offers to open this app's settings with request code P_Setting. Either
     * way, the rest sets up the camera list, overlays, player view, recording overlay and
     * pan/tilt/zoom touch listeners.
     */
    public void init() {
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // set before the quality request below, whose reply replaces it
        imageEncodePopup = new ArrayList<>();
        if (Tools.havePerssion(activity)) {
            queryRecordUIAction = new QueryRecordUIAction(this);
            udpAction = new UDPAction(this);
            getImageEncodeParam = new GetImageEncodeParam(activity);
            setImageEncodeParam = new SetImageEncodeParam(activity);
            // Sent before the stream request; its reply fills the quality label and the options
            // popup.
            getImageEncodeParamReq();
            getVauUrlUIAction = new GetVauUrlUIAction(activity);
            getVauUrlReq = new GetVauUrlReq();
            // The cameracode extra identifies the camera here, in both encode requests and in the
            // pan/tilt/zoom body.
            getVauUrlReq.mpId = getIntent().getStringExtra("cameracode");
            getVauUrlReq.mcuIp = "0.0.0.0";
            getVauUrlReq.netType = 0;
            getVauUrlReq.playMethod = 0;
            getVauUrlReq.streamingType = 0;
            //请求方法
            getVauUrlUIAction.start(getVauUrlReq, mSurfingProgress);
            // The extra defaults to true; the player gets the matching sound state and the icon
            // follows.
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
            iv_nologin.setVisibility(View.VISIBLE);
            iv_nologin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The confirm button opens the system details page for this app;
                    // onActivityResult recognises the return through P_Setting.
                    MyDialog myDialog = new MyDialog(activity, -1, "提示", "因您已拒绝该权限，若要使用该功能，请先允许读取本级识别码权限", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, P_Setting);
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    myDialog.show();
                }
            });
        }
        // The area around the player is made square, as tall as the screen is wide.
        ViewGroup.LayoutParams layoutParams = relativeLayout1.getLayoutParams();
        layoutParams.height = Util.getScreenWidth(this);
        relativeLayout1.setLayoutParams(layoutParams);
        adapter = new SwitchAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new SwitchAdapter(getApplicationContext());
        rv.setAdapter(adapter);
        // Switching camera keeps the tapped SwitchBean for jumpActivity(2). The same three-way
        // test as the other navigation buttons decides whether 1115 is posted at once or after
        // notify_close, through is_qiehuan.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                bean = (SwitchBean) data;
                if (isCamera) {
                    show_Toast("正在录像中");
                } else {
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1115;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1115;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1115;
                        mHandler.sendMessageDelayed(message, 1000);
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
        });
        // Asynchronous; the list fills in when the server answers.
        Cameralist();
        // vOutall and rlWait stay hidden until waithandle 17 shows them. Their empty click
        // listeners make them take taps while shown, so the controls beneath can't be pressed
        // during loading.
        vOutall.setVisibility(View.GONE);
        vOutall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });
        rlWait.setVisibility(View.GONE);
        rlWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
            }
        });


        // The player view starts square, screen width on both sides, until the first frame's
        // display call sets the real size.
        playerView = new VideoPlayerView(this);
        playerNoallLp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//创建视频显示
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlVideo.addView(playerView, lp);
        int widthPx = Util.getScreenWidth(this);
        playerView.setPlayerSize(widthPx, widthPx, widthPx, widthPx);
        // Must follow the rlVideo setup, since the recording overlay is added into rlVideo on top
        // of the player.
        initCamaraNowUI();
        // cameraid names the folders for snapshots, recordings and the device image. cameracode is
        // used for pan/tilt/zoom and forwarded to other screens.
        cameraid = getIntent().getStringExtra("cameraid");
        isRecord = getIntent().getBooleanExtra("isRecord", false);
        cameracode = getIntent().getStringExtra("cameracode");
        viewLine.setVisibility(View.GONE);

        tvCameraname.setText(getIntent().getStringExtra("title"));

        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);

        // When the camera has no saved device.jpg, the plain background view is shown until the
        // first drawn frame hides it.
        if (is_first_play) {
            String dir = DefaultConts.picPath + "/" + cameraid;
            if (!Util.ishave(dir + "/device.jpg")) {
                vBackg.setVisibility(View.VISIBLE);
                ivBackg.setVisibility(View.GONE);
            }
        }
        // Each pan/tilt/zoom button reports press and release to onTouch.
        cloudAngleLeftLand.setOnTouchListener(this);
        cloudAngleRightLand.setOnTouchListener(this);
        cloudAngleUpLand.setOnTouchListener(this);
        cloudAngleDownLand.setOnTouchListener(this);
        cloudLensEnlargeLand.setOnTouchListener(this);
        cloudLensReduceLand.setOnTouchListener(this);
    }

    /**
     * Central message helper. The literal "error_description" is treated as a lost session: the
     * stored login values become "null", ring settings go back to defaults, the shop counter is
     * reset and the login screen opens. Other text is shown only when a network is available;
     * offline, every message becomes the network warning. Cameralist passes server text here, so a
     * server answer of "error_description" logs the user out.
     */
    public void show_Toast(String st) {
        if (st.equals("error_description")) {
            //清空用户全部数据退出当前页面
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
            //声音铃声
            MySharedPreference.save("ringname", "系统提示音", getApplicationContext());
            MySharedPreference.save("tishi", "1", getApplicationContext());
            MySharedPreference.save("zhengdong", "1", getApplicationContext());
            MySharedPreference.saveInt("ring", 0, getApplicationContext());
            ShopFragment.count = 0;
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            MyToast.makeText(activity, "请重新登录!");
        } else if (Tools.isNetworkAvailable(activity)) {
            MyToast.makeText(activity, st);
        } else {
            MyToast.makeText(activity, "请检查网络!");
        }
    }

    /**
     * Rebuilds the player area for the new orientation. playerView is removed from its parent
     * first, because a view can have only one parent and addView would throw otherwise. Landscape
     * fills rlVideo with the player and hides the scroll area below it. Portrait centres a
     * wrap-content player and shows the scroll area again. type records the mode for showBitmap.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerNoallLp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
            Log.i("daxiao", "heng  1 " + rlVideo.getWidth() + " " + rlVideo.getHeight());
            playerNoallLp.addRule(RelativeLayout.CENTER_VERTICAL);

            type = 3;
            if ((ViewGroup) playerView.getParent() != null)
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);//创建视频显示
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlVideo.addView(playerView, params);

            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            svTohide.setVisibility(View.GONE);

            System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerNoallLp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
            playerNoallLp.addRule(RelativeLayout.CENTER_VERTICAL);
            type = 0;
            if ((ViewGroup) playerView.getParent() != null)
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);//创建视频显示
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            rlVideo.addView(playerView, lp);
            svTohide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles playback. Pausing clears the rate and traffic texts. Resuming stores the current
     * mBitmap in mybitmap. One second later, display_handler compares that with mBitmap to detect
     * that no new frame arrived, and then requests the stream again.
     */
    private void playOrPause() {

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
            if (null != mBitmap) {
                ivBackg.setVisibility(View.GONE);
                vBackg.setVisibility(View.GONE);
            }
            int playnum = VideoPlay();
            Log.i("Monitor", "播放" + playnum);
            display_handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Loads the cameras of the stored equipment id for the switch list. When success is true, the
     * data field is parsed as a list of SwitchBean, and an empty list hides the list. When success
     * is false, the data text goes to show_Toast, which may log the user out. Malformed JSON is
     * only printed, and network failures show a busy message.
     */
    public void Cameralist() {
        String url = AppHttpConfig.cameralist;
        OkHttpUtils
                .post()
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
                                Gson gson = new Gson();// Gson解析
                                // This local type shadows the display mode field; the field keeps
                                // its value.
                                Type type = new TypeToken<List<SwitchBean>>() {
                                }.getType();
                                list = gson.fromJson(jsonObject.getString("data"), type);
                                adapter.setDatas(list);
                                // The list is hidden only when empty; a non-empty reply does not
                                // make a collapsed list visible again.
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

    /**
     * Code 17 shows the spinner and blocking overlays and starts the 10 s timeout, 10000 ms with
     * 1000 ms ticks. If the timer already exists it is started again and counts the full 10 s from
     * the new start. Code 18 hides the spinner and overlays.
     */
    Handler waithandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /*动画*/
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
                    myCount = new MyCount(10000, 1000);
                    myCount.start();
                }

            } else {
                if (msg.what == 18) {
                    vOutall.setVisibility(View.GONE);
                    rlWait.setVisibility(View.GONE);
                    imgWait.setVisibility(View.GONE);
                    if (imgWait != null) {
                        imgWait.clearAnimation();
                    }
                }

            }

        }
    };
    /**
     * Shows the same warning for any message code.
     */
    Handler ShowErrorMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            show_Toast("请检查摄像头是否正常工作!22");
        }
    };
    /**
     * 17 reports a failure and resets the play icon; 18 switches to the playing icon after
     * VideoStart.
     */
    Handler playStophandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.what == 17) {
                show_Toast("请检查监控器是否正常工作23");
                if (playStop != null) {
                    playStop.setImageResource(R.drawable.ic_play);
                }
            } else {
                if (msg.what == 18) {
                    if (playStop != null) {
                        playStop.setImageResource(R.mipmap.video_isplay);
                    }
                }
            }
        }
    };


    /**
     * 17 shows the restart button, 18 hides it.
     */
    Handler ShowRestart = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 17) {
                ivRestart.setVisibility(View.VISIBLE);

            } else {
                if (msg.what == 18) {
                    ivRestart.setVisibility(View.GONE);

                }
            }
        }
    };

    /**
     * 计时器
     */
    public class MyCount extends CountDownTimer {
        /**
         * Built by waithandle with a 10000 ms duration and a 1000 ms interval; only onFinish does
         * work.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Fires when 10 s pass without the timer being cancelled; message 1111 cancels it when a
         * frame is drawn. While mBitmap is still null, it swaps the spinner for the restart
         * button, marks the error, stops the player and resets the play icon. If a frame exists,
         * it does nothing.
         */
        @Override
        public void onFinish() {
            if (mBitmap == null) {
                if (imgWait.getVisibility() == View.VISIBLE) {
                    if (rlWait != null) {
                        rlWait.setVisibility(View.GONE);
                        if (vOutall != null) {
                            vOutall.setVisibility(View.GONE);
                        }
                        imgWait.clearAnimation();
                        imgWait.setVisibility(View.GONE);
                        ShowRestart.sendEmptyMessage(17);

                    }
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

    /**
     * Tears the player down, opens the next screen and finishes this one. Cases 1, 4, 5 and 6 call
     * VideoStop before PlayerDestroy; cases 2, 3 and 7 go straight to PlayerDestroy. Each case
     * logs any PlayerDestroy exception, cancels the timeout and covers the screen with vOutall. It
     * also recycles mBitmap and sets it to null, so later null checks skip the recycled frame.
     */
    public void jumpActivity(int type) {
        switch (type) {
            case 1:
                VideoStop();
                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                // Case 1 returns to MainActivity without extras.
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                Log.i("Monitor", "finish");
                finish();
                break;
            case 2://换源

                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                // Case 2 opens MonitorText1 for the camera tapped in the list. bean is set only by
                // that list's click handler, which is also the only place that sets is_qiehuan.
                Intent intent_ = new Intent(getApplicationContext(), MonitorText1.class);
                intent_.putExtra("loginStatus", bean.getLoginStatus() + "");
                intent_.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent_.putExtra("cameraid", bean.getCameraId() + "");
                intent_.putExtra("cameracode", bean.getMpId());
                intent_.putExtra("isRecord", false);
                intent_.putExtra("startime", "");
                intent_.putExtra("endtime", "");
                // The new screen gets isbf "1" and isRecord false here, whatever this screen's own
                // values.
                intent_.putExtra("isbf", "1");
                intent_.putExtra("title", bean.getName());
                startActivity(intent_);
                finish();
                break;
            case 3:
                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                // Cases 3 to 7 forward the current camera: the login status received, cameracode,
                // cameraid, the shown title, isbf from isBF and the startime and endtime pair.
                // Only case 3 also passes audio_flag.
                Intent intent_xq = new Intent(getApplicationContext(), MonitorContentActivity.class);
                intent_xq.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent_xq.putExtra("cameracode", cameracode);
                intent_xq.putExtra("cameraid", cameraid);
                intent_xq.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                // Uses the displayed name, which onActivityResult may have replaced.
                intent_xq.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent_xq.putExtra("isbf", "1");
                } else {
                    intent_xq.putExtra("isbf", "0");
                }

                intent_xq.putExtra("isRecord", false);
                intent_xq.putExtra("startime", startime);
                intent_xq.putExtra("endtime", endtime);
                intent_xq.putExtra("audio_flag", audio_flag);
                startActivity(intent_xq);
                finish();
                break;
            case 4:
                VideoStop();
                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                Intent intent_wifi = new Intent(getApplicationContext(), WifiLActivity.class);
                intent_wifi.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent_wifi.putExtra("cameracode", cameracode);
                intent_wifi.putExtra("cameraid", cameraid);
                intent_wifi.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent_wifi.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent_wifi.putExtra("isbf", "1");
                } else {
                    intent_wifi.putExtra("isbf", "0");
                }

                intent_wifi.putExtra("isRecord", false);
                intent_wifi.putExtra("startime", startime);
                intent_wifi.putExtra("endtime", endtime);
                startActivity(intent_wifi);
                finish();
                break;
            case 5:
                VideoStop();

                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                Log.i("Monitor", "PlayerDestroy");

                if (myCount != null) {
                    myCount.cancel();
                }
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                Intent intent_by = new Intent(getApplicationContext(), ErrorDateActivity.class);
                intent_by.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent_by.putExtra("cameracode", cameracode);
                intent_by.putExtra("cameraid", cameraid);
                intent_by.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent_by.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent_by.putExtra("isbf", "1");
                } else {
                    intent_by.putExtra("isbf", "0");
                }

                intent_by.putExtra("isRecord", false);
                intent_by.putExtra("startime", startime);
                intent_by.putExtra("endtime", endtime);
                startActivity(intent_by);
                finish();
                break;
            case 6:
                VideoStop();
                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                Intent intent_wj = new Intent(getApplicationContext(), FileManagementActivity.class);
                intent_wj.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent_wj.putExtra("cameracode", cameracode);
                intent_wj.putExtra("cameraid", cameraid);
                intent_wj.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent_wj.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent_wj.putExtra("isbf", "1");
                } else {
                    intent_wj.putExtra("isbf", "0");
                }

                intent_wj.putExtra("isRecord", false);
                intent_wj.putExtra("startime", startime);
                intent_wj.putExtra("endtime", endtime);
                startActivity(intent_wj);
                finish();
                break;
            case 7:
                /*智能布防*/
                try {
                    PlayerDestroy();
                } catch (Exception e) {
                    Log.i("Monitor", "Error");
                }
                if (myCount != null) {
                    myCount.cancel();
                }
                Log.i("Monitor", "PlayerDestroy");
                vOutall.setVisibility(View.VISIBLE);
                if (null != mBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                Intent intent_bs = new Intent(getApplicationContext(), BuSaFActivity.class);
                intent_bs.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
                intent_bs.putExtra("cameracode", cameracode);
                intent_bs.putExtra("cameraid", cameraid);
                intent_bs.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
                intent_bs.putExtra("title", tvCameraname.getText().toString());
                if (isBF) {
                    intent_bs.putExtra("isbf", "1");
                } else {
                    intent_bs.putExtra("isbf", "0");
                }

                intent_bs.putExtra("isRecord", false);
                intent_bs.putExtra("startime", startime);
                intent_bs.putExtra("endtime", endtime);
                startActivity(intent_bs);
                finish();
                break;
        }
    }

    /**
     * Shows the encode options as a full-screen transparent popup. A spacer above the list takes
     * the screen width minus (count × 33 + 75) dp; for example, 3 options subtract 174 dp. Tapping
     * an option updates the label and sends it through setImageEncodeParamReq. Tapping the rl
     * background closes the popup.
     */
    private void change_qxd() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_qingxi, null);
        final PopupWindow popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(false);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.activity_monitor_equipment, null);
        View vadd = view.findViewById(R.id.view_add);
        ViewGroup.LayoutParams layoutParams = vadd.getLayoutParams();
        layoutParams.height = Util.getScreenWidth(this) - Tools.dp2px(getApplicationContext(), imageEncodePopup.size() * 33 + 75);
        vadd.setLayoutParams(layoutParams);
        popupWindow.showAtLocation(viewP, Gravity.CENTER, 0, 0);
        LinearLayout ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        for (int i = 0; i < imageEncodePopup.size(); i++) {
            View additem = LayoutInflater.from(activity).inflate(R.layout.item_malv, null);
            TextView textView = (TextView) additem.findViewById(R.id.tv_type);
            textView.setText(imageEncodePopup.get(i).paramName);
            ll_add.addView(additem);
            // The index is copied because the anonymous listener can only capture an effectively
            // final variable.
            final int finalI = i;
            additem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvQingxidu.setText(imageEncodePopup.get(finalI).paramName);
                    setImageEncodeParamReq(imageEncodePopup.get(finalI).paramId);
                    // The popup closes right after the request is sent, before any reply.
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
     * 17 shows the text in obj. 18 hides the quality label when the server sent no option list. 19
     * shows the first option whose inUse equals "1"; if none does, the label keeps its previous
     * text.
     */
    Handler handlermesg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                show_Toast(msg.obj.toString());
            } else if (msg.what == 18) {
                tvQingxidu.setVisibility(View.GONE);
            } else if (msg.what == 19) {
                for (int i = 0; i < imageEncodePopup.size(); i++) {
                    if (imageEncodePopup.get(i).inUse.equals("1")) {
                        tvQingxidu.setText(imageEncodePopup.get(i).paramName);

                        return;
                    }
                }
            }
        }
    };

    /**
     * Asks the camera to switch to the chosen encode option. audioFlag is "0" while sound is on
     * and "1" while it is off. Both the error text and the reply's retMsg are shown through
     * handlermesg 17; the label already changed when the option was tapped.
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
            public void finishProgress(Object obj, int what) {
            }

            @Override
            public void finishProgress(Object obj) {
                SetImageEncodeParamResp setImageEncodeParamResp = (SetImageEncodeParamResp) obj;
                Message message = Message.obtain();
                message.what = 17;
                message.obj = setImageEncodeParamResp.retMsg;
                handlermesg.sendMessage(message);
            }
        });
    }

    /**
     * Time of the last back press that was handled; presses within 2 s of it are ignored.
     */
    private long lastTime = 0;

    /**
     * Back is handled only while the loading spinner is hidden and at least 2 s after the previous
     * handled press, with the same leave logic as the iv_l button. The method returns false and
     * does not call the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ButtonUtils.isFastDoubleClick(activity)) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imgWait.getVisibility() == View.GONE) {
                Log.i("Monitor", is_error + " " + videourl_error + " " + is_finishProgress);
                if (System.currentTimeMillis() - lastTime > 2000) {
                    if (isCamera) {
                        show_Toast("正在录像中");
                    } else {
                        if (is_error) {
                            Message message = Message.obtain();
                            message.what = 1114;
                            mHandler.sendMessageDelayed(message, 1000);
                        } else if (videourl_error) {
                            Message message = Message.obtain();
                            message.what = 1114;
                            mHandler.sendMessageDelayed(message, 1000);
                        } else if (!is_finishProgress) {
                            Message message = Message.obtain();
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

                    lastTime = System.currentTimeMillis();
                }
            }
        }
        return false;
    }

    /**
     * Filled from the intent in init; onActivityResult may replace cameraid.
     */
    String cameracode = "", cameraid = "";

    /**
     * Starts or stops a recording. It needs external storage, running playback, a network and at
     * least one decoded frame. Starting writes to movPath/cameraid/yyyyMMdd/yyMMdd_HHmmss.mov,
     * shows the blinking overlay and starts the 1 s clock from 00:00. Stopping calls VideoSaveStop
     * and hides the overlay. The home key, the recent apps key and a return from settings call it
     * while isCamera is true, to stop a running recording.
     */
    private void cameAction() {
        if (!Util.isSDCardExist()) {
            MyToast.makeText(getApplication(), "SD卡不存在或不可用");
            return;
        }
        // Network availability is checked together with isPlaying; if either fails, the same
        // prompt is shown.
        if (isPlaying && Util.isNetAvailable(this)) {
            if (null == mBitmap) {
                show_Toast("请确保视频正常播放在进行录制");
                return;
            }
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            String nowTime1 = format1.format(new Date());
            String dir = DefaultConts.movPath + "/" + cameraid + "/" + nowTime1;
            if (!isCamera) {
                isCamera = true;
                SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmmss");
                String nowTime = format.format(new Date());
                Util.mkdir(dir);
                // The file name is fixed when recording starts; the day folder is created just
                // before.
                VideoSaveStart(dir + File.separator + nowTime + ".mov");
                camaraNowLayout.setVisibility(View.VISIBLE);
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
        } else {
            show_Toast("请先播放视频或查看网络连接情况");
        }
    }

    /**
     * Posts one 1112 tick after 1 s; the tick reschedules itself while isCamera stays true.
     */
    private void refreshCamaraNowTimeChange(boolean isSend) {
        Message message = Message.obtain();
        message.what = 1112;
        message.obj = isSend;
        if (null != mHandler)
            mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Sends a pan/tilt/zoom code on press: 1 up, 2 down, 3 left, 4 right, 7 enlarge, 8 reduce.
     * Release or cancel on any of these buttons sends 15. Returning true for ACTION_DOWN lets the
     * view receive the later ACTION_UP or ACTION_CANCEL.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int code;
                if (v == cloudAngleUpLand) {
                    code = 1;
                    getPtzParaAndSend(code);
                } else if (v == cloudAngleDownLand) {
                    code = 2;
                    getPtzParaAndSend(code);
                } else if (v == cloudAngleLeftLand) {
                    code = 3;
                    getPtzParaAndSend(code);
                } else if (v == cloudAngleRightLand) {
                    code = 4;
                    getPtzParaAndSend(code);
                } else if (v == cloudLensEnlargeLand) {
                    code = 7;
                    getPtzParaAndSend(code);
                } else if (v == cloudLensReduceLand) {
                    code = 8;
                    getPtzParaAndSend(code);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v == cloudAngleUpLand
                        || v == cloudAngleDownLand
                        || v == cloudAngleLeftLand
                        || v == cloudAngleRightLand
                        || v == cloudLensEnlargeLand || v == cloudLensReduceLand) {
                    getPtzParaAndSend(15);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (v == cloudAngleUpLand
                        || v == cloudAngleDownLand
                        || v == cloudAngleLeftLand
                        || v == cloudAngleRightLand
                        || v == cloudLensEnlargeLand || v == cloudLensReduceLand) {
                    getPtzParaAndSend(15);
                }
                break;
        }
        return true;
    }

    /**
     * Builds the body with Util.getPtzBody from the reply's ptzUrl, the SoapConsts account,
     * cameracode, the code and "3". It sends the body through udpAction with a new PtzProgress.
     * Both resp and udpAction must be set, which needs the permission and a stream address reply.
     */
    private void getPtzParaAndSend(int code) {
        String cloud = "3";
        udpAction.start(
                resp.ptzUrl,
                Util.getPtzBody(resp.ptzUrl,
                        SoapConsts.account, cameracode, "" + code, cloud),
                new PtzProgress());
    }

    /**
     * Request code of the app settings page opened from the permission overlay.
     */
    int P_Setting = 0x100;

    /**
     * On return from the settings page with the permission now granted, the timeout is cancelled,
     * a recording is stopped and the screen heads to MainActivity by the usual rule. It jumps
     * directly on an error or an unready stream; otherwise it stops the player so notify_close
     * posts 1114. Without the permission nothing happens. Any other request code takes a new
     * camera name and id from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == P_Setting) {
            if (Tools.havePerssion(activity)) {
                if (myCount != null) {
                    myCount.cancel();
                }
                if (isCamera) {
                    cameAction();
                }
                if (is_error) {
                    Message message = Message.obtain();
                    message.what = 1114;
                    mHandler.sendMessageDelayed(message, 1000);
                } else if (videourl_error) {
                    Message message = Message.obtain();
                    message.what = 1114;
                    mHandler.sendMessageDelayed(message, 1000);
                } else if (!is_finishProgress) {
                    Message message = Message.obtain();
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
        } else {
            // Results without data leave the name and id unchanged.
            if (data != null) {
                tvCameraname.setText(data.getStringExtra("name"));
                cameraid = data.getStringExtra("id");
            }
        }
    }

    /**
     * Listens for the close-system-dialogs broadcast and acts on its reason extra. Both the home
     * key and the recent apps key cancel the timeout, stop a recording and leave for MainActivity,
     * the same way as the back button.
     */
    private class HomeKeyClickReceiver extends BroadcastReceiver {

        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Broadcasts without a reason are ignored.
                if (reason == null) {
                    return;
                }
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {//短按home键
                    //HOME键
                    if (myCount != null) {
                        myCount.cancel();
                    }
                    if (isCamera) {
                        cameAction();
                    }
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                        // The return only skips the recent apps check below, which cannot match
                        // once reason holds the home key value.
                        return;

                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                        return;
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                        return;
                    } else {

                        if (isPlaying) {
                            exitPlay();
                            isPlaying = false;

                        } else {
                            VideoStop();
                        }
                    }
                }
                // Same handling as the home key; here the error branches fall to the method's end
                // without an early return.
                if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {//最近任务键
                    if (myCount != null) {
                        myCount.cancel();
                    }
                    if (isCamera) {
                        cameAction();
                    }
                    if (is_error) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (videourl_error) {
                        Message message = Message.obtain();
                        message.what = 1114;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else if (!is_finishProgress) {
                        Message message = Message.obtain();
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
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bitmap captured when playback last resumed, cancels the timeout and
        // unregisters the receiver that init always registers.
        super.onDestroy();
        if (null != mybitmap) {

            mybitmap.recycle();
        }

        if (myCount != null) {
            myCount.cancel();
        }
        if (null != homeKeyClickReceiver) {
            unregisterReceiver(homeKeyClickReceiver);
        }

        try {
            // Interrupts the latest stream address request, if one was started. Any exception is
            // only logged.
            if (getVauUrlUIAction != null && getVauUrlUIAction.task != null) {
                getVauUrlUIAction.task.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Monitor", "onDestroy");
    }

    /**
     * Builds the recording overlay: a dot fading between alpha 0.1 and 1.0 over 500 ms, reversing
     * without end, plus the time label. It sits at the top right of rlVideo, 30 dp from the right
     * and 50 dp from the top, and stays hidden until cameAction starts a recording.
     */
    private void initCamaraNowUI() {
        camaraNowLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.player_far_near, null);
        camaraNowImg = (ImageView) camaraNowLayout.findViewById(R.id.camara_layout_dot);
        camaraNowText = (TextView) camaraNowLayout.findViewById(R.id.camara_layout_time);
        AlphaAnimation alpha1 = new AlphaAnimation(0.1f, 1.0f);
        alpha1.setDuration(500);//设置动画持续时间
        alpha1.setRepeatCount(Animation.INFINITE);
        alpha1.setRepeatMode(Animation.REVERSE);
        camaraNowImg.setAnimation(alpha1);
        alpha1.start();
        camaraNowLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        camaraNowLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        camaraNowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        camaraNowLp.rightMargin = Tools.dp2px(activity, 30);
        camaraNowLp.topMargin = Tools.dp2px(activity, 50);
        rlVideo.addView(camaraNowLayout, camaraNowLp);
        camaraNowLayout.setVisibility(View.GONE);


    }

    /**
     * Pauses and then stops the player, but only while playing; callers clear isPlaying after it
     * returns.
     */
    private void exitPlay() {

        if (isPlaying) {
            VideoPause();
            VideoStop();
            Log.i("Monitor", "VideoStop");
        }
    }

    /*获取视频当前配置信息*/
    public void getImageEncodeParamReq() {
        // Requests the camera's encode options for stream type "0". A non-null list replaces
        // imageEncodePopup, and handlermesg 19 shows the option in use; a null list makes
        // handlermesg 18 hide the quality label. Errors are only printed and leave the empty list
        // set in init, so the popup then has no rows.
        GetImageEncodeParamReq getImageEncodeParamRe = new GetImageEncodeParamReq();
        getImageEncodeParamRe.mpId = getIntent().getStringExtra("cameracode");
        getImageEncodeParamRe.streamType = "0";
        getImageEncodeParam.start(getImageEncodeParamRe, new SurfingProgress() {
            @Override
            public void createProgress() {

            }

            @Override
            public void errorProgress(int code, String message) {
                System.out.println("getImageEncodeParamReq " + message);
            }

            @Override
            public void finishProgress(Object obj, int what) {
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
        });

    }
}
