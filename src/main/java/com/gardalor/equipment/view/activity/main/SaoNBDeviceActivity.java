/*
 * Binds a scanned sensor to the user's account: it takes a serial number, asks the server for that
 * sensor's record, fills the form from it, lets the user attach photos, then posts a bind request.
 * init reads the scanned value from the launching intent and calls getSensorInfo. Its response
 * either opens a chooser for several sensors, hands off to NBSensorActivity, or fills the form
 * through initSensorType. Photos go from uploadHeadImage through onActivityResult to EditImage,
 * which appends server paths to uploadList. onClick validates the form and calls likeSensorbind,
 * which reads the sensorId, sensorType, is_checkSensor, nbDtuId, areaId and uploadList state that
 * the earlier steps left behind.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.bean.mine.NetWorkState;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.GridImageAdapter;
import com.gardalor.equipment.view.myview.PopupSensorList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Butterknife binds the annotated views, and bound fields are declared throughout the class. Most
 * other fields are written by server responses and read later by the bind request, so the lookup
 * must finish before binding.
 */
public class SaoNBDeviceActivity extends AActivity {


    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_name)
    EditText etName;

    String equipmentId = "";
    /**
     * tmpImage holds the path of the shrunken copy that is uploaded; tmpImage1 holds the source
     * path, either the camera file returned by Tools.openCamera or the path resolved from a
     * gallery Uri.
     */
    private String tmpImage = "";
    private String tmpImage1 = "";

    /**
     * Request codes for onActivityResult. PHOTO_ZOOM_RESULT has an empty branch there, and the
     * scanner uses the literal 17, which falls to the final else branch.
     */
    public static final int PHOTO_PICKER_RESULT = 4;// 拍照
    public static final int PHOTO_ZOOM_RESULT = 3;
    private static final int REQUEST_PICK = 101;

    /**
     * Sensor type codes for which four extra line-remark fields are inflated in initSensorType and
     * sent with the bind request.
     */
    public static final String POWER_ARCM_300_J1 = "3";
    public static final String POWER_ARCM_300_J4 = "5";


    /**
     * Set to true only when the SN lookup answers with code 200. likeSensorbind refuses to post
     * while it is false, and nothing shown sets it back to false after a later scan.
     */
    boolean is_checkSensor = false;     //扫描SN 检测传感器 是否在我们数据库存在
    /**
     * Decides whether likeSensorbind posts to bindNbSensor or bindSensor.
     */
    boolean isNsSensor = false;         //判断是不是NB传感器

    /**
     * sensorId and sensorType are copied from the chosen SensorBean in initSensorType. path is the
     * comma-joined photo list built in likeSensorbind; it keeps its previous value when uploadList
     * is empty.
     */
    String sensorId = "";
    String sensorType = "";
    String path = "";

    /**
     * Holds the SN from the launching intent, then is overwritten with the SN text field at bind
     * time.
     */
    String result = "";


    @Override
    public int setlayout() {
        return R.layout.activity_sao_nb_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        Tools.setProhibitEmoji(etName);
        Tools.setProhibitEmoji(etLocal);
        v_title_color.setVisibility(View.GONE);
        tvTitle.setText("绑定传感器");
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or result_type 2 closes the screen with a toast. Any other type except
        // 1 leaves result empty (getInt yields 0 for a missing key), and the lookup below still
        // runs with an empty SN.
        if (bundle != null && bundle.getInt("result_type") != 2) {
            if ((bundle.getInt("result_type") == 1)) {
                result = bundle.getString("result_string");
                tvNum.setText(result + "");
            }
        } else {
            MyToast.makeText(getApplication(), "解析二维码失败");
            finish();
        }
        // The adapter is built on uploadList itself, so adding to or clearing the list and then
        // calling notifyDataSetChanged updates the grid. It must exist before getSensorInfo,
        // because the lookup response refreshes it.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridview.setAdapter(gridImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the position equal to the list size, one past the last photo, is
                // treated as the add cell and opens the picker popup.
                if (position == uploadList.size()) {
                    uploadHeadImage();
                } else {
                    // Stored entries are server paths, so each one is prefixed with
                    // AppConfig.pictureUrl to get a viewable URL. The preview opens on the tapped
                    // photo with deletion disabled.
                    ArrayList<String> photos = new ArrayList<>();
                    for (String s : uploadList) {
                        photos.add(AppConfig.pictureUrl + s);
                    }
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            }
        });
        getSensorInfo(result);
        Tools.verifyStoragePermissions(activity);
    }

    @OnClick({R.id.iv_saoyisao, R.id.btn_binding})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_binding://绑定
                // Checks run in order and stop at the first empty field. The address is required
                // only while its row is visible, which the lookup does only for NB sensors that
                // have an address.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("请填写设备名");
                    return;
                }
                if (llAddress.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                        show_Toast("请填写详细地址");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etLocal.getText().toString())) {
                    show_Toast("请填写传感器所在位置");
                    return;
                }
                likeSensorbind();
                break;
            case R.id.iv_saoyisao:
                // Rescans with request code 17. The result comes back through the final else
                // branch of onActivityResult, which starts a new lookup.
                Intent intent = new Intent(SaoNBDeviceActivity.this, SaoYiSaoActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 17);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so a canceled camera shot uploads nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // tmpImage1 was set when the camera was launched. The photo is scaled down to fit
                // 700 by 700, saved as a new file and uploaded.
                Bitmap mBitmap = Tools.getSmallBitmap(tmpImage1, 700, 700);
                tmpImage = Tools.savePicToSdcard(activity, mBitmap);
                EditImage(tmpImage);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {
            } else if (requestCode == REQUEST_PICK) {

                // Gallery picks arrive as a content Uri, which is resolved to a file path before
                // the same shrink, save and upload steps.
                Uri originalUri = data.getData();
                tmpImage1 = Tools.getRealFilePathFromUri(activity, originalUri);
                Bitmap mBitmap = Tools.getSmallBitmap(tmpImage1, 700, 700);
                tmpImage = Tools.savePicToSdcard(activity, mBitmap);
                EditImage(tmpImage);
            } else {
                // Every other request code lands here, including the scanner's 17.
                if (null == data) {
                    return;
                }
                Bundle dataBundle = data.getExtras();
                if (dataBundle == null) {
                    Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    return;
                }
                if (dataBundle.getInt("result_type") == 1) {
                    String str = dataBundle.getString("result_string");
                    // For multi-line scans only the second piece is kept. For example, "ABC\r123"
                    // becomes "123". "ABC\r" splits into one piece, because trailing empty strings
                    // are dropped, so it is kept whole.
                    if (str.contains("\r")) {
                        if (str.split("\r").length > 1) {
                            str = str.split("\r")[1];
                        }
                    }
                    tvNum.setText(str + "");
                    // A fresh lookup refills the form and the shared state from the new SN.
                    getSensorInfo(str);
                } else if (dataBundle.getInt("result_type") == 2) {
                    MyToast.makeText(getApplication(), "解析二维码失败");
                }


            }
        }
    }

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.et_local)
    EditText etLocal;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    /**
     * Rebuilt on each lookup that reports several sensors, and dismissed once one is chosen.
     */
    PopupSensorList popupSensorList;


    /**
     * areaId is later sent as divisionId, so the label and the posted value stay in step.
     */
    public void setAreaId(String area, String areaName) {
        tvArea.setText(areaName);
        areaId = area;
    }

    /**
     * 根据SN码查询传感器信息
     */
    public void getSensorInfo(String deviceSn) {
        showProgressDialog();
        // Posts the SN with the auth header. Both callbacks dismiss the progress dialog before
        // acting on the result.
        OkHttpUtils.post().url(AppHttpConfig.checkNbSensorSn).addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("deviceSn", deviceSn)
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        // Errors whose text contains 401 get a different toast from other network
                        // failures.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        dismissProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                if (json.getString("code").equals("200")) {
                                    // Any code 200 marks the SN as known, even if data is absent.
                                    is_checkSensor = true;
                                    if (json.has("data")) {
                                        JSONObject jsonData = json.getJSONObject("data");

                                        Gson gson = new Gson();
                                        // With muliSensor true, sensorList is parsed into beans
                                        // for the popup. Choosing an item fills the form through
                                        // initSensorType and closes the popup.
                                        if (jsonData.has("muliSensor") && jsonData.getBoolean("muliSensor")) {
                                            List<SensorBean> list = gson.fromJson(jsonData.getJSONArray("sensorList").toString().trim(),
                                                    new TypeToken<List<SensorBean>>() {
                                                    }.getType());
                                            popupSensorList = new PopupSensorList(activity, list);
                                            popupSensorList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int pos, Object object) {
                                                    SensorBean sensorBean = (SensorBean) object;
                                                    initSensorType(sensorBean);
                                                    popupSensorList.dismiss();
                                                }
                                            });
                                        } else {
                                            // With a single sensor, the whole data object is
                                            // parsed both as a SensorBean and, for NB sensors
                                            // below, as a NetWorkState.
                                            SensorBean sensorBean = gson.fromJson(json.getString("data"), SensorBean.class);
                                            if (!jsonData.has("baseId")) {
                                                show_Toast("该设备不存在！");
                                                finish();
                                            }
                                            // Sensors of type 999 are handed to NBSensorActivity
                                            // with their baseId and type, and this screen closes.
                                            if ("999".equals(sensorBean.getSensorType())) {
                                                Intent intent = new Intent(activity, NBSensorActivity.class);
                                                intent.putExtra("baseId", sensorBean.getBaseId() + "");
                                                intent.putExtra("sensorType", sensorBean.getSensorType() + "");
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // Kept so that likeSensorbind can send it as
                                                // nbDtuId.
                                                if (jsonData.has("nbDtuId")) {
                                                    nbDtuId = jsonData.getString("nbDtuId").toString();
                                                }
                                                // Existing photos come from path if present,
                                                // otherwise from imagePath; only the latter updates
                                                // oldUploadUrl. Empty pieces are dropped, so
                                                // "a.jpg,,b.jpg," gives [a.jpg, b.jpg].
                                                if (jsonData.has("path")) {
                                                    uploadList.clear();
                                                    for (String path : jsonData.getString("path").split(",")) {
                                                        if (path.length() > 0) {
                                                            uploadList.add(path);
                                                        }
                                                    }
                                                    gridImageAdapter.notifyDataSetChanged();
                                                } else if (jsonData.has("imagePath")) {
                                                    oldUploadUrl = jsonData.getString("imagePath");
                                                    uploadList.clear();
                                                    for (String path : oldUploadUrl.split(",")) {
                                                        if (path.length() > 0) {
                                                            uploadList.add(path);
                                                        }
                                                    }
                                                    gridImageAdapter.notifyDataSetChanged();
                                                }
                                                initSensorType(sensorBean);
                                                // Both optional rows are hidden first and shown
                                                // again only when the data has a detail address or a
                                                // division with its name. The address row's
                                                // visibility then drives the check in onClick.
                                                if (sensorBean.isNbSensor()) {
                                                    isNsSensor = true;
                                                    NetWorkState netWorkState = gson.fromJson(json.getString("data"), NetWorkState.class);
                                                    llArea.setVisibility(View.GONE);
                                                    llAddress.setVisibility(View.GONE);
                                                    if (netWorkState.getAddrDetail().length() != 0) {
                                                        tvAddress.setText(netWorkState.getAddrDetail());
                                                        llAddress.setVisibility(View.VISIBLE);
                                                    }
                                                    if (jsonData.has("divisionId") && jsonData.has("addrName")) {

                                                        setAreaId(jsonData.getString("divisionId"), jsonData.getString("addrName"));
                                                        llArea.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    // Clearing areaId makes a non-NB bind send an empty
                                                    // divisionId.
                                                    isNsSensor = false;
                                                    areaId = "";
                                                    llArea.setVisibility(View.GONE);
                                                    llAddress.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A non-200 code shows the server message and closes the
                                    // screen.
                                    show_Toast(json.getString("message"));
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the dialog was already dismissed
                            // above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    String areaId = "";
    String nbDtuId = "";
    GridImageAdapter gridImageAdapter;
    @BindView(R.id.ll_typeContent)
    LinearLayout llTypeContent;
    /**
     * Holds server-side paths of attached photos. The grid, the preview and the comma-joined path
     * parameter all read this same list.
     */
    ArrayList<String> uploadList = new ArrayList<>();

    /**
     * Fills the form from a SensorBean, replacing what the user typed. The icon falls back to a
     * default image if loading fails. The SN is replaced only when the bean has one, and the
     * location only when it is non-empty, while the name is always overwritten.
     */
    public void initSensorType(SensorBean sensorBean) {
        Glide.with(activity).load(AppConfig.pictureUrl + sensorBean.getIcon()).error(R.mipmap.cgqmoren).into(iv_type);
        if (sensorBean.getSn() != null) {
            tvNum.setText(sensorBean.getSn() + "");
        }
        tvType.setText(sensorBean.getTypeName());
        etName.setText(sensorBean.getRemark());
        if (sensorBean.getLocaltion() != null && sensorBean.getLocaltion().length() > 0) {
            etLocal.setText(sensorBean.getLocaltion() + "");
        }
        sensorType = sensorBean.getSensorType();
        sensorId = sensorBean.getBaseId();
        if (POWER_ARCM_300_J1.equals(sensorType) || POWER_ARCM_300_J4.equals(sensorType)) {
            // Clearing first keeps repeated selections from stacking copies of the remark fields.
            // Other types leave the container as it is.
            llTypeContent.removeAllViews();
            View views = getLayoutInflater().inflate(R.layout.layout_sensor_type3, null);
            etLineOne = views.findViewById(R.id.et_lineRemark1);
            etLineTwo = views.findViewById(R.id.et_lineRemark2);
            etLineThree = views.findViewById(R.id.et_lineRemark3);
            etLineFour = views.findViewById(R.id.et_lineRemark4);
            Tools.setProhibitEmoji(etLineOne);
            Tools.setProhibitEmoji(etLineTwo);
            Tools.setProhibitEmoji(etLineThree);
            Tools.setProhibitEmoji(etLineFour);
            if (sensorBean.getPowerArcm300() != null) {
                etLineOne.setText(sensorBean.getPowerArcm300().getLineOne());
                etLineTwo.setText(sensorBean.getPowerArcm300().getLineTwo());
                etLineThree.setText(sensorBean.getPowerArcm300().getLineThree());
                etLineFour.setText(sensorBean.getPowerArcm300().getLineFour());
            }
            llTypeContent.addView(views);
        }
    }

    /**
     * Assigned only for the two power types; likeSensorbind reads them under the same type check.
     */
    EditText etLineOne, etLineTwo, etLineThree, etLineFour;


    private void likeSensorbind() {
        // Both guards must pass: a sensor has been chosen, and the SN was confirmed by the lookup.
        if (sensorId.equals("")) {
            show_Toast("传感器SN码错误");
            return;
        }
        if (!is_checkSensor) {
            show_Toast("传感器SN码错误");
            return;
        }
        String paths = "";
        if (uploadList.size() > 0) {
            // Joins the photo paths and drops the trailing comma. For example, [a, b] gives "a,b,"
            // and then "a,b". paths itself keeps the trailing comma for the success callback.
            for (int i = 0; i < uploadList.size(); i++) {
                paths += uploadList.get(i) + ",";
            }
            path = paths.substring(0, paths.length() - 1);
        }
        showProgressDialog();
//        baseId： 传感器baseid，
//        deviceSn：传感器SN码，
//        sensorType：传感器类型，
//        localtion：位置
        String urlSN = AppHttpConfig.bindSensor;
        //nb绑定
        if (isNsSensor) {
            urlSN = AppHttpConfig.bindNbSensor;
        }
        result = tvNum.getText().toString();
        Log.i("SaoDeviceActivity", result + " " + sensorId + " " + sensorType);
        // The same joined string is sent as both path and imagePath, and the location as both
        // floorName and localtion.
        PostFormBuilder post = OkHttpUtils.post().url(urlSN).addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("baseId", sensorId).addParams("nbDtuId", nbDtuId)
                .addParams("deviceSn", tvNum.getText().toString())
                .addParams("sensorType", sensorType)
                .addParams("name", etName.getText().toString())
                .addParams("floorName", etLocal.getText().toString())
                .addParams("localtion", etLocal.getText().toString())
                .addParams("path", path)
                .addParams("imagePath", path);
        if (POWER_ARCM_300_J1.equals(sensorType) || POWER_ARCM_300_J4.equals(sensorType)) {
            post.addParams("powerArcm300.lineOne", etLineOne.getText().toString());
            post.addParams("powerArcm300.lineTwo", etLineTwo.getText().toString());
            post.addParams("powerArcm300.lineThree", etLineThree.getText().toString());
            post.addParams("powerArcm300.lineFour", etLineFour.getText().toString());
        }
        // Captured for the callback; it holds the joined list with its trailing comma, or is empty
        // when no photos were attached.
        final String finalPaths = paths;
        // Address and division are always sent; for non-NB sensors they are empty or left from the
        // form.
        post.addParams("addrDetail", tvAddress.getText().toString())
                .addParams("divisionId", areaId).build().execute(
                new StringCallback() {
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
                        Log.i("SaoDeviceActivity", "sensorbind" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                if (json.getString("code").equals("200")) {
                                    // On success, oldUploadUrl and finalPaths are passed on, then
                                    // TBindingActivity opens with type 14, the SN and equipmentId,
                                    // and this screen closes.
                                    Tools.addImageUrl(oldUploadUrl, activity);
                                    delNoUseImageList(finalPaths);

                                    Intent intent = new Intent(SaoNBDeviceActivity.this, TBindingActivity.class);
                                    intent.putExtra("type", "14");
                                    intent.putExtra("sn", tvNum.getText().toString());
                                    intent.putExtra("equipmentId", equipmentId);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    show_Toast(json.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Set only from the lookup's imagePath field; it stays empty when the lookup used path.
     */
    private String oldUploadUrl = "";

    /**
     * Runs on every close, including after a successful bind or a redirect, with an empty
     * argument.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除没有用的图片
        delNoUseImageList("");
    }

    /**
     * Uploads one image as a multipart field named file. On code 200 it reads fullPath from the
     * first element of the data array only, records it, appends it to uploadList and refreshes the
     * grid. A parse failure shows an upload-failed toast, and the dialog is dismissed after either
     * outcome.
     */
    public void EditImage(String str) {
        showProgressDialog();
        File file = new File(str);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity)).url
                (AppHttpConfig.upload + "/SaoNBDeviceActivity").build().execute(new StringCallback() {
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
                    JSONObject json = new JSONObject(response);
                    if (json.has("error_description")) {
                        show_Toast("error_description");
                    } else {
                        if (json.getString("code").equals("200")) {
                            JSONArray array = json.getJSONArray("data");
                            String fullPath = array.getJSONObject(0).getString("fullPath");
                            Tools.addImageUrl(fullPath, activity);
                            uploadList.add(fullPath);
                            gridImageAdapter.notifyDataSetChanged();
                        } else {
                            show_Toast(json.getString("message"));
                        }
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
     * 选择图片弹出框
     */
    private void uploadHeadImage() {
        // Shows a full-screen transparent popup anchored at the bottom. Camera and gallery choices
        // return through onActivityResult, while cancel or a tap on the background only dismiss
        // it.
        View popView;
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(activity);
        //这里指定了弹出框的布局
        popView = inflater.inflate(R.layout.popup_photo, null);
        //Button按钮初始化
        TextView BTN_camera = (TextView) popView.findViewById(R.id.BTN_camera);//拍照
        TextView BTN_photo = (TextView) popView.findViewById(R.id.BTN_photo);//从相册选择
        TextView BTN_cancel = (TextView) popView.findViewById(R.id.BTN_cancel);//取消
        RelativeLayout rl = popView.findViewById(R.id.rl);//取消
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 弹出框背景
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        // 点击自身外部隐藏
        //这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopuWindow。
        popupWindow.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        //弹出窗体显示的位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        //设置监听
        BTN_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera's target path must be stored before the result arrives, because the
                // PHOTO_PICKER_RESULT branch reads tmpImage1.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        BTN_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getAlbum_camera = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 调用android的图库
                // The chooser result returns with REQUEST_PICK, whose branch resolves the picked
                // Uri.
                activity.startActivityForResult(Intent.createChooser(getAlbum_camera, "请选择图片"), REQUEST_PICK);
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
}
