/*
 * Binds a mixed message list in which each ThemeListBean is either an alarm (non-null alarm
 * content) or a plain message, picking the icon, texts and action buttons per item. An alarm row
 * can offer a clear action, handled by PopupClearAlarmOp, which calls back into popupCallBack. It
 * can instead offer a confirm action, which confirmAlarm posts to the server. Both actions update
 * the bean's status fields and hide the row's button bar, so a later rebind of that bean lands in
 * the no-button branch. currentBtn and currentData carry the clicked row from the clear click to
 * the popup callback.
 */
package com.gardalor.equipment.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.ThemeListBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.myview.IPopupCallBack;
import com.gardalor.equipment.view.myview.PopupClearAlarmOp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面--专题消息
 * */

public class ThemeMsgAdapter extends BaseRecyclerAdapter<ThemeListBean, ThemeMsgAdapter.HomeView> implements IPopupCallBack {

    LayoutInflater inflater;
    AActivity activity;

    /**
     * The activity is kept for inflating reason chips and the popup layout, and for dialogs and
     * toasts.
     */
    public ThemeMsgAdapter(AActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_theme_msg, parent, false));
    }

    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_alarm;
        Button btn_clear;
        Button btn_misreport;
        LinearLayout ll_btn;
        TextView tv_reasonTitle;
        FlowLayout fl_reason;


        public HomeView(View inflater) {
            super(inflater);
            tv_title = inflater.findViewById(R.id.tv_title);
            tv_content = inflater.findViewById(R.id.tv_content);
            tv_time = inflater.findViewById(R.id.tv_time);
            iv_alarm = inflater.findViewById(R.id.iv_alarm);
            btn_clear = inflater.findViewById(R.id.btn_clear);
            btn_misreport = inflater.findViewById(R.id.btn_misreport);
            ll_btn = inflater.findViewById(R.id.ll_btn);

            tv_reasonTitle = inflater.findViewById(R.id.tv_reasonTitle);
            fl_reason = inflater.findViewById(R.id.fl_reason);
        }

    }

    /**
     * Set only in the clear button's click handler, just before the popup is made. popupCallBack
     * reads both, so it must not run before a clear click. Only one pending clear is tracked: a
     * second click replaces the first row and bean.
     */
    View currentBtn;
    ThemeListBean currentData;

    @Override
    public void onBind(HomeView weatherView, int index, ThemeListBean data) {
        if (data.getAlarmContent() != null) {
            //时间
            if (data.getAlarmDate() != null && data.getAlarmDate().length() > 0) {
                weatherView.tv_time.setText(Tools.getStandardDate(data.getAlarmDate()));
            } else {
                weatherView.tv_time.setText("");
            }
            weatherView.tv_title.setVisibility(View.GONE);
            weatherView.tv_content.setText(data.getAlarmContent());
            // The alarm type picks the icon: 1, 2 and 3 each have their own image, and any other
            // value, such as 0, uses the generic alarm icon.
            switch (data.getAlarmType()) {
                case 1:
                    weatherView.iv_alarm.setImageResource(R.mipmap.zhenshi);
                    break;
                case 2:
                    weatherView.iv_alarm.setImageResource(R.mipmap.yujing);
                    break;
                case 3:
                    weatherView.iv_alarm.setImageResource(R.mipmap.ceshi);
                    break;
                default:
                    weatherView.iv_alarm.setImageResource(R.mipmap.icon_alarm_msg);
                    break;
            }
            //虚警原因
            if (data.getReasonType().length() > 0) {
                // A non-empty reason string is split on commas into one chip per part, so "a,b"
                // gives two chips; String.split drops trailing empty parts, so "a,b," also gives
                // two.
                weatherView.fl_reason.setVisibility(View.VISIBLE);
                weatherView.tv_reasonTitle.setVisibility(View.VISIBLE);
                // Removing old views first is needed because a reused holder may still hold chips
                // from an earlier item.
                weatherView.fl_reason.removeAllViews();
                String[] types = data.getReasonType().split(",");
                for (String type : types) {
                    // The chip is inflated with a null parent, so the layout params on its XML
                    // root are not applied before FlowLayout adds it.
                    View typeView = activity.getLayoutInflater().inflate(R.layout.item_msg_alarm_reson, null);
                    TextView tv_text = (TextView) typeView.findViewById(R.id.tv_text);
                    tv_text.setText(type);
                    tv_text.setBackground(activity.getResources().getDrawable(R.drawable.status_blue));
                    weatherView.fl_reason.addView(typeView);
                }
            } else {
                weatherView.fl_reason.setVisibility(View.GONE);
                weatherView.tv_reasonTitle.setVisibility(View.GONE);
            }

            // Deal status 1 shows only btn_clear, wired to open the popup for this alarm id. Deal
            // status 2 with alarm status 0 reuses that button with the confirm label and calls
            // confirmAlarm. Any other combination hides the bar; for example, after popupCallBack
            // sets 2 and 2, or confirmAlarm sets alarm status 1, the bean matches neither test.
            if (data.getDealStatus() == 1) {
                weatherView.ll_btn.setVisibility(View.VISIBLE);
                weatherView.btn_clear.setText("消警");
                weatherView.btn_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records this row's button bar and bean so popupCallBack can update them.
                        // The popup receives the layout from activity.setlayout() and this adapter
                        // as its callback.
                        currentBtn = weatherView.ll_btn;
                        currentData = data;
                        new PopupClearAlarmOp(activity,
                                inflater.inflate(activity.setlayout(), null), data.getAlarmId(), ThemeMsgAdapter.this);
                    }
                });
                weatherView.btn_misreport.setVisibility(View.GONE);
            } else if (data.getDealStatus() == 2 && data.getAlarmStatus() == 0) {
                weatherView.ll_btn.setVisibility(View.VISIBLE);
                weatherView.btn_misreport.setVisibility(View.GONE);
                weatherView.btn_clear.setText("确认");
                weatherView.btn_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bean and button bar of this bind; each rebind
                        // replaces the listener with one for the new item.
                        confirmAlarm(data, weatherView.ll_btn);
                    }
                });
            } else {
                weatherView.ll_btn.setVisibility(View.GONE);
            }
        } else {
            // For a plain message, a null send date means the creation date and system icon are
            // used; otherwise the send date and fire-message icon are used. The time is set only
            // for a non-empty date, so an empty one leaves the holder's earlier text.
            if (data.getSendDate() == null) {
                if (data.getCreateDate() != null && data.getCreateDate().length() > 0) {
                    weatherView.tv_time.setText(Tools.getStandardDate(data.getCreateDate()));
                }
                weatherView.tv_title.setText(data.getTitle());
                weatherView.tv_title.setVisibility(View.VISIBLE);
                // Message type "2" replaces the body with a fixed prompt in blue1, while other
                // types show the content in tv_6. Setting the colour in both branches stops a
                // reused holder from keeping the wrong colour.
                if ("2".equals(data.getMsgType())) {
                    weatherView.tv_content.setText("点此查看");
                    weatherView.tv_content.setTextColor(context.getResources().getColor(R.color.blue1));

                } else {
                    weatherView.tv_content.setText(data.getContent());
                    weatherView.tv_content.setTextColor(context.getResources().getColor(R.color.tv_6));
                }
                weatherView.iv_alarm.setImageResource(R.mipmap.icon_sys_msg);
                weatherView.ll_btn.setVisibility(View.GONE);
            } else {
                //时间
                if (data.getSendDate().length() > 0) {
                    weatherView.tv_time.setText(Tools.getStandardDate(data.getSendDate()));
                }
                weatherView.tv_title.setText(data.getTitle());
                weatherView.tv_title.setVisibility(View.VISIBLE);
                weatherView.tv_content.setText(data.getContent());
                weatherView.tv_content.setTextColor(context.getResources().getColor(R.color.tv_6));
                weatherView.iv_alarm.setImageResource(R.mipmap.ic_fire_msg);
                weatherView.ll_btn.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }

    @Override
    public void popupCallBack() {
        // Marks the remembered bean with deal status 2 and alarm status 2 and hides its bar at
        // once, without notifying the adapter; on a rebind these values skip both button cases.
        currentData.setDealStatus(2);
        currentData.setAlarmStatus(2);
        currentBtn.setVisibility(View.GONE);
    }

    /**
     * 确认警情
     */
    public void confirmAlarm(ThemeListBean data, View btnView) {
        // The alarm sound is stopped before the request. The URL is confirmAlarmMsg followed by
        // the alarm id and "/confirm", so id 42 gives confirmAlarmMsg + "42/confirm", and the
        // Authorization header comes from Tools.getAuthor.
        Tools.stopAlarmMusic(activity);
        Log.i("MainF", Tools.getAuthor(activity) + " " + data.getAlarmId());
        String host = AppHttpConfig.confirmAlarmMsg + data.getAlarmId() + "/confirm";
        // Each callback dismisses the dialog first, so it closes whether the request fails, the
        // reply is rejected or the JSON cannot be parsed.
        activity.showProgressDialog();
        OkHttpUtils.post()
                .url(host)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissProgressDialog();
                        e.printStackTrace();
                        // An exception whose text contains "401" gets its own toast; every other
                        // failure shows the busy-server message.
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
                            JSONObject obb = new JSONObject(response);
                            // A reply that carries "error_description" stops here, before the code
                            // is read.
                            if (obb.has("error_description")) {
                                Tools.showToast(activity, "error_description");
                                return;
                            }
                            // getString throws JSONException when "code" is missing; the catch
                            // below only prints it, so no toast is shown. On "200" the bean's
                            // alarm status becomes 1 and the bar hides; any other code shows the
                            // server's "data" text when present.
                            if (obb.getString("code").equals("200")) {
                                Tools.showToast(activity, "确认成功");
                                data.setAlarmStatus(1);
                                btnView.setVisibility(View.GONE);
                            } else {
                                if (obb.has("data")) {
                                    Tools.showToast(activity, obb.getString("data"));
                                } else {
                                    Tools.showToast(activity, "确认失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
