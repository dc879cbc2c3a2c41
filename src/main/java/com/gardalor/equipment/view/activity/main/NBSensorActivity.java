/*
 * Shows one sensor's detail screen and sends its commands to the server. It loads the sensor's
 * record using the baseId and sensorType from the launching Intent, shows panels that depend on
 * the sensor type, and lets the user edit the name, location and photos; it also sends switch,
 * quiet, clear-alarm and save requests. init starts likesensorview, whose response replaces the
 * sensorBean field and then drives initTypeView and initNBSensorDetail. Click handlers read that
 * field, so before the response they see an empty default bean. Photos go from camera or gallery
 * through EditImage into uploadList, which the grid shows and updateNbSensor joins into one path
 * string. Scene, medium and door-alarm dictionaries sit in static lists and are fetched only when
 * empty.
 */
package com.gardalor.equipment.view.activity.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.DoorNoteBean;
import com.gardalor.equipment.bean.DoorType;
import com.gardalor.equipment.bean.main.DictBean;
import com.gardalor.equipment.bean.main.PowerDataInfo;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.bean.mine.NetWorkState;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.msg.task.TaskCheckSubmitActivity;
import com.gardalor.equipment.view.adapter.GridImageAdapter;
import com.gardalor.equipment.view.myview.IPopupCallBack;
import com.gardalor.equipment.view.myview.PopupDoorTypeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPopupCallBack so a popup can ask the screen to refresh; popupCallBack reruns the
 * detail request.
 */
