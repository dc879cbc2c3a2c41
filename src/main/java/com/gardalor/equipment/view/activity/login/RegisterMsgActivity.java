/*
 * Collects a name and password for the phone number verified in the previous step, checks them
 * locally and posts them to the register endpoint. The other sign-up values come from the intent:
 * the phone number, the SMS code and limitToken. init sets the title and the back arrow. A tap on
 * btn_finish runs the checks in order and calls register only when all of them pass. register
 * shows the progress dialog, and both callbacks close it before doing anything else.
 */
package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
import android.text.TextUtils;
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

/**
 * Second step of registration: name and password for the phone verified in RegisterActivity
 * (extras "phone", "yzm", "limitToken"), sent with the code like Forget2Activity's reset; the
 * server's "200" opens LoginSuccessActivity with the extra "name".
 */
public class RegisterMsgActivity extends AActivity {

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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.btn_finish)
    TextView btnFinish;

    @Override
    public int setlayout() {
        return R.layout.activity_register_msg;
    }

    @Override
    public void init() {
        tvTitle.setText("完善信息");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        // The emoji filter is set on the name field only; the password field keeps its own input
        // rules.
        Tools.setProhibitEmoji(etName);
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        // The checks run in order, and the first one that fails shows its toast and stops: empty
        // name, then empty password, then strength.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            show_Toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etPass.getText().toString())) {
            show_Toast("密码不能为空");
            return;
        }
        // Same rule as Forget2Activity: at least 8 characters and not rated WEAK.
        if (etPass.getText().length() < 8
                || Tools.checkPwdSecurityLevel(etPass.getText().toString()) == Tools.SafeLevel.WEAK) {
            show_Toast("密码强度太弱");
            return;
        }
        register();
    }

    /**
     * The intent extras are read when the request is built, so this screen must be started with
     * "phone", "yzm" and "limitToken" set.
     */
    private void register() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.register)
                .addParams("userName", getIntent().getStringExtra("phone"))
                .addParams("code", getIntent().getStringExtra("yzm"))
                .addParams("limitToken", getIntent().getStringExtra("limitToken"))
                .addParams("name", etName.getText().toString())
                .addParams("passwd", etPass.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("服务器繁忙，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // A body that is not JSON, or has no "code", or a failure without
                        // "message", throws JSONException; it is only printed, so the user sees no
                        // toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Intent intent = new Intent(RegisterMsgActivity.this, LoginSuccessActivity.class);
                                // The name is read from the field again when the response arrives,
                                // not from the value that was sent.
                                intent.putExtra("name", etName.getText().toString());
                                startActivity(intent);
                                // This screen closes on success, so back from LoginSuccessActivity
                                // does not return to the filled form.
                                finish();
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
