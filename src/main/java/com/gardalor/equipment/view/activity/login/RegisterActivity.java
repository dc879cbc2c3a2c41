package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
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
import com.gardalor.equipment.view.activity.mine.AboutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of registration: phone number and SMS code (sent and checked as in Forget1Activity),
 * then RegisterMsgActivity with "phone", "yzm", "limitToken" and "type".
 */
public class RegisterActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;

    MyCount myCount;
    /** true while the 60 s countdown runs, so a second code request is refused */
    boolean issend = false;
    /** token returned by sendSms; empty until a code was sent from this screen */
    String limitToken = "";
    /** LoginActivity passes "2"; used as the sms type segment of the sendSms address */
    String type = "2";

    @Override
    public int setlayout() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
        tvTitle.setText("注册");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        String t = getIntent().getStringExtra("type");
        if (t != null && t.length() > 0) {
            type = t;
        }
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The terms line opens the service agreement (AboutActivity type 2, as MineFragment's
        // rl_service does).
        tvTiaokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AboutActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_yzm, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yzm:
                if (issend) {
                    show_Toast("请勿重复获取!");
                    return;
                }
                if (!checkPhone()) {
                    return;
                }
                sendSms();
                break;
            case R.id.btn_next:
                if (!checkPhone()) {
                    return;
                }
                if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    show_Toast("验证码不能为空");
                    return;
                }
                if (limitToken.length() == 0) {
                    show_Toast("请先获取验证码");
                    return;
                }
                checkCode();
                break;
        }
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            show_Toast("手机号不能为空");
            return false;
        }
        if (!Tools.isMobileNO(etPhone.getText().toString())) {
            show_Toast("请填写正确的手机号");
            return false;
        }
        return true;
    }

    public void sendSms() {
        showProgressDialog(false);
        String url = AppHttpConfig.sendSms + etPhone.getText().toString() + "/" + type + "/sms";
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
                                myCount = new MyCount(60000, 1000);
                                myCount.start();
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
                                Intent intent = new Intent(RegisterActivity.this, RegisterMsgActivity.class);
                                intent.putExtra("phone", etPhone.getText().toString());
                                intent.putExtra("yzm", etYzm.getText().toString());
                                intent.putExtra("limitToken", limitToken);
                                intent.putExtra("type", type);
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

    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvYzm.setText("获取验证码");
            issend = false;
            tvYzm.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvYzm.setText(millisUntilFinished / 1000 + "s后获取");
            issend = true;
            tvYzm.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
    }
}
