/*
 * Lets the user edit a sensor's upper and lower alarm thresholds and save them to the server.
 * init() reads the sensor's id, serial, type, current limits, height, density and online status
 * from the launching Intent, then fills the fields and unit labels. The save button works only for
 * status 1 or 3 and only after checkInput() passes. The IPopupText callback setText() then sends
 * the given string as a password in a token request. On success, updateNbSensor() posts the new
 * limits and, on code "200", returns them to the caller through setResult before finishing.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.myview.IPopupText;
import com.gardalor.equipment.view.myview.PopupTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmLimitActivity extends AActivity implements IPopupText {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_limitTitle)
    TextView tv_limitTitle;
    @BindView(R.id.et_limit_max)
    EditText et_limit_max;
    @BindView(R.id.et_limit_min)
    EditText et_limit_min;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    /**
     * Every field below is filled from the launching Intent in init(); getStringExtra gives null
     * for any extra the caller did not supply.
     */
    String id = "";
    String sn = "";
    String sensorType = "";
    /**
     * alarmLow and alarmUp only prefill the two inputs; the values actually saved are read back
     * from the EditTexts.
     */
    String alarmLow = "";
    String alarmUp = "";
    String actualHeight = "";
    String density = "";
    /**
     * Defaults to 0 when the extra is absent, and 0 counts as offline, so saving is blocked.
     */
    int status;

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_limit;
    }

    @Override
    public void init() {
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setVisibility(View.VISIBLE);
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("阈值设置");
        id = getIntent().getStringExtra("id");
        sn = getIntent().getStringExtra("sn");
        sensorType = getIntent().getStringExtra("sensorType");
        alarmUp = getIntent().getStringExtra("alarmUp");
        alarmLow = getIntent().getStringExtra("alarmLow");
        actualHeight = getIntent().getStringExtra("actualHeight");
        density = getIntent().getStringExtra("density");
        status = getIntent().getIntExtra("status", 0);

        // Type "11" is labelled as a height in mm and shows the installed height; any other type,
        // including null, is labelled as pressure in KPa.
        if ("11".equals(sensorType)) {
            tv_limitTitle.setText("安装高度："+actualHeight+"mm");
            tv_unit1.setText("mm");
            tv_unit2.setText("mm");
        } else {
            tv_limitTitle.setText("压力阈值（整数，单位：千帕）");
            tv_unit1.setText("KPa");
            tv_unit2.setText("KPa");
        }
        // actualHeight and density are forced to "" when empty because both are always sent as
        // request parameters in updateNbSensor().
        if (Tools.isStringEmpty(actualHeight)) {
            actualHeight = "";
        }
        if (Tools.isStringEmpty(density)) {
            density = "";
        }
        // The inputs are prefilled only when a current limit was passed; otherwise they stay blank
        // and checkInput() will reject them.
        if (!Tools.isStringEmpty(alarmUp)) {
            et_limit_max.setText(alarmUp);
        }
        if (!Tools.isStringEmpty(alarmLow)) {
            et_limit_min.setText(alarmLow);
        }
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 or 3 is treated as online; every other value shows the "device
                // offline, cannot modify" toast.
                if (status == 1 || status == 3) {
                    if (checkInput()) {
                        // Only after both checks pass is a PopupTextView built; the save itself
                        // continues later in setText().
                        new PopupTextView(activity);
                    }
                } else {
                    show_Toast("设备离线，无法修改信息");
                }

            }
        });
    }

    /**
     * Uses s as the password and the stored user phone as the username in a token request to the
     * AppHttpConfig.token URL, together with the client credentials from AppHttpConfig. An error
     * shows a "wrong password" toast. Any reply leads to updateNbSensor() without the body being
     * read.
     */
    @Override
    public void setText(String s) {
        showProgressDialog();
        String token = AppHttpConfig.token;
        OkHttpUtils.post().url(token)
                .addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", Tools.getappUserPhone(activity))
                .addParams("password", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show_Toast("密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("Login", "token response received");
                        updateNbSensor();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Returns true only when both fields are filled, max > min, and, for type "11" with a known
     * installed height, min >= that height. For example, with a height of 500, min 400 is rejected
     * and min 500 passes.
     */
    private boolean checkInput() {
        if (et_limit_max.getText().length() != 0 && et_limit_min.getText().length() != 0) {
            // Equal limits are rejected as well, because the test is <=. For example, max 10 and
            // min 10 fail, while max 10 and min 9 pass.
            if (Double.parseDouble(et_limit_max.getText().toString()) <= Double.parseDouble(et_limit_min.getText().toString())) {
                show_Toast("阈值下限必须小于上限！");
                return false;
            }
            // This parses actualHeight, which init() may have set to "", so the type "11" check
            // is skipped when the height is empty.
            if ("11".equals(sensorType) && !Tools.isStringEmpty(actualHeight) && Double.parseDouble(et_limit_min.getText().toString()) < Double.parseDouble(actualHeight)) {
                show_Toast("阈值下限必须大于安装高度！");
                return false;
            }
        } else {
            show_Toast("阈值不能为空！");
            return false;
        }
        return true;
    }


    /**
     * Posts the serial, id, density, height and the current text of both inputs, with the
     * Authorization header from Tools.getAuthor. The inputs are not checked again here, so this
     * relies on checkInput() having passed before the password step.
     */
    private void updateNbSensor() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.saveSensorThreshold)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sn)
                .addParams("id", id)
                .addParams("alarmUp", et_limit_max.getText().toString())
                .addParams("alarmLow", et_limit_min.getText().toString())
                .addParams("density", density)
                .addParams("actualHeight", actualHeight)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An HTTP 401 is recognised only by "401" appearing in the exception's
                        // string form; every other error gets the "server busy" toast.
                        if (e.toString().contains("401"))
                            show_Toast("error_description");
                        else
                            show_Toast("服务器繁忙，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            // A reply carrying error_description is treated as a failure before
                            // "code" is looked at. Otherwise only the string "200" counts as
                            // success.
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                if (object.getString("code").equals("200")) {
                                    show_Toast("修改成功");
                                    // The saved limits go back to the caller as the extras
                                    // "alarmLow" and "alarmUp", using the same keys this screen
                                    // reads in init().
                                    Intent intent = new Intent();
                                    intent.putExtra("alarmLow", et_limit_min.getText().toString());
                                    intent.putExtra("alarmUp", et_limit_max.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    show_Toast("修改失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
