/*
 * Shows a full-screen popup for clearing one alarm, identified by id, and sends the choice to the
 * server. Building the popup displays it over the parent, wires three category buttons and starts
 * fetching the alarm's reason list. The fetched reasons are kept in list, and each category button
 * sets alarmType to 1, 2 or 3 and redraws only the reasons of that type as toggle chips. Selection
 * state lives in the reason beans themselves, so it survives switching categories. Confirm joins
 * the selected reasons of the current type, posts them with the remarks, and dismisses; only a
 * success response triggers callBack.
 */
package com.gardalor.equipment.view.myview;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.AlarmReasonBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one alarm; the id and callback are fixed at construction.
 */
public class PopupClearAlarmOp extends PopupWindow {
    BaseActivity activity;
    TextView tv_reasonTitle;
    EditText et_remarks;
    FlowLayout fl_color;
    String id;
    /**
     * Comma-separated reason types for the current category, rebuilt from scratch on every confirm
     * tap.
     */
    String reasonType = "";
    /**
     * Starts at 1, the value the first category button sets, so the first redraw after loading
     * shows type-1 reasons unless the user has switched.
     */
    int alarmType = 1;
    /**
     * These stay null until the reason list loads, and closeAlarm sends an empty value for either
     * one still null.
     */
    String baseId, sensorType;
    IPopupCallBack callBack;

    /**
     * Empty until alarmReasonList succeeds, then replaced by the parsed list; while empty, confirm
     * on type 1 or 2 stops with a toast because no reason can be selected.
     */
    List<AlarmReasonBean> list = new ArrayList<>();

    /**
     * The popup is shown before init runs, so the views are wired and the reason request sent only
     * after the window is on screen.
     */
    public PopupClearAlarmOp(BaseActivity context, View parent, String id, IPopupCallBack callBack) {
        this.activity = context;
        this.id = id;
        this.callBack = callBack;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_clear_alarm_opinion, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        init(view);
    }

