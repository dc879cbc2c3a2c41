/*
 * Shows the latest readings of one electrical sensor and links to detail screens for each
 * quantity. init reads baseId and sensorType from the launching intent and hides the rows that
 * sensorType "8" lacks. Every onResume then sends a GET for that sensor, parses the "data" object
 * with Gson into PowerDataInfo, and passes it to a chain of set methods that fill the rows. Each
 * set method branches on the device type: type 1 fills per-phase value and label views, while any
 * other type hides the per-phase container and fills one summary view. Clicks read the stored
 * sensor and status to build extras for the detail screens, so they depend on a response having
 * arrived.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.PowerDataInfo;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.main.eledata.AlarmAllCharts2Activity;
import com.gardalor.equipment.view.activity.main.eledata.EleDataEActivity;
import com.gardalor.equipment.view.activity.main.eledata.EleDataTActivity;
import com.gardalor.equipment.view.activity.main.eledata.EleDataVActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EleSensorDataActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;

    /**
     * Per-phase containers such as ll_el, ll_vol1 and ll_power1, which each set method hides when
     * the device type is not 1. ll_temperature and ll_lele are also click targets, and init hides
     * them for sensorType "8".
     */
    @BindView(R.id.ll_el)
    LinearLayout ll_el;
    @BindView(R.id.ll_vol1)
    LinearLayout ll_vol1;
    @BindView(R.id.ll_power1)
    LinearLayout ll_power1;
    @BindView(R.id.ll_kv1)
    LinearLayout ll_kv1;
    @BindView(R.id.ll_kva1)
    LinearLayout ll_kva1;
    @BindView(R.id.ll_kw1)
    LinearLayout ll_kw1;
    @BindView(R.id.ll_kwh1)
    LinearLayout ll_kwh1;
    @BindView(R.id.ll_kvh1)
    LinearLayout ll_kvh1;
    @BindView(R.id.ll_kvah1)
    LinearLayout ll_kvah1;
    @BindView(R.id.ll_hz1)
    LinearLayout ll_hz1;
    @BindView(R.id.ll_xwj1)
    LinearLayout ll_xwj1;
    @BindView(R.id.ll_temperature)
    LinearLayout ll_temperature;
    @BindView(R.id.ll_lele)
    LinearLayout ll_lele;

    /**
     * Single-value views used only on the non-type-1 path. Each shows the A-phase reading, or
     * "已关闭" when that reading's switch flag is not 1. tv_el and tv_lel are both filled by setE,
     * and tv_lel is filled for every device type.
     */
    @BindView(R.id.tv_v)
    TextView tv_v;
    @BindView(R.id.tv_h)
    TextView tv_h;
    @BindView(R.id.tv_xwj)
    TextView tv_xwj;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_kv)
    TextView tv_kv;
    @BindView(R.id.tv_kva)
    TextView tv_kva;
    @BindView(R.id.tv_kw)
    TextView tv_kw;
    @BindView(R.id.tv_kwh)
    TextView tv_kwh;
    @BindView(R.id.tv_kvh)
    TextView tv_kvh;
    @BindView(R.id.tv_kvah)
    TextView tv_kvah;
    @BindView(R.id.tv_el)
    TextView tv_el;
    @BindView(R.id.tv_lel)
    TextView tv_lel;
    @BindView(R.id.tv_location)
    TextView tv_location;

    /**
     * Balance rows are filled only by set3Ep and set3Vp, which run only for sensorType "2". init
     * hides both containers for sensorType "8".
     */
    @BindView(R.id.ll_3ep)
    LinearLayout ll_3ep;
    @BindView(R.id.tv_3ep)
    TextView tv_3ep;
    @BindView(R.id.ll_3vp)
    LinearLayout ll_3vp;
    @BindView(R.id.tv_3vp)
    TextView tv_3vp;

    @BindView(R.id.view_line)
    View viewLine;
    /**
     * An extra angle sub-row and its divider. The shown code touches them only in init, where it
     * hides both for sensorType "8".
     */
    @BindView(R.id.ll_xwj1Sub)
    LinearLayout ll_xwj1Sub;
    @BindView(R.id.v_xwjSubL)
    View v_xwjSubL;

    /**
     * Identifies the sensor. It is sent as a query parameter on every refresh and forwarded
     * unchanged to the location and alarm screens. init replaces the "" default with the intent
     * extra, which is null when the extra is absent.
     */
    String baseId = "";
    /**
     * Compared only with the strings "2" and "8". "8" selects the second title and hides rows in
     * init; "2" makes onResponse also fill the temperature and balance rows. Writing the literal
     * first, as in "8".equals(sensorType), makes the test return false rather than throw when the
     * extra was missing.
     */
    String sensorType = "";

    /**
     * Each case builds the extras expected by one detail screen. Every detail case reads sensor,
     * which is null until the first response has been parsed, so until then only the location and
     * alarm rows respond.
     */
    @OnClick({R.id.ll_vol, R.id.ll_ele, R.id.ll_temperature, R.id.ll_lele, R.id.ll_location, R.id.ll_alarm})
    public void onClick(View view) {
        // The location and alarm rows use only baseId and sensorType from the intent, which is why
        // they are exempt. The other four cases dereference sensor in their first statement.
        if (sensor == null && view.getId() != R.id.ll_location && view.getId() != R.id.ll_alarm) return;
        switch (view.getId()) {
            // Current detail screen: phases A, B and C use extra suffixes 2 to 4. Suffix 1 is left
            // to the leakage case, which opens the same screen class.
            case R.id.ll_ele:
                Intent intent2 = new Intent(activity, EleDataEActivity.class);
                intent2.putExtra("id", sensor.getPowerInfoDto().getId());
                intent2.putExtra("sn", sensor.getPowerInfoDto().getSerialNo());
                intent2.putExtra("status", status);
                // This case and the leakage row open the same target class, so dataType is what
                // lets the detail screen tell them apart. Value 2 here goes with keys 2 to 4;
                // value 1 in the leakage case goes with key 1.
                intent2.putExtra("dataType", 2);//数据类型:1-漏电流,2-电流

                intent2.putExtra("deviceType", sensor.getPowerInfoDto().getDeviceType());//设备类型:1.回路型、2.单相，空调后

                // Each reading is turned into a String by concatenating it with "", so the
                // receiver must read the value extras as strings. The alarm, line and status
                // extras keep the getter's own type.
                intent2.putExtra("value2", sensor.getSensorExtDataPower().getaElectric() + "");//A相电流
                intent2.putExtra("value3", sensor.getSensorExtDataPower().getbElectric() + "");//B相电流
                intent2.putExtra("value4", sensor.getSensorExtDataPower().getcElectric() + "");//C相电流

                intent2.putExtra("alarm2", sensor.getPowerInfoDto().getaElectricHigh());//报警电流A
                intent2.putExtra("alarm3", sensor.getPowerInfoDto().getbElectricHigh());//报警电流B
                intent2.putExtra("alarm4", sensor.getPowerInfoDto().getcElectricHigh());//报警电流C

                // The line extras carry the same PowerInfoDto fields that setE writes into tv_el1
                // to tv_el3. The detail screen and this screen therefore show one source.
                intent2.putExtra("line2", sensor.getPowerInfoDto().getaElectric());//曲线 ABC
                intent2.putExtra("line3", sensor.getPowerInfoDto().getbElectric());
                intent2.putExtra("line4", sensor.getPowerInfoDto().getcElectric());

                // The per-phase switch flags are passed raw, not evaluated. On this screen,
                // exactly 1 means on; what the receiver does with the flag is left to it.
                intent2.putExtra("status2", sensor.getSensorExtSwitchPower().getaElectric());
                intent2.putExtra("status3", sensor.getSensorExtSwitchPower().getbElectric());
                intent2.putExtra("status4", sensor.getSensorExtSwitchPower().getcElectric());

                startActivity(intent2);
                break;
            // Voltage detail screen: keys start at 1 here, so value1 to value3 are phases A to C.
            // This differs from the current case, where phase A is key 2.
            case R.id.ll_vol:
                Intent intent3 = new Intent(activity, EleDataVActivity.class);
                intent3.putExtra("id", sensor.getPowerInfoDto().getId());
                intent3.putExtra("sn", sensor.getPowerInfoDto().getSerialNo());
                intent3.putExtra("status", status);

                intent3.putExtra("deviceType", sensor.getPowerInfoDto().getDeviceType());//设备类型:1.回路型、2.单相，空调后

                intent3.putExtra("value1", sensor.getSensorExtDataPower().getaVoltage() + "");//A相电压
                intent3.putExtra("value2", sensor.getSensorExtDataPower().getbVoltage() + "");//B相电压
                intent3.putExtra("value3", sensor.getSensorExtDataPower().getcVoltage() + "");//C相电压

                // Unlike the other alarm extras, this one is a ready-made String that joins the
                // low and high limits. With a low of 180 and a high of 250 it reads "最小180V
                // 最大250V", including the four spaces.
                intent3.putExtra("alarm1", "最小" + sensor.getPowerInfoDto().getaVoltageLow() + "V    最大" + sensor.getPowerInfoDto().getaVoltageHigh() + "V");//最小电压,,最大电压
                intent3.putExtra("alarm2", "最小" + sensor.getPowerInfoDto().getbVoltageLow() + "V    最大" + sensor.getPowerInfoDto().getbVoltageHigh() + "V");//最小电压,,最大电压
                intent3.putExtra("alarm3", "最小" + sensor.getPowerInfoDto().getcVoltageLow() + "V    最大" + sensor.getPowerInfoDto().getcVoltageHigh() + "V");//最小电压,,最大电压

                // Label text for each phase. These are the same fields that setV puts into tv_vl1
                // to tv_vl3.
                intent3.putExtra("line1", sensor.getPowerInfoDto().getaVoltage());
                intent3.putExtra("line2", sensor.getPowerInfoDto().getbVoltage());
                intent3.putExtra("line3", sensor.getPowerInfoDto().getcVoltage());

                intent3.putExtra("status1", sensor.getSensorExtSwitchPower().getaVoltage());
                intent3.putExtra("status2", sensor.getSensorExtSwitchPower().getbVoltage());
                intent3.putExtra("status3", sensor.getSensorExtSwitchPower().getcVoltage());

                startActivity(intent3);
                break;
            // The temperature detail screen takes four slots. A, B and C are keys 1 to 3, and the
            // N row, read through the d-prefixed getters, is key 4, which matches tv_t4 in setT.
            case R.id.ll_temperature:
                Intent intent4 = new Intent(activity, EleDataTActivity.class);
                intent4.putExtra("id", sensor.getPowerInfoDto().getId());
                intent4.putExtra("sn", sensor.getPowerInfoDto().getSerialNo());
                intent4.putExtra("status", status);

                intent4.putExtra("deviceType", sensor.getPowerInfoDto().getDeviceType());//设备类型:1.回路型、2.单相，空调后

                intent4.putExtra("value1", sensor.getSensorExtDataPower().getaLineT() + "");//A相温度
                intent4.putExtra("value2", sensor.getSensorExtDataPower().getbLineT() + "");//B相温度
                intent4.putExtra("value3", sensor.getSensorExtDataPower().getcLineT() + "");//C相温度
                intent4.putExtra("value4", sensor.getSensorExtDataPower().getdLineT() + "");//N相温度

                intent4.putExtra("alarm1", sensor.getPowerInfoDto().getaLineTHigh());//报警温度A
                intent4.putExtra("alarm2", sensor.getPowerInfoDto().getbLineTHigh());//报警温度B
                intent4.putExtra("alarm3", sensor.getPowerInfoDto().getcLineTHigh());//报警温度C
                intent4.putExtra("alarm4", sensor.getPowerInfoDto().getdLineTHigh());//报警温度D

                intent4.putExtra("line1", sensor.getPowerInfoDto().getaLineT());//曲线 ABC
                intent4.putExtra("line2", sensor.getPowerInfoDto().getbLineT());
                intent4.putExtra("line3", sensor.getPowerInfoDto().getcLineT());
                intent4.putExtra("line4", sensor.getPowerInfoDto().getdLineT());

                intent4.putExtra("status1", sensor.getSensorExtSwitchPower().getaLineT());
                intent4.putExtra("status2", sensor.getSensorExtSwitchPower().getbLineT());
                intent4.putExtra("status3", sensor.getSensorExtSwitchPower().getcLineT());
                intent4.putExtra("status4", sensor.getSensorExtSwitchPower().getdLineT());

                startActivity(intent4);
                break;
            // The leakage row reuses the current screen with dataType 1 and fills only slot 1.
            // value2 to value4, and their alarm, line and status extras, are absent from this
            // intent.
            case R.id.ll_lele:
                Intent intent5 = new Intent(activity, EleDataEActivity.class);
                intent5.putExtra("id", sensor.getPowerInfoDto().getId());
                intent5.putExtra("sn", sensor.getPowerInfoDto().getSerialNo());
                intent5.putExtra("status", status);
                intent5.putExtra("dataType", 1);//数据类型:1-漏电流,2-电流

                intent5.putExtra("deviceType", sensor.getPowerInfoDto().getDeviceType());//设备类型:1.回路型、2.单相，空调后

                intent5.putExtra("value1", sensor.getSensorExtDataPower().getLeakElectric() + "");//漏电电流

                intent5.putExtra("alarm1", sensor.getPowerInfoDto().getLeakElectricHigh());//报警漏电电流

                intent5.putExtra("status1", sensor.getSensorExtSwitchPower().getLeakElectric());

                startActivity(intent5);
                break;
            // The location screen needs only the two identifiers, so it opens even before any data
            // has loaded.
            case R.id.ll_location:
                Intent intent6 = new Intent(activity, NBSensorActivity.class);
                intent6.putExtra("baseId", baseId);
                intent6.putExtra("sensorType", sensorType);
                startActivity(intent6);
                break;
            // The alarm charts screen likewise takes only baseId and sensorType, so it does not
            // depend on sensor.
            case R.id.ll_alarm:
                Intent intent7 = new Intent(activity, AlarmAllCharts2Activity.class);
                intent7.putExtra("baseId", baseId);
                intent7.putExtra("sensorType", sensorType);
                startActivity(intent7);
                break;
        }
    }

    /**
     * Holds the last parsed response and is null until the first successful one. Each onResume
     * refresh replaces it; a response carrying error_description leaves the previous value in
     * place.
     */
    PowerDataInfo sensor;
    /**
     * Device status copied from the latest parsed response and forwarded as the "status" extra to
     * the four detail screens. It stays 0 until a response has been parsed.
     */
    int status = 0;

    /**
     * Adds nothing to the base class. View setup lives in init and data loading in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the layout that holds every view id bound in this class. A layout that lacks one of
     * those ids would make ButterKnife binding fail.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_sensor_ele_data;
    }

    /**
     * Containers for the B and C temperature rows. setT hides them for devices whose type is not 1
     * and then leaves tv_t2 and tv_t3 inside them unset.
     */
    @BindView(R.id.ll_tl2)
    LinearLayout ll_tl2;
    @BindView(R.id.ll_tl3)
    LinearLayout ll_tl3;


    /**
     * Must have run before the first onResume request, because likesensorview sends the baseId and
     * sensorType fields that are set here.
     */
    @Override
    public void init() {
        // Default title for every sensorType except "8", which overrides it just below.
        tvTitle.setText("智慧用电");
        baseId = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");

        // Type "8" has no temperature, leakage, balance or angle sub-rows, so they are hidden
        // before any data arrives. Nothing in the shown code makes them visible again.
        if ("8".equals(sensorType)) {
            tvTitle.setText("智能安全用电监控");
            ll_temperature.setVisibility(View.GONE);
            ll_lele.setVisibility(View.GONE);
            ll_3ep.setVisibility(View.GONE);
            ll_3vp.setVisibility(View.GONE);
            ll_xwj1Sub.setVisibility(View.GONE);
            v_xwjSubL.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in init refreshes the readings each time the user returns from
        // a detail screen. Each call starts a new request and a new progress dialog.
        likesensorview();// 获取传感器数据
    }


    /**
     * Sends one GET for the sensor and routes the outcome. On a transport failure or a data-less
     * body it shows a toast and closes the screen. On an error_description body it only shows a
     * toast. On success it stores sensor and status and fills the rows. Every callback path
     * dismisses the dialog first.
     */
    private void likesensorview() {
        showProgressDialog();
        // The Authorization header comes from Tools.getAuthor. baseId and sensorType are sent as
        // query parameters, both taken from the fields that init sets.
        OkHttpUtils
                .get()
                .url(AppHttpConfig.getSensorData)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("baseId", baseId)
                .addParams("sensorType", sensorType)
                .build()
                .execute(new StringCallback() {

                    // Any failure reported by the HTTP layer ends the activity after the toast, so
                    // the user is not left on a screen without readings.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // The 401 test is a substring match on the exception's text, so any
                        // message containing those three digits takes the first branch.
                        if (e.toString().contains("401"))
                            show_Toast("error_description");
                        else
                            show_Toast("服务器繁忙，请稍后再试！");
                        finish();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // The full response body is logged under the tag SensorActivity before
                        // parsing, which helps compare what arrived with what the rows show.
                        Log.i("SensorActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description key stops parsing. A toast is shown, but the
                            // activity stays open and sensor keeps whatever the previous response
                            // set.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                // getJSONObject throws JSONException if "data" is missing or is
                                // not an object. That goes to the catch below, which shows a toast
                                // and finishes, just as for a network error.
                                JSONObject jObject = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                // Gson maps the fields of the data object onto PowerDataInfo by
                                // name. The set methods then read its PowerInfoDto,
                                // SensorExtDataPower and SensorExtSwitchPower parts.
                                sensor = gson.fromJson(jObject.toString(), PowerDataInfo.class);
                                // status is captured right after parsing, so the click handler
                                // forwards the value from this same response.
                                status = sensor.getPowerInfoDto().getStatus();
                                // Temperature and balance rows are filled only for sensorType "2".
                                // For "8" they were hidden in init, and for any other type they
                                // keep whatever the layout shows.
                                if ("2".equals(sensorType)) {
                                    setT(sensor);
                                    set3Ep(sensor);
                                    set3Vp(sensor);
                                }

                                // These setters write disjoint sets of views, so their order does
                                // not matter. Each one checks the device type itself rather than
                                // sharing one branch.
                                setE(sensor);
                                setV(sensor);
                                setHz(sensor);
                                setXwj(sensor);
                                setP(sensor);
                                setKW(sensor);
                                setKV(sensor);
                                setKVA(sensor);
                                setKWH(sensor);
                                setKVH(sensor);
                                setKVAH(sensor);
                            }
                        } catch (JSONException e) {
                            // A parse failure is treated like a network error: the trace is
                            // printed, a toast is shown and the screen closes.
                            e.printStackTrace();
                            show_Toast("服务器繁忙，请稍后再试！");
                            finish();
                        }
                    }
                });
    }


    /**
     * Temperature readings: 1 to 3 are phases A to C, and 4 is the N row fed by the d-prefixed
     * getters.
     */
    @BindView(R.id.tv_t1)
    TextView tv_t1;
    @BindView(R.id.tv_t2)
    TextView tv_t2;
    @BindView(R.id.tv_t3)
    TextView tv_t3;
    @BindView(R.id.tv_t4)
    TextView tv_t4;

    /**
     * Temperature labels paired with tv_t1 to tv_t4. Their text comes from PowerInfoDto, and only
     * their colour follows the switch flag.
     */
    @BindView(R.id.tv_tl1)
    TextView tv_tl1;
    @BindView(R.id.tv_tl2)
    TextView tv_tl2;
    @BindView(R.id.tv_tl3)
    TextView tv_tl3;
    @BindView(R.id.tv_tl4)
    TextView tv_tl4;

    /**
     * Per-phase current readings for A to C, filled only when the device type is 1.
     */
    @BindView(R.id.tv_e1)
    TextView tv_e1;
    @BindView(R.id.tv_e2)
    TextView tv_e2;
    @BindView(R.id.tv_e3)
    TextView tv_e3;
    /**
     * Current labels for A to C, with text from the PowerInfoDto fields that also feed the line
     * extras.
     */
    @BindView(R.id.tv_el1)
    TextView tv_el1;
    @BindView(R.id.tv_el2)
    TextView tv_el2;
    @BindView(R.id.tv_el3)
    TextView tv_el3;

    /**
     * Per-phase voltage readings for A to C. The label views follow below them.
     */
    @BindView(R.id.tv_v1)
    TextView tv_v1;
    @BindView(R.id.tv_v2)
    TextView tv_v2;
    @BindView(R.id.tv_v3)
    TextView tv_v3;
    @BindView(R.id.tv_vl1)
    TextView tv_vl1;
    @BindView(R.id.tv_vl2)
    TextView tv_vl2;
    @BindView(R.id.tv_vl3)
    TextView tv_vl3;

    /**
     * Per-phase frequency readings for A to C, filled by setHz on the type-1 path.
     */
    @BindView(R.id.tv_h1)
    TextView tv_h1;
    @BindView(R.id.tv_h2)
    TextView tv_h2;
    @BindView(R.id.tv_h3)
    TextView tv_h3;
    @BindView(R.id.tv_hl1)
    TextView tv_hl1;
    @BindView(R.id.tv_hl2)
    TextView tv_hl2;
    @BindView(R.id.tv_hl3)
    TextView tv_hl3;

    /**
     * Angle readings: 1 to 3 are voltage angles A to C, and 4 to 6 are current angles A to C, in
     * the order setXwj fills them.
     */
    @BindView(R.id.tv_x1)
    TextView tv_x1;
    @BindView(R.id.tv_x2)
    TextView tv_x2;
    @BindView(R.id.tv_x3)
    TextView tv_x3;
    @BindView(R.id.tv_x4)
    TextView tv_x4;
    @BindView(R.id.tv_x5)
    TextView tv_x5;
    @BindView(R.id.tv_x6)
    TextView tv_x6;
    /**
     * Angle labels, numbered to match tv_x1 to tv_x6.
     */
    @BindView(R.id.tv_xl1)
    TextView tv_xl1;
    @BindView(R.id.tv_xl2)
    TextView tv_xl2;
    @BindView(R.id.tv_xl3)
    TextView tv_xl3;
    @BindView(R.id.tv_xl4)
    TextView tv_xl4;
    @BindView(R.id.tv_xl5)
    TextView tv_xl5;
    @BindView(R.id.tv_xl6)
    TextView tv_xl6;
    /**
     * Power-factor readings: 1 to 3 are the phases and 4 is the union value.
     */
    @BindView(R.id.tv_p1)
    TextView tv_p1;
    @BindView(R.id.tv_p2)
    TextView tv_p2;
    @BindView(R.id.tv_p3)
    TextView tv_p3;
    @BindView(R.id.tv_p4)
    TextView tv_p4;
    @BindView(R.id.tv_pl1)
    TextView tv_pl1;
    @BindView(R.id.tv_pl2)
    TextView tv_pl2;
    @BindView(R.id.tv_pl3)
    TextView tv_pl3;
    @BindView(R.id.tv_pl4)
    TextView tv_pl4;

    /**
     * Active-power readings with the same numbering: 1 to 3 per phase and 4 the union value. The
     * kv, kva, kwh, kvh and kvah groups below follow this layout.
     */
    @BindView(R.id.tv_kw1)
    TextView tv_kw1;
    @BindView(R.id.tv_kw2)
    TextView tv_kw2;
    @BindView(R.id.tv_kw3)
    TextView tv_kw3;
    @BindView(R.id.tv_kw4)
    TextView tv_kw4;
    @BindView(R.id.tv_kwl1)
    TextView tv_kwl1;
    @BindView(R.id.tv_kwl2)
    TextView tv_kwl2;
    @BindView(R.id.tv_kwl3)
    TextView tv_kwl3;
    @BindView(R.id.tv_kwl4)
    TextView tv_kwl4;

    /**
     * Reactive-power group, filled by setKV from the getaReactivePower family.
     */
    @BindView(R.id.tv_kv1)
    TextView tv_kv1;
    @BindView(R.id.tv_kv2)
    TextView tv_kv2;
    @BindView(R.id.tv_kv3)
    TextView tv_kv3;
    @BindView(R.id.tv_kv4)
    TextView tv_kv4;
    @BindView(R.id.tv_kvl1)
    TextView tv_kvl1;
    @BindView(R.id.tv_kvl2)
    TextView tv_kvl2;
    @BindView(R.id.tv_kvl3)
    TextView tv_kvl3;
    @BindView(R.id.tv_kvl4)
    TextView tv_kvl4;

    /**
     * Display-power group, filled by setKVA.
     */
    @BindView(R.id.tv_kva1)
    TextView tv_kva1;
    @BindView(R.id.tv_kva2)
    TextView tv_kva2;
    @BindView(R.id.tv_kva3)
    TextView tv_kva3;
    @BindView(R.id.tv_kva4)
    TextView tv_kva4;
    @BindView(R.id.tv_kval1)
    TextView tv_kval1;
    @BindView(R.id.tv_kval2)
    TextView tv_kval2;
    @BindView(R.id.tv_kval3)
    TextView tv_kval3;
    @BindView(R.id.tv_kval4)
    TextView tv_kval4;

    /**
     * Active-energy group, filled by setKWH.
     */
    @BindView(R.id.tv_kwh1)
    TextView tv_kwh1;
    @BindView(R.id.tv_kwh2)
    TextView tv_kwh2;
    @BindView(R.id.tv_kwh3)
    TextView tv_kwh3;
    @BindView(R.id.tv_kwh4)
    TextView tv_kwh4;
    @BindView(R.id.tv_kwhl1)
    TextView tv_kwhl1;
    @BindView(R.id.tv_kwhl2)
    TextView tv_kwhl2;
    @BindView(R.id.tv_kwhl3)
    TextView tv_kwhl3;
    @BindView(R.id.tv_kwhl4)
    TextView tv_kwhl4;

    /**
     * Group filled by setKVH from the getaReacticeEnergy family of getters.
     */
    @BindView(R.id.tv_kvh1)
    TextView tv_kvh1;
    @BindView(R.id.tv_kvh2)
    TextView tv_kvh2;
    @BindView(R.id.tv_kvh3)
    TextView tv_kvh3;
    @BindView(R.id.tv_kvh4)
    TextView tv_kvh4;
    @BindView(R.id.tv_kvhl1)
    TextView tv_kvhl1;
    @BindView(R.id.tv_kvhl2)
    TextView tv_kvhl2;
    @BindView(R.id.tv_kvhl3)
    TextView tv_kvhl3;
    @BindView(R.id.tv_kvhl4)
    TextView tv_kvhl4;


    /**
     * Display-energy group, filled by setKVAH.
     */
    @BindView(R.id.tv_kvah1)
    TextView tv_kvah1;
    @BindView(R.id.tv_kvah2)
    TextView tv_kvah2;
    @BindView(R.id.tv_kvah3)
    TextView tv_kvah3;
    @BindView(R.id.tv_kvah4)
    TextView tv_kvah4;
    @BindView(R.id.tv_kvahl1)
    TextView tv_kvahl1;
    @BindView(R.id.tv_kvahl2)
    TextView tv_kvahl2;
    @BindView(R.id.tv_kvahl3)
    TextView tv_kvahl3;
    @BindView(R.id.tv_kvahl4)
    TextView tv_kvahl4;


    /**
     * Fills the temperature rows. Device type 1 shows A, B, C and N; any other type hides the B
     * and C containers and fills only A and N. For each row, a switch flag of exactly 1 puts the
     * reading in blue3 and the label in tv_6. Any other flag shows "已关闭" and colours both tv_c,
     * while the label text is still set from PowerInfoDto.
     */
    private void setT(PowerDataInfo sensor) {

        // Only type 1 takes the four-row path. Type 2 and every other value, including 0, fall
        // through to the else branch.
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型

            // A
            if (sensor.getSensorExtSwitchPower().getaLineT() == 1) {
                // Concatenating with "" turns the reading into text whatever its type. An int
                // passed bare would select the resource-id overload of setText.
                tv_t1.setText("" + sensor.getSensorExtDataPower().getaLineT());
                tv_t1.setTextColor(getResources().getColor(R.color.blue3));
                tv_tl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_tl1.setText(sensor.getPowerInfoDto().getaLineT());
            } else {
                // Off state: the reading is replaced by "已关闭", but the label keeps its text and
                // only loses its highlight colour.
                tv_t1.setText("已关闭");
                tv_t1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl1.setText(sensor.getPowerInfoDto().getaLineT());
            }
            // B
            if (sensor.getSensorExtSwitchPower().getbLineT() == 1) {
                // Example: a B flag of 1 with a reading of 36.5 shows "36.5" in blue3; a flag of 0
                // or 2 shows "已关闭" instead.
                tv_t2.setText("" + sensor.getSensorExtDataPower().getbLineT());
                tv_t2.setTextColor(getResources().getColor(R.color.blue3));
                tv_tl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_tl2.setText(sensor.getPowerInfoDto().getbLineT());
            } else {
                tv_t2.setText("已关闭");
                tv_t2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl2.setText(sensor.getPowerInfoDto().getbLineT());
            }
            // C
            if (sensor.getSensorExtSwitchPower().getcLineT() == 1) {
                tv_t3.setText("" + sensor.getSensorExtDataPower().getcLineT());
                tv_t3.setTextColor(getResources().getColor(R.color.blue3));
                tv_tl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_tl3.setText(sensor.getPowerInfoDto().getcLineT());
            } else {
                tv_t3.setText("已关闭");
                tv_t3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl3.setText(sensor.getPowerInfoDto().getcLineT());
            }
            // N
            if (sensor.getSensorExtSwitchPower().getdLineT() == 1) {
                tv_t4.setText("" + sensor.getSensorExtDataPower().getdLineT());
                tv_t4.setTextColor(getResources().getColor(R.color.blue3));
                tv_tl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_tl4.setText(sensor.getPowerInfoDto().getdLineT());
            } else {
                tv_t4.setText("已关闭");
                tv_t4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl4.setText(sensor.getPowerInfoDto().getdLineT());
            }
        } else {//单相,空调
            // No branch sets these containers back to VISIBLE, so once hidden they stay hidden for
            // the rest of this activity's life.
            ll_tl3.setVisibility(View.GONE);
            ll_tl2.setVisibility(View.GONE);
            // A
            if (sensor.getSensorExtSwitchPower().getaLineT() == 1) {
                tv_t1.setText("" + sensor.getSensorExtDataPower().getaLineT());
                tv_t1.setTextColor(getResources().getColor(R.color.blue3));
                tv_tl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_tl1.setText(sensor.getPowerInfoDto().getaLineT());
            } else {
                tv_t1.setText("已关闭");
                tv_t1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl1.setText(sensor.getPowerInfoDto().getaLineT());
            }

            //N
            if (sensor.getSensorExtSwitchPower().getdLineT() == 1) {
                // N is read through the d-prefixed getters and is shown on single-phase devices
                // too, unlike B and C.
                tv_t4.setText("" + sensor.getSensorExtDataPower().getdLineT());
                tv_t4.setTextColor(getResources().getColor(R.color.blue3));
                tv_tl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_tl4.setText(sensor.getPowerInfoDto().getdLineT());
            } else {
                tv_t4.setText("已关闭");
                tv_t4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_tl4.setText(sensor.getPowerInfoDto().getdLineT());
            }
        }

    }

    /**
     * Fills the current rows. Type 1 fills the A, B and C readings and their labels. Other types
     * hide ll_el and show only the A reading in tv_el, without a label. The leakage reading is
     * filled afterwards for every device type.
     */
    private void setE(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            // A
            if (sensor.getSensorExtSwitchPower().getaElectric() == 1) {
                tv_e1.setText("" + sensor.getSensorExtDataPower().getaElectric());
                tv_e1.setTextColor(getResources().getColor(R.color.blue3));
                tv_el1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_el1.setText(sensor.getPowerInfoDto().getaElectric());

            } else {
                tv_e1.setText("已关闭");
                tv_e1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_el1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_el1.setText(sensor.getPowerInfoDto().getaElectric());

            }
            // B
            if (sensor.getSensorExtSwitchPower().getbElectric() == 1) {
                tv_e2.setText("" + sensor.getSensorExtDataPower().getbElectric());
                tv_e2.setTextColor(getResources().getColor(R.color.blue3));
                tv_el2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_el2.setText(sensor.getPowerInfoDto().getbElectric());

            } else {
                tv_e2.setText("已关闭");
                tv_e2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_el2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_el2.setText(sensor.getPowerInfoDto().getbElectric());

            }

            // C
            if (sensor.getSensorExtSwitchPower().getcElectric() == 1) {
                tv_e3.setText("" + sensor.getSensorExtDataPower().getcElectric());
                tv_e3.setTextColor(getResources().getColor(R.color.blue3));
                tv_el3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_el3.setText(sensor.getPowerInfoDto().getcElectric());

            } else {
                tv_e3.setText("已关闭");
                tv_e3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_el3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_el3.setText(sensor.getPowerInfoDto().getcElectric());

            }
        } else {//单相，空调后
            // The single-phase path shows the A-phase current alone and leaves tv_el1 to tv_el3
            // untouched.
            ll_el.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaElectric() == 1) {
                tv_el.setText("" + sensor.getSensorExtDataPower().getaElectric());
                tv_el.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_el.setText("已关闭");
                tv_el.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
        // Leakage sits outside the type branch, so it runs on both paths. It has no label view,
        // only a value and a colour.
        if (sensor.getSensorExtSwitchPower().getLeakElectric() == 1) {
            tv_lel.setText("" + sensor.getSensorExtDataPower().getLeakElectric());
            tv_lel.setTextColor(getResources().getColor(R.color.blue3));
        } else {
            tv_lel.setText("已关闭");
            tv_lel.setTextColor(getResources().getColor(R.color.tv_c));
        }


    }

    /**
     * Fills the voltage rows with the same pattern as setE. Type 1 gives three phases with labels;
     * other types hide ll_vol1 and show the A voltage in tv_v. Unlike setE, there is no extra row
     * after the branch.
     */
    private void setV(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {
            // A
            if (sensor.getSensorExtSwitchPower().getaVoltage() == 1) {
                tv_v1.setText("" + sensor.getSensorExtDataPower().getaVoltage());
                tv_v1.setTextColor(getResources().getColor(R.color.blue3));
                tv_vl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_vl1.setText(sensor.getPowerInfoDto().getaVoltage());

            } else {
                tv_v1.setText("已关闭");
                tv_v1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_vl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_vl1.setText(sensor.getPowerInfoDto().getaVoltage());

            }
            // B
            if (sensor.getSensorExtSwitchPower().getbVoltage() == 1) {
                tv_v2.setText("" + sensor.getSensorExtDataPower().getbVoltage());
                tv_v2.setTextColor(getResources().getColor(R.color.blue3));
                tv_vl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_vl2.setText(sensor.getPowerInfoDto().getbVoltage());

            } else {
                tv_v2.setText("已关闭");
                tv_v2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_vl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_vl2.setText(sensor.getPowerInfoDto().getbVoltage());

            }

            //C
            if (sensor.getSensorExtSwitchPower().getcVoltage() == 1) {
                tv_v3.setText("" + sensor.getSensorExtDataPower().getcVoltage());
                tv_v3.setTextColor(getResources().getColor(R.color.blue3));
                tv_vl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_vl3.setText(sensor.getPowerInfoDto().getcVoltage());

            } else {
                tv_v3.setText("已关闭");
                tv_v3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_vl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_vl3.setText(sensor.getPowerInfoDto().getcVoltage());

            }
        } else {//单相,空调后
            // Example: a type-2 device with an A-voltage flag of 1 and a reading of 220 shows
            // "220" in tv_v in blue3, and the per-phase views stay hidden.
            ll_vol1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaVoltage() == 1) {
                tv_v.setText("" + sensor.getSensorExtDataPower().getaVoltage());
                tv_v.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_v.setText("已关闭");
                tv_v.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Fills the frequency rows: three phases with labels for type 1. Otherwise ll_hz1 is hidden
     * and tv_h shows the A-phase frequency or "已关闭".
     */
    private void setHz(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            // Each phase is tested on its own flag, so phases switch independently. For example,
            // an A flag of 1 and a B flag of 0 give a number in tv_h1 and "已关闭" in tv_h2.
            if (sensor.getSensorExtSwitchPower().getaFrequency() == 1) {
                tv_h1.setText("" + sensor.getSensorExtDataPower().getaFrequency());
                tv_h1.setTextColor(getResources().getColor(R.color.blue3));
                tv_hl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_hl1.setText(sensor.getPowerInfoDto().getaFrequency());
            } else {
                tv_h1.setText("已关闭");
                tv_h1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_hl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_hl1.setText(sensor.getPowerInfoDto().getaFrequency());
            }

            if (sensor.getSensorExtSwitchPower().getbFrequency() == 1) {
                tv_h2.setText("" + sensor.getSensorExtDataPower().getbFrequency());
                tv_h2.setTextColor(getResources().getColor(R.color.blue3));
                tv_hl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_hl2.setText(sensor.getPowerInfoDto().getbFrequency());
            } else {
                tv_h2.setText("已关闭");
                tv_h2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_hl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_hl2.setText(sensor.getPowerInfoDto().getbFrequency());
            }

            if (sensor.getSensorExtSwitchPower().getcFrequency() == 1) {
                tv_h3.setText("" + sensor.getSensorExtDataPower().getcFrequency());
                tv_h3.setTextColor(getResources().getColor(R.color.blue3));
                tv_hl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_hl3.setText(sensor.getPowerInfoDto().getcFrequency());
            } else {
                tv_h3.setText("已关闭");
                tv_h3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_hl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_hl3.setText(sensor.getPowerInfoDto().getcFrequency());
            }

        } else {//单相,空调后
            // The single-value path keeps only the A-phase frequency. The B and C readings are not
            // shown for these devices.
            ll_hz1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaFrequency() == 1) {
                tv_h.setText("" + sensor.getSensorExtDataPower().getaFrequency());
                tv_h.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_h.setText("已关闭");
                tv_h.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * For type 1, fills six angle rows: voltage angles A to C into tv_x1 to tv_x3, and current
     * angles A to C into tv_x4 to tv_x6. Other types hide ll_xwj1 and show only the A voltage
     * angle in tv_xwj, so current angles do not appear on that path.
     */
    private void setXwj(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaVoltageAngle() == 1) {
                tv_x1.setText("" + sensor.getSensorExtDataPower().getaVoltageAngle());
                tv_x1.setTextColor(getResources().getColor(R.color.blue3));
                tv_xl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_xl1.setText(sensor.getPowerInfoDto().getaVoltageAngle());
            } else {
                tv_x1.setText("已关闭");
                tv_x1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl1.setText(sensor.getPowerInfoDto().getaVoltageAngle());

            }
            if (sensor.getSensorExtSwitchPower().getbVoltageAngle() == 1) {
                tv_x2.setText("" + sensor.getSensorExtDataPower().getbVoltageAngle());
                tv_x2.setTextColor(getResources().getColor(R.color.blue3));
                tv_xl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_xl2.setText(sensor.getPowerInfoDto().getbVoltageAngle());

            } else {
                tv_x2.setText("已关闭");
                tv_x2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl2.setText(sensor.getPowerInfoDto().getbVoltageAngle());
            }
            if (sensor.getSensorExtSwitchPower().getcVoltageAngle() == 1) {
                tv_x3.setText("" + sensor.getSensorExtDataPower().getcVoltageAngle());
                tv_x3.setTextColor(getResources().getColor(R.color.blue3));
                tv_xl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_xl3.setText(sensor.getPowerInfoDto().getcVoltageAngle());

            } else {
                tv_x3.setText("已关闭");
                tv_x3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl3.setText(sensor.getPowerInfoDto().getcVoltageAngle());

            }
            // Current angles start at slot 4, continuing the numbering after the three voltage
            // angles.
            if (sensor.getSensorExtSwitchPower().getaElectricAngle() == 1) {
                tv_x4.setText("" + sensor.getSensorExtDataPower().getaElectricAngle());
                tv_x4.setTextColor(getResources().getColor(R.color.blue3));
                tv_xl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_xl4.setText(sensor.getPowerInfoDto().getaElectricAngle());
            } else {
                tv_x4.setText("已关闭");
                tv_x4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl4.setText(sensor.getPowerInfoDto().getaElectricAngle());

            }
            if (sensor.getSensorExtSwitchPower().getbElectricAngle() == 1) {
                tv_x5.setText("" + sensor.getSensorExtDataPower().getbElectricAngle());
                tv_x5.setTextColor(getResources().getColor(R.color.blue3));
                tv_xl5.setTextColor(getResources().getColor(R.color.tv_6));
                tv_xl5.setText(sensor.getPowerInfoDto().getbElectricAngle());

            } else {
                tv_x5.setText("已关闭");
                tv_x5.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl5.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl5.setText(sensor.getPowerInfoDto().getbElectricAngle());

            }
            if (sensor.getSensorExtSwitchPower().getcElectricAngle() == 1) {
                tv_x6.setText("" + sensor.getSensorExtDataPower().getcElectricAngle());
                tv_x6.setTextColor(getResources().getColor(R.color.blue3));
                tv_xl6.setTextColor(getResources().getColor(R.color.tv_6));
                tv_xl6.setText(sensor.getPowerInfoDto().getcElectricAngle());

            } else {
                tv_x6.setText("已关闭");
                tv_x6.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl6.setTextColor(getResources().getColor(R.color.tv_c));
                tv_xl6.setText(sensor.getPowerInfoDto().getcElectricAngle());
            }

        } else {//单相,空调后
            // With the six-row container hidden, tv_xwj is the only angle output, and it uses the
            // A voltage-angle flag.
            ll_xwj1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaVoltageAngle() == 1) {
                tv_xwj.setText("" + sensor.getSensorExtDataPower().getaVoltageAngle());
                tv_xwj.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_xwj.setText("已关闭");
                tv_xwj.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Fills the power-factor rows. For type 1 this is the three phases plus the union value in
     * slot 4, each with its label. Other types hide ll_power1 and show the A-phase factor in
     * tv_power.
     */
    private void setP(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaPf() == 1) {
                tv_p1.setText("" + sensor.getSensorExtDataPower().getaPf());
                tv_p1.setTextColor(getResources().getColor(R.color.blue3));
                tv_pl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_pl1.setText(sensor.getPowerInfoDto().getaPf());

            } else {
                tv_p1.setText("已关闭");
                tv_p1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl1.setText(sensor.getPowerInfoDto().getaPf());
            }
            if (sensor.getSensorExtSwitchPower().getbPf() == 1) {
                tv_p2.setText("" + sensor.getSensorExtDataPower().getbPf());
                tv_p2.setTextColor(getResources().getColor(R.color.blue3));
                tv_pl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_pl2.setText(sensor.getPowerInfoDto().getbPf());
            } else {
                tv_p2.setText("已关闭");
                tv_p2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl2.setText(sensor.getPowerInfoDto().getbPf());
            }
            if (sensor.getSensorExtSwitchPower().getcPf() == 1) {
                tv_p3.setText("" + sensor.getSensorExtDataPower().getcPf());
                tv_p3.setTextColor(getResources().getColor(R.color.blue3));
                tv_pl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_pl3.setText(sensor.getPowerInfoDto().getcPf());
            } else {
                tv_p3.setText("已关闭");
                tv_p3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl3.setText(sensor.getPowerInfoDto().getcPf());
            }
            // The union value has its own switch flag, independent of the three phase flags, so it
            // can be shown while a phase is off.
            if (sensor.getSensorExtSwitchPower().getUnionPf() == 1) {
                tv_p4.setText("" + sensor.getSensorExtDataPower().getUnionPf());
                tv_p4.setTextColor(getResources().getColor(R.color.blue3));
                tv_pl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_pl4.setText(sensor.getPowerInfoDto().getUnionPf());
            } else {
                tv_p4.setText("已关闭");
                tv_p4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_pl4.setText(sensor.getPowerInfoDto().getUnionPf());
            }

        } else {//单相,空调后
            // On the single-value path the union factor is not shown; only the A phase reaches
            // tv_power.
            ll_power1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaPf() == 1) {
                tv_power.setText("" + sensor.getSensorExtDataPower().getaPf());
                tv_power.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_power.setText("已关闭");
                tv_power.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Applies the same four-slot pattern as setP to active power, with the union value in tv_kw4.
     * Non-type-1 devices get only the A-phase value, in tv_kw.
     */
    private void setKW(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaActivePower() == 1) {
                tv_kw1.setText("" + sensor.getSensorExtDataPower().getaActivePower());
                tv_kw1.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwl1.setText(sensor.getPowerInfoDto().getaActivePower());
            } else {
                tv_kw1.setText("已关闭");
                tv_kw1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl1.setText(sensor.getPowerInfoDto().getaActivePower());
            }
            if (sensor.getSensorExtSwitchPower().getbActivePower() == 1) {
                tv_kw2.setText("" + sensor.getSensorExtDataPower().getbActivePower());
                tv_kw2.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwl2.setText(sensor.getPowerInfoDto().getbActivePower());
            } else {
                tv_kw2.setText("已关闭");
                tv_kw2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl2.setText(sensor.getPowerInfoDto().getbActivePower());
            }
            if (sensor.getSensorExtSwitchPower().getcActivePower() == 1) {
                tv_kw3.setText("" + sensor.getSensorExtDataPower().getcActivePower());
                tv_kw3.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwl3.setText(sensor.getPowerInfoDto().getcActivePower());
            } else {
                tv_kw3.setText("已关闭");
                tv_kw3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl3.setText(sensor.getPowerInfoDto().getcActivePower());
            }
            // The union active power is tested on getUnionActivePower from the switch part,
            // separately from the per-phase flags.
            if (sensor.getSensorExtSwitchPower().getUnionActivePower() == 1) {
                tv_kw4.setText("" + sensor.getSensorExtDataPower().getUnionActivePower());
                tv_kw4.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwl4.setText(sensor.getPowerInfoDto().getUnionActivePower());
            } else {
                tv_kw4.setText("已关闭");
                tv_kw4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwl4.setText(sensor.getPowerInfoDto().getUnionActivePower());
            }

        } else {//单相,空调后
            // Single-value path: the container is hidden and tv_kw carries the A-phase active
            // power alone.
            ll_kw1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaActivePower() == 1) {
                tv_kw.setText("" + sensor.getSensorExtDataPower().getaActivePower());
                tv_kw.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_kw.setText("已关闭");
                tv_kw.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Reactive-power rows follow the same pattern. Type 1 fills three phases plus the union value
     * in tv_kv4 with labels; other types hide ll_kv1 and use tv_kv.
     */
    private void setKV(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaReactivePower() == 1) {
                tv_kv1.setText("" + sensor.getSensorExtDataPower().getaReactivePower());
                tv_kv1.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvl1.setText(sensor.getPowerInfoDto().getaReactivePower());
            } else {
                tv_kv1.setText("已关闭");
                tv_kv1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl1.setText(sensor.getPowerInfoDto().getaReactivePower());
            }
            if (sensor.getSensorExtSwitchPower().getbReactivePower() == 1) {
                tv_kv2.setText("" + sensor.getSensorExtDataPower().getbReactivePower());
                tv_kv2.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvl2.setText(sensor.getPowerInfoDto().getbReactivePower());
            } else {
                tv_kv2.setText("已关闭");
                tv_kv2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl2.setText(sensor.getPowerInfoDto().getbReactivePower());
            }
            if (sensor.getSensorExtSwitchPower().getcReactivePower() == 1) {
                tv_kv3.setText("" + sensor.getSensorExtDataPower().getcReactivePower());
                tv_kv3.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvl3.setText(sensor.getPowerInfoDto().getcReactivePower());
            } else {
                tv_kv3.setText("已关闭");
                tv_kv3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl3.setText(sensor.getPowerInfoDto().getcReactivePower());
            }
            // The union reactive power uses its own flag, so slot 4 can read "已关闭" while the
            // phases show numbers.
            if (sensor.getSensorExtSwitchPower().getUnionReactivePower() == 1) {
                tv_kv4.setText("" + sensor.getSensorExtDataPower().getUnionReactivePower());
                tv_kv4.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvl4.setText(sensor.getPowerInfoDto().getUnionReactivePower());
            } else {
                tv_kv4.setText("已关闭");
                tv_kv4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvl4.setText(sensor.getPowerInfoDto().getUnionReactivePower());
            }

        } else {//单相,空调后
            // Only the A-phase reactive power remains visible for non-type-1 devices.
            ll_kv1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaReactivePower() == 1) {
                tv_kv.setText("" + sensor.getSensorExtDataPower().getaReactivePower());
                tv_kv.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_kv.setText("已关闭");
                tv_kv.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Display-power rows: type 1 gets the three phases and the union value in tv_kva4 with labels.
     * Other types hide ll_kva1 and show the A phase in tv_kva.
     */
    private void setKVA(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaDisplayPower() == 1) {
                tv_kva1.setText("" + sensor.getSensorExtDataPower().getaDisplayPower());
                tv_kva1.setTextColor(getResources().getColor(R.color.blue3));
                tv_kval1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kval1.setText(sensor.getPowerInfoDto().getaDisplayPower());
            } else {
                tv_kva1.setText("已关闭");
                tv_kva1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval1.setText(sensor.getPowerInfoDto().getaDisplayPower());
            }
            if (sensor.getSensorExtSwitchPower().getbDisplayPower() == 1) {
                tv_kva2.setText("" + sensor.getSensorExtDataPower().getbDisplayPower());
                tv_kva2.setTextColor(getResources().getColor(R.color.blue3));
                tv_kval2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kval2.setText(sensor.getPowerInfoDto().getbDisplayPower());
            } else {
                tv_kva2.setText("已关闭");
                tv_kva2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval2.setText(sensor.getPowerInfoDto().getbDisplayPower());
            }
            if (sensor.getSensorExtSwitchPower().getcDisplayPower() == 1) {
                tv_kva3.setText("" + sensor.getSensorExtDataPower().getcDisplayPower());
                tv_kva3.setTextColor(getResources().getColor(R.color.blue3));
                tv_kval3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kval3.setText(sensor.getPowerInfoDto().getcDisplayPower());
            } else {
                tv_kva3.setText("已关闭");
                tv_kva3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval3.setText(sensor.getPowerInfoDto().getcDisplayPower());
            }
            // Slot 4 holds the union display power, checked against its own switch flag.
            if (sensor.getSensorExtSwitchPower().getUnionDisplayPower() == 1) {
                tv_kva4.setText("" + sensor.getSensorExtDataPower().getUnionDisplayPower());
                tv_kva4.setTextColor(getResources().getColor(R.color.blue3));
                tv_kval4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kval4.setText(sensor.getPowerInfoDto().getUnionDisplayPower());
            } else {
                tv_kva4.setText("已关闭");
                tv_kva4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kval4.setText(sensor.getPowerInfoDto().getUnionDisplayPower());
            }

        } else {//单相,空调后
            // The single-value path mirrors the other setters: the container is hidden and tv_kva
            // shows the A-phase value or "已关闭".
            ll_kva1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaDisplayPower() == 1) {
                tv_kva.setText("" + sensor.getSensorExtDataPower().getaDisplayPower());
                tv_kva.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_kva.setText("已关闭");
                tv_kva.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Active-energy rows: type 1 fills A to C plus the union value in tv_kwh4 with labels. Other
     * types hide ll_kwh1 and use tv_kwh.
     */
    private void setKWH(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaActiveEnergy() == 1) {
                tv_kwh1.setText("" + sensor.getSensorExtDataPower().getaActiveEnergy());
                tv_kwh1.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwhl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwhl1.setText(sensor.getPowerInfoDto().getaActiveEnergy());
            } else {
                tv_kwh1.setText("已关闭");
                tv_kwh1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl1.setText(sensor.getPowerInfoDto().getaActiveEnergy());
            }
            if (sensor.getSensorExtSwitchPower().getbActiveEnergy() == 1) {
                tv_kwh2.setText("" + sensor.getSensorExtDataPower().getbActiveEnergy());
                tv_kwh2.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwhl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwhl2.setText(sensor.getPowerInfoDto().getbActiveEnergy());
            } else {
                tv_kwh2.setText("已关闭");
                tv_kwh2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl2.setText(sensor.getPowerInfoDto().getbActiveEnergy());
            }
            if (sensor.getSensorExtSwitchPower().getcActiveEnergy() == 1) {
                tv_kwh3.setText("" + sensor.getSensorExtDataPower().getcActiveEnergy());
                tv_kwh3.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwhl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwhl3.setText(sensor.getPowerInfoDto().getcActiveEnergy());
            } else {
                tv_kwh3.setText("已关闭");
                tv_kwh3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl3.setText(sensor.getPowerInfoDto().getcActiveEnergy());
            }

            // The union active energy is gated by getUnionActiveEnergy, independent of the
            // per-phase flags above.
            if (sensor.getSensorExtSwitchPower().getUnionActiveEnergy() == 1) {
                tv_kwh4.setText("" + sensor.getSensorExtDataPower().getUnionActiveEnergy());
                tv_kwh4.setTextColor(getResources().getColor(R.color.blue3));
                tv_kwhl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kwhl4.setText(sensor.getPowerInfoDto().getUnionActiveEnergy());
            } else {
                tv_kwh4.setText("已关闭");
                tv_kwh4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kwhl4.setText(sensor.getPowerInfoDto().getUnionActiveEnergy());
            }

        } else {//单相,空调后
            // Non-type-1 devices see only the A-phase active energy.
            ll_kwh1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaActiveEnergy() == 1) {
                tv_kwh.setText("" + sensor.getSensorExtDataPower().getaActiveEnergy());
                tv_kwh.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_kwh.setText("已关闭");
                tv_kwh.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Rows filled from the getaReacticeEnergy family: three phases plus the union value in tv_kvh4
     * for type 1. Other types hide ll_kvh1 and use tv_kvh.
     */
    private void setKVH(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaReacticeEnergy() == 1) {
                tv_kvh1.setText("" + sensor.getSensorExtDataPower().getaReacticeEnergy());
                tv_kvh1.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvhl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvhl1.setText(sensor.getPowerInfoDto().getaReacticeEnergy());
            } else {
                tv_kvh1.setText("已关闭");
                tv_kvh1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl1.setText(sensor.getPowerInfoDto().getaReacticeEnergy());
            }
            if (sensor.getSensorExtSwitchPower().getbReacticeEnergy() == 1) {
                tv_kvh2.setText("" + sensor.getSensorExtDataPower().getbReacticeEnergy());
                tv_kvh2.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvhl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvhl2.setText(sensor.getPowerInfoDto().getbReacticeEnergy());
            } else {
                tv_kvh2.setText("已关闭");
                tv_kvh2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl2.setText(sensor.getPowerInfoDto().getbReacticeEnergy());
            }
            if (sensor.getSensorExtSwitchPower().getcReacticeEnergy() == 1) {
                tv_kvh3.setText("" + sensor.getSensorExtDataPower().getcReacticeEnergy());
                tv_kvh3.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvhl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvhl3.setText(sensor.getPowerInfoDto().getcReacticeEnergy());
            } else {
                tv_kvh3.setText("已关闭");
                tv_kvh3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl3.setText(sensor.getPowerInfoDto().getcReacticeEnergy());
            }
            // Slot 4 takes the union value from getUnionReacticeEnergy, with its own flag.
            if (sensor.getSensorExtSwitchPower().getUnionReacticeEnergy() == 1) {
                tv_kvh4.setText("" + sensor.getSensorExtDataPower().getUnionReacticeEnergy());
                tv_kvh4.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvhl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvhl4.setText(sensor.getPowerInfoDto().getUnionReacticeEnergy());
            } else {
                tv_kvh4.setText("已关闭");
                tv_kvh4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvhl4.setText(sensor.getPowerInfoDto().getUnionReacticeEnergy());
            }

        } else {//单相,空调后
            // Single-value path: only the A-phase value reaches tv_kvh.
            ll_kvh1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaReacticeEnergy() == 1) {
                tv_kvh.setText("" + sensor.getSensorExtDataPower().getaReacticeEnergy());
                tv_kvh.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_kvh.setText("已关闭");
                tv_kvh.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Display-energy rows: three phases plus the union value in tv_kvah4 for type 1, each with its
     * label. Other types hide ll_kvah1 and use tv_kvah.
     */
    private void setKVAH(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getaDisplayEnergy() == 1) {
                tv_kvah1.setText("" + sensor.getSensorExtDataPower().getaDisplayEnergy());
                tv_kvah1.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvahl1.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvahl1.setText(sensor.getPowerInfoDto().getaDisplayEnergy());
            } else {
                tv_kvah1.setText("已关闭");
                tv_kvah1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl1.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl1.setText(sensor.getPowerInfoDto().getaDisplayEnergy());
            }
            if (sensor.getSensorExtSwitchPower().getbDisplayEnergy() == 1) {
                tv_kvah2.setText("" + sensor.getSensorExtDataPower().getbDisplayEnergy());
                tv_kvah2.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvahl2.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvahl2.setText(sensor.getPowerInfoDto().getbDisplayEnergy());
            } else {
                tv_kvah2.setText("已关闭");
                tv_kvah2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl2.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl2.setText(sensor.getPowerInfoDto().getbDisplayEnergy());
            }
            if (sensor.getSensorExtSwitchPower().getcDisplayEnergy() == 1) {
                tv_kvah3.setText("" + sensor.getSensorExtDataPower().getcDisplayEnergy());
                tv_kvah3.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvahl3.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvahl3.setText(sensor.getPowerInfoDto().getcDisplayEnergy());
            } else {
                tv_kvah3.setText("已关闭");
                tv_kvah3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl3.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl3.setText(sensor.getPowerInfoDto().getcDisplayEnergy());
            }
            // The union display energy is checked against its own flag, like every slot-4 row.
            if (sensor.getSensorExtSwitchPower().getUnionDisplayEnergy() == 1) {
                tv_kvah4.setText("" + sensor.getSensorExtDataPower().getUnionDisplayEnergy());
                tv_kvah4.setTextColor(getResources().getColor(R.color.blue3));
                tv_kvahl4.setTextColor(getResources().getColor(R.color.tv_6));
                tv_kvahl4.setText(sensor.getPowerInfoDto().getUnionDisplayEnergy());
            } else {
                tv_kvah4.setText("已关闭");
                tv_kvah4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl4.setTextColor(getResources().getColor(R.color.tv_c));
                tv_kvahl4.setText(sensor.getPowerInfoDto().getUnionDisplayEnergy());
            }

        } else {//单相,空调后
            // The A-phase display energy is the only one shown for non-type-1 devices.
            ll_kvah1.setVisibility(View.GONE);
            if (sensor.getSensorExtSwitchPower().getaDisplayEnergy() == 1) {
                tv_kvah.setText("" + sensor.getSensorExtDataPower().getaDisplayEnergy());
                tv_kvah.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_kvah.setText("已关闭");
                tv_kvah.setTextColor(getResources().getColor(R.color.tv_c));
            }
        }
    }

    /**
     * Electric balance has a single value, with no per-phase split and no label. Type 1 shows it
     * or "已关闭", and other types hide ll_3ep. It is called only when sensorType is "2".
     */
    private void set3Ep(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getElectricBalance() == 1) {
                tv_3ep.setText("" + sensor.getSensorExtDataPower().getElectricBalance());
                tv_3ep.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_3ep.setText("已关闭");
                tv_3ep.setTextColor(getResources().getColor(R.color.tv_c));
            }
        } else {//单相,空调后
            // For single-phase devices the balance row is removed rather than marked "已关闭".
            ll_3ep.setVisibility(View.GONE);
        }
    }

    /**
     * Works like set3Ep but for voltage balance: type 1 shows the value or "已关闭", and other types
     * hide ll_3vp. It is also called only for sensorType "2".
     */
    private void set3Vp(PowerDataInfo sensor) {
        if (sensor.getPowerInfoDto().getDeviceType() == 1) {//回路型
            if (sensor.getSensorExtSwitchPower().getVoltageBalance() == 1) {
                tv_3vp.setText("" + sensor.getSensorExtDataPower().getVoltageBalance());
                tv_3vp.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tv_3vp.setText("已关闭");
                tv_3vp.setTextColor(getResources().getColor(R.color.tv_c));
            }
        } else {//单相,空调后
            // The voltage balance row is hidden for any device type other than 1.
            ll_3vp.setVisibility(View.GONE);
        }
    }
}
