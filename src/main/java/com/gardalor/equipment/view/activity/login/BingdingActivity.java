/*
 * Binds a device serial number to the signed-in account, in one of two modes picked by the
 * "leixing" extra. Only the exact value "xxh" turns on the extended form: location, area and photo
 * fields, plus a device lookup that runs each time the serial text changes. Any other value shows
 * only the name field. The serial comes from the "msg" extra or from a QR scan result in
 * onActivityResult. Writing it into tvId fires the watcher, which chains getXxhInfo and then
 * getXxhDivision, and their replies fill unitId, littleId, areaId, uploadList and hoseAreaList for
 * xxhbind to send. Both bind calls open BingdingSActivity with "type" set to "1" on code "200", or
 * to "3" when the message reports the device already bound.
 */
package com.gardalor.equipment.view.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.HoseAreaBean;
import com.gardalor.equipment.bean.mine.NetWorkState;
import com.gardalor.equipment.commom.MyDialog;
import com.alvatix.myviewlib.dialoglib.MyDialogOnClick;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.ImgLookActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.adapter.GridImageAdapter;
import com.gardalor.equipment.view.myview.IPopupArea;
import com.gardalor.equipment.view.myview.PopupHomeAreaList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPopupArea so that the area popup can hand its choice back through setAreaId, and the
 * permission callback interface so that camera request results arrive in
 * onRequestPermissionsResult.
 */
public class BingdingActivity extends AActivity implements ActivityCompat.OnRequestPermissionsResultCallback, IPopupArea {

