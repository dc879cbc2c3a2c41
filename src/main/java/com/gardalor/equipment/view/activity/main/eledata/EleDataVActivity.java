/*
 * Shows a three-line voltage reading screen and sends a save request for it. init fills each
 * line's reading, alarm value, line text and status label from Intent extras. It hides the rows
 * this screen does not use and locks the alarm fields against editing. Tapping the right title
 * button opens a PopupTextView only when the device status is 1 or 3. setText, the IPopupText
 * callback, checks the entered text as the password against the token endpoint. On a response it
 * calls updateNbSensor, which posts the three line texts with the device serial and id, and closes
 * the screen when the result code is "200".
 */
package com.gardalor.equipment.view.activity.main.eledata;

import android.text.InputFilter;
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

public class EleDataVActivity extends AActivity implements IPopupText {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;


    @BindView(R.id.ll_line1)
    LinearLayout ll_line1;


    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;

    @BindView(R.id.tv_limitType1)
    TextView tv_limitType1;
    @BindView(R.id.et_limit1)
    EditText et_limit1;
    @BindView(R.id.tv_status1)
    TextView tv_status1;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    @BindView(R.id.et_content1)
    TextView et_content1;

    @BindView(R.id.tv_limitType2)
    TextView tv_limitType2;
    @BindView(R.id.et_limit2)
    EditText et_limit2;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    @BindView(R.id.et_content2)
    TextView et_content2;
    @BindView(R.id.tv_limitType3)
    TextView tv_limitType3;
    @BindView(R.id.et_limit3)
    EditText et_limit3;
    @BindView(R.id.tv_status3)
    TextView tv_status3;
    @BindView(R.id.tv_unit3)
    TextView tv_unit3;
    @BindView(R.id.et_content3)
    TextView et_content3;

    /**
     * Read from the "deviceType" extra, default 0; a value of 0 hides the second and third voltage
     * rows.
     */
    int deviceType;
    /**
     * Both start as "" but init replaces them with getStringExtra results, which are null when the
     * extra is missing; updateNbSensor sends them as serialNo and id.
     */
    String id = "",sn="";
    /**
     * Device status from the "status" extra, default 0. Only 1 or 3 lets the save button open the
     * password popup; any other value shows the offline toast.
     */
    int status;

    @Override
    public int setlayout() {
        return R.layout.activity_ele_data2;
    }

    /**
     * All screen state comes from the launching Intent, read once here. No field is refreshed
     * after a save, because a successful save closes the activity.
     */
    @Override
    public void init() {
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setVisibility(View.VISIBLE);
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("电压检测");

        id = getIntent().getStringExtra("id");
        sn = getIntent().getStringExtra("sn");
        status = getIntent().getIntExtra("status", 0);
        deviceType = getIntent().getIntExtra("deviceType",0);

        // Caps each alarm field at 100 characters, though the fields are disabled further down.
        et_limit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        et_limit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        et_limit3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        // With deviceType 0 only ll_line1 and its row stay visible, so the second and third lines
        // are loaded but never shown.
        if (deviceType == 0){
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }


        // Rows 4 to 6 are hidden for every device type.
        ll_4.setVisibility(View.GONE);
        ll_5.setVisibility(View.GONE);
        ll_6.setVisibility(View.GONE);

        // A missing "value1" extra concatenates as the text "null", so the label would read "电压
        // null V".
        tv_limitType1.setText("电压 " + getIntent().getStringExtra("value1") + " V");
        et_limit1.setText(getIntent().getStringExtra("alarm1"));
        et_content1.setText(getIntent().getStringExtra("line1"));

        tv_limitType2.setText("电压 " + getIntent().getStringExtra("value2") + " V");
        et_limit2.setText(getIntent().getStringExtra("alarm2"));
        et_content2.setText(getIntent().getStringExtra("line2"));

        tv_limitType3.setText("电压 " + getIntent().getStringExtra("value3") + " V");
        et_limit3.setText(getIntent().getStringExtra("alarm3"));
        et_content3.setText(getIntent().getStringExtra("line3"));


        // Each statusN extra maps 1 to the orange "检测中" label; 0, a missing extra or any other
        // value gives the grey "未开启" label.
        if (getIntent().getIntExtra("status1", 0) == 1) {
            tv_status1.setText("检测中");
            tv_status1.setTextColor(getResources().getColor(R.color.orange2));
        } else {
            tv_status1.setText("未开启");
            tv_status1.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if (getIntent().getIntExtra("status2", 0) == 1) {
            tv_status2.setText("检测中");
            tv_status2.setTextColor(getResources().getColor(R.color.orange2));
        } else {
            tv_status2.setText("未开启");
            tv_status2.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if (getIntent().getIntExtra("status3", 0) == 1) {
            tv_status3.setText("检测中");
            tv_status3.setTextColor(getResources().getColor(R.color.orange2));
        } else {
            tv_status3.setText("未开启");
            tv_status3.setTextColor(getResources().getColor(R.color.tv_c));
        }
        // The unit labels are hidden and the alarm fields are disabled, so the alarm values are
        // read-only on this screen.
        tv_unit1.setVisibility(View.GONE);
        tv_unit2.setVisibility(View.GONE);
        tv_unit3.setVisibility(View.GONE);
        et_limit1.setEnabled(false);
        et_limit2.setEnabled(false);
        et_limit3.setEnabled(false);

        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, status 2 shows the offline toast and no request is sent.
                if (status == 1 || status == 3) {
                    new PopupTextView(activity);
                } else {
                    EleDataVActivity.this.show_Toast("设备离线，无法修改信息");
                }
            }
        });
    }

    /**
     * Takes sText as the password and posts it to the token endpoint with the client credentials
     * and the stored user phone number. Any non-error response, whatever its body, goes on to
     * updateNbSensor.
     */
    @Override
    public void setText(String sText) {
        showProgressDialog();
        String url = AppHttpConfig.token;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", Tools.getappUserPhone(activity))
                .addParams("password", sText)
                .build()
                .execute(new StringCallback() {
                    // Any transport or HTTP failure is reported as a wrong password, and the save
                    // request is not sent.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show_Toast("密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    // updateNbSensor is called before this dismissProgressDialog call, so the
                    // dismiss runs after the save request has shown its own dialog.
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("Login", response);
                        updateNbSensor();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Posts serialNo, id and the aVoltage, bVoltage and cVoltage values using the stored
     * Authorization header. The three voltages are the line texts loaded from the "line1" to
     * "line3" extras, not the alarm fields.
     */
    private void updateNbSensor() {
        showProgressDialog();

        OkHttpUtils
                .post()
                .url(AppHttpConfig.saveSensorThreshold)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sn)
                .addParams("id", id)
                .addParams("aVoltage", et_content1.getText().toString())
                .addParams("bVoltage", et_content2.getText().toString())
                .addParams("cVoltage", et_content3.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A "401" in the exception text picks a separate toast; every other
                        // failure shows the server-busy message.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // An error_description key in the body ends handling before the code
                            // check, so the screen stays open.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            // getString throws JSONException when "code" is absent. The catch
                            // below only prints it, so no toast is shown and the screen stays
                            // open.
                            String code = jsonObject.getString("code");
                            // The code is compared as the string "200". Only that value shows the
                            // success toast and finishes the activity.
                            if (code.equals("200")) {
                                show_Toast("修改成功");
                                EleDataVActivity.this.finish();
                            } else {
                                show_Toast("修改失败");
                            }

                        } catch (JSONException e) {
                            // Invalid JSON or a missing code ends up here with the progress dialog
                            // already dismissed.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
