/*
 * Lets a user inspect one device or goods item, found by the serial number passed in the Intent,
 * and submit the result as a form. init sets up the attachment grid and calls getInfo, which loads
 * the item into a shared SensorBean; for goods, getRule then loads a checklist shown in a recycler
 * view. Photos and videos are uploaded as soon as they are taken, and each returned URL is added
 * to uploadList, which the grid adapter also shows. The submit button checks the description, the
 * attachments and the checklist before saveCheckInfo posts everything. Help, history and submit
 * all read sensor, which is set only once the info response has arrived.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.CheckRuleSelectBean;
import com.gardalor.equipment.bean.GoodsBean;
import com.gardalor.equipment.bean.task.CheckRuleBean;
import com.gardalor.equipment.bean.task.LeaderListBean;
import com.gardalor.equipment.bean.task.SensorBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.main.HelpActivity;
import com.gardalor.equipment.view.adapter.CheckRuleSelectAdapter;
import com.gardalor.equipment.view.adapter.task.GridImageAdapter;
import com.gardalor.equipment.view.myview.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the popup callback so the popup can hand back a camera file path through
 * setUploadImgPath; onActivityResult reads that path for request code 4.
 */
public class TaskCheckSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.iv_error)
    ImageView iv_error;

    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_danger)
    TextView tv_danger;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.lay_person)
    LinearLayout lay_person;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.lay_normal)
    LinearLayout lay_normal;
    @BindView(R.id.lay_error)
    LinearLayout lay_error;

    /**
     * Taken from the Intent extra "sn"; it is appended to the info URL and sent as serialNo on
     * submit.
     */
    private String sn = "";
    /*信息*/
    private SensorBean sensor;
    /**
     * Set only for goods, once getRule succeeds; setRuleListView reads its content.
     */
    private CheckRuleBean checkRule;
    private LeaderListBean leader;
    /**
     * These default to empty strings, so the save form sends "" for any key the info response did
     * not contain.
     */
    private String taskDetailId = "", depositType = "", sourceType = "", leaderIds = "", taskDeviceType = "", sensorType = "";

    /**
     * A non-empty upVideoUrl means a video is already attached; the add button then skips the
     * popup and goes straight to the camera.
     */
    private String video_path = "", upVideoUrl = "", tmpImage = "", tmpImage1 = "";//视频地址,上传后的视频地址
    /**
     * Holds the server URLs of both images and videos, in upload order; the grid adapter gets this
     * same list, so adding to it and calling notifyDataSetChanged refreshes the grid.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<String>();
    private GridImageAdapter gridImageAdapter;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Sent as the "status" form value; 1 also lets an empty description be filled in automatically
     * on submit.
     */
    private int status = 1;//正常or异常
    private boolean isGoods;

    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    /**
     * Stays empty unless a goods checklist loads; when it is empty, submit skips the checklist
     * check and getErrorRules returns "".
     */
    List<CheckRuleSelectBean> ruleList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_task_check_submit;
    }

    @Override
    public void init() {
        Tools.setProhibitEmoji(et_content);
        tvTitle.setText("检查提交");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        sn = getIntent().getStringExtra("sn");
        taskDeviceType = getIntent().getStringExtra("taskDeviceType");
        // Only the value "2" marks goods; that choice picks the info endpoint, the id used for
        // history and targetId, and the location field.
        if ("2".equals(taskDeviceType)) {
            isGoods = true;
        } else {
            isGoods = false;
        }
        tv_sn.setText(sn);

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // When a video is attached, the camera is launched with request code 4 and its
                // file path is kept in tmpImage1 for onActivityResult.
                if (upVideoUrl.length() > 0) {//视频只能上传一个，图片可以多个
                    tmpImage1 = Tools.openCamera(activity, 4);
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String url) {
                // Removing a video clears upVideoUrl, so the next add opens the popup again and a
                // new video can be chosen.
                if (url.endsWith(".mp4") || url.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);

        // The request is asynchronous; sensor stays null until its response arrives.
        getInfo();
        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is uploaded for them.
        if (resultCode == RESULT_OK) {
            // The video result carries its local path in the extra "data"; it is uploaded right
            // away.
            if (requestCode == 1) {//视频
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data
                );
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }

            if (requestCode == 4) {
                // tmpImage1 was set either by Tools.openCamera or by the popup callback; the photo
                // is scaled to within 1000 by 1000 and the saved copy is the file that gets
                // uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcardWithDate(activity, bitmap);//图片拍照图片bitmap去压缩
                EditImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delNoUseImageList("");
    }

    @Override
    public void setUploadImgPath(String url) {
        // Stores the path so the request-code-4 branch of onActivityResult can find the photo.
        this.tmpImage1 = url;
    }

    @OnClick({R.id.btn_next, R.id.rl_help, R.id.tv_r, R.id.lay_normal, R.id.lay_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // An empty description blocks submit when the status is abnormal; when it is
                // normal, the field is filled with "正常" and the submission goes on.
                if (et_content.getText().toString().equals("")) {
                    if (status != 1) {
                        show_Toast("请输入情况描述");
                        return;
                    } else {
                        et_content.setText("正常");
                    }
                }
                // At least one attachment is needed; uploadList normally already holds any video,
                // and upVideoUrl covers it as well.
                if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    show_Toast("请上传处理现场照片或视频");
                    return;
                }
                // The checklist must be complete only when one was loaded; an item still at status
                // 0 blocks submit.
                if (ruleList.size() > 0 && !isRuleCheckAll()) {
                    show_Toast("您还有检查项未勾选哦");
                    return;
                }
                // Runs only after all three checks above have passed.
                saveCheckInfo();
                break;
            case R.id.rl_help:
                // Goods help opens the checklist info screen for the item's targetId; other
                // devices open HelpActivity with the sensor type and connection type.
                if ("2".equals(taskDeviceType)) {//货物
                    Intent intent = new Intent(activity, CheckRuleInfoActivity.class);
                    intent.putExtra("targetId", sensor.getTargetId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("webType", 5);
                    intent.putExtra("sensorType", sensorType);
                    intent.putExtra("connType", sensor.getConnType());
                    startActivity(intent);
                }
                break;
            case R.id.tv_r:
                Intent intent = new Intent(activity, CheckHistoryActivity.class);
                // The same id choice as the targetId sent by saveCheckInfo: targetId for goods,
                // hwId otherwise.
                intent.putExtra("id", isGoods ? sensor.getTargetId() : sensor.getHwId());
                startActivity(intent);
                break;
            // This branch and lay_error are also called from code, by the checklist callback, so
            // the status always follows the checked rules.
            case R.id.lay_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);
                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);
                lay_person.setVisibility(View.GONE);
                status = 1;
                break;
            case R.id.lay_error:
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);
                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);
                // The person row appears only when leaderIds is non-empty.
                if (leaderIds.length() > 0) {
                    lay_person.setVisibility(View.VISIBLE);
                }
                status = 2;
                break;
        }
    }

    /**
     * Fetches the item by appending sn to the device-info URL, or to the goods-info URL for goods,
     * and fills the header views from the response.
     */
    private void getInfo() {
        showProgressDialog();
        String url = AppHttpConfig.scanTaskDeviceInfo + sn;
        if (isGoods) {
            url = AppHttpConfig.getGoodsInfo + sn;
        }
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                // Any error whose message lacks "401", including a null message, closes the
                // screen; a 401 shows a toast and the screen stays open.
                if (e == null || e.getMessage() == null || !e.getMessage().contains("401")) {
                    finish();
                } else {
                    show_Toast("error_description");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // The code field is read as a string and compared with "200".
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        // Goods are converted with toTaskCheckSensor, so the rest of the screen
                        // works with a single SensorBean.
                        if (!isGoods) {
                            sensor = gson.fromJson(json.getString("data"), SensorBean.class);
                        } else {
                            GoodsBean goods = gson.fromJson(json.getString("data"), GoodsBean.class);
                            sensor = goods.toTaskCheckSensor();
                        }
                        // These keys are read from the raw JSON only if present; when they are
                        // missing, the empty defaults are kept.
                        if (json.getJSONObject("data").has("taskDetailId")) {
                            taskDetailId = json.getJSONObject("data").getString("taskDetailId");
                        }
                        if (json.getJSONObject("data").has("depositType")) {
                            depositType = json.getJSONObject("data").getString("depositType");
                        }
                        if (json.getJSONObject("data").has("sourceType")) {
                            sourceType = json.getJSONObject("data").getString("sourceType");
                        }

                        sensorType = sensor.getTypeNameNum();
                        tv_name.setText(sensor.getTypeName());
                        // Only goods load a checklist; device addresses are shown as
                        // addrName/addrdetail/floorName, for example "A/B/C" for those three
                        // parts.
                        if (isGoods) {
                            tv_address.setText(sensor.getAddress());
                            getRule();
                        } else {
                            tv_address.setText(sensor.getAddrName() + "/" + sensor.getAddrdetail() + "/" + sensor.getFloorName());
                        }
                        // If the colour code cannot be parsed, the colour is left unset and the
                        // danger-level setup that follows still runs.
                        try {
                            v_icon.setBackgroundColor(Color.parseColor(sensor.getRgbCode()));
                        } catch (RuntimeException colorError) {
                            colorError.printStackTrace();
                        }

                        // The danger row is hidden when the level is empty and shown with its text
                        // otherwise.
                        if (Tools.isStringEmpty(sensor.getDangerLevel())) {
                            lay_danger.setVisibility(View.GONE);
                        } else {
                            lay_danger.setVisibility(View.VISIBLE);
                            tv_danger.setText(sensor.getDangerLevel());
                        }
                    } else {
                        show_Toast(json.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing fails after sensor was set, for example on a bad colour-free
                    // field further on, the screen stays open with what was filled; it closes only
                    // when sensor was never set.
                    if (sensor == null) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 获取货物检查项
     */
    private void getRule() {
        // Posts the item's targetId; unlike getInfo, a failure here only shows a toast and keeps
        // the screen open.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCheckRuleInfo).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", sensor.getTargetId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e == null || e.getMessage() == null || !e.getMessage().contains("401")) {
                    show_Toast("获取失败");
                } else {
                    show_Toast("error_description");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    dismissProgressDialog();
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        checkRule = gson.fromJson(json.getString("data"), CheckRuleBean.class);
                        setRuleListView();
                    } else {
                        show_Toast(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setRuleListView() {
        // Checklist items are "&"-separated, so "A&B&C" gives three items; a content of only
        // separators such as "&&" gives an empty array, and the screen is left unchanged.
        String[] rule = checkRule.getContent().split("&");
        if (rule.length > 0) {
            ruleList.clear();
            for (String con : rule) {
                CheckRuleSelectBean b = new CheckRuleSelectBean(con);
                ruleList.add(b);
            }
            // The plain result section is swapped for the checklist, and pull-to-refresh is turned
            // off in both directions.
            ll_result.setVisibility(View.GONE);
            ll_rule.setVisibility(View.VISIBLE);
            ptrl.setPullDownEnable(false);
            ptrl.setPullUpEnable(false);

            CheckRuleSelectAdapter adapter = new CheckRuleSelectAdapter(activity);
            adapter.setDatas(ruleList);
            adapter.setiSelectErrorRule(new CheckRuleSelectAdapter.ISelectErrorRule() {
                @Override
                public void selectRule(int position, int status) {
                    // Each tick recomputes the overall status: any rule marked 2 switches the
                    // screen to abnormal, otherwise to normal, which overrides the user's earlier
                    // manual choice.
                    if (getErrorRules().length() > 0) {
                        onClick(lay_error);
                    } else {
                        onClick(lay_normal);
                    }
                }
            });

            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);
        }
    }

    /**
     * Status 0 means not yet ticked; an empty list returns true.
     */
    public boolean isRuleCheckAll() {
        for (CheckRuleSelectBean b : ruleList) {
            if (b.getStatus() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the contents of rules with status 2 using "&", the same separator setRuleListView
     * splits on; for contents A, B and C with statuses 2, 1 and 2, the loop builds "&A&C" and
     * returns "A&C".
     */
    public String getErrorRules() {
        if (ruleList.size() == 0) return "";
        String errorRules = "";
        for (CheckRuleSelectBean b : ruleList) {
            if (b.getStatus() == 2) {
                errorRules = errorRules + "&" + b.getContent();
            }
        }
        if (errorRules.length() > 0) {
            errorRules = errorRules.substring(1);
        }
        return errorRules;
    }

    /**
     * Sorts uploadList by extension: .mp4 and .mov URLs go into upVideoUrl, where the last one
     * wins, and all other URLs are comma-joined. For [a.jpg, v.mp4, b.jpg], filepath is
     * ",a.jpg,b.jpg", feedbackPath is "a.jpg,b.jpg", and upVideoUrl is "v.mp4".
     */
    private void saveCheckInfo() {
        showProgressDialog(false);
        String filepath = "";
        for (String url : uploadList) {
            if (url.endsWith(".mp4") || url.endsWith(".mov")) {
                upVideoUrl = url;
            } else {
                filepath = filepath + "," + url;
            }
        }
        String feedbackPath = filepath.length() > 0 ? filepath.substring(1) : "";
        String url = AppHttpConfig.saveTaskCheckRecord;
        // Keeps the leading comma; it is used only for the delNoUseImageList call after success.
        final String finalFilepath = filepath;
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("feedbackPath", feedbackPath)
                .addParams("feedbackVideoPath", upVideoUrl)
                .addParams("feedbackContent", et_content.getText().toString())
                .addParams("location", isGoods ? sensor.getLocation() : sensor.getFloorName())
                .addParams("taskDetailId", taskDetailId)
                .addParams("depositType", depositType).addParams("sourceType", sourceType)
                .addParams("targetId", isGoods ? sensor.getTargetId() : sensor.getHwId())
                .addParams("typeId", sensor.getTypeId())
                .addParams("typeName", sensor.getTypeNameNum())
                .addParams("crmId", sensor.getCrmId())
                .addParams("crmName", sensor.getCrmName())
                .addParams("addrName", sensor.getAddrName())
                .addParams("addrDetail", sensor.getAddrdetail())
                .addParams("rainbowId", sensor.getRainbowId())
                .addParams("errorRules", getErrorRules())
                .addParams("leaderId", leaderIds)
                .addParams("dangerLevel", sensor.getDangerLevelVal())
                .addParams("buildId", sensor.getBuildId())
                .addParams("floor", sensor.getFloor() == 0 ? "" : sensor.getFloor() + "")
                .addParams("serialNo", sn)
                .addParams("status", status + "")
                .addParams("beforeStatus", sensor.getBeforeStatus())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is spotted only by searching the exception's string form.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject json = new JSONObject(response);
                    // The error_description key is checked before code, and ends the handling
                    // early.
                    if (json.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    // A non-200 code keeps the screen open so the user can retry; only success
                    // closes it.
                    if (json.getInt("code") != 200) {
                        show_Toast(json.getString("message"));
                    } else {
                        // Passes the submitted image paths and the video URL, joined by commas.
                        delNoUseImageList(finalFilepath + "," + (upVideoUrl == null ? "" : upVideoUrl));//删除没用图片
                        show_Toast("操作成功！");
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
     * Uploads the file as the multipart part "file", takes fullPath from the first element of the
     * data array, and adds it to uploadList so it shows in the grid.
     */
    public void EditImage(final String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/TaskCheckSubmitActivity")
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
                            JSONObject json = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (json.getInt("code") != 200) {//添加失败
                                show_Toast(json.getString("message"));
                            } else {
                                JSONArray array = json.getJSONArray("data");
                                String url = array.getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(url, activity);
                                uploadList.add(url);
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("图片上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uses the same upload endpoint and response handling as EditImage, but also stores the URL in
     * upVideoUrl, so the next add goes straight to the camera.
     */
    public void upVideo(final String path) {
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/TaskCheckSubmitActivity")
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
                            JSONObject json = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            if (json.getInt("code") != 200) {//添加失败
                                show_Toast(json.getString("message"));
                            } else {
                                JSONArray array = json.getJSONArray("data");
                                // Only the first element of data is used, just as in EditImage.
                                upVideoUrl = array.getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(upVideoUrl, activity);
                                uploadList.add(upVideoUrl);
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
