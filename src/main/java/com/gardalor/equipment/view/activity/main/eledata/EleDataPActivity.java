/*
 * Shows and edits a single power factor threshold for one device, reusing EleDataEActivity's
 * layout with only row 1 in use. init copies id, sn, status and the row 1 values from the Intent
 * and wires the save button. Saving proceeds in order through the status gate, checkInput and a
 * PopupTextView. setText then posts the entered string as the password to the token URL, and only
 * on its success does updateNbSensor post powerFactor with serialNo and id.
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

public class EleDataPActivity extends AActivity implements IPopupText{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;

    /**
     * No ll_1 field is bound here, so row 1's container keeps whatever visibility the layout gives
     * it, while init hides ll_2 to ll_6 and ll_line1.
     */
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
     * status defaults to 0 when absent, which blocks saving. id and sn become null if their extras
     * are missing, and both are then sent as request parameters.
     */
    String id = "";
    String sn = "";
    int status;


    @Override
    public int setlayout() {
        // Same layout resource as EleDataEActivity; only the row 1 views are filled in here.
        return R.layout.activity_ele_data2;
    }
    @Override
    public void init() {
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setVisibility(View.VISIBLE);
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("功率因数检测");

        id = getIntent().getStringExtra("id");
        sn = getIntent().getStringExtra("sn");
        status = getIntent().getIntExtra("status",0);

        // Hiding rows 2 to 6 and ll_line1 leaves row 1 as the only threshold on screen.
        ll_2.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);
        ll_4.setVisibility(View.GONE);
        ll_5.setVisibility(View.GONE);
        ll_6.setVisibility(View.GONE);
        ll_line1.setVisibility(View.GONE);
        // A missing value1 extra yields a label ending in "null" through string concatenation. The
        // label carries no unit, while tv_unit1 below is set to %.
        tv_limitType1.setText("功率因数 "+getIntent().getStringExtra("value1"));
        et_limit1.setText(getIntent().getStringExtra("alarm1"));
        // Only a flag of exactly 1 shows the detecting text in orange2; any other value, or a
        // missing extra, shows the not-enabled text in tv_c.
        if(getIntent().getIntExtra("status1",0)==1){
            tv_status1.setText("检测中");
            tv_status1.setTextColor(getResources().getColor(R.color.orange2));
        }else {
            tv_status1.setText("未开启");
            tv_status1.setTextColor(getResources().getColor(R.color.tv_c));
        }
        tv_unit1.setText("%");
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before validation, so an offline device, meaning any status other than 1 or
                // 3, never reaches the range check or the password popup.
                if(status!=1 && status!=3){
                    show_Toast("设备离线，无法修改信息");
                    return;
                }
                if(checkInput()){
                    new PopupTextView(activity);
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
                        // Every error delivered to this callback is shown as a wrong password, and
                        // no threshold is sent.
                        show_Toast("密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The token response is not logged, it carries the access token
                        Log.i("Login","token response received");
                        // Reaching onResponse without reading the body is enough to start
                        // updateNbSensor, which shows its own progress dialog.
                        updateNbSensor();
                        dismissProgressDialog();
                    }

                });
    }

    /**
     * Runs on every save, unlike EleDataEActivity's dataType-dependent check.
     * SensorBean.checkPowerLimit decides acceptance, and the failure message says the threshold
     * cannot exceed 100%.
     */
    private boolean checkInput(){
        if(!SensorBean.checkPowerLimit(et_limit1.getText().toString())){
            show_Toast("功率因数阈值不能大于100%");
            return false;
        }
        return true;
    }


    /**
     * Sends only powerFactor, read from et_limit1, together with serialNo and id; the other rows'
     * views take no part in the request.
     */
    private void updateNbSensor(){
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.saveSensorThreshold)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sn)
                .addParams("id", id)
                .addParams("powerFactor", et_limit1.getText().toString())
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int i)
                    {
                        // Dismissed before branching so both error messages leave no dialog open.
                        // A 401 is recognised only as text inside the exception's string form.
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
                        // Dismissed before parsing, so a JSONException from a malformed body or a
                        // missing code key still closes the dialog, with only a printed stack
                        // trace.
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("error_description")){
                                show_Toast("error_description");
                                return;
                            }
                            // Matches "200" as a string, which also covers a numeric 200 because
                            // org.json's getString converts it. Success leaves the screen through
                            // finish().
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
}