public class NBSensorActivity extends AActivity implements IPopupCallBack {
    /**
     * Request code for the camera capture started from uploadHeadImage. On RESULT_OK the picture
     * at tmpImage1 is reduced, saved and uploaded.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    /**
     * Request code that onActivityResult accepts but takes no action on.
     */
    public static final int PHOTO_ZOOM_RESULT = 3;
    /**
     * Request code for the gallery chooser. The returned Uri is resolved to a file path before the
     * same reduce, save and upload steps as the camera branch.
     */
    private static final int REQUEST_PICK = 101;
    /**
     * Request code for AlarmLimitActivity. On RESULT_OK the returned alarmLow and alarmUp extras
     * overwrite the limits in the bean's extra object.
     */
    private static final int SENSOR_LIMIT=11;
    /**
     * Request code for the buzzer confirmation screen; RESULT_OK sends status 0 through
     * saveAlarmSwitch.
     */
    private static final int CONFIRM_SAVE_SWITCH=22;
    /**
     * Request code for the trip confirmation screen; RESULT_OK sends tripSwitch 1 through
     * saveTripSwitch. All six request codes have distinct values, so each onActivityResult case is
     * reached only by its own request.
     */
    private static final int CONFIRM_SAVE_SWITCH_TRIP=24;

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_build)
    LinearLayout llBuild;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.v_title_color)
    View v_title_color;
    /**
     * Read from the launching Intent in init and sent with the detail and live-data requests.
     * sensorType is a numeric string that chooses panels, extras and request parameters throughout
     * the class.
     */
    String baseId = "";
    String sensorType = "";
    @BindView(R.id.iv_type)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_connType)
    TextView tvConnType;
    @BindView(R.id.tv_typeName)
    TextView tvTypeName;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_local)
    EditText tvLocal;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_quiet)
    Button btnQuiet;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_clearAlarm)
    TextView tvClearAlarm;
    @BindView(R.id.ll_charts)
    LinearLayout ll_charts;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;
    @BindView(R.id.ll_threshold_edit)
    LinearLayout llThresholdEdit;
    @BindView(R.id.ll_threshold)
    LinearLayout llThreshold;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_scene)
    LinearLayout ll_scene;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;
    @BindView(R.id.ll_trip)
    LinearLayout ll_trip;

    /**
     * Level-bar views used for type 11. v_yewei_value is grown to the computed height,
     * v_yewei_nomal gives the height of the normal band, and v_yewei_bg takes the state colour.
     */
    @BindView(R.id.ll_yewei)
    LinearLayout ll_yewei;
    @BindView(R.id.tv_yewei_up)
    TextView tv_yewei_up;
    @BindView(R.id.tv_yewei_value)
    TextView tv_yewei_value;
    @BindView(R.id.tv_yewei_low)
    TextView tv_yewei_low;
    @BindView(R.id.v_yewei_value)
    View v_yewei_value;
    @BindView(R.id.v_yewei_bg)
    View v_yewei_bg;
    @BindView(R.id.v_yewei_nomal)
    View v_yewei_nomal;
    /**
     * Pressure-gauge views used for type 9. iv_yali_value is the needle rotated in getSensorDate;
     * the three texts show the limits and the reading divided by 1000.
     */
    @BindView(R.id.rl_yali)
    RelativeLayout rl_yali;
    @BindView(R.id.tv_yali_up)
    TextView tv_yali_up;
    @BindView(R.id.tv_yali_value)
    TextView tv_yali_value;
    @BindView(R.id.tv_yali_low)
    TextView tv_yali_low;
    @BindView(R.id.tv_yali_unit)
    TextView tv_yali_unit;
    @BindView(R.id.iv_yali_value)
    ImageView iv_yali_value;
    @BindView(R.id.tv_yewei_unit)
    TextView tv_yewei_unit;

    /**
     * Grid adapter built from uploadList. After the list changes, the code calls
     * notifyDataSetChanged so the grid redraws.
     */
    GridImageAdapter gridImageAdapter;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_switchCtrl)
    TextView tv_switchCtrl;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_scene)
    TextView tv_scene;
    @BindView(R.id.tv_host)
    TextView tv_host;
    @BindView(R.id.tv_alarm_type)
    TextView tv_alarm_type;
    @BindView(R.id.ll_alarm_type)
    LinearLayout ll_alarm_type;
    @BindView(R.id.tv_men_status)
    TextView tv_men_status;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.ll_alarm2)
    LinearLayout ll_alarm2;
    @BindView(R.id.iv_tishi)
    ImageView iv_tishi;
    @BindView(R.id.iv_trip)
    ImageView iv_trip;
    /**
     * Path of the saved, reduced copy that EditImage uploads.
     */
    private String tmpImage = "";
    /**
     * Path of the source picture. It is set by the camera launcher or the public setter, or
     * resolved from a gallery Uri, and read when the camera result arrives.
     */
    private String tmpImage1 = "";

    String remark="";
    /**
     * Starts as an empty bean so handlers have an object before the detail response arrives.
     * likesensorview replaces it with the parsed record, and the switch and door saves change its
     * extra object after the server accepts them.
     */
    SensorBean sensorBean = new SensorBean();
    /**
     * Names of the attached photos. It is filled from the bean's comma-separated path and by each
     * successful upload, and read by the grid, the preview and the save request.
     */
    ArrayList<String> uploadList = new ArrayList<>();

    /**
     * Lets other code supply the source file path that the PHOTO_PICKER_RESULT branch of
     * onActivityResult reduces and uploads.
     */
    public void setTmpImage1(String tmpImage1) {
        this.tmpImage1 = tmpImage1;
    }
    /**
     * One ButterKnife handler for every listed view, dispatched on the view id. Most branches only
     * forward the current bean's identifiers to another screen, so they rely on the detail
     * response having filled sensorBean.
     */
    @OnClick({R.id.iv_trip,R.id.iv_tishi, R.id.tv_help, R.id.tv_men_history,R.id.tv_men_edit,R.id.tv_duanlu1, R.id.tv_allAlarm, R.id.tv_duanlu, R.id.tv_wenduAlarm, R.id.tv_loudianAlarm, R.id.ll_setting, R.id.ll_alarm2, R.id.btn_quiet, R.id.tv_lineOp, R.id.tv_clearAlarm, R.id.tv_wendu, R.id.tv_loudian, R.id.btn_check, R.id.tv_r, R.id.ll_charts})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // When the trip is reported open, the user must confirm in this dialog and then in
            // TripSwitchLawActivity; only RESULT_OK from that screen sends tripSwitch 1. When it
            // is not open, tripSwitch 0 is sent at once with no prompt.
            case R.id.iv_trip:
                if(sensorBean.getExtra().isTripOpen()){
                    new XPopup.Builder(activity)
                            .asConfirm("\u786e\u5b9a\u62c9\u95f8\u5417\uff1f", "\u62c9\u95f8\u540e\u6240\u6709\u7535\u6e90\u5c06\u88ab\u5207\u65ad\uff0c\u62c9\u95f8\u524d\u8bf7\u786e\u4fdd\u6240\u6709\u7528\u7535\u8bbe\u5907\u5df2\u505a\u65ad\u7535\u5904\u7406\uff01",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(activity, TripSwitchLawActivity.class);
                                            startActivityForResult(intent, CONFIRM_SAVE_SWITCH_TRIP);
                                        }
                                    }).show();
                }else{
                    saveTripSwitch(0);
                }

                break;
            // Same two-step pattern as the trip switch. When the buzzer is open, a dialog followed
            // by AlarmSwitchLawActivity leads to status 0 on RESULT_OK; when it is closed, status
            // 1 is sent directly. The if and else have no braces, so the whole builder chain is
            // one statement.
            case R.id.iv_tishi:
                if (sensorBean.getExtra().isOpen())
                    new XPopup.Builder(activity)
                            .asConfirm("\u8bf7\u614e\u91cd\uff01\uff01\uff01", "\u8bf7\u52ff\u5173\u95ed\uff01\u8702\u9e23\u5668\u5173\u95ed\u671f\u95f4\u667a\u6167\u76d1\u7ba1\u529f\u80fd\u5c06\u5931\u6548\uff01",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(activity, AlarmSwitchLawActivity.class);
                                            startActivityForResult(intent, CONFIRM_SAVE_SWITCH);
                                        }
                                    }).setConfirmText("\u7ee7\u7eed\u5173\u95ed")
                            .show();
                else
                    saveAlarmSwitch(1);
                break;
            // Door-type editing is blocked while isConnect is false. Otherwise a PopupDoorTypeView
            // is built from the bean's current door-type list.
            case R.id.tv_men_edit:
                if (!sensorBean.isConnect()) {
                    show_Toast("\u8bbe\u5907\u79bb\u7ebf\uff0c\u65e0\u6cd5\u4fee\u6539");
                    return;
                }
                new PopupDoorTypeView(activity, sensorBean.getExtra().getType());
                break;
            // The history screen needs only the base id and sensor type.
            case R.id.tv_men_history:
                intent = new Intent(activity, DoorNoteActivity.class);
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                startActivity(intent);
                break;
            // The chart branches differ only in target screen, type number and title: 0 for all
            // alarms, 4 and 3 for the two line-fault charts, 1 and 2 for the two detection charts.
            // Each also passes location and type name.
            case R.id.tv_allAlarm:
                intent = new Intent(activity, AlarmAllChartsActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("title", "\u5168\u90e8\u544a\u8b66");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("location", sensorBean.getLocaltion());
                intent.putExtra("typeName", sensorBean.getSensorName());
                startActivity(intent);
                break;
            case R.id.tv_duanlu1:
                intent = new Intent(activity, AlarmDataChartsActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("title", "\u65ad\u8def\u544a\u8b66");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("location", sensorBean.getLocaltion());
                intent.putExtra("typeName", sensorBean.getSensorName());
                startActivity(intent);
                break;
            case R.id.tv_duanlu:
                intent = new Intent(activity, AlarmDataChartsActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", "\u77ed\u8def\u544a\u8b66");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("location", sensorBean.getLocaltion());
                intent.putExtra("typeName", sensorBean.getSensorName());
                startActivity(intent);
                break;
            case R.id.tv_wenduAlarm:
                intent = new Intent(activity, DataChartsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "\u6e29\u5ea6\u68c0\u6d4b");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("location", sensorBean.getLocaltion());
                intent.putExtra("typeName", sensorBean.getSensorName());
                intent.putExtra("alarmValue", sensorBean.getSensorName());
                startActivity(intent);
                break;
            case R.id.tv_loudianAlarm:
                intent = new Intent(activity, DataChartsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "\u6f0f\u7535\u6d41\u68c0\u6d4b");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("location", sensorBean.getLocaltion());
                intent.putExtra("typeName", sensorBean.getSensorName());
                startActivity(intent);
                break;

            // The timer-switch screen is identified only by base id.
            case R.id.ll_setting:
                intent = new Intent(activity, SensorTimeSwitchActivity.class);
                intent.putExtra("baseId", sensorBean.getBaseId());
                startActivity(intent);
                break;
            // Opens the threshold editor as type 1. For sensorType 3 it adds the four line
            // readings with their alarms and settings, plus electricAlarm. For 5 it adds the
            // temperature reading and alarm plus the line alarms and settings. Other types send
            // only the common extras.
            case R.id.tv_wendu:
                intent = new Intent(activity, EleLineDataActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "\u6e29\u5ea6\u9608\u503c");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("deviceSn", sensorBean.getSn());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("isConnect", sensorBean.isConnect());
                // There is no default branch, so types other than 3 and 5 add no powerArcm300
                // extras and never call getPowerArcm300.
                switch (sensorType) {
                    case "3":
                        intent.putExtra("electricAlarm", sensorBean.getPowerArcm300().getElectricAlarm());
                        intent.putExtra("value1", sensorBean.getPowerArcm300().getLineOneVal());
                        intent.putExtra("alarm1", sensorBean.getPowerArcm300().getLineOneAlarm());
                        intent.putExtra("line1", sensorBean.getPowerArcm300().getLineOne());
                        intent.putExtra("value2", sensorBean.getPowerArcm300().getLineTwoVal());
                        intent.putExtra("alarm2", sensorBean.getPowerArcm300().getLineTwoAlarm());
                        intent.putExtra("line2", sensorBean.getPowerArcm300().getLineTwo());
                        intent.putExtra("value3", sensorBean.getPowerArcm300().getLineThreeVal());
                        intent.putExtra("alarm3", sensorBean.getPowerArcm300().getLineThreeAlarm());
                        intent.putExtra("line3", sensorBean.getPowerArcm300().getLineThree());
                        intent.putExtra("value4", sensorBean.getPowerArcm300().getLineFourVal());
                        intent.putExtra("alarm4", sensorBean.getPowerArcm300().getLineFourAlarm());
                        intent.putExtra("line4", sensorBean.getPowerArcm300().getLineFour());
                        break;
                    case "5":
                        intent.putExtra("value1", sensorBean.getPowerArcm300().getTemperature());
                        intent.putExtra("alarm1", sensorBean.getPowerArcm300().getTemperatureAlarm());
                        intent.putExtra("lineOneAlarm", sensorBean.getPowerArcm300().getLineOneAlarm());
                        intent.putExtra("lineOne", sensorBean.getPowerArcm300().getLineOne());
                        intent.putExtra("lineTwoAlarm", sensorBean.getPowerArcm300().getLineTwoAlarm());
                        intent.putExtra("lineTwo", sensorBean.getPowerArcm300().getLineTwo());
                        intent.putExtra("lineThreeAlarm", sensorBean.getPowerArcm300().getLineThreeAlarm());
                        intent.putExtra("lineThree", sensorBean.getPowerArcm300().getLineThree());
                        intent.putExtra("lineFourAlarm", sensorBean.getPowerArcm300().getLineFourAlarm());
                        intent.putExtra("lineFour", sensorBean.getPowerArcm300().getLineFour());
                        break;
                }
                startActivity(intent);
                break;
            // Opens the threshold editor as type 2. The roles of types 3 and 5 are swapped
            // compared with the temperature branch: 5 gets the per-line readings, and 3 gets the
            // single electric reading with its alarm.
            case R.id.tv_loudian:
                intent = new Intent(activity, EleLineDataActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "\u6f0f\u7535\u6d41\u9608\u503c");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("deviceSn", sensorBean.getSn());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("isConnect", sensorBean.isConnect());
                switch (sensorType) {
                    case "5":
                        intent.putExtra("temperatureAlarm", sensorBean.getPowerArcm300().getTemperatureAlarm());
                        intent.putExtra("value1", sensorBean.getPowerArcm300().getLineOneVal());
                        intent.putExtra("alarm1", sensorBean.getPowerArcm300().getLineOneAlarm());
                        intent.putExtra("line1", sensorBean.getPowerArcm300().getLineOne());
                        intent.putExtra("value2", sensorBean.getPowerArcm300().getLineTwoVal());
                        intent.putExtra("alarm2", sensorBean.getPowerArcm300().getLineTwoAlarm());
                        intent.putExtra("line2", sensorBean.getPowerArcm300().getLineTwo());
                        intent.putExtra("value3", sensorBean.getPowerArcm300().getLineThreeVal());
                        intent.putExtra("alarm3", sensorBean.getPowerArcm300().getLineThreeAlarm());
                        intent.putExtra("line3", sensorBean.getPowerArcm300().getLineThree());
                        intent.putExtra("value4", sensorBean.getPowerArcm300().getLineFourVal());
                        intent.putExtra("alarm4", sensorBean.getPowerArcm300().getLineFourAlarm());
                        intent.putExtra("line4", sensorBean.getPowerArcm300().getLineFour());
                        break;
                    case "3":
                        intent.putExtra("value1", sensorBean.getPowerArcm300().getElectric());
                        intent.putExtra("alarm1", sensorBean.getPowerArcm300().getElectricAlarm());
                        intent.putExtra("lineOneAlarm", sensorBean.getPowerArcm300().getLineOneAlarm());
                        intent.putExtra("lineOne", sensorBean.getPowerArcm300().getLineOne());
                        intent.putExtra("lineTwoAlarm", sensorBean.getPowerArcm300().getLineTwoAlarm());
                        intent.putExtra("lineTwo", sensorBean.getPowerArcm300().getLineTwo());
                        intent.putExtra("lineThreeAlarm", sensorBean.getPowerArcm300().getLineThreeAlarm());
                        intent.putExtra("lineThree", sensorBean.getPowerArcm300().getLineThree());
                        intent.putExtra("lineFourAlarm", sensorBean.getPowerArcm300().getLineFourAlarm());
                        intent.putExtra("lineFour", sensorBean.getPowerArcm300().getLineFour());
                        break;
                }
                startActivity(intent);
                break;
            // Only types 13, 9 and 11 react to this row. Type 13 opens the threshold editor with
            // temperature and smoke limits. Types 9 and 11 open AlarmLimitActivity for a result,
            // so the new limits can be written back in onActivityResult.
            case R.id.ll_alarm2:
                if("13".equals(sensorType)){
                    intent = new Intent(activity, EleLineDataActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", "\u70df\u6e29\u9608\u503c\u8bbe\u7f6e");
                    intent.putExtra("baseId", sensorBean.getBaseId());
                    intent.putExtra("deviceSn", sensorBean.getSn());
                    intent.putExtra("sensorType", sensorBean.getSensorType());
                    intent.putExtra("isConnect", sensorBean.isConnect());
                    // The extra object can be null in the response; the editor then opens without
                    // any limit extras.
                    if(sensorBean.getExtra()!=null){
                        intent.putExtra("temperatureAlarm", sensorBean.getExtra().getTemperatureAlarm());
                        intent.putExtra("smokeAlarm", sensorBean.getExtra().getSmokeAlarm());
                    }
                    startActivity(intent);
                }else if("9".equals(sensorType)||"11".equals(sensorType)){
                    intent = new Intent(activity, AlarmLimitActivity.class);
                    intent.putExtra("id", sensorBean.getBaseId());
                    intent.putExtra("sn", sensorBean.getSn());
                    intent.putExtra("status", sensorBean.getStatus());
                    intent.putExtra("sensorType", sensorBean.getSensorType());
                    // Sends the current low and up limits, the actual height and the density so
                    // the limit screen starts from the stored values.
                    if(sensorBean.getExtra()!=null){
                        intent.putExtra("alarmLow", sensorBean.getExtra().getAlarmLow());
                        intent.putExtra("alarmUp", sensorBean.getExtra().getAlarmUp());
                        intent.putExtra("actualHeight", sensorBean.getExtra().getActualHeight());
                        intent.putExtra("density",sensorBean.getExtra().getDensity());
                    }
                    startActivityForResult(intent,SENSOR_LIMIT);

                }
                break;
            // The value-curve chart is opened as type 1 with the bean's identifiers.
            case R.id.ll_charts:
                intent = new Intent(activity, DataChartsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "\u68c0\u6d4b\u503c\u66f2\u7ebf\u56fe");
                intent.putExtra("baseId", sensorBean.getBaseId());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("location", sensorBean.getLocaltion());
                intent.putExtra("typeName", sensorBean.getSensorName());
                startActivity(intent);
                break;

            // Saving runs only when name and location are both non-empty. updateNbSensor closes
            // the screen after a successful save.
            case R.id.tv_r:
                if (checkInput()) {
                    updateNbSensor();
                }
                break;
            // Starts a check submission for this serial with taskDeviceType "1".
            case R.id.btn_check:
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("sn", sensorBean.getSn());
                intent.putExtra("taskDeviceType", "1");
                startActivity(intent);
                break;
            // The help screen gets connType "2" when isNbSensor is true and "1" otherwise.
            case R.id.tv_help:
                intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("sn", sensorBean.getSn());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                intent.putExtra("connType", sensorBean.isNbSensor() ? "2" : "1");
                startActivity(intent);
                break;
            case R.id.tv_clearAlarm:
                clearAlarm();
                break;
            // Status values 0 and 2 block the quiet command and show a message; any other status
            // sends quietAlarm.
            case R.id.btn_quiet:
                if (sensorBean.getStatus() != 2&&sensorBean.getStatus()!=0)
                    quietAlarm();
                else
                    show_Toast("\u8bbe\u5907\u79bb\u7ebf\uff0c\u65e0\u6cd5\u4e0b\u53d1\u6307\u4ee4\uff01");
                break;
            // The line-operation screen takes the serial under the key serialNo.
            case R.id.tv_lineOp:
                intent = new Intent(activity, ElLineOpActivity.class);
                intent.putExtra("serialNo", sensorBean.getSn());
                intent.putExtra("sensorType", sensorBean.getSensorType());
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks only that the texts are non-empty, so a name made of spaces passes. The name is
     * checked first; when both fields are empty only the name message appears and false is
     * returned.
     */
    private boolean checkInput() {
        if (tvName.getText().toString().length() == 0) {
            show_Toast("\u8bf7\u8f93\u5165\u4f20\u611f\u5668\u5907\u6ce8\u540d\u79f0");
            return false;
        }
        if (tvLocal.getText().toString().length() == 0) {
            show_Toast("\u8bf7\u8f93\u5165\u4f20\u611f\u5668\u6240\u5728\u4f4d\u7f6e");
            return false;
        }
        return true;
    }

    /**
     * Adds nothing to the base class's creation step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_sensor_nb;
    }

    /**
     * Reads baseId and sensorType first because every request below sends them. It then hides the
     * rows that initTypeView shows again per type, wires the photo grid, and starts the detail
     * request. For types 9 and 11 it also starts the live-reading request. The two requests run at
     * the same time, and each callback dismisses the progress dialog on its own.
     */
    @Override
    public void init() {
        // Emoji input is blocked in the two editable fields that are sent with the save request.
        Tools.setProhibitEmoji(tvName);
        Tools.setProhibitEmoji(tvLocal);
        v_title_color.setVisibility(View.GONE);
        tvTitle.setText("\u4f20\u611f\u5668\u8be6\u60c5");
        tvR.setText("\u4fdd\u5b58");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        baseId = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        llTitle.setBackgroundResource(R.color.white);
        tvTypeName.setText("\u4f20\u611f\u5668\u8be6\u60c5");
        remark=tvName.getText().toString();
        // For type 999 the save text keeps its layout visibility; initTypeView also disables the
        // inputs for that type.
        if(!"999".equals(sensorType))
            tvR.setVisibility(View.VISIBLE);
        llModify.setVisibility(View.VISIBLE);
        llThresholdEdit.setVisibility(View.VISIBLE);
        llThreshold.setVisibility(View.GONE);
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridview.setAdapter(gridImageAdapter);
        // A tap at position uploadList.size(), one past the last photo, opens the picture source
        // popup. A lower position previews all photos, each prefixed with AppConfig.pictureUrl,
        // starting at the tapped one with deletion hidden. With three photos, positions 0 to 2
        // preview and position 3 adds.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == uploadList.size())
                    uploadHeadImage();
                else {
                    ArrayList<String> photos = new ArrayList<>();
                    for (String picName : uploadList)
                        photos.add(AppConfig.pictureUrl + picName);
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            }
        });

        // These rows stay hidden until initTypeView decides, per type, which ones to show.
        ll_btn.setVisibility(View.GONE);
        ll_charts.setVisibility(View.GONE);
        ll_alarm2.setVisibility(View.GONE);
        likesensorview();
        // For type 11 the icon is swapped for the level bar at once. getSensorDate shows the icon
        // again and hides the bar if the response has no reading.
        if("9".equals(sensorType)||"11".equals(sensorType)) {
            if("11".equals(sensorType)) {
                ivImg.setVisibility(View.GONE);
                ll_yewei.setVisibility(View.VISIBLE);
            }
            getSensorDate();
        }

        // Door alarm types are kept in a static list, so the request is skipped once any instance
        // has filled that list.
        if("12".equals(sensorType)){
            if(DoorNoteBean.doorAlarmTypeList.size()==0)
                getAlarmType();
        }
        // Storage permission is requested up front because the photo flow reads and writes picture
        // files.
        Tools.verifyStoragePermissions(activity);
    }

    /**
     * Reloads the whole detail, which also redraws the door alarm-type text from the refreshed
     * bean.
     */
    @Override
    public void popupCallBack() {
        likesensorview();
    }

    /**
     * Copies the newly loaded bean into the views. It is called only from the detail response,
     * after the field has been replaced.
     */
    private void initTypeView() {
        tvTypeName.setText(sensorBean.getSensorName());
        // The shown name falls back to the sensor type name when the remark is null or empty.
        if (sensorBean.getRemark() != null && !sensorBean.getRemark().equals("")){
            tvName.setText(sensorBean.getRemark());
            remark=sensorBean.getRemark();
        }else {
            tvName.setText(sensorBean.getSensorName());
            remark=sensorBean.getSensorName();
        }
        tvLocal.setText(sensorBean.getLocaltion());
        tvSn.setText("\u552f\u4e00\u6807\u8bc6\uff1a" + sensorBean.getSn());
        tvStatus.setText(sensorBean.getStatusStr());
        // The status text is compared with three fixed strings to choose its colour and whether
        // the help and clear-alarm links show. Any other status is styled like the second case.
        if ("\u5728\u7ebf".equals(sensorBean.getStatusStr())) {
            tvStatus.setTextColor(getResources().getColor(R.color.blue2));
            tvHelp.setVisibility(View.GONE);
            tvClearAlarm.setVisibility(View.GONE);
        } else if ("\u79bb\u7ebf".equals(sensorBean.getStatusStr())) {
            tvStatus.setTextColor(getResources().getColor(R.color.cgq_type2));
            tvHelp.setVisibility(View.VISIBLE);
            tvClearAlarm.setVisibility(View.GONE);
            btnQuiet.setBackground(getResources().getDrawable(R.drawable.status_grey));
        } else if ("\u62a5\u8b66".equals(sensorBean.getStatusStr())) {
            tvStatus.setTextColor(getResources().getColor(R.color.cgq_type3));
            tvHelp.setVisibility(View.GONE);
            tvClearAlarm.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setTextColor(getResources().getColor(R.color.cgq_type2));
            tvHelp.setVisibility(View.VISIBLE);
            tvClearAlarm.setVisibility(View.GONE);
        }
        tvConnType.setText("\u8fde\u63a5\u65b9\u5f0f\uff1a" + sensorBean.getConnType());
        // A non-empty icon is loaded from the picture server with a fixed fallback image; an empty
        // or null icon uses the default image.
        if (sensorBean.getIcon() != null && sensorBean.getIcon().length() > 0)
            Glide.with(activity).load(AppConfig.pictureUrl + sensorBean.getIcon()).error(R.mipmap.shouye_yanwuchuanganqi).into(ivImg);
        else
            ivImg.setImageResource(R.mipmap.cgqmoren);
        // The path is a comma-separated list and empty pieces are dropped; for example
        // "a.jpg,,b.jpg" gives two photos. An empty path leaves uploadList and the image row
        // unchanged.
        if (sensorBean.getPath().length() > 0) {
            uploadList.clear();
            String[] temp = sensorBean.getPath().split(",");
            for (String s : temp) {
                if (s.length() > 0)
                    uploadList.add(s);
            }
            gridImageAdapter.notifyDataSetChanged();
            llImg.setVisibility(View.VISIBLE);
        }

        // Every type-specific panel needs the extra object. When it is missing, the switch, alarm
        // and trip rows are all hidden.
        if(sensorBean.getExtra()!=null){
            switch(sensorType){
                // Types 2, 3 and 5 share the buzzer row; its icon follows isOpen.
                case "2":
                case "3":
                case "5":
                    ll_alarm.setVisibility(View.VISIBLE);
                    ll_switch.setVisibility(View.GONE);
                    ll_trip.setVisibility(View.GONE);
                    if (sensorBean.getExtra().isOpen())
                        iv_tishi.setImageResource(R.mipmap.icon_kai);
                    else
                        iv_tishi.setImageResource(R.mipmap.icon_guan);
                    break;
                // Type 4 shows the control and switch status texts as the server sent them.
                case "4":
                    ll_switch.setVisibility(View.VISIBLE);
                    ll_alarm.setVisibility(View.GONE);
                    tv_switchCtrl.setText(sensorBean.getExtra().getControlStatus());
                    tv_switch.setText(sensorBean.getExtra().getSwitchStatus());
                    break;
                // Type 8 shows the trip row only when trip control is enabled, with the icon
                // following isTripOpen.
                case "8":
                    ll_switch.setVisibility(View.GONE);
                    ll_alarm.setVisibility(View.GONE);
                    if (sensorBean.getExtra().isTripControl()) {
                        ll_trip.setVisibility(View.VISIBLE);
                        if (sensorBean.getExtra().isTripOpen())
                            iv_trip.setImageResource(R.mipmap.icon_kai);
                        else
                            iv_trip.setImageResource(R.mipmap.icon_guan);
                    } else
                        ll_trip.setVisibility(View.GONE);
                    break;
                // Scene and medium names are looked up in static dictionaries. When a list is
                // still empty it is fetched, and the lookup runs in that request's response.
                case "11":
                case "9":
                    if(SensorBean.sceneList.size()>0)
                        setScene();
                    else
                        getScene();
                    if(SensorBean.mediumList.size()>0)
                        setMedium();
                    else
                        getMedium();
                    // The actual height appears, in millimetres, only when its string is
                    // non-empty.
                    if(sensorBean.getExtra().getActualHeight().length()>0){
                        ll_height.setVisibility(View.VISIBLE);
                        tv_height.setText(sensorBean.getExtra().getActualHeight()+"mm");
                    }
                    break;
                // Type 12 shows the door status text in the colour resource the extra supplies,
                // then lists the configured alarm types.
                case "12":
                    tv_men_status.setText(sensorBean.getExtra().getDoorStatus());
                    tv_men_status.setTextColor(getResources().getColor(sensorBean.getExtra().getDoorStatusColor()));
                    setAlarmType();
                    break;
                default:
                    ll_switch.setVisibility(View.GONE);
                    ll_alarm.setVisibility(View.GONE);
                    ll_trip.setVisibility(View.GONE);
                    break;
            }
        }else {
            ll_switch.setVisibility(View.GONE);
            ll_alarm.setVisibility(View.GONE);
            ll_trip.setVisibility(View.GONE);
        }
        // The quiet button is kept only when the connection type equals "NB".
        if (!sensorBean.getConnType().equals("NB"))
            btnQuiet.setVisibility(View.GONE);
        // A second pass per type decides the bottom controls: types 3 and 5 get the button row;
        // 10, 9, 11 and 13 get the chart row; and 9, 11 and 13 also get the limit row.
        switch (sensorType) {
            case "8":
                break;
            case "1":
                break;
            case "3":
                ll_btn.setVisibility(View.VISIBLE);
                break;
            case "5":
                ll_btn.setVisibility(View.VISIBLE);
                break;
            case "7":
                break;
            case "10":
                ll_charts.setVisibility(View.VISIBLE);
                break;
            // Type 999 locks name, location, address and the photo grid against adding and
            // deleting, and hides the timer and quiet controls.
            case "999":
                tvName.setEnabled(false);
                tvLocal.setEnabled(false);
                tvAddress.setEnabled(false);
                gridImageAdapter.setAddable(false);
                gridImageAdapter.setDeleteAble(false);
                gridImageAdapter.notifyDataSetChanged();
                ll_setting.setVisibility(View.GONE);
                btnQuiet.setVisibility(View.GONE);
                break;
            case "11":
                ll_charts.setVisibility(View.VISIBLE);
                ll_alarm2.setVisibility(View.VISIBLE);
                break;
            case "9":
                ll_charts.setVisibility(View.VISIBLE);
                ll_alarm2.setVisibility(View.VISIBLE);
                break;
            case "13":
                ll_charts.setVisibility(View.VISIBLE);
                ll_alarm2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the scene name whose dictionary id equals the extra's sceneType. The loop does not
     * stop at the first match, so with duplicate ids the last one wins. With no match the row
     * stays hidden.
     */
    private void setScene(){
        if(SensorBean.sceneList.size()>0){
            for(DictBean item : SensorBean.sceneList){
                if(item.getId().equals(sensorBean.getExtra().getSceneType())){
                    tv_scene.setText(item.getName());
                    ll_scene.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Same lookup as setScene, but it matches hostType, writes to tv_host and shows the same row.
     */
    private void setMedium(){
        if(SensorBean.mediumList.size()>0){
            for(DictBean item : SensorBean.mediumList){
                if(item.getId().equals(sensorBean.getExtra().getHostType())){
                    tv_host.setText(item.getName());
                    ll_scene.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Builds one line per door type, putting the alarm hours before names that contain the literal
     * tested below. Each line starts with a newline, and substring(1) removes the first one: names
     * A and B give "\nA\nB", shown as "A\nB". An empty list shows a fixed placeholder.
     */
    private void setAlarmType(){
        String type="";
        for (DoorType item : sensorBean.getExtra().getType()) {
            String typeName = item.getTypeName();
            if(typeName.contains("\u672a"))
                type+="\n"+item.getAlarmTime()+"\u5c0f\u65f6"+typeName;
            else
                type+="\n"+typeName;
        }
        if(type.length()>0){
            tv_alarm_type.setText(type.substring(1));
        }else
            tv_alarm_type.setText("\u672a\u8bbe\u7f6e");
        ll_alarm_type.setVisibility(View.VISIBLE);
    }
    /**
     * Fetches the scene_type dictionary into the static SensorBean.sceneList, shared by every
     * instance, and then resolves the name. A code other than "200" shows the server message;
     * parse errors are only logged.
     */
    private void getScene() {
        OkHttpUtils.post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "scene_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u83b7\u53d6\u5217\u8868\u5931\u8d25");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<DictBean>>() {
                                }.getType();
                                // A TypeToken is needed because the element type of List<DictBean>
                                // is erased at runtime, and Gson would otherwise not know to build
                                // DictBean items.
                                SensorBean.sceneList = gson.fromJson(jsonObject.getString("data"), type);
                                if(SensorBean.sceneList.size()>0){
                                    setScene();
                                }else
                                    show_Toast("\u672a\u83b7\u53d6\u5230\u573a\u666f");
                            } else
                                show_Toast(jsonObject.getString("message"));
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Same flow as getScene for the host_type dictionary, stored in the static
     * SensorBean.mediumList and resolved through setMedium.
     */
    private void getMedium() {
        OkHttpUtils.post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "host_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u83b7\u53d6\u5217\u8868\u5931\u8d25");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<DictBean>>() {
                                }.getType();
                                SensorBean.mediumList = gson.fromJson(jsonObject.getString("data"), type);
                                if(SensorBean.mediumList.size()>0){
                                    setMedium();
                                }else
                                    show_Toast("\u672a\u83b7\u53d6\u5230\u4ecb\u8d28");
                            } else
                                show_Toast(jsonObject.getString("message"));
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Fills the static door alarm-type list from the door_switch_alarm_type dictionary. Unlike the
     * other two loaders, it redraws nothing after loading.
     */
    private void getAlarmType() {
        OkHttpUtils.post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "door_switch_alarm_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u83b7\u53d6\u5217\u8868\u5931\u8d25");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<DictBean>>() {
                                }.getType();
                                DoorNoteBean.doorAlarmTypeList = gson.fromJson(jsonObject.getString("data"), type);
                            } else
                                show_Toast(jsonObject.getString("message"));
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }
    /**
     * Loads the live reading for types 9 and 11 and animates it. Type 9 rotates a gauge needle and
     * type 11 grows a level bar, each coloured by the reading's position against the alarm limits.
     * When the response has no extension data or no value, the icon is shown and the level bar
     * hidden.
     */
    private void getSensorDate() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getSensorData)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("baseId", baseId)
                .addParams("sensorType", sensorType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed first so that it closes on every path, including
                        // parse failures.
                        dismissProgressDialog();
                        Log.i("SensorActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body containing error_description stops handling before data is
                            // read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            PowerDataInfo powerDataInfo = new Gson().fromJson(data.toString(), PowerDataInfo.class);
                            if(powerDataInfo.getSensorExtDataPower()!=null&&powerDataInfo.getSensorExtDataPower().getValue()!=null) {
                                if("9".equals(sensorType)){
                                    // Float.parseFloat throws NumberFormatException, which is not
                                    // a JSONException. The catch below handles both.
                                    float value = Float.parseFloat(powerDataInfo.getSensorExtDataPower().getValue());
                                    int up = powerDataInfo.getPowerInfoDto().getAlarmUp();
                                    int low = powerDataInfo.getPowerInfoDto().getAlarmLow();
                                    // Midpoint with integer division: low 200 and up 1000 give
                                    // 800/2 + 200 = 600.
                                    int mid = (up - low) / 2 + low;
                                    ivImg.setVisibility(View.GONE);
                                    rl_yali.setVisibility(View.VISIBLE);
                                    // %.3g keeps three significant digits of the value divided by
                                    // 1000, so 1600 shows as 1.60 and 250 as 0.250.
                                    tv_yali_up.setText(String.format("%.3g", up/1000.0));
                                    tv_yali_low.setText(String.format("%.3g",low/1000.0));
                                    tv_yali_value.setText(String.format("%.3g", (value/1000.0)));
                                    // gauge needle: -90/90 degrees outside the limits, scaled to +-60 between them
                                    int iv_value=0;
                                    if(low>value) {
                                        iv_value = -90;
                                        tv_yali_value.setTextColor(getResources().getColor(R.color.red_value));
                                        tv_yali_unit.setTextColor(getResources().getColor(R.color.red_value));
                                    }
                                    else if(up<value) {
                                        iv_value = 90;
                                        tv_yali_value.setTextColor(getResources().getColor(R.color.orange_value));
                                        tv_yali_unit.setTextColor(getResources().getColor(R.color.orange_value));
                                    }else
                                        iv_value = (int)(value - mid)*60/(up - mid);
                                    // The needle rotates about its own centre, and fillAfter keeps
                                    // the final angle after the 500 ms animation instead of
                                    // returning to 0.
                                    RotateAnimation rotateAnimation = new RotateAnimation(0, iv_value, Animation.RELATIVE_TO_SELF,
                                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    rotateAnimation.setFillAfter(true);
                                    rotateAnimation.setDuration(500);
                                    iv_yali_value.startAnimation(rotateAnimation);
                                }else if("11".equals(sensorType)){
                                    float value = Float.parseFloat(powerDataInfo.getSensorExtDataPower().getValue());
                                    int up = powerDataInfo.getPowerInfoDto().getAlarmUp();
                                    int low = powerDataInfo.getPowerInfoDto().getAlarmLow();
                                    ivImg.setVisibility(View.GONE);
                                    ll_yewei.setVisibility(View.VISIBLE);
                                    tv_yewei_up.setText("\u4e0a\u9650\uff1a"+up);
                                    tv_yewei_low.setText("\u4e0b\u9650"+low);
                                    tv_yewei_value.setText(value+"");
                                    // getHeight returns 0 until the view has been laid out; the
                                    // band height is read only once, at this point.
                                    int nomal_height = v_yewei_nomal.getHeight();
                                    int height=0;
                                    // Below the lower limit the bar is scaled over 16dp alone. For
                                    // example, value 50, low 100 and 16dp at 48px give 50*48/100 =
                                    // 24px.
                                    if(low>value){
                                        height=(int)value*Tools.dp2px(activity,16)/low;
                                        tv_yewei_value.setTextColor(getResources().getColor(R.color.red_yewei));
                                        tv_yewei_unit.setTextColor(getResources().getColor(R.color.red_yewei));
                                    }else if(up<value){
                                        height=nomal_height + Tools.dp2px(activity,10);
                                        tv_yewei_value.setTextColor(getResources().getColor(R.color.orange_yewei));
                                        tv_yewei_unit.setTextColor(getResources().getColor(R.color.orange_yewei));
                                    }else {
                                        height = (int)(value - low)*nomal_height/(up - low);
                                        height+=Tools.dp2px(activity,16);
                                    }
                                    // grow the level bar to its target height
                                    ValueAnimator va = ValueAnimator.ofInt(0, height);
                                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            // Each frame writes the animated height into the
                                            // layout params and calls requestLayout, since
                                            // changing the params alone does not remeasure the
                                            // view.
                                            int currentValue = (Integer) animation.getAnimatedValue();
                                            v_yewei_value.getLayoutParams().height = (int) (currentValue);
                                            v_yewei_value.requestLayout();
                                            // Colours are set again on every frame: red below low,
                                            // blue while below up, otherwise orange, which
                                            // includes a value exactly equal to up.
                                            if(low>value) {
                                                v_yewei_value.setBackgroundColor(getResources().getColor(R.color.red_yewei));
                                                v_yewei_bg.setBackground(getResources().getDrawable(R.drawable.shape_yewei_red_bg));
                                            }else if(up>value){
                                                v_yewei_value.setBackgroundColor(getResources().getColor(R.color.blue_yewei));
                                                v_yewei_bg.setBackground(getResources().getDrawable(R.drawable.shape_yewei_blue_bg));
                                            }else {
                                                v_yewei_value.setBackgroundColor(getResources().getColor(R.color.orange_yewei));
                                                v_yewei_bg.setBackground(getResources().getDrawable(R.drawable.shape_yewei_orange_bg));
                                            }
                                        }

                                    });
                                    va.setDuration(500);
                                    va.start();
                                }
                            }else{
                                // Without a reading, the type icon is shown and the level bar
                                // hidden.
                                ivImg.setVisibility(View.VISIBLE);
                                ll_yewei.setVisibility(View.GONE);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Fetches the sensor record. The data object is parsed into a new SensorBean, which replaces
     * the field before initTypeView runs. initNBSensorDetail then reads both the raw JSON and that
     * new bean, so these three steps must keep this order.
     */
    private void likesensorview() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getSensorDetail)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("baseId", baseId)
                .addParams("sensorType", sensorType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("SensorActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            SensorBean sensorBean = new Gson().fromJson(data.toString(), SensorBean.class);
                            // The local variable hides the field, so the outer-class qualifier is
                            // what stores the result.
                            NBSensorActivity.this.sensorBean = sensorBean;
                            initTypeView();
                            initNBSensorDetail(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parses the same data object a second time, as NetWorkState, to get addrDetail. The address
     * and building rows show only when their strings are non-empty. The area row depends only on
     * whether the addrName key is present, so a key with an empty value still shows an empty row.
     */
    private void initNBSensorDetail(JSONObject jsonObject) {
        try {
            NetWorkState networkState = new Gson().fromJson(jsonObject.toString(), NetWorkState.class);
            if (networkState.getAddrDetail().length() != 0) {
                tvAddress.setText(networkState.getAddrDetail());
                llAddress.setVisibility(View.VISIBLE);
            } else
                llAddress.setVisibility(View.GONE);
            if (sensorBean.getBuildName().length() != 0) {
                tvBuild.setText(sensorBean.getBuildName());
                llBuild.setVisibility(View.VISIBLE);
            } else
                llBuild.setVisibility(View.GONE);
            if (jsonObject.has("addrName")) {
                llArea.setVisibility(View.VISIBLE);
                tvArea.setText(jsonObject.getString("addrName"));
            } else
                llArea.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET keyed by the serial under the parameter sensorBase.serialNo. On code 200 it
     * shows a message and closes this screen; other codes show the server message.
     */
    private void clearAlarm() {
        showProgressDialog();
        OkHttpUtils.get()
                .url(AppHttpConfig.clearAlarm)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sensorBase.serialNo", sensorBean.getSn())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("SensorActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                show_Toast("\u6d88\u8b66\u6210\u529f");
                                NBSensorActivity.this.finish();
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the quiet command for this serial. Success only shows a message and leaves the screen
     * and the bean unchanged.
     */
    private void quietAlarm() {
        showProgressDialog();
        OkHttpUtils.get()
                .url(AppHttpConfig.quietAlarm)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sensorBean.getSn())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("SensorActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                show_Toast("\u6307\u4ee4\u4e0b\u53d1\u6210\u529f");
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves the edits. It joins the photo names, adds power threshold fields from the bean for
     * types 5 and 3, then adds the common fields from the text inputs; serialNo and deviceSn both
     * carry the serial. On success it calls Tools.addImageUrl with the bean's path as loaded,
     * passes the joined list to delNoUseImageList, and closes.
     */
    public void updateNbSensor() {
        showProgressDialog();
        String paths="";
        // Joins with commas and cuts the trailing one: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,"
        // and then "a.jpg,b.jpg". An empty list sends an empty path.
        if(uploadList.size()>0){
            for (int i = 0; i < uploadList.size(); i++) {
                paths += uploadList.get(i) + ",";
            }
            paths = paths.substring(0, paths.length() - 1);
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(AppHttpConfig.updateNbSensor)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()));
        // Only types 5 and 3 send powerArcm300 fields. Type 5 sends the temperature alarm and type
        // 3 the electric alarm, each with the four line settings and line alarms held in the bean.
        switch (sensorType){
            case "5":
                postFormBuilder
                        .addParams("powerArcm300.temperatureAlarm", sensorBean.getPowerArcm300().getTemperatureAlarm())
                        .addParams("powerArcm300.lineOne", sensorBean.getPowerArcm300().getLineOne())
                        .addParams("powerArcm300.lineTwo", sensorBean.getPowerArcm300().getLineTwo())
                        .addParams("powerArcm300.lineThree", sensorBean.getPowerArcm300().getLineThree())
                        .addParams("powerArcm300.lineFour", sensorBean.getPowerArcm300().getLineFour())
                        .addParams("powerArcm300.lineOneAlarm", sensorBean.getPowerArcm300().getLineOneAlarm())
                        .addParams("powerArcm300.lineTwoAlarm", sensorBean.getPowerArcm300().getLineTwoAlarm())
                        .addParams("powerArcm300.lineThreeAlarm", sensorBean.getPowerArcm300().getLineThreeAlarm())
                        .addParams("powerArcm300.lineFourAlarm", sensorBean.getPowerArcm300().getLineFourAlarm());
                break;
            case "3":
                postFormBuilder
                        .addParams("powerArcm300.electricAlarm", sensorBean.getPowerArcm300().getElectricAlarm())
                        .addParams("powerArcm300.lineOne", sensorBean.getPowerArcm300().getLineOne())
                        .addParams("powerArcm300.lineTwo", sensorBean.getPowerArcm300().getLineTwo())
                        .addParams("powerArcm300.lineThree", sensorBean.getPowerArcm300().getLineThree())
                        .addParams("powerArcm300.lineFour", sensorBean.getPowerArcm300().getLineFour())
                        .addParams("powerArcm300.lineOneAlarm", sensorBean.getPowerArcm300().getLineOneAlarm())
                        .addParams("powerArcm300.lineTwoAlarm", sensorBean.getPowerArcm300().getLineTwoAlarm())
                        .addParams("powerArcm300.lineThreeAlarm", sensorBean.getPowerArcm300().getLineThreeAlarm())
                        .addParams("powerArcm300.lineFourAlarm", sensorBean.getPowerArcm300().getLineFourAlarm());
                break;
        }
        // Copied into a final local so the anonymous callback can pass the joined string to
        // delNoUseImageList.
        final String finalPaths = paths;
        postFormBuilder
                .addParams("name",tvName.getText().toString())
                .addParams("localtion", tvLocal.getText().toString())
                .addParams("addrDetail", tvAddress.getText().toString())
                .addParams("serialNo", sensorBean.getSn())
                .addParams("deviceSn", sensorBean.getSn())
                .addParams("path", paths)
                .addParams("sensorType", sensorType)
                .addParams("baseId", sensorBean.getBaseId())
                .addParams("status", sensorBean.getStatus()+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                show_Toast("\u4fee\u6539\u6210\u529f");
                                Tools.addImageUrl(sensorBean.getPath(), activity);
                                delNoUseImageList(finalPaths);
                                NBSensorActivity.this.finish();
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the buzzer status op for this serial. Only after code 200 is op written into the
     * bean's extra, and the icon is redrawn from isOpen, so the icon follows the state the server
     * accepted. A failed request leaves both unchanged.
     */
    private void saveAlarmSwitch(int op) {
        showProgressDialog(false);
        OkHttpUtils.post()
                .url(AppHttpConfig.updateAlarmSwitch)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sensorBean.getSn())
                .addParams("status", op+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                sensorBean.getExtra().setStatus(op);
                                if(sensorBean.getExtra().isOpen())
                                    iv_tishi.setImageResource(R.mipmap.icon_kai);
                                else
                                    iv_tishi.setImageResource(R.mipmap.icon_guan);
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Same flow as saveAlarmSwitch for the trip switch: tripSwitch op is sent, then written into
     * the extra and the icon redrawn from isTripOpen only after code 200.
     */
    private void saveTripSwitch(int op) {
        showProgressDialog(false);
        OkHttpUtils.post()
                .url(AppHttpConfig.updateTripSwitch)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", sensorBean.getSn())
                .addParams("tripSwitch", op+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                sensorBean.getExtra().setTripSwitch(op);
                                if(sensorBean.getExtra().isTripOpen())
                                    iv_trip.setImageResource(R.mipmap.icon_kai);
                                else
                                    iv_trip.setImageResource(R.mipmap.icon_guan);
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes each edited text back into one field of the bean's powerArcm300 object; the code
     * passed to the constructor picks the field. The codes follow the constants: 311 to 341 are
     * line alarms 1 to 4, 312 to 342 are line settings 1 to 4, 301 is the electric alarm and 501
     * the temperature alarm. An unknown code does nothing.
     */
    class MyTextWatcher implements TextWatcher {
        public static final String TYPE_POWER_ELECTRIC_ALARM = "301";
        public static final String TYPE_POWER_ONE_ALARM = "311";
        public static final String TYPE_POWER_TWO_ALARM = "321";
        public static final String TYPE_POWER_THREE_ALARM = "331";
        public static final String TYPE_POWER_FOUR_ALARM = "341";
        public static final String TYPE_POWER_ONE_LINE = "312";
        public static final String TYPE_POWER_TWO_LINE = "322";
        public static final String TYPE_POWER_THREE_LINE = "332";
        public static final String TYPE_POWER_FOUR_LINE = "342";
        public static final String TYPE_POWER_TEMPERATURE_ALARM = "501";
        String type = "";

        public MyTextWatcher(String type) {
            this.type = type;
        }


        /**
         * Only the final text matters, so the two earlier callbacks are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A switch on a String compares with equals, and the case labels must be compile-time
            // constants, which the static final fields are.
            switch (type) {
                case TYPE_POWER_ELECTRIC_ALARM:
                    sensorBean.getPowerArcm300().setElectricAlarm(s.toString());
                    break;
                case TYPE_POWER_TEMPERATURE_ALARM:
                    sensorBean.getPowerArcm300().setTemperatureAlarm(s.toString());
                    break;
                case TYPE_POWER_ONE_ALARM:
                    sensorBean.getPowerArcm300().setLineOneAlarm(s.toString());
                    break;
                case TYPE_POWER_ONE_LINE:
                    sensorBean.getPowerArcm300().setLineOne(s.toString());
                    break;
                case TYPE_POWER_TWO_ALARM:
                    sensorBean.getPowerArcm300().setLineTwoAlarm(s.toString());
                    break;
                case TYPE_POWER_TWO_LINE:
                    sensorBean.getPowerArcm300().setLineTwo(s.toString());
                    break;
                case TYPE_POWER_THREE_ALARM:
                    sensorBean.getPowerArcm300().setLineThreeAlarm(s.toString());
                    break;
                case TYPE_POWER_THREE_LINE:
                    sensorBean.getPowerArcm300().setLineThree(s.toString());
                    break;
                case TYPE_POWER_FOUR_ALARM:
                    sensorBean.getPowerArcm300().setLineFourAlarm(s.toString());
                    break;
                case TYPE_POWER_FOUR_LINE:
                    sensorBean.getPowerArcm300().setLineFour(s.toString());
                    break;
            }
        }
    }

    /**
     * Posts the bean's door-type list as indexed form fields, with the serial sent as clientId.
     * Two items give doorAlarm[0].type, doorAlarm[0].alarmTime, doorAlarm[1].type and
     * doorAlarm[1].alarmTime. On code 200 it redraws the alarm text from the same list, so the
     * list must already hold the edited values when this is called.
     */
    public void saveDoorType(){
        showProgressDialog(false);
        // The index goes up once per item, so the indices run from 0 with no gaps, in list order.
        int i=0;
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(AppHttpConfig.saveDoorType)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("clientId", sensorBean.getSn());
        for(DoorType item : sensorBean.getExtra().getType()){
            postFormBuilder
                    .addParams("doorAlarm["+i+"].type", item.getType()+"")
                    .addParams("doorAlarm["+i+"].alarmTime", item.getAlarmTime()+"");
            i++;
        }
        postFormBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        try {
                            // Dismissed inside the try before parsing, so parse failures also
                            // close the dialog.
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                show_Toast("\u4fee\u6539\u6210\u529f");
                                setAlarmType();
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only RESULT_OK is handled, so cancelling a confirmation screen leaves the switch as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CONFIRM_SAVE_SWITCH:
                        saveAlarmSwitch(0);
                    break;
                case CONFIRM_SAVE_SWITCH_TRIP:
                        saveTripSwitch(1);
                    break;
                case SENSOR_LIMIT:
                    // Only the limits are copied back into the extra; the gauge and level bar are
                    // not redrawn here.
                    sensorBean.getExtra().setAlarmLow(data.getStringExtra("alarmLow"));
                    sensorBean.getExtra().setAlarmUp(data.getStringExtra("alarmUp"));
                    break;
                case PHOTO_ZOOM_RESULT:
                    break;
                case PHOTO_PICKER_RESULT:
                    // The camera wrote to the path kept in tmpImage1. That file is loaded through
                    // Tools.getSmallBitmap with 700 by 700, saved as a new file and then uploaded.
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 700, 700);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap);
                    EditImage(tmpImage);
                    break;
                case REQUEST_PICK:
                    // The gallery returns a content Uri, which is turned into a file path before
                    // the same reduce, save and upload steps.
                    Uri selectedImage = data.getData();
                    tmpImage1=Tools.getRealFilePathFromUri(activity,selectedImage);
                    Bitmap bitmap1 = Tools.getSmallBitmap(tmpImage1,700,700);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap1);
                    EditImage(tmpImage);
                    break;
            }
        }
    }
    /**
     * delNoUseImageList is called with an empty string whenever the screen is destroyed, including
     * right after a successful save.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }

    /**
     * Shows a full-screen popup anchored at the bottom with camera, gallery and cancel choices. A
     * tap on the background layout also dismisses it. The camera path returned by Tools.openCamera
     * is stored in tmpImage1 so the PHOTO_PICKER_RESULT branch can find the file.
     */
    private void uploadHeadImage() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo,
                null);
        TextView BTN_camera = view.findViewById(R.id.BTN_camera);

        TextView BTN_photo = view.findViewById(R.id.BTN_photo);
        TextView BTN_cancel = view.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = view.findViewById(R.id.rl);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
                android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        BTN_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();

            }
        });
        BTN_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens a chooser over the external image store; the result comes back under
                // REQUEST_PICK.
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(Intent.createChooser(intentFromGallery,"\u8bf7\u9009\u62e9\u56fe\u7247"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });
        BTN_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Uploads the file at path as the multipart field "file" to the upload URL with the activity
     * name appended. On code 200 it takes fullPath from the first element of data, passes it to
     * Tools.addImageUrl, and appends it to uploadList so the grid shows it and the next save sends
     * it. An empty data array throws JSONException, which shows the failure message.
     */
    public void EditImage(String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/NBSensorActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.i("upload", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                String path = jsonObject1.getString("fullPath");
                                Tools.addImageUrl(path,activity);
                                uploadList.add(path);
                                gridImageAdapter.notifyDataSetChanged();
                            } else
                                show_Toast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25");
                        }
                        // Reached on every path except the error_description return, which
                        // dismisses before returning.
                        dismissProgressDialog();
                    }
                });
    }
}
