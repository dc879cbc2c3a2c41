/*
 * Shows a full-screen popup for a scanned sensor; type selects between binding it and editing a
 * name or location. On creation the popup displays itself, and init starts an asynchronous server
 * check of the serial, whose callback fills is_checkSensor and sensorId. Confirm in type 1
 * requires a non-empty name and calls sensorbind, which only posts the binding once that check has
 * succeeded. On success it opens TBindingActivity. Confirm in types 2 and 3 only dismisses the
 * popup. So the check response has to arrive before the user confirms, otherwise the binding is
 * refused with an SN error.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.SDeviceBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.main.TBindingActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/*
扫设备的弹出框
 */
public class PopupBindingDevice extends PopupWindow implements View.OnClickListener {
    Activity activity;

    TextView tvname;
    Button btn_binding;
    String name;
    /**
     * 1 binds a sensor; 2 and 3 only relabel the field and button. Any other value keeps the
     * layout's own texts.
     */
    int type;
    EditText et_content;
    /**
     * Supplies the icon shown at the top and the id sent as the binding's "sensorId" parameter.
     */
    SDeviceBean bean;
    /**
     * Serial of the scanned sensor. It is sent both in the check and in the binding request.
     */
    String sn;
    String equipmentId;

    public PopupBindingDevice(Activity activity, int type, String equipmentId, String sn, String name, SDeviceBean bean) {
        this.activity = activity;
        this.name = name;
        this.type = type;
        this.bean = bean;
        this.equipmentId = equipmentId;
        this.sn = sn;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_binding_device, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
        this.showAtLocation(viewP, Gravity.CENTER, 0, 0);
        init(view);
    }

    private void init(View view) {
        // The check is fired before the views are set up; its result arrives later on the HTTP
        // callback.
        checkSensor(sn);
        RoundImageView iv_img = (RoundImageView) view.findViewById(R.id.iv_img);
        // The image URL is AppConfig.pictureUrl followed by the bean's icon; the cgqmoren image
        // replaces it if loading fails.
        Glide.with(activity).load(AppConfig.pictureUrl + bean.getIcon()).error(R.mipmap.cgqmoren).into(iv_img);
        tvname = (TextView) view.findViewById(R.id.tv_typename);
        btn_binding = (Button) view.findViewById(R.id.btn_binding);
        et_content = (EditText) view.findViewById(R.id.et_content);
        // The editable field starts with the name passed in, so confirming right away keeps that
        // name.
        et_content.setText(name);
        if (type == 1) {
            tvname.setText("设备名称");
            btn_binding.setText("绑定该设备");
        } else if (type == 2) {
            tvname.setText("设备名称");
            btn_binding.setText("确定修改");
        } else if (type == 3) {
            tvname.setText("所在位置");
            btn_binding.setText("确定修改");
        }
        view.findViewById(R.id.btn_binding).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Both fields keep these defaults until a successful check response arrives. A confirm before
     * then, or after a failed check, hits the SN error branch in sensorbind.
     */
    boolean is_checkSensor = false;
    String sensorId = "";

    //检测传感器号是否在API中存在
    public void checkSensor(String sn) {
        OkHttpUtils.post()
                .url(AppHttpConfig.checkSensor)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("sn", sn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs the error, so the flags stay at their
                        // defaults.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saoyisao", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as the string "200"; any other code leaves both
                            // fields unchanged. A missing "code" throws a JSONException, which is
                            // caught below.
                            if (jsonObject.getString("code").equals("200")) {
                                // Set even if "data" or "sensorId" is missing. For a body of
                                // {"code":"200"}, is_checkSensor becomes true but sensorId stays
                                // "", and sensorbind still refuses.
                                is_checkSensor = true;
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data.has("sensorId")) {
                                        sensorId = data.getString("sensorId");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_binding: //点击确认
                if (type == 1) { //绑定传感器
                    // An empty name returns before dismiss, so the popup stays open for
                    // correction.
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        MyToast.makeText(activity, "设备名不能为空");
                        return;
                    }
                    sensorbind();
                } else if (type == 2) { //修改设备名称
                } else if (type == 3) { //修改仪表所在位置
                }
                // Every request parameter, including the edited text, is read synchronously inside
                // sensorbind, so dismissing here does not affect the request already sent.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void sensorbind() {
        Log.i("SaoDeviceActivity", sn + " " + equipmentId);
        // The server's sensorId only gates the request; the "sensorId" parameter actually posted
        // is bean.getId().
        if (sensorId.equals(""))
            Toast.makeText(activity, "传感器SN码错误", Toast.LENGTH_SHORT).show();
        else if (!is_checkSensor)
            Toast.makeText(activity, "传感器SN码错误", Toast.LENGTH_SHORT).show();
        else {
            OkHttpUtils.post()
                    .url(AppHttpConfig.sensorbind)
                    .addHeader("Authorization", Tools.getAuthor(activity))
                    .addParams("sn", sn)
                    .addParams("equipmentId", equipmentId)
                    .addParams("equipmentSn", MySharedPreference.get("equipmentSn", "null", activity))
                    .addParams("sensorId", bean.getId())
                    .addParams("remark", et_content.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            Toast.makeText(activity, "服务器繁忙", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // By now the popup is already dismissed, so the success path uses
                                // only the activity: it opens TBindingActivity with type "13" plus
                                // the sn and equipmentId.
                                if (jsonObject.getString("code").equals("200")) { //添加成功
                                    Intent intent = new Intent(activity, TBindingActivity.class);
                                    intent.putExtra("type", "13");
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("equipmentId", equipmentId);
                                    activity.startActivity(intent);
                                } else {
                                    // Any other code shows the server's "message". A body without
                                    // "message" throws, and the exception is only logged.
                                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }


}
