/*
 * Lets the user write an inspection note, attach photos and post the record to the server. Adding
 * a photo is a chain of asynchronous steps. A tap on the grid starts Tools.openCamera with request
 * code 4. That result starts Tools.startPhotoZoom with code 3. The zoomed file is then uploaded by
 * EditImage, which adds the returned path, prefixed with AppConfig.pictureUrl, to uploadList, the
 * list the grid adapter displays. On submit, saveCheckRecords sends feId, serialNo, the text and
 * the paths that getImgUrls rebuilds from uploadList. tmpImage1 and tmpImage carry file paths from
 * one step to the next, so each must be set before the matching result arrives.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.adapter.GridImageAdapter;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeCheckSubmitActivity extends AActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The two request codes must differ, because onActivityResult picks the next step by comparing
     * against them.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    public static final int PHOTO_ZOOM_RESULT = 3;

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.et_text)
    EditText et_text;

    /**
     * Built over uploadList itself, so appending to that list and calling notifyDataSetChanged is
     * enough to show a new photo.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Read from the intent extras "feId" and "serialNo" in init; getStringExtra gives null when an
     * extra is absent, replacing the empty default.
     */
    String feId = "";
    String serialNo = "";
    /**
     * Server-side path of the most recent successful upload, without the picture URL prefix.
     */
    String path="";
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Path returned by Tools.startPhotoZoom; it becomes the file uploaded once the zoom result
     * comes back.
     */
    private String tmpImage = "";
    /**
     * Path returned by Tools.openCamera; it is handed to startPhotoZoom when the camera result
     * arrives.
     */
    private String tmpImage1 = "";
    /**
     * Holds full URLs, each AppConfig.pictureUrl plus a server path, in upload order.
     */
    private ArrayList<String> uploadList = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setlayout() {
        return R.layout.activity_text_img_submit;
    }

    @Override
    public void init() {
        setViewTitleC();

        feId=getIntent().getStringExtra("feId");
        serialNo=getIntent().getStringExtra("serialNo");
        tvTitle.setText("灭火器检查提交");

        gridImageAdapter = new GridImageAdapter(activity, uploadList, 3);
        gridview.setAdapter(gridImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the position one past the last photo reacts; taps on existing photos do
                // nothing.
                if (position == uploadList.size()) {//选择添加
                    tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                }
            }
        });
        Tools.verifyStoragePermissions(activity);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Only the text is mandatory; with no photos, getImgUrls sends an empty imagePath.
                if (TextUtils.isEmpty(et_text.getText().toString())) {
                    show_Toast("请输入检查情况描述");
                    return;
                }
                saveCheckRecords();
                break;
        }
    }


    /**
     * Strips the picture URL prefix from each entry and joins the rest with commas. With entries
     * prefix+"a.jpg" and prefix+"b.jpg", the loop builds ",a.jpg,b.jpg" and substring(1) drops the
     * leading comma, giving "a.jpg,b.jpg". An empty list yields "".
     */
    private String getImgUrls() {
        String imgUrls = "";
        for (String url : uploadList) {
            imgUrls += "," + url.replace(AppConfig.pictureUrl, "");
        }
        return imgUrls.length() > 0 ? imgUrls.substring(1) : "";
    }

    private void saveCheckRecords() {
        // Shown here and dismissed in both callbacks, so every outcome closes it.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.saveCheckRecords).addHeader("Authorization", Tools.getAuthor(getApplicationContext())).addParams("feId", feId).addParams("serialNo",serialNo)
                .addParams("content",et_text.getText().toString())
                .addParams("imagePath",getImgUrls())
                .build().execute(new StringCallback() {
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
                // Dismissed before parsing, so a JSONException below still leaves no dialog open.
                dismissProgressDialog();
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    // Only a true "success" closes the screen; otherwise the server's "data" text
                    // is shown and the user stays to retry.
                    if (jsonObject.getBoolean("success")) {
                        show_Toast( "提交成功");
                        finish();
                    }else {
                        show_Toast( jsonObject.getString("data"));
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
        // -1 is Activity.RESULT_OK, so a cancelled camera or zoom leaves uploadList unchanged.
        if (resultCode == -1) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // The camera result starts the zoom step on the captured file, and its result
                // returns under PHOTO_ZOOM_RESULT.
                tmpImage = Tools.startPhotoZoom(activity, tmpImage1, PHOTO_ZOOM_RESULT);
            } else if (requestCode == PHOTO_ZOOM_RESULT) {
                EditImage(tmpImage);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 10000 gets a toast; other codes are only passed to the base class.
            case 10000:
                // A request can be answered with an empty grantResults array, for example when it
                // is interrupted. In that case grantResults[0] is not read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {    //当点击了授权之后获得了权限之后
                    Toast.makeText(this.activity, "成功", Toast.LENGTH_SHORT).show();
                } else {    //权限被拒绝
                    Toast.makeText(this.activity, "相册权限被拒绝，请手动允许", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The result is forwarded so the base class also receives it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




    /**
     * Uploads one file as the multipart part "file", always with the file name "te.jpg". On code
     * "200", the first element of the "data" array supplies "fullPath".
     */
    public void EditImage(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", "te.jpg", file)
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
                            // "code" is compared as a string, so a reply whose code is not the
                            // text "200" shows "message" and adds nothing.
                            if (jsonObject.getString("code").equals("200")) {
                                path= jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                // The prefix added here is the one getImgUrls removes again before
                                // submitting.
                                uploadList.add(AppConfig.pictureUrl + path);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_Toast("文件上传失败");
                        }
                        // Runs after both the success branch and the error branch. The early
                        // return for "error_description" dismisses the progress dialog itself.
                        dismissProgressDialog();
                    }
                });
    }

}
