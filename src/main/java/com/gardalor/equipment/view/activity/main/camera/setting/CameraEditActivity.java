/*
 * Lets the user edit a camera device's name, location and location photos, for the serial number
 * passed in the intent as "sn". init sets up the photo grid and calls getInfo, which GETs the
 * device record, shows its name and position as hints, and rebuilds uploadList from the
 * comma-separated positionPic. Tapping the slot after the last photo opens a popup to take or pick
 * an image. onActivityResult shrinks that image to 700x700, saves it, and EditImage uploads it,
 * appending the returned path to uploadList. save POSTs the name, position and joined uploadList
 * to the same URL, and closes the screen on success.
 */
package com.gardalor.equipment.view.activity.main.camera.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.CameraList;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.GridImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraEditActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.tv_num)
    TextView tv_sn;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_local)
    TextView et_local;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * The adapter holds the same uploadList instance, so every change to that list is followed by
     * notifyDataSetChanged to redraw the grid.
     */
    GridImageAdapter gridImageAdapter;   //图片上传显示
    /**
     * Path of the compressed copy written by Tools.savePicToSdcard; this copy, not the original,
     * is what EditImage uploads.
     */
    private String tmpImage = "";
    /**
     * For camera shots this is set by Tools.openCamera before the camera app runs, and it is read
     * back when PHOTO_PICKER_RESULT arrives.
     */
    private String tmpImage1 = "";   //压缩之前的图片
    /**
     * PHOTO_ZOOM_RESULT is accepted by onActivityResult but does nothing there.
     */
    public static final int PHOTO_ZOOM_RESULT = 3;
    public static final int PHOTO_PICKER_RESULT = 4;


    private static final int REQUEST_PICK = 101;   //相册选图请求码
    /**
     * Stays null until getInfo succeeds; save reads it to fill in any field the user left blank.
     */
    CameraList camera;
    String sn = "";
    String path = "";
    /**
     * The positionPic string exactly as loaded; after a successful save it is passed to
     * Tools.addImageUrl.
     */
    String oldUploadUrl = "";
    /**
     * Holds paths as the server returns them; the preview prefixes each one with
     * AppConfig.pictureUrl.
     */
    ArrayList<String> uploadList = new ArrayList<>();


    @Override
    public void init() {
        tvTitle.setText("设备信息修改");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        v_title_color.setVisibility(View.GONE);
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("保存");
        tv_r.setTextColor(getResources().getColor(R.color.blue1));
        sn = getIntent().getStringExtra("sn");
        //九宫格
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridview.setAdapter(gridImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size counts as the add slot; with 3 images,
                // positions 0 to 2 open the preview and position 3 opens the picker popup.
                if (position == uploadList.size()) {
                    uploadHeadImage();
                } else {
                    ArrayList<String> imageList = new ArrayList<>();
                    for (String url : uploadList) {
                        imageList.add(AppConfig.pictureUrl + url);
                    }

                    PhotoPreview.builder()
                            .setPhotos(imageList)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            }
        });
        //获取权限信息
        Tools.verifyStoragePermissions(activity);
        Tools.getCameraPermission(activity);
        getInfo();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_camera_edit;
    }

    @OnClick(R.id.tv_r)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_r) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_ZOOM_RESULT:
                    break;
                case PHOTO_PICKER_RESULT:
                    // The camera wrote its photo to the tmpImage1 path that was set when the popup
                    // button was pressed.
                    Bitmap bmp = Tools.getSmallBitmap(tmpImage1,700,700);
                    tmpImage = Tools.savePicToSdcard(activity,bmp);
                    EditImage(tmpImage);
                    break;
                case REQUEST_PICK:
                    // The picked content Uri is resolved to a file path so it can go through the
                    // same shrink-and-save steps as a camera shot.
                    Uri mImageCaptureUri = data.getData();
                    tmpImage1 = Tools.getRealFilePathFromUri(activity,mImageCaptureUri);
                    Bitmap bmp1 = Tools.getSmallBitmap(tmpImage1, 700, 700);
                    tmpImage = Tools.savePicToSdcard(activity, bmp1);
                    EditImage(tmpImage);
                    break;
            }
        }
    }

    //获取详细信息
    private void getInfo() {
        showProgressDialog();
        // The POST in save uses this same endpoint.
        String url = AppHttpConfig.getCameraInfo + sn + "/info";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A 401 is detected only by looking for that text in the exception's string.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Any body with an error_description key stops here, before success is read.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<CameraList>() {
                        }.getType();
                        camera = gson.fromJson(jsonObject.getString("data"), type);
                        tv_sn.setText(sn);
                        //名字
                        et_name.setHint(camera.getDeviceName());
                        //地址
                        et_local.setHint(camera.getPosition());
                        oldUploadUrl = camera.getPositionPic();
                        uploadList.clear();
                        // Empty pieces are dropped: "a.jpg,,b.jpg" gives two entries, and an empty
                        // string gives an empty list.
                        String[] list = oldUploadUrl.split(",");
                        for (String url : list) {
                            if (url.length() > 0)
                                uploadList.add(url);
                        }
                        gridImageAdapter.notifyDataSetChanged();
                    } else {
                        show_Toast(jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    public void save() {
        // When the record never loaded and a field is blank, the fallbacks below cannot be read
        // from camera, so the data is fetched again and nothing is sent.
        if (camera == null && (et_name.length() == 0 || et_local.length() == 0)) {
            getInfo();
            return;
        }
        showProgressDialog();
        // Example: ["a","b"] builds paths "a,b,", and the substring drops the trailing comma to
        // give path "a,b"; an empty list leaves path as "".
        String paths = "";
        path = "";
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {

                paths += uploadList.get(i) + ",";

            }
            path = paths.substring(0, paths.length() - 1);
        }
        // finalPaths keeps the trailing comma and is what delNoUseImageList receives after a
        // successful save.
        final String finalPaths = paths;
        String url = AppHttpConfig.getCameraInfo + sn + "/info";
        // A blank field sends the loaded value instead; connect and write timeouts are 15 seconds
        // each.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity)).
                addParams("deviceName", et_name.length() == 0 ? camera.getDeviceName() : et_name.getText().toString()).
                addParams("position", et_local.length() == 0 ? camera.getPosition() : et_local.getText().toString()).
                addParams("positionPic", path).build()
                .connTimeOut(15000).writeTimeOut(15000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissProgressDialog();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed first, so every branch below leaves it hidden.
                dismissProgressDialog();
                Log.i("unBind", response);
                try {
                    System.out.println("unBind" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Tools.addImageUrl(oldUploadUrl, activity);
                        delNoUseImageList(finalPaths);
                        show_Toast("保存成功");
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
    protected void onDestroy() {
        super.onDestroy();
        // Calls delNoUseImageList with an empty string whenever the screen is destroyed, including
        // after a save.
        delNoUseImageList("");
    }

    /*照片上传*/
    public void EditImage(String filePath) {
        showProgressDialog();
        File file = new File(filePath);

        // Sent as a multipart part named "file" under the file's own name.
        OkHttpUtils.post().
                addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/SaoDeviceActivity").
                build()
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
                            String code = object.getString("code");
                            if (code.equals("200")) {
                                // Takes the fullPath of the first element of data; it is
                                // registered with Tools.addImageUrl and appended, so the new image
                                // shows just before the add slot.
                                String imageUrl = object.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(imageUrl, activity);
                                uploadList.add(imageUrl);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                show_Toast(object.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("文件上传失败");
                        }
                        // Runs for every outcome except the error_description early return, which
                        // dismisses the dialog itself.
                        dismissProgressDialog();
                    }

                });
    }

    private void uploadHeadImage() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.popup_photo, null);
        TextView camera = (TextView) v.findViewById(R.id.BTN_camera);
        TextView photo_album = (TextView) v.findViewById(R.id.BTN_photo);
        TextView cancel = (TextView) v.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl);


        // The popup fills the screen and has a transparent background, and outside touches close
        // it.
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);


        LayoutInflater lf = LayoutInflater.from(activity);
        // A freshly inflated layout is used only as the anchor for showAtLocation, and
        // Gravity.BOTTOM places the popup at the bottom.
        View view = lf.inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)  /*打开相机*/ {
                // Tools.openCamera returns the file path the camera will write to, and tmpImage1
                // keeps it for onActivityResult.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });
        photo_album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { /*打开相册*/
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // A chooser wraps ACTION_PICK on external images, and its result returns as
                // REQUEST_PICK.
                activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {/*取消触发事件*/
                popupWindow.dismiss();
            }
        });
        // Tapping the backdrop layout closes the popup, just like cancel.
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {/*取消触发事件*/
                popupWindow.dismiss();
            }
        });

    }
}
