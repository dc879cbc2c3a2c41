/*
 * Runs one screen that binds a device to the account, with the form and the request chosen by the
 * leixing string from the launching Intent. init shows or hides form sections for that leixing and
 * puts a TextWatcher on the identifier field, so typing, pasting or a scan result delivered
 * through onActivityResult starts the matching lookup (getXxhInfo, getSensorInfo, checkSensor or
 * checkCameraSn). Those lookups fill shared fields such as sensorId, sensorType, is_checkSensor,
 * unitId, littleId and the address ids, which the bind button later sends through one of six bind
 * requests. The camera-and-crop steps in onActivityResult upload a photo through EditImage and
 * keep the returned path for the likecgq and xxh requests. A successful bind opens a follow-up
 * screen and finishes this one.
 */
package com.gardalor.equipment.view.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.AllBean;
import com.gardalor.equipment.bean.main.HoseAreaBean;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.bean.mine.NetWorkState;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.activity.login.BingdingSActivity;
import com.gardalor.equipment.view.activity.mine.person.AddressActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.myview.IPopupArea;
import com.gardalor.equipment.view.myview.PopupHomeAreaList;
import com.gardalor.equipment.view.myview.PopupSensorList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts every bind form in one activity; the visible sections and the request sent depend on
 * leixing. As an IPopupArea it receives area choices through setAreaId, and it is handed to
 * PopupHomeAreaList as that callback when the area row is tapped.
 */
