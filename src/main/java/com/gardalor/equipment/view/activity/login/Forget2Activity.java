/*
 * Second step of the password reset: takes the phone, code and limitToken passed in as extras,
 * lets the user enter a new password twice, and posts all four values to the reset endpoint. On
 * every edit a TextWatcher rates the password with Tools.checkPwdSecurityLevel, stores the result
 * in safeLevel and shows a matching strength bar. onClick checks safeLevel together with the raw
 * length before sending, so the weak check depends on the watcher's last result. A 200 reply opens
 * LoginActivity.
 */
package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class Forget2Activity extends AActivity {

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
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_pass1)
    EditText etPass1;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.ll_level1)
    View ll_level1;
    @BindView(R.id.ll_level2)
    View ll_level2;
    @BindView(R.id.ll_level3)
    View ll_level3;
    @BindView(R.id.ll_levelb)
    View ll_levelb;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    /**
     * Last rating from the watcher; null until etPass is first edited.
     */
    private Tools.SafeLevel safeLevel;
    /**
     * phone, yzm and limitToken are filled in init from the extras Forget1Activity sets under the
     * same keys, and are sent unchanged in resetPasswd.
     */
    String phone = "";
    String yzm = "";
    String limitToken = "";

    @Override
    public int setlayout() {
        return R.layout.activity_forget2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText("设置密码");
        phone = getIntent().getStringExtra("phone");
        yzm=getIntent().getStringExtra("yzm");
        limitToken = getIntent().getStringExtra("limitToken");
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The strength panel stays hidden until the first edit, then stays visible even if
                // the field is emptied.
                if (ll_level.getVisibility() == View.GONE) {
                    ll_level.setVisibility(View.VISIBLE);
                }
                // The text is rated on every change, so safeLevel matches the field's contents
                // after the last edit.
                safeLevel = Tools.checkPwdSecurityLevel(etPass.getText().toString());
                // One of the three bars is shown for each rating, and ll_levelb is shown for weak
                // and average but hidden for strong. A rating outside these three values leaves
                // the bars as they were.
                if (safeLevel == Tools.SafeLevel.WEAK) {
                    tv_level.setText("弱");
                    tv_level.setTextColor(getResources().getColor(R.color.red_level));
                    ll_level1.setVisibility(View.VISIBLE);
                    ll_level2.setVisibility(View.GONE);
                    ll_level3.setVisibility(View.GONE);
                    ll_levelb.setVisibility(View.VISIBLE);
                } else if (safeLevel == Tools.SafeLevel.AVERAGE) {
                    tv_level.setText("中");
                    tv_level.setTextColor(getResources().getColor(R.color.orange_level));
                    ll_level1.setVisibility(View.GONE);
                    ll_level2.setVisibility(View.VISIBLE);
                    ll_level3.setVisibility(View.GONE);
                    ll_levelb.setVisibility(View.VISIBLE);
                } else if (safeLevel == Tools.SafeLevel.STRONG) {
                    tv_level.setText("强");
                    tv_level.setTextColor(getResources().getColor(R.color.green_level));
                    ll_level1.setVisibility(View.GONE);
                    ll_level2.setVisibility(View.GONE);
                    ll_level3.setVisibility(View.VISIBLE);
                    ll_levelb.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        if (TextUtils.isEmpty(etPass.getText().toString())) {
            show_Toast("密码不能为空");
            return;
        }
        // Length is checked apart from the rating, so a 7-character password rated AVERAGE is
        // still refused. tv_tip is made visible here and nothing in this class hides it again.
        if (safeLevel == Tools.SafeLevel.WEAK || etPass.getText().length() < 8) {
            show_Toast("密码强度太弱");
            tv_tip.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(etPass1.getText().toString())) {
            show_Toast("密码不能为空");
            return;
        }
        // Only the first field is strength-checked; the confirmation only has to match it exactly.
        if (!etPass.getText().toString().equals(etPass1.getText().toString())) {
            show_Toast("两次密码不一致");
            return;
        }

        resetPasswd();
    }

    /**
     * Sends phone as userName, yzm as code, the token and the new password; the reply is handled
     * the same way as in the Forget1Activity callbacks.
     */
    public void resetPasswd() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.resetPasswd)
                .addParams("userName", phone)
                .addParams("code", yzm)
                .addParams("limitToken", limitToken)
                .addParams("passwd", etPass.getText().toString())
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
                        Log.i("Forget2Activity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply with error_description fails before code is read; a missing
                            // code throws JSONException, which is only printed.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                show_Toast("密码重置成功");
                                // LoginActivity is started without flags and neither reset screen
                                // is finished, so both remain on the back stack.
                                Intent intent = new Intent(Forget2Activity.this, LoginActivity.class);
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
}
