/*
 * Collects a written description plus photos or a video for one rectification record, then submits
 * them as completed. Each attachment is uploaded as soon as it is chosen, and the server URL it
 * returns is added to uploadList, which the grid adapter displays. Photos come from the camera
 * (request 4), and the media popup reports a path through setUploadImgPath. A video returns on
 * request 1 with its path in the "data" extra. On submit, saveErrorDeal sends the record id, the
 * comma-joined image URLs, the video URL kept separately in upVideoUrl, and the description.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.task.GridImageAdapter;
import com.gardalor.equipment.view.myview.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* 完成整改
*/
public class ReformDealActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Built over uploadList, so adding to that list and calling notifyDataSetChanged updates the
     * grid.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Local path of the recorded video, read from the request-1 result.
     */
    private String video_path ="";
    /**
     * Server URL of the uploaded video. An empty value means no video, and a non-empty value sends
     * the add button straight to the camera.
     */
    private String upVideoUrl = "";
    private String tmpImage = "";
    /**
     * Local file a camera photo is written to, set by Tools.openCamera or by the popup callback
     * and read when request 4 returns.
     */
    private String tmpImage1 = "";
    /**
     * Server URLs of uploaded photos and the video, in upload order. saveErrorDeal separates the
     * video from the photos by its file extension.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Record id from the "id" extra, sent as rectifyId.
     */
    private String id = "";
    @Override
    public void init() {
        Tools.setProhibitEmoji(et_content);
        tvTitle.setText("完成整改");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        id = getIntent().getStringExtra("id");
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video is uploaded, adding an item skips the media popup and opens the
                // camera with request code 4.
                if(upVideoUrl.length()>0) tmpImage1 = Tools.openCamera(activity, 4);
                else new PopupUploadMedia(activity);
            }

            @Override
            public void onDelClick(String url) {
                // Removing a .mp4 or .mov item clears upVideoUrl, so the popup is offered again
                // and submit sends an empty dealVideoPath.
                if (url.endsWith(".mp4") || url.endsWith(".mov")) upVideoUrl= "";
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {//视频
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }
            if (requestCode == 4) {
                // Reads the captured photo with 1000 by 1000 limits, saves a dated copy and
                // uploads that copy instead of the original file.
                Bitmap freeZoomImage = Tools.getSmallBitmap(tmpImage1,1000,1000);
                String uploadImage = Tools.savePicToSdcardWithDate(activity,freeZoomImage);
                tmpImage = uploadImage;
                EditImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a successful submit that has already passed the
        // submitted URLs to the same method.
        delNoUseImageList("");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_reform_deal_submit;
    }

    @Override
    public void setUploadImgPath(String path) {
        // The popup reports the path here, and it is read when request 4 returns.
        tmpImage1 = path;
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Only an exactly empty description is rejected; a value of only spaces passes.
                if(et_content.getText().toString().equals("")){
                    show_Toast("请输入情况描述");
                    return;
                }
                // At least one photo or a video is required before submitting.
                if(uploadList.size()==0 && upVideoUrl.length()==0) {
                    show_Toast("请上传现场照片或视频");
                    return;
                }
                saveErrorDeal();
                break;
        }
    }

    /**
     * Builds imgs by prefixing each non-video URL with a comma. For example, [a.jpg, v.mp4, b.jpg]
     * gives ",a.jpg,b.jpg", and the leading comma is dropped when dealPath is sent as
     * "a.jpg,b.jpg".
     */
    private void saveErrorDeal() {
        showProgressDialog();
        String imgs = "";
        for (String path : uploadList) {
            if (path.endsWith(".mp4") || path.endsWith(".mov")) continue;
            imgs+=","+path;
        }
        String url = AppHttpConfig.saveReformDealFinish;
        // An effectively final copy so the anonymous callback can read the joined string.
        String finalImgs = imgs;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyId", id)
                .addParams("dealPath",imgs.length()>0? imgs.substring(1) : "")
                .addParams("dealVideoPath", upVideoUrl)
                .addParams("dealContent", et_content.getText().toString())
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
                        Log.i("MsgFragment",response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject obj = new JSONObject(response);
                            if (obj.has("error_description")){
                                show_Toast("error_description");
                                // The progress dialog is closed before returning.
                                dismissProgressDialog();
                                return;
                            }
                            if (obj.getInt("code") != 200) {
                                show_Toast(obj.getString("message"));
                            } else {
                                delNoUseImageList(finalImgs+","+(upVideoUrl == null ? "" : upVideoUrl));
                                show_Toast("操作成功！");
                                // Tells the calling screen the record was completed before this
                                // screen closes.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Uploads the file as multipart part "file" and takes fullPath from the first element of the
     * response's data array. On code 200 it appends that URL to uploadList and refreshes the grid.
     */
    public void EditImage(String img_path) {
        showProgressDialog();
        File file = new File(img_path);
        OkHttpUtils.post()//
                .addFile("file", file.getName(), file)//
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ReformDealActivity")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("服务器繁忙");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (obj.getInt("code") != 200)
                                show_Toast(obj.getString("message"));
                            else {
                                JSONArray array = obj.getJSONArray("data");
                                JSONObject mObj = array.getJSONObject(0);
                                String url = mObj.getString("fullPath");
                                Tools.addImageUrl(url,activity);
                                uploadList.add(url );
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Bad JSON or a missing data array or fullPath ends here with a
                            // failure toast, and nothing is added.
                            show_Toast("图片上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uses the same upload endpoint as EditImage but also stores the returned URL in upVideoUrl.
     * Because of that, saveErrorDeal sends it as dealVideoPath, and the extension check keeps it
     * out of dealPath.
     */
    public void upVideo(String videoFile) {
        showProgressDialog();
        File file = new File(videoFile);
        OkHttpUtils.post()//
                .addFile("file", file.getName(), file)//
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/ReformDealActivity")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("服务器繁忙");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (obj.getInt("code") != 200)
                                show_Toast(obj.getString("message"));
                            else {
                                JSONArray array = obj.getJSONArray("data");
                                JSONObject mObj = array.getJSONObject(0);
                                upVideoUrl  = mObj.getString("fullPath");
                                Tools.addImageUrl(upVideoUrl,activity);
                                uploadList.add(upVideoUrl );
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }
}