public class WDeviceActivity extends AActivity implements IPopupArea {

    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_binding)
    Button btnBinding;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_sao_device)
    LinearLayout activitySaoDevice;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Adapter for the sensor list shown only in the jkq form; its rows toggle entries in
     * sensorIdlist, which camerabind sends.
     */
    MyDeviceAdapter adapter;
    @BindView(R.id.iv_saoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.et_local)
    EditText etLocal;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ll_typeContent)
    LinearLayout llTypeContent;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.ll_rv)
    LinearLayout ll_rv;
    @BindView(R.id.tv_nameLable)
    TextView tv_nameLable;
    /**
     * Read from the launching Intent in init; sent by sensorbind, camerabind and sensorlist, and
     * forwarded to TBindingActivity after those binds succeed.
     */
    String equipmentId = "";
    /**
     * Selects the form and the bind request. init matches it with contains, so "likejkq" also
     * enters the jkq branch and "likecgq" the cgq branch, while the TextWatcher and the bind
     * button compare with equals to tell the variants apart.
     */
    String leixing = "";
    /**
     * Holds the string returned by Tools.startPhotoZoom; EditImage uploads it once the crop result
     * arrives.
     */
    private String tmpImage = "";
    /**
     * Holds the string returned by Tools.openCamera; it is the input to the crop step in
     * onActivityResult.
     */
    private String tmpImage1 = "";
    /**
     * Request code for the runtime camera permission asked for before opening the scanner.
     */
    private static final int CAMERA_OK = 10000;
    /**
     * Request code for AddressActivity; its result fills the province, city, region and address
     * fields that xxhbind sends.
     */
    private static final int CHANGEADDRESS = 333;
    /**
     * Request codes of the two photo steps: PHOTO_PICKER_RESULT matches the literal 4 passed to
     * Tools.openCamera, and PHOTO_ZOOM_RESULT is passed to Tools.startPhotoZoom.
     */
    public static final int PHOTO_ZOOM_RESULT = 3;
    public static final int PHOTO_PICKER_RESULT = 4;
    /**
     * These values equal the sensorType strings "3" and "5" that initSensorType and likeSensorbind
     * test before adding the four line-remark fields.
     */
    public static final String POWER_ARCM_300_J1 = "3";
    public static final String POWER_ARCM_300_J4 = "5";
    /**
     * Rows for the jkq sensor list; sensorlist replaces this reference with a freshly built list
     * and hands it to the adapter.
     */
    List<AllBean> allBeenlist = new ArrayList<>();
    /**
     * Sensor ids ticked in the list, added and removed by row taps in tap order; camerabind joins
     * them with commas.
     */
    List<String> sensorIdlist = new ArrayList<>();
    PopupSensorList popupSensorList;
    PopupHomeAreaList popupHomeAreaList;
    /**
     * tocity and toaddress are the starting values passed to AddressActivity; getXxhInfo fills
     * them from the device record.
     */
    String tocity = "";
    String toaddress = "";
    /**
     * Region ids and address text sent by xxhbind; getXxhInfo fills them first, and they are
     * overwritten when AddressActivity returns a city.
     */
    String provinceid = "";
    String cityid = "";
    String regionid = "";
    String city = "";
    String address = "";
    /**
     * Becomes true after any code 200 reply from getSensorInfo, checkSensor or checkCameraSn, and
     * once set it stays true for the life of the screen; likeSensorbind, sensorbind and
     * likeCamerabind refuse to send while it is false.
     */
    boolean is_checkSensor = false;
    /**
     * Server-side id of the looked-up device, shared by the sensor and camera flows:
     * initSensorType stores the bean's baseId, checkSensor stores data.sensorId and checkCameraSn
     * stores data.id. An empty value blocks the three bind methods that test it.
     */
    String sensorId = "";
    /**
     * Set only by initSensorType; likeSensorbind sends it, and it decides whether the line-remark
     * fields exist.
     */
    String sensorType = "";
    /**
     * Server path of the uploaded photo from EditImage; it stays an empty string when no photo was
     * uploaded, and is sent as path by likeSensorbind and as imagePath by xxhbind.
     */
    String path = "";
    /**
     * unitId and littleId come from getXxhInfo and areaId from setAreaId; xxhbind sends all three,
     * and unitId also keys getXxhDivision.
     */
    String unitId = "";
    String areaId = "";
    String littleId = "";    //小小黑设备id
    /**
     * Reused as scratch by mainbind, xxhbind, sensorbind, likeCamerabind and camerabind, which
     * copy the identifier field into it, and by onActivityResult for a scanned string.
     */
    String result = ""; //识别获取的结果
    /**
     * Area tree for the popup; getXxhDivision clears it and adds one parsed root, so it holds zero
     * or one item. While empty, tapping the area row only shows a toast.
     */
    List<HoseAreaBean> hoseAreaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_wdevice;
    }

    /**
     * Configures the form for leixing and wires the identifier field. leixing is used directly
     * with contains and equals, so the launching Intent has to carry it.
     */
    @Override
    public void init() {
        setViewTitleC();
        adapter = new MyDeviceAdapter(this);
        // Binds the still-empty list first; sensorlist later swaps in the fetched rows.
        adapter.setDatas(allBeenlist);
        // The type row stays hidden until a lookup reports a sensor name.
        llType.setVisibility(View.GONE);
        tvTitle.setText("绑定设备");
        equipmentId = getIntent().getStringExtra("equipmentId");
        leixing = getIntent().getStringExtra("leixing");
        // Branch order matters: contains is tested for jkq, then cgq, then xxh, and anything else,
        // including wg, falls to the last branch. For example "likecgq" fails the jkq test, enters
        // the cgq branch, and equals then picks its extra location and photo rows.
        if (leixing.contains("jkq")) {
            tvTitle.setText("绑定摄像头");
            if (leixing.equals("jkq")) {
                rv.setVisibility(View.VISIBLE);
                ll_rv.setVisibility(View.VISIBLE);
                // An anonymous layout manager whose canScrollVertically returns false, so this
                // RecyclerView consumes no vertical drag gestures of its own.
                rv.setLayoutManager(new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv.setAdapter(adapter);
                // Only plain jkq loads the equipment's sensor list; likejkq shows no list at all.
                sensorlist();
            } else if (leixing.equals("likejkq")) {
                rv.setVisibility(View.GONE);
                ll_rv.setVisibility(View.GONE);
            }
        } else if (leixing.contains("cgq")) {
            tvTitle.setText("绑定传感器");
            tv_nameLable.setText("传感器名称");
            etName.setHint("E链传感器");
            rv.setVisibility(View.GONE);
            ll_rv.setVisibility(View.GONE);
            if (leixing.equals("likecgq")) {
                llLocal.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.VISIBLE);
                // Tapping the photo starts the camera with request code 4, the value of
                // PHOTO_PICKER_RESULT; the returned string is kept in tmpImage1 for the crop step
                // in onActivityResult.
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tmpImage1 = Tools.openCamera(activity, 4);
                    }
                });
                // Storage permissions are checked when the form opens, before any photo is taken.
                Tools.verifyStoragePermissions(activity);
            } else {
                llLocal.setVisibility(View.GONE);
                llPic.setVisibility(View.GONE);
            }
        } else if (leixing.contains("xxh")) {
            tvTitle.setText("绑定小小黑设备");
            etName.setHint("E链小小黑");
            etLocal.setHint("如：单元号、楼层号、房间号");
            rv.setVisibility(View.GONE);
            ll_rv.setVisibility(View.GONE);
            llLocal.setVisibility(View.VISIBLE);
            llArea.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            // Same camera wiring as likecgq; the uploaded path ends up in xxhbind as imagePath.
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tmpImage1 = Tools.openCamera(activity, 4);
                }
            });
            Tools.verifyStoragePermissions(activity);
        } else {
            tvTitle.setText("绑定网关设备");
            rv.setVisibility(View.GONE);
            ll_rv.setVisibility(View.GONE);
            llLocal.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }
        // Every change to the identifier, typed, pasted or set by code such as a scan result or
        // initSensorType, runs afterTextChanged. Lookups exist only for xxh, likecgq, cgq and
        // likejkq; jkq and wg wait for the bind button.
        etId.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // xxh asks the server only when the text is exactly 12 characters; at 11 or 13
                // nothing is sent, and xxhbind enforces the same length.
                if (leixing.equals("xxh")) {
                    if (s.length() == 12) {
                        getXxhInfo(etId.getText().toString());
                    }
                } else if (leixing.equals("likecgq")) {
                    // The other three fire one lookup per edit, so typing a five-character SN
                    // sends five requests, and clearing the field sends one with an empty SN.
                    getSensorInfo(etId.getText().toString());
                } else if (leixing.equals("cgq")) {
                    checkSensor(etId.getText().toString());
                } else if (leixing.equals("likejkq")) {
                    checkCameraSn(etId.getText().toString());
                }
            }
        });
    }

    /**
     * Handles the scanner icon, the area row, the address row and the bind button.
     */
    @OnClick({R.id.rl_address, R.id.btn_binding, R.id.iv_saoyisao, R.id.ll_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_saoyisao:
                // Above API level 22 the camera permission is checked at run time; older versions
                // open the scanner directly.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The request is asynchronous and this branch does not open the scanner,
                        // so after granting, the user taps again and takes the else path.
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.CAMERA
                        }, CAMERA_OK);
                        // "1" is stored after each request, so the toast appears only from the
                        // second request on; a granted permission resets it to "0".
                        if (MySharedPreference.get("P_camera", "0", getApplicationContext()).equals("1")) {
                            show_Toast("您已拒绝该权限，请手动允许相机权限");
                        }
                        MySharedPreference.save("P_camera", "1", getApplicationContext());
                    } else {
                        MySharedPreference.save("P_camera", "0", activity);
                        Intent intent = new Intent(this, SaoYiSaoActivity.class);
                        intent.putExtra("type", "0");
                        // Request code 17 matches none of the named codes, so onActivityResult
                        // handles its result in the final data branch.
                        startActivityForResult(intent, 17);
                    }
                } else {
                    Intent intent = new Intent(this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 17);
                }
                break;
            case R.id.ll_area:
                // hoseAreaList is filled only by getXxhDivision after a successful xxh lookup, so
                // on other forms, or before that lookup, the row just shows a toast.
                if (hoseAreaList.size() == 0) {
                    show_Toast("未获取到物业下属区域");
                    return;
                }
                // The activity is passed as the IPopupArea callback; setAreaId then stores the
                // choice and dismisses this popup.
                popupHomeAreaList = new PopupHomeAreaList(activity, WDeviceActivity.this, hoseAreaList);
                break;
            case R.id.rl_address:
                Intent intent = new Intent(this, AddressActivity.class);
                // Passes the current address as starting values; the chosen one comes back under
                // request code CHANGEADDRESS.
                intent.putExtra("city", tocity);
                intent.putExtra("address", toaddress);
                startActivityForResult(intent, CHANGEADDRESS);
                break;
            case R.id.btn_binding:
                // Checks run in order: identifier, then name, then likecgq's location; the first
                // empty one stops the tap with a toast.
                if (TextUtils.isEmpty(etId.getText().toString())) {
                    show_Toast("请填写识别码");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("请填写设备名");
                    return;
                }
                // Dispatch uses exact equals; a leixing matching none of the six values sends
                // nothing.
                if (leixing.equals("cgq")) {
                    sensorbind();
                } else if (leixing.equals("likecgq")) {
                    if (TextUtils.isEmpty(etLocal.getText().toString())) {
                        show_Toast("请填写传感器所在位置");
                        return;
                    }
                    likeSensorbind();
                } else if (leixing.equals("xxh")) {
                    xxhbind();
                } else if (leixing.equals("wg")) {
                    mainbind();
                } else if (leixing.equals("jkq")) {
                    camerabind();
                } else if (leixing.equals("likejkq")) {
                    likeCamerabind();
                }
                break;
        }
    }

    /**
     * Applies a chosen SensorBean to the form: shows its name, copies location and SN, and stores
     * sensorType and sensorId (the bean's baseId) for likeSensorbind. getSensorInfo calls it
     * directly for a single result, or from the popup for a multi-type result.
     */
    public void initSensorType(SensorBean sensorBean) {
        tvType.setText(sensorBean.getSensorName());
        llType.setVisibility(View.VISIBLE);
        // Location is copied only when non-empty, so text the user already typed survives a record
        // without one.
        if (sensorBean.getLocaltion() != null && sensorBean.getLocaltion().length() > 0) {
            etLocal.setText(sensorBean.getLocaltion());
        }
        //通过设备sn码获取到
        if (!etId.getText().toString().equals(sensorBean.getSn())) {
            // setText fires the TextWatcher, which would start another getSensorInfo, so the field
            // is rewritten only when the SN differs.
            etId.setText(sensorBean.getSn());
        }
        sensorType = sensorBean.getSensorType();
        sensorId = sensorBean.getBaseId();
        // Types "3" and "5" replace the extra-content area with four line-remark fields; their
        // references are kept in etLineOne to etLineFour for likeSensorbind.
        if ("3".equals(sensorType) || "5".equals(sensorType)) {
            llTypeContent.removeAllViews();
            View type3 = getLayoutInflater().inflate(R.layout.layout_sensor_type3, null);
            etLineOne = (EditText) type3.findViewById(R.id.et_lineRemark1);
            etLineTwo = (EditText) type3.findViewById(R.id.et_lineRemark2);
            etLineThree = (EditText) type3.findViewById(R.id.et_lineRemark3);
            etLineFour = (EditText) type3.findViewById(R.id.et_lineRemark4);
            llTypeContent.addView(type3);
        }
    }

    //绑定e链传感器
    private void likeSensorbind() {
        // Binds a likecgq sensor. It needs a successful lookup first: sensorId non-empty and
        // is_checkSensor true, otherwise it shows an error and dismisses the progress dialog it
        // has just opened.
        showProgressDialog();
        if (sensorId.equals("")) {
            show_Toast("传感器SN码错误");
            dismissProgressDialog();
        } else {
            if (!is_checkSensor) {
                show_Toast("传感器SN码错误");
                dismissProgressDialog();
                return;
            }
            Log.i("SaoDeviceActivity", sensorId + " " + sensorType);
            // Sends the looked-up baseId and type with the name, location and uploaded photo path;
            // path is an empty string when no photo was uploaded.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppHttpConfig.bindSensor)
                    .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                    .addParams("baseId", sensorId)
                    .addParams("sensorType", sensorType)
                    .addParams("name", etName.getText().toString())
                    .addParams("localtion", etLocal.getText().toString())
                    .addParams("path", path);
            // The line-remark fields exist exactly when sensorType is "3" or "5", because
            // initSensorType sets sensorType and inflates them in the same call, so they are
            // non-null here.
            if ("3".equals(sensorType) || "5".equals(sensorType)) {
                postFormBuilder.addParams("powerArcm300.lineOne", etLineOne.getText().toString())
                        .addParams("powerArcm300.lineTwo", etLineTwo.getText().toString())
                        .addParams("powerArcm300.lineThree", etLineThree.getText().toString())
                        .addParams("powerArcm300.lineFour", etLineFour.getText().toString());
            }
            postFormBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                            e.printStackTrace();
                            // Detects an authorization failure by looking for "401" in the
                            // exception text; every other failure gets the generic busy toast.
                            // Every request in this class splits its errors the same way.
                            if (e.toString().contains("401")) {
                                show_Toast("error_description");
                            } else {
                                show_Toast("服务器繁忙，请稍后再试！");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            Log.i("SaoDeviceActivity", "sensorbind" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // error_description in the body is checked before code, so such a
                                // reply never reaches the success path.
                                if (jsonObject.has("error_description")) {
                                    show_Toast("error_description");
                                    return;
                                }
                                // code is compared as a string; a body without code throws
                                // JSONException, which is only logged, so the user sees no
                                // message.
                                if (jsonObject.getString("code").equals("200")) {
                                    Intent intent = new Intent(WDeviceActivity.this, TBindingActivity.class);
                                    intent.putExtra("sn", etId.getText().toString());
                                    intent.putExtra("type", "15");
                                    intent.putExtra("equipmentId", equipmentId);
                                    // equipmentType is saved as "-1" before leaving;
                                    // TBindingActivity receives the SN, type "15" and equipmentId.
                                    MySharedPreference.save("equipmentType", "-1", activity);
                                    startActivity(intent);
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

    /**
     * Line-remark inputs, null until initSensorType inflates them for sensor types "3" and "5".
     */
    EditText etLineOne, etLineTwo, etLineThree, etLineFour;

    //获取传感器详情
    public void getSensorInfo(String sn) {
        // Looks up a likecgq SN and fills the form. On code 200 it marks the SN checked, then
        // either offers a choice list when muliSensor is true or applies the single record if it
        // carries baseId. Non-200 replies show nothing.
        OkHttpUtils.post().url(AppHttpConfig.getSensorInfo)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sensorSn", sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                is_checkSensor = true;
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Gson gson = new Gson();
                                    // Multi-type devices return sensorList; PopupSensorList shows
                                    // them, and the chosen row goes through initSensorType before
                                    // the popup is dismissed.
                                    if (data.getBoolean("muliSensor")) {    //如果是多类型的
                                        List<SensorBean> list = gson.fromJson(data.getJSONArray("sensorList").toString().trim(), new TypeToken<List<SensorBean>>() {
                                        }.getType());
                                        popupSensorList = new PopupSensorList(activity, list);
                                        popupSensorList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position, Object data) {
                                                SensorBean sensorBean = (SensorBean) data;
                                                initSensorType(sensorBean);
                                                popupSensorList.dismiss();
                                            }
                                        });
                                    } else {
                                        SensorBean sensorBean = gson.fromJson(data.toString().trim(), new TypeToken<SensorBean>() {

                                        }.getType());
                                        // A single record without baseId is treated as unknown:
                                        // the identifier is cleared and the type row hidden.
                                        // Clearing goes through the TextWatcher like any other
                                        // edit.
                                        if (data.has("baseId")) {
                                            initSensorType(sensorBean);
                                        } else {
                                            show_Toast("该设备不存在！");
                                            etId.setText("");
                                            llType.setVisibility(View.GONE);
                                        }
                                    }


                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //网关绑定
    private void mainbind() {
        // Binds a wg gateway by its SN and name. No lookup precedes it; the server's reply alone
        // decides between success, already bound and an error toast.
        showProgressDialog();
        result = etId.getText().toString();
        Log.i("BingdingActivity", result);
        OkHttpUtils.post().url(AppHttpConfig.equipmentbind)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sn", result)
                .addParams("remarks", etName.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        dismissProgressDialog();
                        Log.i("BingdingActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            // Success opens BingdingSActivity with type "1"; a message equal to
                            // the exact string tested below opens it with type "3"; both finish
                            // this screen.
                            if (jsonObject.getString("code").equals("200")) {
                                Intent intent = new Intent(WDeviceActivity.this, BingdingSActivity.class);
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                if (jsonObject.getString("message").equals("已被绑定")) {
                                    Intent intent = new Intent(WDeviceActivity.this, BingdingSActivity.class);
                                    intent.putExtra("type", "3");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    show_Toast(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取小小黑设备信息
    private void getXxhInfo(String sn) {
        // Looks up an xxh device by its 12-character SN and pre-fills the form: unitId, littleId,
        // location, area and address all come from data. It then chains getXxhDivision with the
        // unitId, so the area tree loads only after this succeeds.
        OkHttpUtils.post().url(AppHttpConfig.checkDeviceSn)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("deviceSn", sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Each key is optional; a missing one keeps the field's
                                    // previous value, so unitId may still be empty when
                                    // getXxhDivision runs.
                                    if (data.has("unitId")) {
                                        unitId = data.getString("unitId").toString();
                                    }
                                    if (data.has("littleId")) {
                                        littleId = data.getString("littleId").toString();
                                    }
                                    if (data.has("floorName")) {
                                        etLocal.setText(data.getString("floorName"));
                                    }
                                    // Pre-selects the device's area only when both id and name are
                                    // present; setAreaId copes with no popup having been opened
                                    // yet.
                                    if (data.has("divisionId")) {
                                        if (data.has("divisionName")) {
                                            setAreaId(data.getString("divisionId"), data.getString("divisionName"));
                                        }
                                    }
                                    // The same data object is parsed a second time as NetWorkState
                                    // to read the address names and region ids.
                                    Type type = new TypeToken<NetWorkState>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    NetWorkState netWorkState = gson.fromJson(jsonObject.getString("data"), type);
                                    tocity = netWorkState.getAddrName();
                                    toaddress = netWorkState.getAddrDetail();
                                    // Goes into the hint, not the text, so an address picked later
                                    // in AddressActivity replaces what is shown; addrName "A" and
                                    // addrDetail "B" give a two-line hint, "A" over "B".
                                    tvAddress.setHint(tocity + "\n" + toaddress);
                                    city = netWorkState.getAddrName();
                                    address = netWorkState.getAddrDetail();
                                    cityid = netWorkState.getCity();
                                    provinceid = netWorkState.getProvince();
                                    regionid = netWorkState.getArea();
                                    //获取物业区域划分
                                    getXxhDivision(unitId);
                                }
                            } else {
                                // A rejected SN is cleared; length 0 is not 12, so this starts no
                                // further lookup.
                                show_Toast(jsonObject.getString("message"));
                                etId.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //获取物业区域划分
    private void getXxhDivision(String unitId) {
        // Loads the area tree for unitId into hoseAreaList. Unlike the lookups, a non-200 reply or
        // an unparsable body closes this screen. The progress dialog is dismissed on every path.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getXxhDivision)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("unitId", unitId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                if (jsonObject.has("data")) {
                                    Gson gson = new Gson();
                                    // Cleared first so repeated lookups do not stack roots; data
                                    // is a single root object, not an array.
                                    hoseAreaList.clear();
                                    HoseAreaBean temp = gson.fromJson(jsonObject.getString("data"), new TypeToken<HoseAreaBean>() {

                                    }.getType());
                                    hoseAreaList.add(temp);
                                }
                            } else {
                                show_Toast(jsonObject.getString("message"));
                                show_Toast("获取物业区域划分异常");
                                WDeviceActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("获取物业区域划分异常");
                            WDeviceActivity.this.finish();
                        }
                        // Runs after both the success and the caught-exception path, so the dialog
                        // closes even when finish was called.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 递归获取子类
     */
    public List<HoseAreaBean> areaChild(List<HoseAreaBean> tempList, HoseAreaBean parent) {
        // Builds the children of parent from a flat list by matching each item's parentId to
        // parent's id, recursing so every descendant gets its parent and child links set on the
        // beans themselves. With A (id 1), B (id 2, parent 1) and C (id 3, parent 2),
        // areaChild(list, A) returns [B], and B's child list holds C. Each call scans the whole
        // list, and parentId links must not form a cycle, or the recursion never ends.
        List<HoseAreaBean> lists = new ArrayList<>();
        for (HoseAreaBean area :
                tempList) {
            if (parent.getId().equals(area.getParentId())) {
                area.setHasParent(true);
                area.setParent(parent);
                area.setChild(areaChild(tempList, area));
                lists.add(area);
            }
        }
        return lists;
    }

    /**
     * Records the chosen area for xxhbind's divisionId and shows its name.
     */
    @Override
    public void setAreaId(String areaid, String areaText) {
        tvArea.setText(areaText);
        areaId = areaid;
        // popupHomeAreaList is null when getXxhInfo calls this before any popup was opened.
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
        }
    }

    /**
     * Binds an xxh device with everything gathered so far: SN, name, location, photo path, address
     * ids and text, littleId, unitId and areaId. Fields never filled are sent as empty strings.
     */
    private void xxhbind() {
        // Same 12-character rule as the TextWatcher, checked on the field's text length before any
        // dialog opens.
        if (etId.length() != 12) {
            show_Toast("设备号不存在！");
            return;
        }
        showProgressDialog();
        result = etId.getText().toString();
        Log.i("BingdingActivity", result);
        // addrDetail carries address and addrName carries city, matching how getXxhInfo and the
        // address result fill those two fields.
        OkHttpUtils.post().url(AppHttpConfig.xxhbind)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("deviceSn", result)
                .addParams("name", etName.getText().toString())
                .addParams("floorName", etLocal.getText().toString())
                .addParams("imagePath", path)
                .addParams("city", cityid)
                .addParams("area", regionid)
                .addParams("province", provinceid)
                .addParams("addrDetail", address)
                .addParams("addrName", city)
                .addParams("littleId", littleId)
                .addParams("unitId", unitId)
                .addParams("divisionId", areaId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        dismissProgressDialog();
                        Log.i("BingdingActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Intent intent = new Intent(WDeviceActivity.this, BingdingSActivity.class);
                                intent.putExtra("leixing", leixing);
                                intent.putExtra("type", "1");
                                // Only a first-time success saves littleId and equipmentType "3";
                                // the already-bound branch leaves the saved values as they were.
                                MySharedPreference.save("equipmentId", littleId, WDeviceActivity.this.activity);
                                MySharedPreference.save("equipmentType", "3", WDeviceActivity.this.activity);
                                startActivity(intent);
                                finish();
                            } else {
                                if (jsonObject.getString("message").equals("已被绑定")) {
                                    Intent intent = new Intent(WDeviceActivity.this, BingdingSActivity.class);
                                    intent.putExtra("leixing", leixing);
                                    intent.putExtra("type", "3");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    show_Toast(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //传感器绑定
    public void sensorbind() {
        // Binds a cgq sensor to equipmentId. Like likeSensorbind it needs a prior successful
        // checkSensor; it sends the SN, sensorId and the name as remark, plus equipmentSn read
        // from preferences.
        showProgressDialog();
        if (sensorId.equals("")) {
            show_Toast("传感器SN码错误");
            dismissProgressDialog();
        } else {
            if (!is_checkSensor) {
                show_Toast("传感器SN码错误");
                dismissProgressDialog();
                return;
            }
            result = etId.getText().toString();
            Log.i("SaoDeviceActivity", result + " " + equipmentId);
            // equipmentSn falls back to the literal text "null" when nothing was saved under that
            // key.
            OkHttpUtils.post().url(AppHttpConfig.sensorbind)
                    .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                    .addParams("sn", result)
                    .addParams("equipmentId", equipmentId)
                    .addParams("equipmentSn", MySharedPreference.get("equipmentSn", "null", activity))
                    .addParams("sensorId", sensorId)
                    .addParams("remark", etName.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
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
                            dismissProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("error_description")) {
                                    show_Toast("error_description");
                                    return;
                                }
                                // Success passes type "12" with the SN and equipmentId to
                                // TBindingActivity.
                                if (jsonObject.getString("code").equals("200")) {
                                    Intent intent = new Intent(WDeviceActivity.this, TBindingActivity.class);
                                    intent.putExtra("sn", etId.getText().toString());
                                    intent.putExtra("type", "12");
                                    intent.putExtra("equipmentId", equipmentId);
                                    startActivity(intent);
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

    //判断传感器信息
    public void checkSensor(String sn) {
        // Looks up a cgq SN. On code 200 it marks the SN checked, shows sensorName when present
        // and stores sensorId; when sensorId is missing the type row is hidden again and an error
        // toast appears, even if sensorName was just displayed.
        OkHttpUtils.post().url(AppHttpConfig.checkSensor)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sn", sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                is_checkSensor = true;
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data.has("sensorName")) {
                                        tvType.setText("" + data.getString("sensorName"));
                                        llType.setVisibility(View.VISIBLE);
                                    }
                                    if (data.has("sensorId")) {
                                        sensorId = data.getString("sensorId");
                                    } else {
                                        llType.setVisibility(View.GONE);
                                        show_Toast("该设备不存在！");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //绑定e链摄像头
    public void likeCamerabind() {
        // Binds a likejkq camera with the id that checkCameraSn stored in sensorId; it shares the
        // is_checkSensor precondition with the sensor binds and sends only that id and the name.
        showProgressDialog();
        if (sensorId.equals("")) {
            show_Toast("摄像头SN码错误");
            dismissProgressDialog();
        } else {
            if (!is_checkSensor) {
                show_Toast("摄像头SN码错误");
                dismissProgressDialog();
                return;
            }
            result = etId.getText().toString();
            Log.i("SaoDeviceActivity", result + " " + equipmentId);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppHttpConfig.bindCamera)
                    .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                    .addParams("id", sensorId)
                    .addParams("cameraName", etName.getText().toString());
            postFormBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (e.toString().contains("401")) {
                                show_Toast("error_description");
                            } else {
                                show_Toast("服务器繁忙，请稍后再试！");
                            }
                            dismissProgressDialog();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("error_description")) {
                                    show_Toast("error_description");
                                    return;
                                }
                                if (jsonObject.getString("code").equals("200")) {
                                    Intent intent = new Intent(WDeviceActivity.this, TBindingActivity.class);
                                    intent.putExtra("sn", etId.getText().toString());
                                    intent.putExtra("type", "24");
                                    intent.putExtra("equipmentId", equipmentId);
                                    startActivity(intent);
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

    //判断摄像头sn
    public void checkCameraSn(String sn) {
        // Looks up a likejkq SN; on code 200 it marks it checked and keeps data.id in sensorId for
        // likeCamerabind, or shows an error toast when id is absent.
        OkHttpUtils.post().url(AppHttpConfig.checkCameraSn)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sn", sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                is_checkSensor = true;
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data.has("id")) {
                                        sensorId = data.getString("id");
                                    } else {
                                        show_Toast("该设备不存在！");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //摄像头绑定
    public void camerabind() {
        // Binds a jkq camera by its SN as puId, with the name, equipmentId and any sensors ticked
        // in the list. No lookup precedes it.
        showProgressDialog();
        result = etId.getText().toString();
        Log.i("SaoDeviceActivity", result + " " + equipmentId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppHttpConfig.camerabind)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("puId", result)
                .addParams("name", etName.getText().toString())
                .addParams("equipmentId", equipmentId);
        // The size check matters: on an empty buffer, substring(0, length - 1) becomes
        // substring(0, -1) and throws. With ticked ids "7" and "9" the loop builds "7,9,", and the
        // trailing comma is cut to send "7,9".
        if (sensorIdlist.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < sensorIdlist.size(); i++) {
                stringBuffer.append(sensorIdlist.get(i)).append(",");
            }
            String sensorIds = stringBuffer.substring(0, stringBuffer.length() - 1);
            Log.i("SaoDeviceActivity", sensorIds);
            postFormBuilder.addParams("sensorIds", sensorIds);
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Intent intent = new Intent(WDeviceActivity.this, TBindingActivity.class);
                                intent.putExtra("sn", etId.getText().toString());
                                intent.putExtra("type", "22");
                                intent.putExtra("equipmentId", equipmentId);
                                startActivity(intent);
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

    //传感器列表
    public void sensorlist() {
        // Fetches the sensors of equipmentId and wraps each SensorBean in an AllBean of type 1,
        // the only type whose row taps toggle sensorIdlist. The reply's data must be a JSON array;
        // anything else throws JSONException, which is only logged.
        showProgressDialog();
        Log.i("MyDeviceActivity", " " + equipmentId + "               ~~~~");
        OkHttpUtils.post().url(AppHttpConfig.sensorlist)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("equipmentId", equipmentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        Log.i("MyDeviceActivity", "sensorlist " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                List<SensorBean> list = new ArrayList<>();
                                list = gson.fromJson(data.toString().trim(), new TypeToken<List<SensorBean>>() {
                                }.getType());
                                // A new list replaces the field's reference and is handed to the
                                // adapter, so rows from any earlier load are dropped.
                                allBeenlist = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    AllBean allBean = new AllBean();
                                    allBean.setType(1);
                                    allBean.setSensorBeanList(list.get(i));
                                    allBeenlist.add(allBean);
                                }
                                adapter.setDatas(allBeenlist);

                            } else {
                                show_Toast("服务器繁忙");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Closes the dialog on both the success and the parse-failure path; the
                        // error_description path has already closed it.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Lists the equipment's sensors with name, status, battery and icon. A tap on a row toggles
     * its check mark and adds or removes that sensor's id in the outer sensorIdlist.
     */
    class MyDeviceAdapter extends BaseRecyclerAdapter<AllBean, MyDeviceAdapter.MyDeviceView> {
        int pos = 0;
        boolean is_first_dele = true;
        boolean is_dele = false;
        boolean all_dele = false;
        LayoutInflater inflater;

        public MyDeviceAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        /**
         * Both setters store their flag and then redraw every row through notifyDataSetChanged.
         */
        public void setIs_dele(boolean is_dele) {
            this.is_dele = is_dele;
            notifyDataSetChanged();
        }

        public void setAll_dele(boolean all_dele) {
            this.all_dele = all_dele;
            notifyDataSetChanged();
        }

        @Override
        public MyDeviceView onCreateHolder(ViewGroup parent, int viewType) {
            return new MyDeviceView(inflater.inflate(R.layout.item_mydevice, parent, false));
        }

        /**
         * Fills one row. The remark wins over the sensor name when it is non-null, the check mark
         * is reset to unchecked on every bind, and status 1, 2 and 3 each pick their own icon,
         * label and colour.
         */
        @Override
        public void onBind(final MyDeviceView viewHolder, final int realPosition, final AllBean data) {
            SensorBean sensorBean = data.getSensorBeanList();
            if (sensorBean.getRemark() != null) {
                viewHolder.tvName.setText(sensorBean.getRemark());
            } else {
                viewHolder.tvName.setText(sensorBean.getSensorName());
            }
            viewHolder.cbXiaoxi.setChecked(false);
            viewHolder.iv_top.setVisibility(View.GONE);
            if (sensorBean.getStatus() == 1) {
                viewHolder.ivType.setImageResource(R.mipmap.main_img13);
                viewHolder.tvType.setText("在线");
                viewHolder.tvType.setTextColor(getResources().getColor(R.color.cgq_type1));
            } else if (sensorBean.getStatus() == 2) {
                viewHolder.ivType.setImageResource(R.mipmap.lixian);
                viewHolder.tvType.setText("离线");
                viewHolder.tvType.setTextColor(getResources().getColor(R.color.cgq_type2));
            } else if (sensorBean.getStatus() == 3) {
                viewHolder.ivType.setImageResource(R.mipmap.weixian);
                viewHolder.tvType.setText("报警");
                viewHolder.tvType.setTextColor(getResources().getColor(R.color.cgq_type3));
            }
            // Battery is shown as a percentage: 80 becomes "80%".
            viewHolder.tvDian.setText(sensorBean.getBattery() + "%");
            // Each bind replaces the tap listener, so it always refers to this row's current data.
            viewHolder.viewclick(realPosition, data);
            // The icon URL is pictureUrl followed by the bean's icon path; if loading fails, Glide
            // shows the default sensor image.
            Glide.with(activity).load(AppConfig.pictureUrl + sensorBean.getSensorIcon())
                    .error(R.mipmap.shouye_yanwuchuanganqi).into(viewHolder.ivImg);
            // pushStatus "2" turns the name red.
            if (sensorBean.getPushStatus().equals("2")) {
                viewHolder.tvName.setTextColor(getResources().getColor(R.color.red));
            }
        }

        /**
         * Row views, bound by ButterKnife, plus the toggle logic that links each row to
         * sensorIdlist.
         */
        public class MyDeviceView extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_type)
            ImageView ivType;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.iv_img)
            ImageView ivImg;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_dian)
            TextView tvDian;
            @BindView(R.id.iv_top)
            ImageView iv_top;
            @BindView(R.id.cb_xiaoxi)
            CheckBox cbXiaoxi;
            @BindView(R.id.fl_click)
            FrameLayout flClick;
            ImageView iv_show;

            public MyDeviceView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The checkbox is display only; taps go to flClick, which keeps the check mark and
                // sensorIdlist in step.
                cbXiaoxi.setClickable(false);
                // iv_show is looked up by hand rather than through BindView; it shows the on or
                // off icon of the toggle.
                iv_show = (ImageView) itemView.findViewById(R.id.iv_show);
            }

            /**
             * Only type 1 rows toggle. Checking adds the sensor id, and unchecking removes one
             * occurrence of it through List.remove(Object).
             */
            public void viewclick(final int postioni, final AllBean data) {
                flClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getType() == 1) {
                            if (cbXiaoxi.isChecked()) {
                                iv_show.setImageResource(R.mipmap.icon_guan);
                                cbXiaoxi.setChecked(false);
                                sensorIdlist.remove(data.getSensorBeanList().getSensorId());
                            } else {
                                cbXiaoxi.setChecked(true);
                                iv_show.setImageResource(R.mipmap.icon_kai);
                                sensorIdlist.add(data.getSensorBeanList().getSensorId());
                            }
                        }
                    }
                });
            }
        }
    }

    //上传图片
    public void EditImage(String pathToOurFile) {
        // Uploads the cropped image as multipart field "file" with the file name te.jpg. On code
        // 200 it keeps the first entry's fullPath in path and previews pictureUrl + path +
        // pictureResize; any other reply leaves path unchanged.
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post().addFile("file", "te.jpg", file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                // Only the first element of data is read; an empty array throws
                                // JSONException, which shows the upload-failure toast.
                                path = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Glide.with(activity).load(AppConfig.pictureUrl + path + AppConfig.pictureResize)
                                        .error(R.mipmap.cgqmoren).into(ivPic);
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("文件上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Acts only on RESULT_OK, so cancelled screens are ignored. The photo flow takes two steps:
     * the camera result (PHOTO_PICKER_RESULT) starts the crop, and the crop result
     * (PHOTO_ZOOM_RESULT) uploads tmpImage through EditImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // tmpImage is replaced by the crop step's own string; tmpImage1 from the camera is
                // that step's input.
                tmpImage = Tools.startPhotoZoom(activity, tmpImage1, PHOTO_ZOOM_RESULT);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {
                EditImage(tmpImage);
            } else if (requestCode == CHANGEADDRESS) {
                String address_c;
                // AddressActivity's result is applied only when it carries a city; the text it
                // sets overrides the hint from getXxhInfo.
                if (data.getStringExtra("city") != null) {
                    provinceid = data.getStringExtra("provinceid");
                    cityid = data.getStringExtra("cityid");
                    regionid = data.getStringExtra("regionid");
                    address = data.getStringExtra("address");
                    city = data.getStringExtra("city");
                    address_c = city + "\n" + address;
                    tvAddress.setText(address_c);
                }
            } else if (data != null) {
                // Reached for any other request code, including the scanner's 17; a missing bundle
                // counts as a failed parse.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    return;
                } else if (bundle.getInt("result_type") == 1) {
                    // result_type 1 puts the scanned string into the identifier field, whose
                    // TextWatcher then runs the lookup for this leixing; 2 shows a parse-failure
                    // toast; any other value does nothing.
                    result = bundle.getString("result_string");
                    etId.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
