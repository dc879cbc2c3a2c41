/*
 * First step of a password reset: the user enters a phone number, requests an SMS code and types
 * the code in. onClick validates the input, then calls either sendSms or checkCode. Both post to
 * endpoints from AppHttpConfig and handle the JSON reply in callbacks. A successful sendSms stores
 * the reply's data field in limitToken and starts a 60 second MyCount timer whose ticks set
 * issend, which blocks repeat requests. checkCode only runs once limitToken is filled, and on
 * success passes phone, code and limitToken to the screen returned by nextScreen.
 */
package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Forget1Activity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Countdown created after each successful SMS send; it is kept here so onDestroy can cancel
     * it.
     */
    MyCount myCount;
    /**
     * True while the countdown is ticking: onTick sets it and onFinish clears it, and the code
     * button refuses a new request while it is true.
     */
    boolean issend = false;
    /**
     * Token taken from the data field of a successful sendSms reply. While it is empty no code has
     * been sent, which btn_next checks before calling checkCode; the token is also forwarded to
     * the next screen.
     */
    String limitToken = "";

    @Override
    public int setlayout() {
        return R.layout.activity_forget1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        tvTitle.setText("重置密码");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.ll_yzm, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yzm:
                // Checks run in order (resend lock, empty phone, then the Tools.isMobileNO
                // format), and each one stops with a toast before any request is made.
                if (issend) {
                    show_Toast("请勿重复获取!");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    show_Toast("手机号不能为空");
                    return;
                }
                if (!Tools.isMobileNO(etPhone.getText().toString())) {
                    show_Toast("请填写正确的手机号");
                    return;
                }
                sendSms();
                break;
            case R.id.btn_next:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    show_Toast("手机号不能为空");
                    return;
                }
                if (!Tools.isMobileNO(etPhone.getText().toString())) {
                    show_Toast("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    show_Toast("验证码不能为空");
                    return;
                }
                // Phone and code can be typed by hand, but without a token from sendSms the server
                // call is never made.
                if (limitToken.length() == 0) {
                    show_Toast("请先获取验证码");
                    return;
                }
                checkCode();
                break;
        }
    }

    /**
     * Posts the phone as userName and the typed code; the reply is handled in the callback below.
     */
    public void checkCode() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.checkCode)
                .addParams("userName", etPhone.getText().toString())
                .addParams("code", etYzm.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Transport errors are only told apart by whether the exception text
                        // contains 401; every other failure gets the generic busy message.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before parsing so it closes even when the JSON
                        // is malformed and the catch below only prints the exception.
                        dismissProgressDialog();
                        Log.i("RegisterActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply that carries error_description counts as a failure whatever
                            // its code field holds.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            // getString converts a numeric code to text, so 200 passes whether it
                            // is sent as a number or a string; a missing code throws
                            // JSONException, which is caught below with no toast.
                            if (jsonObject.getString("code").equals("200")) {
                                // The extras are read back under the same keys by the next screen,
                                // which sends them with the new password.
                                Intent intent = new Intent(Forget1Activity.this, nextScreen());
                                intent.putExtra("phone", etPhone.getText().toString());
                                intent.putExtra("yzm", etYzm.getText().toString());
                                intent.putExtra("limitToken", limitToken);
                                startActivity(intent);
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /** the screen that takes the checked phone and code on */
    protected Class<?> nextScreen() {
        return Forget2Activity.class;
    }

    public void sendSms() {
        showProgressDialog(false);
        // The phone number goes into the URL path and nothing is sent in the body; e.g. phone
        // 13800000000 gives sendSms + "13800000000/2/sms".
        String url = AppHttpConfig.sendSms + etPhone.getText().toString() + "/2/sms";
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("RegisterActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                // 60000 ms in total with a 1000 ms interval gives about one tick
                                // per second for a minute. The timer and toast come before data is
                                // read, so if data is missing the countdown still runs while
                                // limitToken keeps its old value.
                                myCount = new MyCount(60000, 1000);//构造CountDownTimer对象
                                myCount.start();//开始计时
                                show_Toast("短信已发送请注意查收!");
                                limitToken = jsonObject.getString("data");
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Non-static inner class so the callbacks can reach tvYzm and issend on the activity.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvYzm.setText("获取验证码");
            issend = false;
            // The click binding is on ll_yzm, not tvYzm, so the resend lock comes from issend
            // rather than from this enabled state.
            tvYzm.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds; e.g. 59400 ms left shows "59s后获取".
            tvYzm.setText(millisUntilFinished / 1000 + "s后获取");
            issend = true;
            tvYzm.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myCount stays null until the first successful send. Cancelling stops callbacks that
        // would otherwise keep updating tvYzm after the activity is gone.
        if (myCount != null) {
            myCount.cancel();
        }
    }
}
