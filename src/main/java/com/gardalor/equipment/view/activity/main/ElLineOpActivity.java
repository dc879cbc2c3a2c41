/*
 * Shows five on/off states for the device given by the serialNo and sensorType in the launching
 * Intent. init sets the title, reads both extras and calls likesensorview once, so the screen does
 * not reload on resume. likesensorview GETs the states with an Authorization header. On code "200"
 * it picks row labels by sensorType and sets each status view to "开" on a blue background or "关"
 * on a red one from the matching flag in "data". Any other code shows the server message and
 * closes the screen.
 */
package com.gardalor.equipment.view.activity.main;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
 * 各线路监测开关状态界面
 */
public class ElLineOpActivity extends AActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.tv_line3)
    TextView tv_line3;
    @BindView(R.id.tv_line4)
    TextView tv_line4;

    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_op)
    TextView tv_op;

    @BindView(R.id.tv_op1)
    TextView tv_op1;
    @BindView(R.id.tv_op2)
    TextView tv_op2;
    @BindView(R.id.tv_op3)
    TextView tv_op3;
    @BindView(R.id.tv_op4)
    TextView tv_op4;
    /**
     * Overwritten in init with Intent extras; getStringExtra returns null when an extra is absent.
     */
    String serialNo = "";
    String sensorType = "";


    @Override
    public int setlayout() {
        return R.layout.activity_el_line_op;
    }

    @Override
    public void init() {
        tvTitle.setText("监测开关");
        // The title bar colour is applied as a background resource here.
        llTitle.setBackgroundResource(R.color.title_backg);
        serialNo = getIntent().getStringExtra("serialNo");
        sensorType = getIntent().getStringExtra("sensorType");
        // The states load once, when the screen is set up.
        likesensorview();
    }

    /**
     * 获取各线路监测开关状态
     */
    private void likesensorview() {
        showProgressDialog();
        // As a GET request, serialNo and sensorType travel as query parameters.
        OkHttpUtils.get().url(AppHttpConfig.getSwitch)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", serialNo)
                .addParams("sensorType", sensorType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the dialog and a toast are handled on failure; the status rows keep their
                // layout defaults.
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
                // Closing the dialog before parsing ensures it goes away even if a JSONException
                // follows.
                dismissProgressDialog();
                Log.i("SensorActivity", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                    } else {
                        // A missing "code" key throws JSONException and lands in the catch, with
                        // no toast.
                        if (object.getString("code").equals("200")) {

                            JSONObject jsonObject = object.getJSONObject("data");
                            // sensorType "3" labels rows 1–4 as line temperature and the fifth as
                            // leakage current. Any other value, null included since
                            // "3".equals(null) is false, gives rows 1–4 leakage-current labels and
                            // the fifth a temperature label.
                            if ("3".equals(sensorType)) {
                                tv_line1.setText("线路1温度监测");
                                tv_line2.setText("线路2温度监测");
                                tv_line3.setText("线路3温度监测");
                                tv_line4.setText("线路4温度监测");
                                tv_line.setText("漏电流监测");
                            } else {
                                tv_line1.setText("线路1漏电流监测");
                                tv_line2.setText("线路2漏电流监测");
                                tv_line3.setText("线路3漏电流监测");
                                tv_line4.setText("线路4漏电流监测");
                                tv_line.setText("温度监测");
                            }

                            // Only the integer 1 counts as on. For example, lineOne = 0 gives
                            // tv_op1 "关" on status_red1. A missing or non-numeric key throws,
                            // which leaves this and all later rows unset.
                            if (jsonObject.getInt("lineOne")==1){
                                tv_op1.setText("开");
                                tv_op1.setBackgroundResource(R.drawable.status_blue);
                            }else{
                                tv_op1.setText("关");
                                tv_op1.setBackgroundResource(R.drawable.status_red1);
                            }

                            if (jsonObject.getInt("lineTwo")==1){
                                tv_op2.setText("开");
                                tv_op2.setBackgroundResource(R.drawable.status_blue);
                            }else{
                                tv_op2.setText("关");
                                tv_op2.setBackgroundResource(R.drawable.status_red1);
                            }


                            if (jsonObject.getInt("lineThree")==1){
                                tv_op3.setText("开");
                                tv_op3.setBackgroundResource(R.drawable.status_blue);
                            }else{
                                tv_op3.setText("关");
                                tv_op3.setBackgroundResource(R.drawable.status_red1);
                            }

                            if (jsonObject.getInt("lineFour")==1){
                                tv_op4.setText("开");
                                tv_op4.setBackgroundResource(R.drawable.status_blue);
                            }else{
                                tv_op4.setText("关");
                                tv_op4.setBackgroundResource(R.drawable.status_red1);
                            }

                            // lineFive drives tv_op, the fifth row, whose label tv_line was chosen
                            // above.
                            if (jsonObject.getInt("lineFive")==1){
                                tv_op.setText("开");
                                tv_op.setBackgroundResource(R.drawable.status_blue);
                            }else{
                                tv_op.setText("关");
                                tv_op.setBackgroundResource(R.drawable.status_red1);
                            }


                        } else {
                            // Any code other than "200" shows the server's "message" and closes
                            // the activity.
                            show_Toast(object.getString("message"));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // Labels and states set before a parse failure stay on screen.
                    e.printStackTrace();
                }
            }
        });
    }


}
