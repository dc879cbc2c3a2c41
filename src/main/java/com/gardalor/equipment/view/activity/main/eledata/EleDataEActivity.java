/*
 * Shows and edits the current alarm thresholds of one device. init copies every value from the
 * launching Intent into the shared layout, shows either the leakage row or the phase rows, and
 * wires the save button. Saving runs in a fixed order: the device status must be 1 or 3,
 * checkInput must pass, and then a PopupTextView opens. setText, this class's IPopupText method,
 * posts the given string as the password to the token URL. Only when that request succeeds does
 * updateNbSensor post the threshold and content fields. id, sn, status, dataType and deviceType
 * are set once in init and read later by the click handler and the requests.
 */
package com.gardalor.equipment.view.activity.main.eledata;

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
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EleDataEActivity extends AActivity implements IPopupText{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;

    /**
     * Row containers that init toggles: ll_5, ll_6 and ll_line1 are always hidden here, while ll_1
     * to ll_4 depend on dataType and deviceType.
     */
    @BindView(R.id.ll_line1)
    LinearLayout ll_line1;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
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

    /**
     * Each numbered group of five views forms one row: a label built from valueN, an editable
     * threshold from alarmN, a status, a unit and a line content from lineN. Group 1 is leakage
     * current in mA, and groups 2 to 4 are currents in A.
     */
    @BindView(R.id.tv_limitType1)
    TextView tv_limitType1;
    @BindView(R.id.et_limit1)
    TextView et_limit1;
    @BindView(R.id.tv_status1)
    TextView tv_status1;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    @BindView(R.id.et_content1)
    TextView et_content1;

    @BindView(R.id.tv_limitType2)
    TextView tv_limitType2;
    @BindView(R.id.et_limit2)
    TextView et_limit2;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    @BindView(R.id.et_content2)
    TextView et_content2;

    @BindView(R.id.tv_limitType3)
    TextView tv_limitType3;
    @BindView(R.id.et_limit3)
    TextView et_limit3;
    @BindView(R.id.tv_status3)
    TextView tv_status3;
    @BindView(R.id.tv_unit3)
    TextView tv_unit3;
    @BindView(R.id.et_content3)
    TextView et_content3;

    @BindView(R.id.tv_limitType4)
    TextView tv_limitType4;
    @BindView(R.id.et_limit4)
    TextView et_limit4;
    @BindView(R.id.tv_status4)
    TextView tv_status4;
    @BindView(R.id.tv_unit4)
    TextView tv_unit4;

    @BindView(R.id.et_content4)
    TextView et_content4;




    /**
     * Both start empty, but init overwrites them with getStringExtra, which returns null when the
     * extra is absent. Both are later sent as request parameters by updateNbSensor.
     */
    String id = "";
    String sn = "";
    /**
     * dataType 1 selects the leakage row and its range check; any other value, including the
     * default 0, selects the phase rows. deviceType 0 hides ll_3 and ll_4, the rows whose fields
     * are sent as bElectric and cElectric.
     */
    int dataType;
    int deviceType;
    /**
     * Defaults to 0 when the extra is missing, which the save handler treats like any value other
     * than 1 or 3 and refuses to save.
     */
    int status;

    @Override
    public int setlayout() {
        return R.layout.activity_ele_data2;
    }
    @Override
    public void init() {
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("电流检测");

        id = getIntent().getStringExtra("id");
        sn = getIntent().getStringExtra("sn");
        status = getIntent().getIntExtra("status",0);
        dataType = getIntent().getIntExtra("dataType",0);
        deviceType = getIntent().getIntExtra("deviceType",0);
        // Worked example: dataType 2 with deviceType 0 first makes ll_2 to ll_4 visible, then the
        // next check hides ll_3 and ll_4, leaving only ll_2. dataType 1 leaves only ll_1 whatever
        // deviceType is.
        if(dataType==1){
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
        }else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
        }
        // Must run after the dataType branch, because that branch would otherwise make ll_3 and
        // ll_4 visible again.
        if(deviceType==0){
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
        }
        ll_5.setVisibility(View.GONE);
        ll_6.setVisibility(View.GONE);
        ll_line1.setVisibility(View.GONE);
        // String concatenation turns a missing extra into the text "null", so a missing value2
        // gives a label ending in "null A". TextView.setText with a null extra shows empty text
        // instead.
        tv_limitType1.setText("漏电流 "+getIntent().getStringExtra("value1")+" mA");
        et_limit1.setText(getIntent().getStringExtra("alarm1"));
        tv_limitType2.setText("电流 "+getIntent().getStringExtra("value2")+" A");
        et_limit2.setText(getIntent().getStringExtra("alarm2"));
        et_content2.setText(getIntent().getStringExtra("line2"));
        tv_limitType3.setText("电流 "+getIntent().getStringExtra("value3")+" A");
        et_limit3.setText(getIntent().getStringExtra("alarm3"));
        et_content3.setText(getIntent().getStringExtra("line3"));
        tv_limitType4.setText("电流 "+getIntent().getStringExtra("value4")+" A");
        et_limit4.setText(getIntent().getStringExtra("alarm4"));
        et_content4.setText(getIntent().getStringExtra("line4"));
        // Only a flag of exactly 1 shows the detecting text in orange2; 0, a missing extra or any
        // other value shows the not-enabled text in tv_c.
        if(getIntent().getIntExtra("status1",0)==1){
            tv_status1.setText("检测中");
            tv_status1.setTextColor(getResources().getColor(R.color.orange2));
        }else {
            tv_status1.setText("未开启");
            tv_status1.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if(getIntent().getIntExtra("status2",0)==1){
            tv_status2.setText("检测中");
            tv_status2.setTextColor(getResources().getColor(R.color.orange2));
        }else {
            tv_status2.setText("未开启");
            tv_status2.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if(getIntent().getIntExtra("status3",0)==1){
            tv_status3.setText("检测中");
            tv_status3.setTextColor(getResources().getColor(R.color.orange2));
        }else {
            tv_status3.setText("未开启");
            tv_status3.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if(getIntent().getIntExtra("status4",0)==1){
            tv_status4.setText("检测中");
            tv_status4.setTextColor(getResources().getColor(R.color.orange2));
        }else {
            tv_status4.setText("未开启");
            tv_status4.setTextColor(getResources().getColor(R.color.tv_c));
        }
        // Units are fixed per row rather than read from the Intent: mA for leakage, A for the
        // three current rows.
        tv_unit1.setText("mA");
        tv_unit2.setText("A");
        tv_unit3.setText("A");
        tv_unit4.setText("A");







        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline check runs first, so a device whose status is neither 1 nor 3 gets
                // no validation message and no password popup.
                if(status!=1 && status!=3){
                    show_Toast("设备离线，无法修改信息");
                    return;
                }
                if(checkInput()){
                    // The popup is only created after validation passes, and it receives this
                    // activity, which implements IPopupText.
                    new PopupTextView(activity);
                }
            }
        });
    }


    /**
     * Validates only the leakage threshold, and only when dataType is 1; for any other dataType it
     * returns true without checking rows 2 to 4. SensorBean.checkElectLimit decides what is
     * accepted, and the failure message quotes 300~450.
     */
    private boolean checkInput(){
        if(dataType==1 && !SensorBean.checkElectLimit(et_limit1.getText().toString())){
            show_Toast("漏电流阀范围300~450");
            return false;
        }
        return true;
    }

    /**
     * Posts all eight fields whatever rows are visible, so hidden rows still send the text init
     * copied from the Intent. The Authorization header value comes from Tools.getAuthor.
     */
    private void updateNbSensor(){
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.saveSensorThreshold)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sn)
                .addParams("id", id)
                .addParams("aElectric", et_content2.getText().toString())
                .addParams("bElectric", et_content3.getText().toString())
                .addParams("cElectric", et_content4.getText().toString())
                .addParams("leakElectricHigh", et_limit1.getText().toString())
                .addParams("aElectricHigh", et_limit2.getText().toString())
                .addParams("bElectricHigh", et_limit3.getText().toString())
                .addParams("cElectricHigh", et_limit4.getText().toString())
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int i)
                    {
                        // The dialog is dismissed before branching, so every error path closes it.
                        // A 401 is detected only by searching the exception's string form for
                        // "401".
                        dismissProgressDialog();
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            show_Toast("error_description");
                        }else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("SensorActivity",s);
                        // Dismissed before parsing, so a JSONException, for example from a missing
                        // code key, still closes the dialog. In that case only the stack trace is
                        // printed and no toast appears.
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A body carrying error_description stops here, before code is read.
                            if (jsonObject.has("error_description")){
                                show_Toast("error_description");
                                return;
                            }
                            // code is compared as a string; org.json's getString converts a
                            // numeric 200 to "200", so both forms match. Success closes the screen
                            // with finish().
                            if (jsonObject.getString("code").equals("200")){
                                show_Toast("修改成功");
                                finish();
                            }else {
                                show_Toast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setText(String s) {
        showProgressDialog();
        String token = AppHttpConfig.token;
        OkHttpUtils.post()
                .url(token)
                .addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", Tools.getappUserPhone(activity))
                .addParams("password", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any error delivered to this callback is reported with the same
                        // wrong-password message, and nothing is saved.
                        show_Toast("密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The token response is not logged, it carries the access token
                        Log.i("Login","token response received");
                        // The body is not inspected; reaching onResponse alone starts
                        // updateNbSensor, which shows its own progress dialog.
                        updateNbSensor();
                        dismissProgressDialog();
                    }

                });
    }
}
