/*
 * Binds a scanned camera to the current account. The scanned serial arrives in the launching
 * intent, and checkCameraSn asks the server for its bind info and stores the returned serial in
 * sensorId. Once sensorId is set, likeCamerabind posts the verification code, name, position and
 * uploaded position pictures to the bind endpoint. Position pictures come from the camera or
 * gallery through uploadHeadImage and onActivityResult, are shrunk and saved by Tools, then
 * uploaded one at a time by EditImage, which appends each returned server path to uploadList and
 * refreshes the grid. A successful bind opens TBindingActivity and closes this screen, and a
 * rescan from the scan icon restarts the check with the new serial.
 */
package com.gardalor.equipment.view.activity.main;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MyToast;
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

public class SaoDeviceActivity extends AActivity {


    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.v_title_color)
    View v_title_color;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_saoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.activity_sao_device)
    LinearLayout activitySaoDevice;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_binding)
    Button btnBinding;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView iv_type;

    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.et_local)
    EditText etLocal;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.sv_content)
    ScrollView sv_content;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, where
     * PHOTO_ZOOM_RESULT is matched but does nothing. Any other code, such as 17 used by the scan
     * icon, falls to the default branch that reads a scan result.
     */
    public static final int PHOTO_ZOOM_RESULT = 3;
    public static final int PHOTO_PICKER_RESULT = 4;
    private static final int REQUEST_PICK = 101;
    /**
     * Path of the shrunk copy written by Tools.savePicToSdcard, which is the file EditImage
     * uploads.
     */
    private String tmpImage = "";
    /**
     * Source photo path, either the camera target file returned by Tools.openCamera or the gallery
     * file resolved from a content Uri.
     */
    private String tmpImage1 = "";

    boolean is_checkSensor = false;

    /**
     * Filled from the "serial" field of the bindInfo reply and appended to the bind URL; it is
     * cleared when a check starts and stays empty until checkCameraSn succeeds, so binding waits.
     */
    String sensorId = "";
    String sensorType = "";
    /**
     * Comma-joined uploadList entries built in likeCamerabind and sent as positionPic.
     */
    String path = "";
    /**
     * Serial from the launching intent, shown in tvNum and passed to the first checkCameraSn;
     * likeCamerabind refreshes it from tvNum.
     */
    String result = "";

    GridImageAdapter gridImageAdapter;
    /**
     * Server paths returned by EditImage in upload order, shared with gridImageAdapter;
     * onItemClick treats a position equal to its size as the slot that opens the picker.
     */
    ArrayList<String> uploadList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the scan result from the intent extras, where result_type 1 carries the serial in
     * result_string and result_type 2 means decoding failed. It then wires the picture grid,
     * starts the server check for the serial and asks for storage and camera permissions.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init() {

        Tools.setProhibitEmoji(etName);
        Tools.setProhibitEmoji(etLocal);
        v_title_color.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no serial to check, so the screen closes and returns before
        // touching any views.
        if (bundle == null) {
            MyToast.makeText(getApplication(), "解析二维码失败");
            finish();
            return;
        }

        if (bundle.getInt("result_type") == 1) {
            result = bundle.getString("result_string");
            tvNum.setText("" + result);
        } else if (bundle.getInt("result_type") == 2) {
            MyToast.makeText(getApplication(), "解析二维码失败");
            finish();
        }

        tvTitle.setText("绑定摄像头");
        tvType.setText("海康摄像头");
        tvNum.setText(result);

        // The adapter holds the same list instance that EditImage appends to, so
        // notifyDataSetChanged there is enough to show a new picture.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridview.setAdapter(gridImageAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 2 pictures, a tap on position 2 opens the camera or gallery popup, while
                // positions 0 and 1 open a preview starting at the tapped picture.
                if (position == uploadList.size()) {
                    uploadHeadImage();
                } else {
                    // uploadList holds server paths, so each one is prefixed with
                    // AppConfig.pictureUrl to form an address the preview can load.
                    ArrayList<String> picLists = new ArrayList<>();
                    for (String str : uploadList) {
                        picLists.add(AppConfig.pictureUrl + str);
                    }
                    PhotoPreview.builder()
                            .setPhotos(picLists)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            }
        });

        // Starts the asynchronous bind-info lookup; it clears sensorId first, so binding stays
        // blocked until the reply arrives.
        checkCameraSn(result);
        // 在适配6.0及以上如果需要访问sd卡需要动态申请访问SD卡权限
        Tools.verifyStoragePermissions(activity);

        //获取相机权限
        Tools.getCameraPermission(activity);
    }

    /**
     * The scan icon opens SaoYiSaoActivity with request code 17, which onActivityResult handles in
     * its default branch. The bind button checks code, name and position in that order, stops at
     * the first empty one with a toast, and only then calls likeCamerabind.
     */
    @OnClick({R.id.iv_saoyisao, R.id.btn_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_saoyisao:
                Intent intent1 = new Intent(this, SaoYiSaoActivity.class);
                intent1.putExtra("type", "0");
                startActivityForResult(intent1, 17);
                break;
            case R.id.btn_binding:
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    show_Toast("请填写设备验证码");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("请填写设备名字");
                    return;
                }
                if (TextUtils.isEmpty(etLocal.getText().toString())) {
                    show_Toast("请填写所在位置");
                    return;
                }
                likeCamerabind();
                break;
        }
    }


    /**
     * Every result that is not RESULT_OK is ignored, so a cancelled camera or gallery leaves
     * uploadList unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera wrote its photo to the path stored in tmpImage1 by uploadHeadImage;
                // it is scaled within a 700 by 700 bound, saved as a new file and uploaded.
                case PHOTO_PICKER_RESULT:
                    //直接调用相机
                    tmpImage = Tools.savePicToSdcard(activity, Tools.getSmallBitmap(tmpImage1, 700, 700));
                    EditImage(tmpImage);
                    break;

                case PHOTO_ZOOM_RESULT:
                    break;

                case REQUEST_PICK:
                    // The gallery returns a content Uri that Tools turns into a file path,
                    // followed by the same shrink, save and upload steps as the camera case.
                    Uri uri = data.getData();
                    tmpImage1 = Tools.getRealFilePathFromUri(activity, uri);

                    tmpImage = Tools.savePicToSdcard(activity, Tools.getSmallBitmap(tmpImage1, 700, 700));
                    EditImage(tmpImage);

                    break;

                // Request code 17 from the scan icon lands here; a new serial replaces tvNum and
                // restarts the check, which clears sensorId until the server answers.
                default:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            tvNum.setText(result);
                            checkCameraSn(result);

                        } else if (bundle.getInt("result_type") == 2) {
                            MyToast.makeText(getApplication(), "解析二维码失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posts the bind form to bindCamera with the server serial appended to the URL. If the check
     * has not yet set sensorId, it shows a toast, restarts the check with the serial in tvNum and
     * returns, so the user has to tap again.
     */
    public void likeCamerabind() {
        if (TextUtils.isEmpty(sensorId)) {
            show_Toast("设备校验中，请稍后再试！");
            checkCameraSn(tvNum.getText().toString());
            return;
        }
        showProgressDialog();

        // Joins uploadList with commas and drops the trailing one: for instance [a.jpg, b.jpg]
        // builds "a.jpg,b.jpg," and path becomes "a.jpg,b.jpg".
        String paths = "";
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {
                paths += uploadList.get(i) + ",";
            }
            path = paths.substring(0, paths.length() - 1);
        }

        result = tvNum.getText().toString();
        // finalPaths keeps the trailing comma and is the string handed to delNoUseImageList after
        // a successful bind.
        final String finalPaths = paths;
        OkHttpUtils.post().url(AppHttpConfig.bindCamera + sensorId)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("deviceCode", etCode.getText().toString())
                .addParams("deviceName", etName.getText().toString())
                .addParams("position", etLocal.getText().toString())
                .addParams("positionPic", path)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show_Toast("服务器繁忙");
                dismissProgressDialog();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.i("SaoDeviceActivity", "camerabind " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    // On code 200 the uploaded paths go to delNoUseImageList, TBindingActivity
                    // opens with type 23 and the serial, and this activity finishes. Any other
                    // code shows the server message and keeps the form open.
                    if (object.getString("code").equals("200")) {

                        delNoUseImageList(finalPaths);
                        Intent intent = new Intent(SaoDeviceActivity.this, TBindingActivity.class);
                        intent.putExtra("type", "23");
                        intent.putExtra("sn", tvNum.getText().toString());
                        intent.putExtra("equipmentId", "");
                        startActivity(intent);
                        finish();
                    } else {
                        show_Toast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a GET to checkCameraSn followed by sn and "/bindInfo". sensorId is reset before the
     * request, so a serial from an earlier scan cannot be bound while this lookup is pending.
     */
    public void checkCameraSn(String sn) {
        sensorId = "";
        OkHttpUtils.get().url(AppHttpConfig.checkCameraSn + sn + "/bindInfo").addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    // A non-200 reply shows the server message and closes the screen. Under 200,
                    // data without a serial or with a userId also closes it. A JSON parse error is
                    // only logged and leaves sensorId empty.
                    if (object.getString("code").equals("200")) {
                        is_checkSensor = true;

                        if (object.has("data")) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            if (jsonObject.has("serial")) {
                                // sensorId is set before the userId test, so a device already
                                // bound elsewhere still gets a serial here, but the screen then
                                // finishes.
                                sensorId = jsonObject.getString("serial");
                            } else {
                                show_Toast("该设备不存在！");
                                finish();
                            }
                            if (jsonObject.has("userId")) {
                                show_Toast("该设备已被其他用户绑定！");
                                finish();
                            }
                        }
                    } else {
                        show_Toast(object.getString("message"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls delNoUseImageList with an empty string whenever the screen is destroyed, including
     * after a successful bind has already passed its list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }

    /**
     * 上传位置图片
     */
    public void EditImage(String filePath) {
        // Uploads one file as the multipart field "file" to the upload endpoint with the
        // SaoDeviceActivity suffix. On code 200 it records the returned fullPath with
        // Tools.addImageUrl and appends it to uploadList, so the grid gains a picture. The
        // progress dialog is dismissed on every handled outcome.
        showProgressDialog();
        OkHttpUtils.post()
                .addFile("file", new File(filePath).getName(), new File(filePath))
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/SaoDeviceActivity")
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
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                show_Toast("error_description");
                                dismissProgressDialog();
                                return;
                            }
                            if (object.getString("code").equals("200")) {
                                JSONArray arr = object.getJSONArray("data");
                                // Only the first entry of data is read; an empty array throws
                                // JSONException, which shows the upload-failed toast.
                                String str = arr.getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(str, activity);
                                uploadList.add(str);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                show_Toast(object.getString("message"));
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
     * Shows a full-screen popup with camera, gallery and cancel choices; tapping its background
     * layout also dismisses it. The camera choice stores its target file in tmpImage1 so the
     * PHOTO_PICKER_RESULT case can find the photo.
     */
    private void uploadHeadImage() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        final TextView btn_camera = view.findViewById(R.id.BTN_camera);
        final TextView btn_photo = view.findViewById(R.id.BTN_photo);
        final TextView btn_cancel = view.findViewById(R.id.BTN_cancel);
        RelativeLayout rl_all = view.findViewById(R.id.rl);


        // 弹出popupWindow
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        // 点击其他区域，关闭popupWindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);//设置动画
        popupWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        // 点击“拍照”
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接跳取系统相机
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        // 点击“相册选择”
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到相册选择页面
                Intent photo_picker_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chosen image comes back under REQUEST_PICK and is handled in
                // onActivityResult.
                activity.startActivityForResult(Intent.createChooser(photo_picker_intent, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });
        // 点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Layout whose ids SaoDeviceActivity_ViewBinding resolves; every bound id must exist in it or
     * binding throws.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_sao_device;
    }
}
