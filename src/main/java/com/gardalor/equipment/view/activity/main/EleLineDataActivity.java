/*
 * Shows and saves the alarm thresholds of one sensor. init reads the sensor kind, a sub-type and
 * the current values from the launching intent, hides the rows it does not use and fills the rest.
 * Tapping the save button runs checkInput, and a PopupTextView opens only if every visible
 * threshold passes. The password that comes back through setText is posted to the token endpoint.
 * A reply there leads to updateNbSensor, which posts the thresholds with the device serial, sensor
 * type and baseId and closes the screen on code 200. sensorType and type, set once in init, drive
 * the same switch in init, checkInput and updateNbSensor, so a new sensor kind needs a case in all
 * three.
 */
package com.gardalor.equipment.view.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.myview.IPopupText;
import com.gardalor.equipment.view.myview.PopupTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EleLineDataActivity extends AActivity implements IPopupText {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Threshold inputs; checkInput validates their text and updateNbSensor sends it as the alarm
     * values.
     */
    @BindView(R.id.et_limit1)
    TextView et_limit1;
    @BindView(R.id.et_limit2)
    TextView et_limit2;
    @BindView(R.id.et_limit3)
    TextView et_limit3;
    @BindView(R.id.et_limit4)
    TextView et_limit4;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    @BindView(R.id.tv_unit3)
    TextView tv_unit3;
    @BindView(R.id.tv_unit4)
    TextView tv_unit4;
    @BindView(R.id.ll_line1)
    LinearLayout ll_line1;
    @BindView(R.id.ll_line2)
    LinearLayout ll_line2;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.tv_r)
    TextView tvR;


    /**
     * Row labels, each a fixed prefix joined with the current reading taken from the intent.
     */
    @BindView(R.id.tv_limitType1)
    TextView tv_limitType1;
    @BindView(R.id.tv_limitType2)
    TextView tv_limitType2;
    @BindView(R.id.tv_limitType3)
    TextView tv_limitType3;
    @BindView(R.id.tv_limitType4)
    TextView tv_limitType4;
    /**
     * Line-name fields; they are filled and sent from the views only in the four-row layouts.
     */
    @BindView(R.id.et_content1)
    TextView et_content1;
    @BindView(R.id.et_content2)
    TextView et_content2;
    @BindView(R.id.et_content3)
    TextView et_content3;
    @BindView(R.id.et_content4)
    TextView et_content4;

    /**
     * Sub-type from the intent extra "type", 0 when absent. Only 1 and 2 pick a layout for sensor
     * kinds "3" and "5". Any other value leaves the layout as inflated, passes validation and
     * posts no threshold fields for those kinds.
     */
    int type = 0;
    boolean isConnect;
    String baseId = "";
    /**
     * Sensor kind as a string code; "3", "5" and "13" have cases. The extra must be present,
     * because a switch on a null String throws NullPointerException.
     */
    String sensorType = "";
    /**
     * Sent as serialNo in the save request, together with baseId and sensorType.
     */
    String deviceSn = "";

    @Override
    public void init() {
        tvR.setText("保存");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("" + getIntent().getStringExtra("title"));
        baseId = getIntent().getStringExtra("baseId");

        sensorType = getIntent().getStringExtra("sensorType");
        deviceSn = getIntent().getStringExtra("deviceSn");
        type = getIntent().getIntExtra("type", 0);
        isConnect = getIntent().getBooleanExtra("isConnect", false);
        isConnect = true;
        if (isConnect) tvR.setVisibility(View.VISIBLE);
        else tvR.setVisibility(View.GONE);

        // For "3", type 2 shows a single leakage-current row in mA and type 1 shows four
        // temperature rows with line names; "5" swaps these, giving one temperature row for type 1
        // and four current rows for type 2. Labels join the prefix and the reading, e.g. value1
        // "25" gives "温度 25".
        switch (sensorType) {
            case "3":
                if (type == 2) {
                    ll_line1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    ll_4.setVisibility(View.GONE);
                    tv_limitType1.setText("电流 " + getIntent().getStringExtra("value1"));
                    tv_unit1.setText("mA");
                    et_limit1.setText(getIntent().getStringExtra("alarm1"));
                } else if (type == 1) {
                    tv_limitType1.setText("温度 " + getIntent().getStringExtra("value1"));
                    et_limit1.setText(getIntent().getStringExtra("alarm1"));
                    et_content1.setText(getIntent().getStringExtra("line1"));

                    tv_limitType2.setText("温度 " + getIntent().getStringExtra("value2"));
                    et_limit2.setText(getIntent().getStringExtra("alarm2"));
                    et_content2.setText(getIntent().getStringExtra("line2"));

                    tv_limitType3.setText("温度 " + getIntent().getStringExtra("value3"));
                    et_limit3.setText(getIntent().getStringExtra("alarm3"));
                    et_content3.setText(getIntent().getStringExtra("line3"));

                    tv_limitType4.setText("温度 " + getIntent().getStringExtra("value4"));
                    et_limit4.setText(getIntent().getStringExtra("alarm4"));
                    et_content4.setText(getIntent().getStringExtra("line4"));
                }
                break;
            case "5":
                if (type == 1) {
                    ll_line1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    ll_4.setVisibility(View.GONE);
                    tv_limitType1.setText("温度 " + getIntent().getStringExtra("value1"));
                    et_limit1.setText(getIntent().getStringExtra("alarm1"));
                } else if (type == 2) {
                    tv_limitType1.setText("电流 " + getIntent().getStringExtra("value1"));
                    tv_unit1.setText("mA");
                    et_limit1.setText(getIntent().getStringExtra("alarm1"));
                    et_content1.setText(getIntent().getStringExtra("line1"));

                    tv_limitType2.setText("电流 " + getIntent().getStringExtra("value2"));
                    tv_unit2.setText("mA");
                    et_limit2.setText(getIntent().getStringExtra("alarm2"));
                    et_content2.setText(getIntent().getStringExtra("line2"));

                    tv_limitType3.setText("电流 " + getIntent().getStringExtra("value3"));
                    tv_unit3.setText("mA");
                    et_limit3.setText(getIntent().getStringExtra("alarm3"));
                    et_content3.setText(getIntent().getStringExtra("line3"));

                    tv_limitType4.setText("电流 " + getIntent().getStringExtra("value4"));
                    tv_unit4.setText("mA");
                    et_limit4.setText(getIntent().getStringExtra("alarm4"));
                    et_content4.setText(getIntent().getStringExtra("line4"));
                }
                break;
            // Smoke-detector kind: hides ll_line1, ll_line2, ll_3 and ll_4 but keeps ll_2, so
            // limit 1 holds the smoke threshold and limit 2 the temperature threshold, filled from
            // the smokeAlarm and temperatureAlarm extras.
            case "13":
                ll_line1.setVisibility(View.GONE);
                ll_line2.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
                tv_limitType1.setText("烟雾 ");
                et_limit1.setText(getIntent().getStringExtra("smokeAlarm"));
                tv_unit1.setText("db/m");
                tv_limitType2.setText("温度 ");
                et_limit2.setText(getIntent().getStringExtra("temperatureAlarm"));
                break;
        }
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the password popup, so an out-of-range threshold never
                // reaches either network call.
                if (checkInput()) {
                    new PopupTextView(activity);
                }
            }
        });

    }

    /**
     * 回调填写的密码
     */
    @Override
    public void setText(String psw) {
        // Logs in again with the entered password, the app's client credentials and the stored
        // user phone. The reply body is only logged, never inspected: any reply reaching
        // onResponse goes on to updateNbSensor, and a failed call is shown as a wrong password.
        showProgressDialog();
        String url = AppHttpConfig.token;
        OkHttpUtils.post().url(url).addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", Tools.getappUserPhone(activity))
                .addParams("password", psw).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        show_Toast("密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("Login", s);
                        updateNbSensor();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Checks only the thresholds visible for the current sensorType and type, in row order, and
     * stops at the first failure with a toast. Kinds or sub-types without a case, and the
     * line-name fields, are not checked and return true.
     */
    private boolean checkInput() {
        switch (sensorType) {
            case "13":
                // Rounds the smoke value to two significant digits before checking it, and writes
                // it back so that the rounded text is what gets saved, e.g. "0.156" becomes
                // "0.16". Empty or non-numeric text gets the range message instead.
                try {
                    et_limit1.setText(String.format("%.2g", Double.parseDouble(et_limit1.getText().toString())));
                } catch (NumberFormatException e) {
                    show_Toast("烟雾阈值范围0.1~0.3");
                    return false;
                }
                // Smoke is checked before temperature, so when both are out of range only the
                // smoke message appears.
                if (!SensorBean.checkYanLimit(et_limit1.getText().toString())) {
                    show_Toast("烟雾阈值范围0.1~0.3");
                    return false;
                } else if (!SensorBean.checkWenLimit(et_limit2.getText().toString())) {
                    show_Toast("温度阈值范围45~69");
                    return false;
                }
                break;
            case "3":
                // Both ifs sit in one case but only one can match for a given type: type 2 checks
                // the single current limit and type 1 all four temperature limits.
                if (type == 2) {
                    if (!SensorBean.checkElectLimit(et_limit1.getText().toString())) {
                        show_Toast("漏电流阈值范围300~450");
                        return false;
                    }
                }

                if (type == 1) {
                    if (!SensorBean.checkLimit(et_limit1.getText().toString())) {
                        show_Toast("温度阈值范围60~100");
                        return false;
                    }
                    if (!SensorBean.checkLimit(et_limit2.getText().toString())) {
                        show_Toast("温度阈值范围60~100");
                        return false;
                    }
                    if (!SensorBean.checkLimit(et_limit3.getText().toString())) {
                        show_Toast("温度阈值范围60~100");
                        return false;
                    }
                    if (!SensorBean.checkLimit(et_limit4.getText().toString())) {
                        show_Toast("温度阈值范围60~100");
                        return false;
                    }
                }
                break;
            case "5":
                if (type == 1) {
                    if (!SensorBean.checkLimit(et_limit1.getText().toString())) {
                        show_Toast("温度阈值范围60~100");
                        return false;
                    }
                } else if (type == 2) {
                    // All four current rows share one message; the first failing row ends the
                    // check, so later rows are not examined.
                    if (!SensorBean.checkElectLimit(et_limit1.getText().toString())) {
                        show_Toast("漏电流阈值范围300~450");
                        return false;
                    }


                    if (!SensorBean.checkElectLimit(et_limit2.getText().toString())) {
                        show_Toast("漏电流阈值范围300~450");
                        return false;
                    }


                    if (!SensorBean.checkElectLimit(et_limit3.getText().toString())) {
                        show_Toast("漏电流阈值范围300~450");
                        return false;
                    }


                    if (!SensorBean.checkElectLimit(et_limit4.getText().toString())) {
                        show_Toast("漏电流阈值范围300~450");
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 修改阈值
     */
    public void updateNbSensor() {
        // Builds one form POST carrying the Authorization header from Tools.getAuthor. For "3" and
        // "5", the rows shown on screen come from the views and the values not shown are copied
        // from the intent extras, so each request carries one alarm field plus eight line fields.
        // For "13", only the smoke and temperature limits are sent.
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post()
                .url(AppHttpConfig.saveSensorThreshold)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()));
        switch (sensorType) {
            case "3":
                if (type == 1) {
                    // electricAlarm has no input in this layout, so its value from the intent is
                    // sent back unchanged next to the edited lines.
                    builder.addParams("electricAlarm", "" + getIntent().getStringExtra("electricAlarm"))
                            .addParams("lineOne", et_content1.getText().toString())
                            .addParams("lineTwo", et_content2.getText().toString())
                            .addParams("lineThree", et_content3.getText().toString())
                            .addParams("lineFour", et_content4.getText().toString())
                            .addParams("lineOneAlarm", et_limit1.getText().toString())
                            .addParams("lineTwoAlarm", et_limit2.getText().toString())
                            .addParams("lineThreeAlarm", et_limit3.getText().toString())
                            .addParams("lineFourAlarm", et_limit4.getText().toString());
                } else if (type == 2) {
                    builder.addParams("electricAlarm", et_limit1.getText().toString())
                            .addParams("lineOne", "" + getIntent().getStringExtra("lineOne"))
                            .addParams("lineTwo", "" + getIntent().getStringExtra("lineTwo"))
                            .addParams("lineThree", "" + getIntent().getStringExtra("lineThree"))
                            .addParams("lineFour", "" + getIntent().getStringExtra("lineFour"))
                            .addParams("lineOneAlarm", "" + getIntent().getStringExtra("lineOneAlarm"))
                            .addParams("lineTwoAlarm", "" + getIntent().getStringExtra("lineTwoAlarm"))
                            .addParams("lineThreeAlarm", "" + getIntent().getStringExtra("lineThreeAlarm"))
                            .addParams("lineFourAlarm", "" + getIntent().getStringExtra("lineFourAlarm"));
                }
                break;
            case "5":
                if (type == 1) {
                    // Only the temperature limit is edited here; the eight line fields are passed
                    // back from the intent.
                    builder.addParams("temperatureAlarm", et_limit1.getText().toString())
                            .addParams("lineOne", "" + getIntent().getStringExtra("lineOne"))
                            .addParams("lineTwo", "" + getIntent().getStringExtra("lineTwo"))
                            .addParams("lineThree", "" + getIntent().getStringExtra("lineThree"))
                            .addParams("lineFour", "" + getIntent().getStringExtra("lineFour"))
                            .addParams("lineOneAlarm", "" + getIntent().getStringExtra("lineOneAlarm"))
                            .addParams("lineTwoAlarm", "" + getIntent().getStringExtra("lineTwoAlarm"))
                            .addParams("lineThreeAlarm", "" + getIntent().getStringExtra("lineThreeAlarm"))
                            .addParams("lineFourAlarm", "" + getIntent().getStringExtra("lineFourAlarm"));
                } else if (type == 2) {
                    builder.addParams("temperatureAlarm", "" + getIntent().getStringExtra("temperatureAlarm"))
                            .addParams("lineOne", et_content1.getText().toString())
                            .addParams("lineTwo", et_content2.getText().toString())
                            .addParams("lineThree", et_content3.getText().toString())
                            .addParams("lineFour", et_content4.getText().toString())
                            .addParams("lineOneAlarm", et_limit1.getText().toString())
                            .addParams("lineTwoAlarm", et_limit2.getText().toString())
                            .addParams("lineThreeAlarm", et_limit3.getText().toString())
                            .addParams("lineFourAlarm", et_limit4.getText().toString());
                }
                break;
            case "13":
                builder.addParams("smokeAlarm", et_limit1.getText().toString())
                        .addParams("temperatureAlarm", et_limit2.getText().toString());
                break;
        }
        // Added after the switch, so device identity is sent for every kind, even when no case
        // added thresholds.
        builder.addParams("serialNo", deviceSn)
                .addParams("sensorType", sensorType)
                .addParams("baseId", baseId)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                // The message is chosen by whether the exception text contains "401".
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("SensorActivity", s);
                // The dialog closes before parsing, so it is gone even when the body is not JSON.
                dismissProgressDialog();

                try {
                    JSONObject object = new JSONObject(s);
                    // A body with error_description counts as failure before code is read.
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    // getString turns a numeric 200 into "200", so either form matches. A missing
                    // code throws JSONException, which is only printed: the screen stays open and
                    // no toast appears.
                    if (object.getString("code").equals("200")) {
                        show_Toast("修改成功");
                        finish();
                    } else {
                        show_Toast("修改失败");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int setlayout() {
        // This layout must contain every id bound in EleLineDataActivity_ViewBinding, since each
        // lookup there is required.
        return R.layout.activity_ele_data;
    }
}
