/*
 * Shows one camera message from the values passed in its Intent and, when the message carries an
 * id, asks the server to mark that id read. init fills the bound text views from the extras
 * "msgType", "data", "form" and "location". It then either loads "imgUrl" with Glide or hides the
 * image when that URL is empty, and finally calls readMsg if an "id" extra is present. readMsg
 * posts the id with the stored authorization header; its callback only logs, dismisses the
 * progress dialog and shows toasts, and never changes what is on screen.
 */
package com.gardalor.equipment.view.activity.main.camera.msg;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class MsgLookActivity extends AActivity {

    /**
     * These view fields are set by MsgLookActivity_ViewBinding from the layout that setlayout
     * names, and its unbind sets them back to null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @Override
    public void init() {

        tvTitle.setText("消息详情");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));

        // The image URL alone decides whether the image view is filled or hidden further down.
        String imgUrl = getIntent().getStringExtra("imgUrl");
        String msgType = getIntent().getStringExtra("msgType");
        tv_name.setText(msgType);

        String date = getIntent().getStringExtra("data");
        tv_date.setText(date);

        String form = getIntent().getStringExtra("form");
        String location = getIntent().getStringExtra("location");
        // The source device and its location are joined into one line: "form" "Cam1" with
        // "location" "Gate" gives 来自设备：Cam1（Gate）. A missing extra appears as the text "null".
        tv_content.setText("来自设备："+form+"（"+location+"）");

        if(imgUrl.length()>0){
            // Glide loads the image asynchronously and shows ic_default_adimage if the load fails.
            // iv_img is found by id here, not through the binding.
            Glide.with(activity)
                    .load(imgUrl)
                    .error(R.mipmap.ic_default_adimage)
                    .into((ImageView) findViewById(R.id.iv_img));

        }else{
            // GONE removes the image view from the layout, so no empty gap is left where the
            // picture would be.
            findViewById(R.id.iv_img).setVisibility(View.GONE);

        }

        String ids = getIntent().getStringExtra("id");
        // Only a non-null, non-empty id sends the read request, so a message opened without an id
        // keeps its read state.
        if (ids!=null&&ids.length()>0){
            readMsg(ids);
        }


    }
    /**
     * 标记摄像头已读消息
     */
    private void readMsg(String ids) {
        // The ids travel as the single form parameter msgIds, and Tools.getAuthor supplies the
        // Authorization header value.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.cameraMsgRead)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("msgIds", ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A failure whose text contains "401" gets its own toast; timeouts and
                        // every other failure share the busy-server toast.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgContentActivity", response);
                        dismissProgressDialog();
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            // A reply that has an error_description key counts as an error.
                            // Otherwise "code" is read as a string, and getString throws if that
                            // key is absent, which sends control to the catch below.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                String status = jsonObject.getString("code");
                                if (status.equals("200")) {
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int setlayout() {
        // This layout must hold all five ids the binding looks up, or binding fails.
        return R.layout.activity_camera_msg_look;
    }

}
