/*
 * Lets the user rename a camera and send the new name to the server. init sets up the title bar,
 * fills the edit box from the "name" extra and turns the right-hand title text into a submit
 * button. A non-empty name triggers updateCamera, which posts the name with the camera id and
 * authorization header. A JSON reply whose "code" is "200" returns the new name to the caller
 * through setResult and finishes the activity; every other outcome only shows a toast or a stack
 * trace.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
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
    @BindView(R.id.activity_name_sex)
    LinearLayout activityNameSex;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout id handed to the base class for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_change_name;
    }

    @Override
    public void init() {
        setViewTitleC();
        ivL.setImageResource(R.mipmap.dingbu_jiantou_bai);
        llTitle.setBackgroundResource(R.color.blue2);
        tvTitle.setText("修改名称");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("提交");
        tvR.setTextColor(getResources().getColor(R.color.white));
        // The initial text is whatever the caller put in the "name" extra.
        etName.setText(getIntent().getStringExtra("name"));
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty string is rejected; a name made of spaces passes and is
                // submitted as is.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("名称不能为空");
                } else {
                    updateCamera();
                }
            }
        });
    }

    public void updateCamera() {
        // The endpoint depends on the stored equipment type: exactly "-1" selects
        // updateUserCamera, and any other value, including null, keeps updateCamera.
        String url = AppHttpConfig.updateCamera;
        if ("-1".equals(Tools.getequipmentType(activity))) {
            url = AppHttpConfig.updateUserCamera;
        }
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", getIntent().getStringExtra("cameraid"))
                .addParams("cameraId", getIntent().getStringExtra("cameraid"))
                .addParams("name", etName.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only by searching the exception's text for "401";
                        // any other failure gets the generic busy message.
                        if (e.toString().contains("401")) {
                            // The toast shows the literal text "error_description", not a message
                            // taken from the server.
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply carrying an "error_description" key counts as a failure
                            // before "code" is looked at.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                // A reply without a "code" key, or one that is not JSON, throws
                                // JSONException; the catch below only prints it, so the user sees
                                // no message.
                                if (jsonObject.getString("code").equals("200")) {
                                    Intent intent = new Intent();
                                    // The returned name is read from the edit box when the reply
                                    // arrives, not when the request was sent.
                                    intent.putExtra("name", etName.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    show_Toast("修改失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