    private void init(View view) {
        TextView tv_realAlarm = (TextView) view.findViewById(R.id.tv_realAlarm);
        TextView tv_missAlarm = (TextView) view.findViewById(R.id.tv_missAlarm);
        TextView tv_testAlarm = (TextView) view.findViewById(R.id.tv_testAlarm);
        tv_reasonTitle = (TextView) view.findViewById(R.id.tv_reasonTitle);

        tv_realAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category button sets the type, highlights itself, greys the other two, then
                // redraws the chips for that type.
                alarmType = 1;
                tv_realAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_blue));
                tv_missAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                tv_testAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                setAlarmReasonItem();
            }
        });
        tv_missAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmType = 2;
                tv_realAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                tv_missAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_blue));
                tv_testAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                setAlarmReasonItem();
            }
        });
        tv_testAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmType = 3;
                tv_realAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                tv_missAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                tv_testAlarm.setBackground(activity.getResources().getDrawable(R.drawable.status_blue));
                setAlarmReasonItem();
            }
        });
        et_remarks = (EditText) view.findViewById(R.id.et_remarks);
        Tools.setProhibitEmoji(et_remarks);
        fl_color = (FlowLayout) view.findViewById(R.id.fl_color);
        view.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so repeated confirm taps do not keep appending to the previous
                // result.
                reasonType = "";
                for (AlarmReasonBean a : list) {
                    // Only reasons of the current category count; selections made under another
                    // category stay set in their beans but are not sent. Example: R1 (type 1) and
                    // R5 (type 2) both selected with alarmType 1 gives ",R1".
                    if (a.isSelect() && a.getAlarmType() == alarmType) {
                        reasonType = reasonType + "," + a.getReasonType();
                    }
                }
                // Category 3 may be confirmed with no reason; categories 1 and 2 require at least
                // one.
                if (reasonType.length() == 0 && alarmType != 3) {
                    Tools.showToast(activity, "请选择原因类型！");
                    return;
                }
                // Drops the leading comma added by the loop, e.g. ",R1,R2" becomes "R1,R2"; an
                // empty string is kept as is by substring(0).
                reasonType = reasonType.substring(reasonType.length() > 0 ? 1 : 0);
                //确认消警
                closeAlarm();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //获取消警原因列表
        alarmReasonList();
    }

    private void setAlarmReasonItem() {
        // Old chips must be removed first, otherwise chips of the previous category would remain
        // alongside the new ones.
        fl_color.removeAllViews();
        boolean ishave = false;
        for (final AlarmReasonBean a : list) {
            if (a.getAlarmType() == alarmType) {
                ishave = true;
                View view = activity.getLayoutInflater().inflate(R.layout.item_alarm_reson, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv_text);
                tv.setText(a.getReasonLabel());
                // The chip's starting colour reflects the bean's stored selection, so a reason
                // picked earlier shows as selected again after switching back.
                if (a.isSelect()) {
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.status_blue));
                } else {
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                }

                // A tap flips the bean's select flag, which the confirm handler reads later, and
                // recolours only this chip instead of redrawing the whole layout.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view2) {
                        //点击改变选择状态
                        if (a.isSelect()) {
                            a.setSelect(false);
                            view2.setBackground(activity.getResources().getDrawable(R.drawable.status_grey));
                        } else {
                            a.setSelect(true);
                            view2.setBackground(activity.getResources().getDrawable(R.drawable.status_blue));
                        }
                    }
                });
                fl_color.addView(view);
            }
        }
        // The reason title is hidden whenever the current category has no reasons, including
        // before the list has loaded.
        if (!ishave) {
            tv_reasonTitle.setVisibility(View.GONE);
        } else {
            tv_reasonTitle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Posts the alarm id and shows a progress dialog that both callbacks dismiss; on success it
     * fills baseId, sensorType and list and redraws the chips.
     */
    public void alarmReasonList() {
        Log.i("MainF", "alarmId " + id);
        String bizUrl = AppHttpConfig.alarmReasonList;
        activity.showProgressDialog();
        OkHttpUtils.post().url(bizUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("alarmId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.dismissProgressDialog();
                e.printStackTrace();
                // A failure whose text contains 401 gets a different toast from other network
                // errors.
                if (e.toString().contains("401")) {
                    Tools.showToast(activity, "error_description");
                } else {
                    Tools.showToast(activity, "服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MainF", response);
                activity.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response carrying error_description stops here, before the code field is
                    // read.
                    if (jsonObject.has("error_description")) {
                        Tools.showToast(activity, "error_description");
                        return;
                    }
                    // The code is compared as a string; a missing code, data or reasons key throws
                    // JSONException, which is only printed, leaving list unchanged.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1.has("baseId")) {
                            baseId = jsonObject1.getString("baseId");
                        }
                        if (jsonObject1.has("sensorType")) {
                            sensorType = jsonObject1.getString("sensorType");
                        }
                        // The reasons value is read as a string holding a JSON array and replaces
                        // list entirely, discarding any earlier selections.
                        list = gson.fromJson(jsonObject1.getString("reasons"), new TypeToken<List<AlarmReasonBean>>() {
                        }.getType());
                        // Redraws for whatever category is current when the response arrives,
                        // which the user may already have changed.
                        setAlarmReasonItem();
                    } else {
                        // For a non-200 code the data field, when present, is shown as the
                        // message.
                        if (jsonObject.has("data")) {
                            Tools.showToast(activity, jsonObject.getString("data"));
                        } else Tools.showToast(activity, "获取类型失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 消警
     */
    public void closeAlarm() {
        // Sends the alarm id, the ids from the reason list, the category as a decimal string, the
        // remarks text and the joined reason types; the progress dialog is closed in both
        // callbacks.
        Log.i("MainF", "alarmId " + id);
        String bizUrl = AppHttpConfig.clearAlarm;
        activity.showProgressDialog();
        OkHttpUtils.post().url(bizUrl)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("alarmId", id)
                .addParams("alarmResult.baseId", baseId == null ? "" : baseId)
                .addParams("alarmResult.sensorType", sensorType == null ? "" : sensorType)
                .addParams("alarmResult.alarmType", alarmType + "")
                .addParams("alarmResult.reasonContent", et_remarks.getText().toString())
                .addParams("alarmResult.reasonType", reasonType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.dismissProgressDialog();
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    Tools.showToast(activity, "error_description");
                } else {
                    Tools.showToast(activity, "服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MainF", response);
                activity.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        Tools.showToast(activity, "error_description");
                        return;
                    }
                    // Only a 200 code counts as success and fires the callback, which is
                    // null-checked so the popup also works without one.
                    if (jsonObject.getString("code").equals("200")) {
                        Tools.showToast(activity, "消警成功");
                        if (callBack != null) {
                            callBack.popupCallBack();
                        }
                    } else {
                        // On failure the server's data text is shown if present, otherwise a fixed
                        // failure toast.
                        if (jsonObject.has("data")) {
                            Tools.showToast(activity, jsonObject.getString("data"));
                        } else Tools.showToast(activity, "消警失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
