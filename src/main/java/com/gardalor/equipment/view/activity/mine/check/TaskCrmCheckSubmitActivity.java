/*
 * Screen for recording a check of a unit. It shows the name and address passed in the launching
 * Intent and lets the user mark the result as normal or abnormal; an abnormal result also takes a
 * rectification deadline, chosen check items and a description. A photo goes from the camera
 * through onActivityResult to EditImage, which uploads it at once and appends the returned URL to
 * uploadList, the list the grid adapter shows. The rule picker also returns through
 * onActivityResult. On submit, onClick checks the abnormal fields and saveErrorDeal posts
 * everything, closing the screen only on a 200 code.
 */
package com.gardalor.equipment.view.activity.mine.check;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.task.GridImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskCrmCheckSubmitActivity extends AActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.iv_error)
    ImageView iv_error;
    @BindView(R.id.tv_error)
    TextView tv_error;

    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.ll_errorCheck)
    LinearLayout ll_errorCheck;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Built over the same uploadList instance, so URLs added by EditImage appear after
     * notifyDataSetChanged without handing the list over again.
     */
    private GridImageAdapter gridImageAdapter;

    /**
     * Request codes that onActivityResult uses to tell the camera result from the rule picker
     * result.
     */
    public final static int PHOTO_PICKER_RESULT = 4;
    public final static int SELECT_RULE_RESULT = 5;

    /**
     * tmpImage1 holds the path returned by openCamera until the camera result arrives; tmpImage
     * holds the downscaled copy that is actually uploaded.
     */
    private String tmpImage = "", tmpImage1 = "";//保存到sd卡图片的url
    /**
     * Server URLs of uploaded photos in upload order; reaching 9 entries turns off the grid's add
     * cell.
     */
    private ArrayList<String> uploadList = new ArrayList<String>();
    /**
     * crmId comes from the Intent and is sent as unitId and to the rule picker; rules holds the
     * picker's returned ids, sent as checkItems, and an empty string means none chosen.
     */
    private String crmId = "", rules = "";

    /**
     * 1 means normal and 2 abnormal; it decides which checks run on submit and is sent as
     * checkStatus.
     */
    private int status = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_task_crm_check_submit;
    }

    /**
     * Picks unitType in saveErrorDeal: true sends "1" and false sends "2".
     */
    boolean isCompany = false;

    @Override
    public void init() {
        tvTitle.setText("检查提交");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        Tools.setProhibitEmoji(et_content);
        crmId = getIntent().getStringExtra("crmId");

        // The screen opens in abnormal mode, so the abnormal panel is shown and status is 2 until
        // the normal option is tapped.
        ll_errorCheck.setVisibility(View.VISIBLE);
        status = 2;//异常

        tv_icon.setText("商户");

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // The returned path is kept so onActivityResult can read the captured file later.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String item) {
                // After a removal the list is below 9 again, so the add cell is turned back on and
                // the grid height is recomputed for the new number of cells.
                gridImageAdapter.setAddable(true);
                gridImageAdapter.notifyDataSetChanged();
                Tools.setGridViewHeightBasedOnChildren(gridview);
            }
        });
        gridview.setAdapter(gridImageAdapter);
        tv_address.setText(getIntent().getStringExtra("address"));
        tv_name.setText(getIntent().getStringExtra("name"));
        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so neither a photo nor rule data is read unless the
        // called screen reported success.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // Scales the captured image down to fit within 1000 by 1000 before saving the copy
                // that gets uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            } else if (requestCode == SELECT_RULE_RESULT) {
                // The ids are kept for submission and passed back to the picker on the next open;
                // the names are only displayed.
                rules = data.getStringExtra("ids");
                tv_rule.setText(data.getStringExtra("names"));
            }
        }
    }


    //上传图片到服务器
    public void EditImage(String path) {
        // Sends the file as a multipart "file" field; on success the response's first data element
        // supplies fullPath.
        showProgressDialog();
        File file = new File(path);
        OkHttpUtils.post().addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/HideDangerSubmitActivity")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                show_Toast("服务器繁忙");
            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    JSONObject resultObject = new JSONObject(s);
                    System.out.println(">>>>>>>>" + s);
                    if (resultObject.getInt("code") != 200) {
                        show_Toast(resultObject.getString("message"));
                    } else {
                        String url = resultObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                        Tools.addImageUrl(url, activity);
                        uploadList.add(url);
                        // Compared with == so the add cell is disabled exactly when the ninth URL
                        // arrives.
                        if (uploadList.size() == 9) {
                            gridImageAdapter.setAddable(false);
                        }
                        gridImageAdapter.notifyDataSetChanged();
                        Tools.setGridViewHeightBasedOnChildren(gridview);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any JSON parse failure or missing field lands here; the progress dialog is
                    // closed below on both paths.
                    show_Toast("图片上传失败");
                }
                dismissProgressDialog();
            }
        });

    }

    @OnClick({R.id.btn_next, R.id.lay_normal, R.id.lay_error, R.id.tv_end,R.id.ll_checkRule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // A deadline is required only in abnormal mode.
                if (status == 2 && tv_end.getText().length() == 0) {
                    show_Toast("请选择整改期限");
                    return;
                }
                // Abnormal mode needs at least one of check items or description: rules "" with
                // empty text is blocked, while a non-empty rules string alone passes.
                if (status == 2 && rules.length()==0 && et_content.getText().length() == 0) {
                    show_Toast("请选择异常检查项或描述异常情况");
                    return;
                }
                saveErrorDeal();
                break;
            case R.id.ll_checkRule:
                Intent intent = new Intent(activity, CheckRuleSelectActivity.class);
                intent.putExtra("crmId", crmId);
                intent.putExtra("ids", rules);
                startActivityForResult(intent, SELECT_RULE_RESULT);
                break;
            // Switching to normal only hides the panel; deadline, rules and text keep their values
            // and are still sent by saveErrorDeal.
            case R.id.lay_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);
                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);

                ll_errorCheck.setVisibility(View.GONE);
                status = 1;
                break;
            case R.id.lay_error:
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);
                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);

                ll_errorCheck.setVisibility(View.VISIBLE);
                status = 2;
                break;
            case R.id.tv_end:
                selectTime();
                break;
        }
    }

    /**
     * Opens a date picker that starts at the current moment, with years from the current year on.
     */
    public void selectTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Zero-pads month and day to two digits, giving yyyy-MM-dd text for the field and
                // the server.
                String date = String.format("%d-%02d-%02d", year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date d = new Date();
                try {
                    // Appends the last second of the day so the chosen day is compared by its end;
                    // if parsing fails, d stays the current time.
                    d = sdf.parse(date + " 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!Tools.isDateOneBigger(d, new Date())) {
                    show_Toast("只能选择今天以后的时间！");
                    return;
                }
                tv_end.setText(date);

            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(Calendar.getInstance().get(Calendar.YEAR)) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    /**
     * Joins photo URLs with a leading comma per item and strips the first one: ["a","b"] gives
     * ",a,b" then "a,b", and an empty list sends "".
     */
    private void saveErrorDeal() {
        showProgressDialog();
        String temp = "";
        for (String item : uploadList) {
            temp = temp + "," + item;
        }
        // Keeps the leading comma form for delNoUseImageList after a successful save.
        final String finalImgPath = temp;

        PostFormBuilder builder = OkHttpUtils.post()
                .url(AppHttpConfig.saveCrmCheck)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("imagePath", temp.length() > 0 ? temp.substring(1) : "")
                .addParams("content", et_content.getText().toString())
                .addParams("rectifyDeadline", tv_end.getText().toString())
                .addParams("checkItems", rules)
                .addParams("unitId", crmId)
                .addParams("unitType", isCompany ? "1" : "2")
                .addParams("checkStatus", status + "");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An exception whose text contains 401 gets its own message; every other failure
                // shows the busy message.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String s, int id) {
                Log.i("MsgFragment", s);

                try {
                    System.out.println(">>>>>>>>" + s);
                    JSONObject resultObject = new JSONObject(s);
                    // A response carrying error_description is handled before the code field is
                    // read.
                    if (resultObject.has("error_description")) {
                        show_Toast("error_description");
                    } else if (resultObject.getInt("code") != 200) {
                        show_Toast(resultObject.getString("message"));
                    } else {
                        delNoUseImageList(finalImgPath);
                        show_Toast("操作成功！");
                        // The screen closes only on success; other outcomes keep it open with all
                        // input so the user can retry.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try so the dialog closes even when parsing throws.
                dismissProgressDialog();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls delNoUseImageList with an empty string on every destroy, including after a
        // successful submit already called it with the image list.
        delNoUseImageList("");
    }
}
