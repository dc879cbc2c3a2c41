/*
 * Binds an extinguisher to a serial number. The serial comes from the "msg" intent extra or from a
 * scan, and each change to tvId posts a lookup that fills the name, location, area, ids and photo
 * grid from the server. Photos taken by camera or picked from the gallery are shrunk, uploaded one
 * by one, and their returned paths appended to uploadList, which backs the grid. Bind joins
 * uploadList into a comma-separated path and posts it with the form fields and the ids held in
 * fields, which are empty strings if no lookup has stored them.
 */
package com.gardalor.equipment.view.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.adapter.GridImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定灭火器
 */
public class FeBingdingActivity extends AActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_saoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.btn_bingding)
    Button btnBingding;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_local)
    EditText etLocal;
    @BindView(R.id.activity_bingding)
    RelativeLayout activityBingding;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    /**
     * Holds the lookup's "imagePath" value, passed to Tools.addImageUrl after a successful bind;
     * it stays empty when the lookup answered with "path" instead.
     */
    private String oldUploadUrl = "";
    GridImageAdapter gridImageAdapter;
    String msg = "";
    /**
     * Comma-joined photo list built by febind and sent as imagePath; febind only reassigns it when
     * uploadList has entries, so an empty list leaves the previous value in place.
     */
    String path = "";
    /**
     * Path of the shrunk copy written by Tools.savePicToSdcard; this is the file EditImage
     * uploads.
     */
    private String tmpImage = "";
    /**
     * Source image path: the camera target returned by Tools.openCamera, or the file resolved from
     * a gallery Uri.
     */
    private String tmpImage1 = "";
    /**
     * Request code for the camera permission, checked in onRequestPermissionsResult; the scanner
     * uses the literal 17 and lands in the final else branch of onActivityResult.
     */
    private static final int CAMERA_OK = 10000;
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int PHOTO_ZOOM_RESULT = 3;
    private static final int REQUEST_PICK = 101;
    /**
     * Filled only by the lookup response (areaId by setAreaId) and sent unchanged by febind.
     */
    String unitId = "", areaId = "", infoId = "", feId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Relative image paths shown by the grid; every change here is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    ArrayList<String> uploadList = new ArrayList<>();

    @Override
    public void init() {
        Tools.setProhibitEmoji(etName);
        Tools.setProhibitEmoji(etLocal);
        msg = getIntent().getStringExtra("msg");
        tvTitle.setText("绑定灭火器");
        etName.setHint("E链灭火器");
        llLocal.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.GONE);
        llPic.setVisibility(View.VISIBLE);
        Tools.verifyStoragePermissions(activity);
        Log.i("BingdingActivity", msg);
        // The watcher is registered before tvId.setText(msg) below, so setting the initial serial
        // already triggers the first lookup.
        tvId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, including setText from a scan result, so each new
                // serial posts a fresh lookup and a later response overwrites the fields.
                getXxhInfo(tvId.getText().toString());
            }
        });
        tvId.setText(msg);
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridview.setAdapter(gridImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A position equal to the list size is past the last photo, and this handler
                // treats it as the add-photo cell.
                if (position == uploadList.size()) {
                    //选择头像
                    uploadHeadImage();
                } else {
                    // Preview needs full URLs, so each stored path gets AppConfig.pictureUrl
                    // prefixed; a stored "a/1.jpg" becomes pictureUrl + "a/1.jpg".
                    ArrayList<String> list = new ArrayList<>();
                    for (String pic : uploadList) {
                        list.add(AppConfig.pictureUrl + pic);
                    }
                    //预览图片
                    PhotoPreview.builder()
                            .setPhotos(list)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_bingding;
    }

    @OnClick({R.id.iv_saoyisao, R.id.btn_bingding, R.id.ll_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bingding:
                // Only the name is required; location, area and photos may be empty when binding.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("请命名");
                    return;
                }
                febind();
                break;
            case R.id.iv_saoyisao:
                //扫一扫
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                        // P_camera is set to "1" after the first request, so this branch runs only
                        // on later attempts; if the system will no longer show a rationale, the
                        // dialog offers a jump to this app's settings page.
                        if (MySharedPreference.get("P_camera", "0", getApplicationContext()).equals("1")) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                    Manifest.permission.CAMERA)) {
                                show_Toast("您已拒绝该权限，请手动允许相机权限");
                                new XPopup.Builder(activity).asConfirm("提示", "您已拒绝该权限，请手动允许相机权限",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                                activity.startActivity(intent);
                                            }
                                        }).show();
                            }
                        }
                        MySharedPreference.save("P_camera", "1", getApplicationContext());
                    } else {
                        Intent intent = new Intent(FeBingdingActivity.this, SaoYiSaoActivity.class);
                        intent.putExtra("type", "0");
                        // The scanner's result arrives with request code 17 and is handled by the
                        // last branch of onActivityResult.
                        startActivityForResult(intent, 17);
                    }
                } else {
                    Intent intent = new Intent(FeBingdingActivity.this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 17);
                }

                break;
        }
    }

    /**
     * Looks up a serial number. A 200 code fills the form fields and ids from "data", while any
     * other code shows the server message and closes the screen, and an unparsable body also
     * closes it.
     */
    private void getXxhInfo(String feSn) {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.checkFeDeviceSn)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("serialNo", feSn)//设备编码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An HTTP 401 is recognised only by the text "401" appearing in the
                        // exception's string form.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("checkFeDeviceSn", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else if (jsonObject.getString("code").equals("200")) {
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data.has("unitId"))
                                        unitId = data.getString("unitId").toString();
                                    if (data.has("infoId"))
                                        infoId = data.getString("infoId").toString();
                                    if (data.has("feId"))
                                        feId = data.getString("feId").toString();
                                    if (data.has("name")) {
                                        etName.setText(data.getString("name"));
                                    }
                                    if (data.has("location")) {
                                        etLocal.setText(data.getString("location"));
                                    }
                                    if (data.has("divisionId") && data.has("divisionName")) {
                                        setAreaId(data.getString("divisionId"), data.getString("divisionName"));
                                    }
                                    // "path" takes precedence over "imagePath", and only
                                    // "imagePath" is remembered in oldUploadUrl. Empty pieces are
                                    // skipped, so "a.jpg,,b.jpg" gives the two entries a.jpg and
                                    // b.jpg.
                                    if (data.has("path")) {
                                        uploadList.clear();
                                        for (String s : data.getString("path").split(",")) {
                                            if (s.length() > 0){
                                                uploadList.add(s);
                                            }
                                        }
                                        gridImageAdapter.notifyDataSetChanged();
                                    } else if (data.has("imagePath")) {
                                        oldUploadUrl = data.getString("imagePath");
                                        uploadList.clear();
                                        for (String s : data.getString("imagePath").split(",")) {
                                            if (s.length() > 0){
                                                uploadList.add(s);
                                            }
                                        }
                                        gridImageAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                show_Toast(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                });
    }

    /**
     * Shows the area name and stores its id, which febind sends as divisionId.
     */
    public void setAreaId(String id, String nameString) {
        tvArea.setText(nameString);
        areaId = id;
    }

    /**
     * Posts the bind. Paths are joined with a trailing comma that the substring then drops, so
     * ["a","b"] gives "a,b," and then "a,b".
     */
    public void febind() {
        showProgressDialog();
        String imagePath = "";
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {
                imagePath += uploadList.get(i) + ",";
            }
            path = imagePath.substring(0, imagePath.length() - 1);
        }
        Log.i("BingdingActivity", msg);
        OkHttpUtils
                .post()
                .url(AppHttpConfig.febind)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("name", etName.getText().toString())//设备名称
                .addParams("addrDetail", etLocal.getText().toString())
                .addParams("imagePath", path)
                .addParams("unitId", unitId)
                .addParams("divisionId", areaId)
                .addParams("infoId", infoId)
                .addParams("feId", feId)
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
                        // The progress dialog opened at the start of febind is closed on both the
                        // error and the response path.
                        dismissProgressDialog();
                        Log.i("BingdingActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else if (jsonObject.getString("code").equals("200")) {
                                // On success the remembered old image list and the sent path are
                                // handed to the image helpers, the stored equipmentId is cleared,
                                // equipmentType is set to "-2", and the screen closes.
                                show_Toast("绑定成功！");
                                Tools.addImageUrl(oldUploadUrl, activity);
                                delNoUseImageList(path);
                                MySharedPreference.save("equipmentId", "", activity);
                                MySharedPreference.save("equipmentType", "-2", activity);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled camera, gallery or scan results are ignored.
        if (resultCode == -1) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // Camera branch: the photo was written to tmpImage1 when the camera was opened; it
                // is scaled through getSmallBitmap with 700 by 700, saved, then uploaded.
                Bitmap bm = Tools.getSmallBitmap(tmpImage1, 700, 700);
                tmpImage = Tools.savePicToSdcard(activity, bm);
                EditImage(tmpImage);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {

            } else if (requestCode == REQUEST_PICK) {
                // Gallery branch: the picked Uri is resolved to a file path before being shrunk
                // and uploaded the same way as a camera photo.
                Uri uri = data.getData();
                tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);
                Bitmap bm = Tools.getSmallBitmap(tmpImage1, 700, 700);
                tmpImage = Tools.savePicToSdcard(activity, bm);
                EditImage(tmpImage);
            } else {
                // Any other code with an OK result, such as the scanner's 17, is read as a scan.
                // result_type 1 carries the decoded text, and putting it in tvId fires the lookup
                // through the watcher, while 2 means decoding failed.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            msg = bundle.getString("result_string");
                            tvId.setText("" + msg);
                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_OK && grantResults.length > 0) {
            // grantResults[0] is only read when the result array is not empty.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "相册权限被拒绝，请手动允许", Toast.LENGTH_SHORT).show();
            }
        }
        // The result is passed on to the base class as well after the toasts.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called with an empty string when the screen is destroyed, whereas a successful bind
        // passes the joined path.
        delNoUseImageList("");
    }

    //上传头像
    public void EditImage(String tmpImage) {
        // Uploads one image file. The first entry of the returned "data" array supplies fullPath,
        // which is recorded through Tools.addImageUrl and appended to the grid.
        showProgressDialog();
        File f = new File(tmpImage);
        OkHttpUtils
                .post()
                .addFile("file", f.getName(), f)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/FeBingdingActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Same "401" text test as the other requests; the dialog is closed before
                        // the toast.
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
                            } else if (jsonObject.getString("code").equals("200")) {
                                // An empty data array makes getJSONObject(0) throw, which the
                                // catch below reports as "文件上传失败".
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                JSONObject object = jsonArray.getJSONObject(0);
                                String path = object.getString("fullPath");
                                Tools.addImageUrl(path, activity);
                                uploadList.add(path);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("文件上传失败");
                        }
                        // Runs after every branch of the response, including the parse failure, so
                        // the dialog never stays open after a reply.
                        dismissProgressDialog();
                    }
                });
    }

    //选择照片图片
    private void uploadHeadImage() {
        // Shows a full-screen popup with camera, gallery and cancel choices; the transparent
        // background and the outside-touchable setting let taps beyond its content reach the
        // dismiss handlers.
        View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        TextView BTN_cancel = (TextView) popupWindowView.findViewById(R.id.BTN_cancel);
        TextView BTN_camera = (TextView) popupWindowView.findViewById(R.id.BTN_camera);
        TextView BTN_photo = (TextView) popupWindowView.findViewById(R.id.BTN_photo);
        RelativeLayout rl = (RelativeLayout) popupWindowView.findViewById(R.id.rl);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        popupWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        BTN_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // openCamera returns the file path the camera writes to; it is kept in tmpImage1
                // for the PHOTO_PICKER_RESULT branch to read.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });

        BTN_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent innerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent wrapperIntent = Intent.createChooser(innerIntent, "请选择图片");
                // The chooser wraps the pick intent, and the chosen image returns under
                // REQUEST_PICK.
                activity.startActivityForResult(wrapperIntent, REQUEST_PICK);
                popupWindow.dismiss();
            }
        });

        BTN_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's root layout closes it the same way cancel does.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
