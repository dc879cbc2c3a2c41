/*
 * Runs a feedback conversation screen. It loads paged feedback records into a pull-to-refresh list
 * and lets the user send text, a photo or a recorded video as new feedback. Text goes straight to
 * suggestion with type "1". A photo from the camera or gallery is shrunk, saved and uploaded by
 * EditImage, and a video is uploaded by upVideo; the fullPath each upload returns is then sent
 * through suggestion with type "2" or "3". A successful suggestion resets the shared page counter
 * current to 1 and calls getList, which rebuilds the list with a local welcome entry at index 0
 * and the server records after it.
 */
package com.gardalor.equipment.view.activity.mine;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.OpinionListBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.adapter.OpinionListAdapter;
import com.gardalor.equipment.view.myview.RecodeActivity;
import com.gardalor.equipment.view.myview.VideoPlayerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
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
 * Implements the PullToRefreshLayout pull callbacks so both gestures can drive getList through the
 * shared current counter.
 */
public class OpinionActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    /**
     * Path of the downsampled copy written by Tools.savePicToSdcard; this is the file EditImage
     * actually uploads, not the original photo.
     */
    private String tmpImage = "";
    /**
     * Also set to the gallery file path in the REQUEST_PICK branch. For the camera it is set when
     * the camera is launched and read back in onActivityResult, so it must keep its value while
     * the camera is open.
     */
    private String tmpImage1 = "";//相机录制照片路径

    /**
     * Backing list handed to the adapter. After every first-page load, index 0 holds the welcome
     * bean and server records start at index 1.
     */
    List<OpinionListBean> list = new ArrayList<>();
    OpinionListAdapter adapter;
    /**
     * Local welcome entry whose text is set in init. It is never sent to the server and is
     * re-added at the head whenever a load with current == 1 succeeds.
     */
    OpinionListBean bean = new OpinionListBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_opinion;
    }

    @Override
    public void init() {
        Tools.setProhibitEmoji(etMsg);
        v_title_color.setVisibility(View.GONE);
        llTitle.setBackgroundResource(R.color.title_backg);
        tvTitle.setText("意见反馈");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length string blocks sending, so whitespace-only text is still
                // submitted as type "1".
                if (TextUtils.isEmpty(etMsg.getText().toString())) {
                    show_Toast("请填写反馈意见");
                } else
                    suggestion(etMsg.getText().toString(), "1");

            }
        });
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.verifyStoragePermissions(activity);
                uploadHeadImage();
            }
        });

        bean.setContent("Hi，如果你在使用示例应用中遇到任何问题都可以在这里反馈，或者你对我们软件有任何意见或不满，也欢迎向我们反馈，您的每一条留言我们都会认真看。");
        // Pull-down starts disabled and is only turned on by getList once a page returns records,
        // so older pages cannot be requested before the first load finishes.
        ptrl.setPullDownEnable(false);
        // Pull-up goes to onLoadMore, which resets to page 1, so this gesture reloads the newest
        // page rather than appending.
        ptrl.setPullUpEnable(true);
        ptrl.setOnPullListener(OpinionActivity.this);
        adapter = new OpinionListAdapter(activity);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                OpinionListBean opinionListBean = (OpinionListBean) item;
                // Type 2 is an image and type 3 a video, matching the type codes EditImage and
                // upVideo pass to suggestion. Content holds a server path, so it is prefixed with
                // AppConfig.pictureUrl. Any other type, including the welcome bean, does nothing
                // on click.
                if (opinionListBean.getType() == 2) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(AppConfig.pictureUrl + opinionListBean.getContent());
                    PhotoPreview.builder()
                            .setPhotos(images)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(OpinionActivity.this.activity);
                } else if (opinionListBean.getType() == 3) {
                    VideoPlayerActivity.launch(OpinionActivity.this.activity, AppConfig.pictureUrl + opinionListBean.getContent());
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getList();
    }

    /**
     * Page number sent to the server, shared by getList, suggestion, onRefresh and onLoadMore. It
     * is not rolled back when a request fails: if onRefresh raised it to 3 and the request errors,
     * the next pull-down asks for page 4.
     */
    int current = 1;

    /**
     * Posts current with a page size of 10 and merges the returned records into list. Example:
     * page 1 with records r1..r10 gives [bean, r1..r10]. Page 2 with p1..p10 is then inserted at
     * index 1, giving [bean, p1..p10, r1..r10], so each later page appears above the earlier ones,
     * just below the welcome entry.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.opinionList)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("current", current + "")
                .addParams("size", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                // Both finish calls are made because the request may have come from either the
                // pull-down or the pull-up gesture.
                ptrl.refreshFinish(0);
                ptrl.loadmoreFinish(0);
                // A 401 is detected only by searching the exception text. Every other failure
                // shows the generic busy message.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else show_Toast("服务器繁忙，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("MsgContentActivity", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                    } else if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        List<OpinionListBean> list1 = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), new TypeToken<List<OpinionListBean>>() {
                        }.getType());
                        // A first-page load clears everything and puts the welcome bean back
                        // first. The addAll(1, …) below relies on index 0 being occupied, because
                        // inserting at index 1 into an empty list would throw.
                        if (current == 1) {
                            list.clear();
                            list.add(bean);
                        }
                        // An empty page turns pull-down off, which stops further older-page
                        // requests until a later response with records turns it back on.
                        if (list1.size() == 0) {
                            ptrl.setPullDownEnable(false);
                        } else {
                            ptrl.setPullDownEnable(true);
                        }
                        list.addAll(1, list1);
                        adapter.setDatas(list);
                        // Only a first-page load scrolls to the last item, the newest end. Loading
                        // older pages leaves the scroll position alone.
                        if (current == 1) rv.scrollToPosition(list.size() - 1);
                    }
                    // These run for any parsed response, including a non-200 code, which is
                    // otherwise silent. If parsing throws, the catch skips them, and only the
                    // progress dialog is dismissed.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * s is either typed text or a server path returned by an upload, and a is the type code: "1"
     * text, "2" image, "3" video. The input box is cleared before the request is sent, so the
     * typed text is not restored if the request fails.
     */
    public void suggestion(String s, String a) {
        showProgressDialog();
        etMsg.setText("");
        OkHttpUtils.post().url(AppHttpConfig.suggestion).addHeader("Authorization", Tools.getAuthor(getApplicationContext())).addParams("content", s).addParams("type", a).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();

                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else show_Toast("服务器繁忙，请稍后再试！");

            }

            @Override
            public void onResponse(String response, int i) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                    } else if (jsonObject.getString("code").equals("200")) {
                        // Resetting to page 1 makes the reload clear the list, show the newest
                        // page including the entry just sent, and scroll to the end.
                        current = 1;
                        getList();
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
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down advances to the next page, whose records getList inserts above those already
        // shown.
        current++;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up always returns to page 1 and rebuilds the list from scratch.
        current = 1;
        getList();
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. PHOTO_ZOOM_RESULT is
     * accepted there but its case does nothing.
     */
    public static final int PHOTO_ZOOM_RESULT = 3;
    private static final int REQUEST_PICK = 101;
    public static final int PHOTO_PICKER_RESULT = 4; // 拍照结果返回
    public static final int RECORD_VIDEO_RESULT = 5; // 录制视频结果返回

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, picker or recorder uploads nothing and
        // leaves tmpImage1 as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKER_RESULT:
                    // The camera wrote its photo to the path that Tools.openCamera returned into
                    // tmpImage1. It is decoded within 700 by 700 bounds, saved as a new file and
                    // uploaded.
                    Bitmap Bitmap = Tools.getSmallBitmap(tmpImage1, 700, 700);
                    tmpImage = Tools.savePicToSdcard(activity, Bitmap);
                    EditImage(tmpImage);
                    break;
                case PHOTO_ZOOM_RESULT:
                    break;
                case REQUEST_PICK:
                    //获取选中的图片
                    Uri uri = data.getData();
                    // The picked content Uri is turned into a file path so it can go through the
                    // same shrink, save and upload steps as a camera photo.
                    String fileName = Tools.getRealFilePathFromUri(activity, uri);
                    tmpImage1 = fileName;
                    Bitmap Bitmap2 = Tools.getSmallBitmap(tmpImage1, 700, 700);
                    tmpImage = Tools.savePicToSdcard(activity, Bitmap2);
                    EditImage(tmpImage);
                    break;
                case RECORD_VIDEO_RESULT: {
                    Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                    // RecodeActivity returns the recorded file path in the "data" extra. If there
                    // is no intent or no extra, nothing is uploaded.
                    if (data != null && data.getStringExtra("data") != null) {
                        upVideo(data.getStringExtra("data"));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shows a full-screen transparent popup with camera, gallery, video and cancel actions. Every
     * action dismisses it, and tapping the rl background dismisses it as well.
     */
    private void uploadHeadImage() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        TextView btn_pz = (TextView) popupView.findViewById(R.id.BTN_camera);
        TextView btn_xc = (TextView) popupView.findViewById(R.id.BTN_photo);
        TextView btn_video = (TextView) popupView.findViewById(R.id.BTN_video);
        TextView btn_cancle = (TextView) popupView.findViewById(R.id.BTN_cancel);
        RelativeLayout rl = (RelativeLayout) popupView.findViewById(R.id.rl);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // The popup is anchored at the bottom with zero offsets. It is given a freshly inflated
        // activity_main view as its parent.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        btn_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera's output path is captured here because the camera result branch reads
                // the photo from tmpImage1, not from the returned intent.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
                popupWindow.dismiss();
            }
        });

        btn_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
                popupWindow.dismiss();
            }
        });

        // The video option is forced visible here, so this popup always offers recording.
        btn_video.setVisibility(View.VISIBLE);
        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecodeActivity.class);
                activity.startActivityForResult(intent, RECORD_VIDEO_RESULT);
                popupWindow.dismiss();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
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
     * 上传图片并作为反馈提交
     */
    public void EditImage(final String fileurl) {
        // Uploads the file as the multipart part "file" to the upload endpoint with
        // "/OpinionActivity" appended. On success it chains into suggestion with type "2", which
        // shows its own progress dialog after this one is dismissed.
        showProgressDialog();
        File file = new File(fileurl);
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/OpinionActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else show_Toast("服务器繁忙，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    dismissProgressDialog();
                    Log.i("upload", response);
                    JSONObject object = new JSONObject(response);
                    if (object.has("error_description")) {
                        show_Toast("error_description");
                    } else if (object.getString("code").equals("200")) {
                        // Only the first element of the returned data array is used. Its fullPath
                        // becomes the feedback content.
                        JSONArray array = object.getJSONArray("data");
                        JSONObject object1 = array.getJSONObject(0);
                        String url = object1.getString("fullPath");
                        suggestion(url, "2");
                    } else {
                        show_Toast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON error, such as a missing data array or fullPath, ends with an
                    // upload-failed toast, and no feedback is sent.
                    show_Toast("文件上传失败");
                }
            }
        });
    }

    /**
     * Follows the same upload-then-suggestion chain as EditImage, but sends type "3". It calls
     * dismissProgressDialog at the end, after suggestion has already called showProgressDialog.
     */
    public void upVideo(String filePath) {
        showProgressDialog();
        File file = new File(filePath);

        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/OpinionActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("服务器繁忙");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // There is no error_description check here. A response without a
                            // "code" field throws, and the catch shows "上传失败" instead of the
                            // server's message.
                            if (jsonObject.getInt("code") != 200) {
                                show_Toast(jsonObject.getString("message"));
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                JSONObject fullPath = jsonArray.getJSONObject(0);
                                String callVideo = fullPath.getString("fullPath");
                                suggestion(callVideo, "3");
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