    @BindView(R.id.btn_bingding)
    Button btnBingding;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.activity_bingding)
    RelativeLayout activityBingding;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_saoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.et_local)
    EditText etLocal;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * The device serial number, sent as "sn" by equipmentbind and as "deviceSn" by xxhbind. It
     * starts as the "msg" extra and is replaced by a successful scan result.
     */
    String msg = "";
    /**
     * Mode switch compared only with "xxh".equals(...). A missing extra leaves it null, which
     * takes the gateway path, because equals(null) is false.
     */
    String leixing = "";
    /**
     * Comma-joined upload paths built in xxhbind; it stays "" while no image has been added.
     */
    String path = "";
    /**
     * Path of the compressed copy that is handed to EditImage for upload.
     */
    private String tmpImage = "";
    /**
     * Path of the full-size source image: the file the camera writes to, or the real path resolved
     * from a gallery Uri.
     */
    private String tmpImage1 = "";
    /**
     * Server-side image paths, filled either by upload responses or by the device's stored
     * "imagePath". The grid adapter shows these entries.
     */
    ArrayList<String> uploadList = new ArrayList<>();
    /**
     * unitId, areaId and littleId all start empty and are sent back unchanged by xxhbind. Only the
     * lookup or the area popup updates them.
     */
    String unitId = "";
    String areaId = "";
    String littleId = "";
    /**
     * Area data for the popup. getXxhDivision clears it and adds one parsed bean, so it holds at
     * most one entry.
     */
    List<HoseAreaBean> hoseAreaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_bingding;
    }

    @Override
    public void init() {
        setViewTitleC();
        // getStringExtra returns null when the extra is absent. For the serial, that null is later
        // written into tvId.
        msg = getIntent().getStringExtra("msg");
        leixing = getIntent().getStringExtra("leixing");
        if ("xxh".equals(leixing)) {
            tvTitle.setText("绑定安全小小黑");
            etName.setHint("E链小小黑");
            llLocal.setVisibility(View.VISIBLE);
            llArea.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.VISIBLE);
            // The grid adapter is created only in this branch. getXxhInfo and EditImage notify it,
            // and both are reached only in xxh mode: through the tvId watcher and through the
            // grid's add cell.
            gridImageAdapter = new GridImageAdapter(activity, uploadList);
            gridview.setAdapter(gridImageAdapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A position equal to the list size is the cell after the last image and opens
                    // the photo source popup. For example, with two images, position 2 picks a new
                    // photo, while positions 0 and 1 open a preview.
                    if (i == uploadList.size()) {
                        uploadHeadImage();
                    } else {
                        Intent intent = new Intent(activity, ImgLookActivity.class);
                        // Stored entries are relative paths, so the picture base URL is prefixed
                        // for the preview screen.
                        intent.putExtra("imgUrl",AppConfig.pictureUrl+ uploadList.get(i));
                        activity.startActivity(intent);
                    }
                }
            });
            llAddress.setVisibility(View.VISIBLE);

            // Storage permission is requested up front, since the camera, gallery and compression
            // steps all read and write image files.
            Tools.verifyStoragePermissions(activity);
        } else {
            tvTitle.setText("绑定安全网关");
            llLocal.setVisibility(View.GONE);
            llArea.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }

        Log.i("BingdingActivity", "" + msg);
        // The watcher is registered before tvId.setText(msg) below, so the initial serial from the
        // intent also triggers a lookup, not only later scans.
        tvId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In gateway mode, text changes trigger no request.
                if ("xxh".equals(leixing)) {

                getXxhInfo(tvId.getText().toString());
                }
            }
        });

        // This setText fires afterTextChanged, which in xxh mode starts the getXxhInfo →
        // getXxhDivision chain.
        tvId.setText(msg);

    }

    @OnClick({R.id.btn_bingding, R.id.iv_saoyisao, R.id.ll_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_saoyisao:
                // Runtime permission checks apply from API 23 onward. Older versions open the
                // scanner directly.
                if (Build.VERSION.SDK_INT > 22) {
                    int permission = ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CAMERA);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // 先判断有没有权限 ，没有就在这里进行权限的申请
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        // The request is sent on every ungranted tap. The settings dialog below
                        // can appear on top of the system permission prompt.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.CAMERA}, CAMERA_OK);

                        // A "P_camera" value of "1" means an earlier tap already asked. If the
                        // system will no longer show a rationale, the denial is treated as
                        // permanent and the user is sent to the app's settings page. On the very
                        // first tap the flag is still "0", so no dialog appears.
                        if (MySharedPreference.get("P_camera", "0", getApplicationContext()).equals("1") && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                            show_Toast("您已拒绝该权限，请手动允许相机权限");
                            MyDialog myDialog = new MyDialog(activity, -1, "提示", "您已拒绝该权限，请手动允许相机权限", new MyDialogOnClick() {
                                @Override
                                public void sureOnClick(View v) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            activity.getPackageName(), null);
                                    intent.setData(uri);
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void cancleOnClick(View v) {

                                }
                            });
                            myDialog.show();
                        }
                        // The flag is saved after each ungranted attempt, so only the second and
                        // later attempts can reach the settings dialog.
                        MySharedPreference.save("P_camera", "1", getApplicationContext());
                    } else {
                        Intent intent = new Intent(this, SaoYiSaoActivity.class);
                        intent.putExtra("type", "0");
                        // Request code 17 has no case of its own in onActivityResult. The scan
                        // result is therefore read by the default branch there.
                        startActivityForResult(intent, 17);
                    }
                } else {
                    Intent intent = new Intent(this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 17);
                }
                break;

            case R.id.ll_area:
                //点击区域
                if(hoseAreaList.size()==0){
                    show_Toast("未获取到物业下属区域");

                }else {
                    // A new popup is built on every tap and kept in the field, so that setAreaId
                    // can dismiss it once an area is chosen.
                    popupHomeAreaList = new PopupHomeAreaList(activity, this, hoseAreaList);
                }
                break;

            case R.id.btn_bingding:
                // Only the name is required before sending. Location, area and photos may be left
                // empty in xxh mode.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("请命名");
                } else {
                    if ("xxh".equals(leixing)) {
                        xxhbind();
                    } else {
                        equipmentbind();
                    }
                }
                break;

        }
    }

    /**
     * Posts the serial and the name as remarks. Code "200" records "equipmentType" as "1" and
     * opens the result screen with type "1". The message "已被绑定" opens it with type "3". Any other
     * reply only shows its message, and a JSON parse failure is only printed.
     */
    public void equipmentbind() {
        showProgressDialog();
        Log.i("BingdingActivity", msg);
        OkHttpUtils.post().url(AppHttpConfig.equipmentbind)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sn", msg)
                .addParams("remarks", etName.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 is detected by searching the exception text, not by reading a
                        // status field.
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
                            } else {

                                // Android's JSONObject.getString turns a numeric code into text,
                                // so both 200 and "200" match here.
                                if (jsonObject.getString("code").equals("200")) {
                                    Intent intent = new Intent(BingdingActivity.this, BingdingSActivity.class);
                                    intent.putExtra("leixing", leixing);
                                    intent.putExtra("type", "1");
                                    MySharedPreference.save("equipmentType", "1", activity);
                                    startActivity(intent);
                                    finish();
                                } else if (jsonObject.getString("message").equals("已被绑定")) {
                                    Intent intent = new Intent(BingdingActivity.this, BingdingSActivity.class);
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

    /**
     * Looks up an already registered device by serial and fills the form from its "data" object.
     * Only keys that are present overwrite fields; missing keys keep earlier values. A non-200
     * code or a JSON parse failure closes the screen.
     */
    private void getXxhInfo(String sn) {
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
                            } else {
                                if (jsonObject.getString("code").equals("200")) {
                                    if (jsonObject.has("data")) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        if (data.has("unitId")) {
                                            unitId = data.getString("unitId").toString();
                                        }
                                        if (data.has("littleId")) {
                                            littleId = data.getString("littleId").toString();
                                        }
                                        if (data.has("floorName")) {
                                            etLocal.setText(data.getString("floorName"));
                                        }
                                        if (data.has("name")) {
                                            etName.setText(data.getString("name"));
                                        }
                                        if (data.has("divisionId") && data.has("addrName")) {
                                            // Reuses the popup callback to preset the area label
                                            // and id. The popup is dismissed only if one was
                                            // opened earlier.
                                            setAreaId(data.getString("divisionId"), data.getString("addrName"));
                                        }
                                        if (data.has("imagePath")) {
                                            //图片路径
                                            uploadList.clear();
                                            String imagePaths = data.getString("imagePath");
                                            // The stored paths are one comma-separated string. For
                                            // example, "a.jpg,b.jpg" becomes two entries, and an
                                            // empty string becomes a single empty entry.
                                            for (String s : imagePaths.split(",")) {
                                                uploadList.add(s);
                                            }
                                            gridImageAdapter.notifyDataSetChanged();
                                        }
                                        Type type = new TypeToken<NetWorkState>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        // The same "data" object is parsed a second time with
                                        // Gson, only to read the address detail. After that, the
                                        // area list is requested with whatever unitId now holds,
                                        // which is "" if no unitId was ever returned.
                                        NetWorkState netWorkState = gson.fromJson(jsonObject.getString("data"), type);
                                        tvAddress.setText(netWorkState.getAddrDetail());

                                        //获取区域信息
                                        getXxhDivision(unitId);

                                    }
                                } else {
                                    show_Toast(jsonObject.getString("message"));
                                    // An unknown serial or another non-200 reply ends the screen
                                    // instead of letting the user bind.
                                    finish();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            finish();
                        }
                    }

                });
    }

    /**
     * Fetches the area division for a unit so that the area popup has something to show. A non-200
     * reply or a parse failure shows the error and closes the screen.
     */
    private void getXxhDivision(String unitId) {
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
                            } else {
                                if (jsonObject.getString("code").equals("200")) {
                                    if (jsonObject.has("data")) {
                                        Gson gson = new Gson();
                                        hoseAreaList.clear();
                                        // "data" is a single object, so it is parsed as one
                                        // HoseAreaBean and wrapped in the list that
                                        // PopupHomeAreaList expects.
                                        HoseAreaBean temp = gson.fromJson(jsonObject.getString("data"), HoseAreaBean.class);
                                        hoseAreaList.add(temp);
                                    }
                                } else {
                                    show_Toast(jsonObject.getString("message"));
                                    show_Toast("获取物业区域划分异常");
                                    finish();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("获取物业区域划分异常");
                            finish();
                        }
                        // The progress dialog is closed after every onResponse path, including the
                        // parse-failure path.
                        dismissProgressDialog();
                    }
                });
    }
    PopupHomeAreaList popupHomeAreaList ;

    @Override
    public void setAreaId(String areaid,String areaText) {
        tvArea.setText(areaText);
        areaId=areaid;
        if(popupHomeAreaList!=null){
            popupHomeAreaList.dismiss();
        }
    }
    /**
     * Sends every extended field in one form post. On code "200" it stores littleId as
     * "equipmentId" and "equipmentType" as "3", where the gateway flow stores "1". The same "已被绑定"
     * check sends type "3" to the result screen.
     */
    public void xxhbind() {
        showProgressDialog();
        String paths = "";
        // Joins the list with a trailing comma, then drops the last character. For example,
        // ["a","b"] builds "a,b," and then becomes "a,b". With an empty list, path keeps its
        // earlier value.
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {
                paths += uploadList.get(i) + ",";
            }
            path = paths.substring(0, paths.length() - 1);
        }
        Log.i("BingdingActivity", msg);

        OkHttpUtils.post().url(AppHttpConfig.xxhbind)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("deviceSn", msg)
                .addParams("name", etName.getText().toString())
                .addParams("floorName", etLocal.getText().toString())
                .addParams("imagePath", path)
                .addParams("addrDetail", tvAddress.getText().toString())
                .addParams("addrName", tvArea.getText().toString())
                .addParams("unitId", unitId)
                .addParams("divisionId", areaId)
                .addParams("littleId", littleId)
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
                            } else {

                                if (jsonObject.getString("code").equals("200")) {
                                    Intent intent = new Intent(BingdingActivity.this, BingdingSActivity.class);
                                    intent.putExtra("leixing", leixing);
                                    intent.putExtra("type", "1");
                                    MySharedPreference.save("equipmentId", littleId, activity);
                                    MySharedPreference.save("equipmentType", "3", activity);
                                    startActivity(intent);
                                    finish();
                                } else if (jsonObject.getString("message").equals("已被绑定")) {
                                    Intent intent = new Intent(BingdingActivity.this, BingdingSActivity.class);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the picker and the scanner leave no state
        // behind on cancel.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The camera has already written to tmpImage1. The image is scaled to fit 700×700,
                // saved as a new file, and that copy is uploaded.
                case PHOTO_PICKER_RESULT:// 从相机获取完图片后,压缩并上传
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 700, 700);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap);
                    EditImage(tmpImage);
                    break;
                // This request code has no handling; the result is accepted and dropped.
                case PHOTO_ZOOM_RESULT:

                    break;
                case REQUEST_PICK:// 从相册获取完图片后,压缩并上传
                    // The gallery returns a content Uri. It is first resolved to a file path so it
                    // can go through the same scale-save-upload steps as a camera shot.
                    Uri uri = data.getData();
                    tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);
                    Bitmap bitmap1 = Tools.getSmallBitmap(tmpImage1, 700, 700);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap1);
                    EditImage(tmpImage);
                    break;

                // Catches the scanner's request code 17 and any other code not listed above.
                default:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                        } else {
                            // A result_type of 1 carries the decoded text. Writing it to tvId
                            // fires the watcher, so in xxh mode a new lookup replaces the form
                            // contents.
                            if (bundle.getInt("result_type") == 1) {
                                String result = bundle.getString("result_string");
                                msg = result;
                                tvId.setText("" + msg);

                            } else if (bundle.getInt("result_type") == 2) {
                                Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Request code for the camera permission. It only has to match between requestPermissions and
     * the case below.
     */
    private static final int CAMERA_OK = 10000;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_OK:
                // An empty grantResults array, as for an interrupted request, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "相册权限被拒绝，请手动允许", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Passes the result on to the base class as well, so other permission handling still
        // sees it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These three request codes and the scanner's 17 must stay distinct, since onActivityResult
     * tells the flows apart by code alone.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int PHOTO_ZOOM_RESULT = 3;
    private static final int REQUEST_PICK = 101;
    GridImageAdapter gridImageAdapter;

    /**
     * Shows a full-screen popup with camera, gallery and cancel choices. Both image choices end in
     * onActivityResult, which compresses the image and calls EditImage.
     */
    private void uploadHeadImage() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);

        TextView btnCarema = (TextView) view.findViewById(R.id.BTN_camera);
        TextView btnPhoto = (TextView) view.findViewById(R.id.BTN_photo);
        TextView btnCancel = (TextView) view.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        // Tapping outside, the cancel button, or the rl background all close the popup without
        // picking anything.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        btnCarema.setOnClickListener(new View.OnClickListener() {// 点击拍照上传图片
            @Override
            public void onClick(View v) {
                // openCamera returns the path the photo will be written to. That path is kept
                // because the camera result carries no data, and the PHOTO_PICKER_RESULT case
                // reads it back.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {// 点击从图库选择图片
            @Override
            public void onClick(View v) {
                Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result comes back with REQUEST_PICK and the chosen image's Uri in its data.
                activity.startActivityForResult(Intent.createChooser(getImage, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {// 点击取消按钮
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
     * 上传图片
     */
    public void EditImage(String pathToOurFile) {
        // Uploads one file as the multipart part "file", with a fixed filename. On code "200" it
        // appends the first returned "fullPath" and refreshes the grid, so each successful upload
        // adds exactly one cell.
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", "te.jpg", file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload)
                .build().execute(new StringCallback() {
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
                    } else {
                        if (jsonObject.getString("code").equals("200")) {
                            // Only the first element of the returned array is used, even if the
                            // server returns more than one.
                            uploadList.add(jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath"));
                            gridImageAdapter.notifyDataSetChanged();
                        } else {
                            show_Toast(jsonObject.getString("message"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    show_Toast("文件上传失败");

                }
                // The progress dialog closes after every response path, including a parse failure,
                // which also shows an upload-failed toast.
                dismissProgressDialog();
            }
        });
    }

}
