/*
 * Popup that shows an alarm read from the shared preference ErrorBean and hands the user's choice
 * to a listener. On construction it registers itself with MyApplication, which keeps that
 * reference until dismiss clears it. The stored text is parsed as JSON and mapped to an ErrorBean
 * whose name and content fill the views. The look and close buttons call the Onclick listener with
 * the bean's biz id and alarm type, or with false and empty strings when no bean could be loaded.
 */
package com.gardalor.equipment.view.myview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.ErrorBean;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupErrorDevice extends PopupWindow implements View.OnClickListener {
    Activity activity;
    TextView tv_name, tv_content;
    /**
     * Stays null when the preference is empty or its text is not valid JSON.
     */
    ErrorBean bean = null;

    public PopupErrorDevice(Activity context) {
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_error_device, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.myPopupWindow);
        // Anchored to a view freshly inflated from fragment_main rather than to a view already in
        // the activity's window.
        this.showAtLocation(LayoutInflater.from(context).inflate(R.layout.fragment_main, null), Gravity.CENTER, 0, 0);
        // Registered before init, so the application holds the popup even if loading the alarm
        // fails.
        MyApplication.getInstance().setErrorDevicePop(this);
        init(view);
    }

    private void init(View view) {
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_look).setOnClickListener(this);
        view.findViewById(R.id.rl).setOnClickListener(this);
        try {
            // An empty preference only shows a toast; the popup stays open with empty texts and a
            // null bean.
            if (MySharedPreference.get("ErrorBean", "", activity).equals("")) {
                MyToast.makeText(activity, "告警消息有误");
            } else {
                // Parsing with JSONObject first means malformed text throws JSONException and
                // leaves bean null; Gson then maps the re-serialised object to ErrorBean.
                JSONObject job = new JSONObject(MySharedPreference.get("ErrorBean", "", activity));
                bean = new Gson().fromJson(job.toString().trim(), ErrorBean.class);
                tv_name.setText(bean.getName() + "");
                tv_content.setText(bean.getContent() + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The rl view also sends clicks here but matches neither case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.tv_look:
                // The listener is used without a null check, so setOnclick must be called before
                // either button can be tapped.
                if (bean == null) {
                    onclick.clicklook(false, "", "");
                } else {
                    onclick.clicklook(true, bean.getBizId(), bean.getAlarmType());
                }
                break;
            case R.id.tv_close:
                if (bean == null) {
                    onclick.clickclose(false, "", "");
                } else {
                    onclick.clickclose(true, bean.getBizId(), bean.getAlarmType());
                }
                break;

        }
    }

    /**
     * open tells the receiver whether the alarm could be read; when it is false both ids are empty
     * strings.
     */
    public interface Onclick {
        void clickclose(boolean open, String bizIds, String type);

        void clicklook(boolean open, String bizIds, String type);
    }

    Onclick onclick;

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }


    /**
     * The app-wide reference is cleared when the popup is dismissed.
     */
    @Override
    public void dismiss() {
        // super.dismiss runs first, then the application's reference is dropped so it no longer
        // points at this popup.
        super.dismiss();
        MyApplication.getInstance().setErrorDevicePop(null);
    }

}
