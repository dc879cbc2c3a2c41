/*
 * Shows one camera's settings screen, picked by the "sn" intent extra read in init, and lets the
 * user switch its defence and offline-notification flags, open the edit screen, or unbind it. Each
 * time the activity resumes, getInfo fetches the camera record, stores it in the shared camera
 * field and fills in the name, serial, position and two switch icons. defence and offlineNotify
 * read that stored record to choose the value to send. After a successful reply they flip both the
 * stored flag and the icon, so the screen stays in step without a refetch. unbindCamera sends a
 * DELETE and closes the screen on success, and each request's progress dialog is dismissed in its
 * callbacks.
 */
package com.gardalor.equipment.view.activity.main.camera.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.CameraList;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraSetActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_offline)
    ImageView iv_offline;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    /**
     * Record from the last successful getInfo. It stays null until then, which is why the toggle
     * methods return early, and its flags are changed in place after each successful toggle.
     */
    CameraList camera;

    /**
     * Serial appended to every request URL. init replaces it with the intent extra, which
     * getStringExtra returns as null when the extra is absent.
     */
    String sn = "";

    @Override
    public int setlayout() {
        return R.layout.activity_camera_set;
    }


    @Override
    public void init() {
        tvTitle.setText("设备设置");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));

        sn = getIntent().getStringExtra("sn");

    }

    /**
     * Fetching here rather than in init means coming back from CameraEditActivity reloads the
     * record, so changes made there appear on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * One handler serves all four bound views and picks the action by view id.
     */
    @OnClick({R.id.iv_offline, R.id.iv_check, R.id.ll_top, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_offline:
                offlineNotify();
                break;
            case R.id.iv_check:
                defence();
                break;
            case R.id.ll_top:
                // Only the serial is handed to the edit screen; this screen picks up the results
                // through the refetch in onResume.
                Intent intent = new Intent(getApplicationContext(), CameraEditActivity.class);
                intent.putExtra("sn",sn);
                startActivity(intent);
                break;
            case R.id.btn_delete:


                // Unbinding goes through a confirmation popup, and unbindCamera runs only from its
                // confirm callback; no cancel handler is attached.
                new XPopup.Builder(activity).asConfirm("提示", "确定要解除绑定该摄像头?", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        unbindCamera();
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends GET to getCameraInfo + sn + "/info" with the Authorization header. A body with
     * error_description stops handling, "success" true parses "data" into the views, and anything
     * else toasts the "data" string.
     */
    private void getInfo() {
        showProgressDialog();
        String url = AppHttpConfig.getCameraInfo + sn + "/info";
        OkHttpUtils.get().url(url).addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A 401 is recognised only by that text appearing in the exception's string form;
                // every other failure shows the generic busy message.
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
                    // Checked before "success" is read, so a body carrying this key returns here
                    // after dismissing the dialog itself.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        dismissProgressDialog();
                        return;
                    }
                    if (jsonObject.getBoolean("success")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<CameraList>() {
                        }.getType();
                        // "data" is read as a JSON string and parsed by Gson into a single
                        // CameraList record.
                        camera = gson.fromJson(jsonObject.getString("data"), listType);

                        tv_name.setText(camera.getDeviceName());
                        // Example: sn "A1" with device type "X" is shown as "A1(X)".
                        tv_sn.setText(sn + "(" + camera.getDeviceType() + ")");
                        tv_location.setText(camera.getPosition());
                        // Only 0 shows the off icon; any other value shows the on icon, and the
                        // same rule applies to defence below.
                        if (camera.getOfflineNotify() == 0) {
                            iv_offline.setImageResource(R.mipmap.icon_guan);
                        } else {
                            iv_offline.setImageResource(R.mipmap.icon_kai);
                        }
                        if (camera.getDefence() == 0) {
                            iv_check.setImageResource(R.mipmap.icon_guan);
                        } else {
                            iv_check.setImageResource(R.mipmap.icon_kai);
                        }

                    } else {
                        // On failure this request shows the "data" field, whereas the toggle and
                        // unbind requests read "message".
                        show_Toast(jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    // A malformed body or missing key is only logged; the views keep their
                    // previous contents, and the dialog is still dismissed after the catch.
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * Toggles the defence flag. A cached value of 1 sends enable "0", and any other value sends
     * "1". The request URL is setCameraDefence + sn + "/defence".
     */
    public void defence() {
        // camera info has not been loaded yet
        if (camera == null) {
            return;
        }
        showProgressDialog();
        String url = AppHttpConfig.setCameraDefence + sn + "/defence";
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("enable", camera.getDefence() == 1 ? "0" : "1")
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new StringCallback() {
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
                        // Dismissing first means every path below, including the early return,
                        // hides the dialog.
                        dismissProgressDialog();
                        Log.i("unBind", response);
                        try {
                            System.out.println("unBind" + response);
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }

                            if (jsonObject.getBoolean("success")) {
                                // The cached flag and icon are flipped locally from the old value
                                // instead of being refetched, so the next tap sends the opposite
                                // value.
                                if (camera.getDefence() == 0) {
                                    camera.setDefence(1);
                                    iv_check.setImageResource(R.mipmap.icon_kai);
                                    show_Toast("开启成功");
                                } else {
                                    camera.setDefence(0);
                                    iv_check.setImageResource(R.mipmap.icon_guan);
                                    show_Toast("关闭成功");
                                }
                            } else {
                                // When the server refuses, its "message" field is shown and the
                                // cached flag and icon are left unchanged.
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Same flow as defence, applied to the offline-notification flag, its icon and the
     * setCameraOfflineNotify + sn + "/offlineNotify" endpoint.
     */
    public void offlineNotify() {
        // camera info has not been loaded yet
        if (camera == null) {
            return;
        }
        showProgressDialog();
        String url = AppHttpConfig.setCameraOfflineNotify + sn + "/offlineNotify";
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("enable", camera.getOfflineNotify() == 1 ? "0" : "1")
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new StringCallback() {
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
                        dismissProgressDialog();
                        Log.i("unBind", response);
                        try {
                            System.out.println("unBind" + response);
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }

                            if (jsonObject.getBoolean("success")) {
                                // Flips 0 to 1 and any other value to 0, then updates the icon to
                                // match.
                                if (camera.getOfflineNotify() == 0) {
                                    iv_offline.setImageResource(R.mipmap.icon_kai);
                                    camera.setOfflineNotify(1);
                                    show_Toast("开启成功");
                                } else {
                                    camera.setOfflineNotify(0);
                                    iv_offline.setImageResource(R.mipmap.icon_guan);
                                    show_Toast("关闭成功");
                                }
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Sends DELETE to unbindCamera + sn. It needs only sn, so unlike the toggles it does not wait
     * for the camera record to load.
     */
    public void unbindCamera() {
        showProgressDialog();
        String url = AppHttpConfig.unbindCamera + sn;

        OkHttpUtils
                .delete()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new StringCallback() {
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
                        dismissProgressDialog();
                        Log.i("unBind", response);
                        try {
                            System.out.println("unBind" + response);
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                return;
                            }

                            if (jsonObject.getBoolean("success")) {
                                show_Toast("解绑成功");
                                // After a successful unbind the screen closes; on failure it stays
                                // open and shows the server message.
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
}
