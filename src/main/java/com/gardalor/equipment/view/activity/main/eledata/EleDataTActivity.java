/*
 * Shows and edits temperature alarm values for four numbered rows of one device, then saves them
 * to the server. init fills the rows from intent extras and hides rows depending on deviceType.
 * Tapping the right-hand title text checks the device status and the entered limits, then opens a
 * PopupTextView. setText takes a password and requests a token with it; only on a successful reply
 * does it call updateNbSensor, which posts all four rows and closes the screen when the server
 * answers code 200. The fields id, sn, status and deviceType are set in init and read by these
 * later steps.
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

/**
 * 温度阈值设置界面
 */
public class EleDataTActivity extends AActivity implements IPopupText{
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
     * id and sn start empty but are replaced in init by getStringExtra, which yields null when the
     * extra is absent. Both are then sent unchanged by updateNbSensor.
     */
    String id = "";
    String sn = "";
    /**
     * status gates saving in the click handler. A deviceType of 0 hides rows ll_2 and ll_3 and
     * skips checking limits 2 and 3.
     */
    int status=0;
    int deviceType=0;
    @Override
    public int setlayout() {
        return R.layout.activity_ele_data2;
    }
    @Override
    public void init() {
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setVisibility(View.VISIBLE);
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("温度检测");
        id=getIntent().getStringExtra("id");
        sn=getIntent().getStringExtra("sn");
        status=getIntent().getIntExtra("status",0);
        deviceType=getIntent().getIntExtra("deviceType",0);
        // Only deviceType 0 hides ll_2 and ll_3, while ll_5 and ll_6 are hidden below for every
        // device type.
        if (deviceType==0){
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }
        ll_5.setVisibility(View.GONE);
        ll_6.setVisibility(View.GONE);
        // A missing valueN extra is concatenated as the text "null", giving "温度 null ℃". alarmN
        // fills the limit field and lineN the content field of the same row.
        tv_limitType1.setText("温度 "+getIntent().getStringExtra("value1")+" ℃");
        et_limit1.setText(getIntent().getStringExtra("alarm1"));
        et_content1.setText(getIntent().getStringExtra("line1"));

        tv_limitType2.setText("温度 "+getIntent().getStringExtra("value2")+" ℃");
        et_limit2.setText(getIntent().getStringExtra("alarm2"));
        et_content2.setText(getIntent().getStringExtra("line2"));
        tv_limitType3.setText("温度 "+getIntent().getStringExtra("value3")+" ℃");
        et_limit3.setText(getIntent().getStringExtra("alarm3"));
        et_content3.setText(getIntent().getStringExtra("line3"));
        tv_limitType4.setText("温度 "+getIntent().getStringExtra("value4")+" ℃");
        et_limit4.setText(getIntent().getStringExtra("alarm4"));
        et_content4.setText(getIntent().getStringExtra("line4"));


        // An absent statusN extra defaults to 0 and shows 未开启 in tv_c. Only the value 1 shows 检测中
        // in orange2.
        if (getIntent().getIntExtra("status1",0)==1){
            tv_status1.setText("检测中");
            tv_status1.setTextColor(getResources().getColor(R.color.orange2));
        }else{
            tv_status1.setText("未开启");
            tv_status1.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if (getIntent().getIntExtra("status2",0)==1){
            tv_status2.setText("检测中");
            tv_status2.setTextColor(getResources().getColor(R.color.orange2));
        }else{
            tv_status2.setText("未开启");
            tv_status2.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if (getIntent().getIntExtra("status3",0)==1){
            tv_status3.setText("检测中");
            tv_status3.setTextColor(getResources().getColor(R.color.orange2));
        }else{
            tv_status3.setText("未开启");
            tv_status3.setTextColor(getResources().getColor(R.color.tv_c));
        }
        if (getIntent().getIntExtra("status4",0)==1){
            tv_status4.setText("检测中");
            tv_status4.setTextColor(getResources().getColor(R.color.orange2));
        }else{
            tv_status4.setText("未开启");
            tv_status4.setTextColor(getResources().getColor(R.color.tv_c));
        }
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 1 or 3 lets the save proceed. Any other value, including the default
                // 0 when the extra is missing, shows the device-offline toast and sends nothing.
                if (status==1||status==3){
                    if (checkInput()){
                        // The popup is created only after every limit that checkInput examines has
                        // passed.
                        new PopupTextView(activity);
                    }
                }else{
                    show_Toast("设备离线，无法修改信息");
                }

            }
        });
    }
    @Override
    public void setText(String psw) {
        // The dialog opened here is dismissed in both callbacks below.
        showProgressDialog();
        // Sends a password-grant token request built from the stored user phone and the given
        // password. The response body is not read, so any successful HTTP reply counts as a
        // correct password.
        OkHttpUtils.post()
                .url(AppHttpConfig.token)
                .addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", Tools.getappUserPhone(activity))
                .addParams("password", psw)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure, whether network trouble or rejected credentials, is
                        // reported as a wrong password.
                        show_Toast("密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("Login", "token response received");
                        // Saving is chained here, so limits are posted only after the token
                        // request succeeds.
                        updateNbSensor();
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * Validates the limit fields in the order 1, 2, 3, 4 and stops at the first one
     * SensorBean.checkLimit rejects, showing the range message. Limits 2 and 3 are checked only
     * when deviceType is not 0, the same condition under which init keeps ll_2 and ll_3 visible.
     */
    private boolean checkInput() {
        if (!SensorBean.checkLimit(et_limit1.getText().toString())){
            show_Toast("温度阈值范围60~100");
            return false;
        }
        if (deviceType!=0){
            if (!SensorBean.checkLimit(et_limit2.getText().toString())){
                show_Toast("温度阈值范围60~100");
                return false;
            }
            if (!SensorBean.checkLimit(et_limit3.getText().toString())){
                show_Toast("温度阈值范围60~100");
                return false;
            }
        }
        // Limit 4 is always checked, even when deviceType is 0.
        if (!SensorBean.checkLimit(et_limit4.getText().toString())){
            show_Toast("温度阈值范围60~100");
            return false;
        }

        return true;
    }
    /**
     * 修改传感器
     * */
    private void updateNbSensor(){
        showProgressDialog();
        // All four rows are sent whatever deviceType is. With deviceType 0, rows 2 and 3 therefore
        // submit whatever text init copied into them from the intent.
        OkHttpUtils.post().url(AppHttpConfig.saveSensorThreshold)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo",sn)
                .addParams("id",id)
                .addParams("aLineT",et_content1.getText().toString())
                .addParams("bLineT", et_content2.getText().toString())
                .addParams("cLineT", et_content3.getText().toString())
                .addParams("dLineT", et_content4.getText().toString())
                .addParams("aLineTHigh", et_limit1.getText().toString())
                .addParams("bLineTHigh", et_limit2.getText().toString())
                .addParams("cLineTHigh", et_limit3.getText().toString())
                .addParams("dLineTHigh", et_limit4.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // A 401 is recognised only by finding "401" in the exception text. Every other
                // error gets the server-busy toast.
                if (e.toString().contains("401")){
                    show_Toast("error_description");
                }else{
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("SensorActivity",response);
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // JSON.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // An error_description key takes precedence over code. A missing code key or a
                    // non-JSON body throws JSONException, which is only logged, so the user sees
                    // no toast in that case.
                    if (jsonObject.has("error_description")){
                        show_Toast("error_description");
                    }else if (jsonObject.getString("code").equals("200")){
                        show_Toast("修改成功");
                        // finish runs only on code "200", closing the screen after the success
                        // toast. On any other code the screen stays open for another try.
                        finish();
                    }else{
                        show_Toast("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
