/*
 * Shows one sensor's settings and lets the user edit its display name and its lower and upper
 * trigger values, then posts them to the server. init reads the sensor id and related values from
 * the launching intent and calls sensorview. The GET response from sensorview fills the fields and
 * sets the lownum and upnum bounds. The save click checks the two limits against each other and
 * against those bounds before updateSensor posts them, and a successful save closes the screen.
 * Two popups edit shared state: popupview writes remark and the name field, and PopupType writes
 * type, tvFangwei and type_fuhao.
 */
package com.gardalor.equipment.view.activity.main;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.LoopScrollListener;
import com.bruce.pickerview.LoopView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 传感器修改
 */

public class SensorActivity extends AActivity {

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
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.rl_Rname)
    RelativeLayout rlRname;
    @BindView(R.id.activity_sensor)
    LinearLayout activitySensor;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.iv_type)
    ImageView ivImg;
    @BindView(R.id.tv_where)
    TextView tvWhere;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_fangwei)
    TextView tvFangwei;
    @BindView(R.id.ll_fangwei)
    LinearLayout llFangwei;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.ll_cgq01)
    LinearLayout llCgq01;
    @BindView(R.id.ll_cgq02)
    LinearLayout llCgq02;
    @BindView(R.id.et_shangxian)
    EditText etShangxian;
    @BindView(R.id.tv_shangxian)
    TextView tvShangxian;
    @BindView(R.id.et_xiaxian)
    EditText etXiaxian;
    @BindView(R.id.tv_xiaxian)
    TextView tvXiaxian;
    @BindView(R.id.tv_sn)
    TextView tvSn;

    /**
     * Replaced wholesale by the object parsed from each sensorview response; the empty instance
     * only holds until the first answer arrives.
     */
    SensorBean sensorBean = new SensorBean();

    /**
     * Display labels for the condition picker; the leading spaces only affect how they show in the
     * wheel. Each index matches the same index in type_text, so picking item 1 ("  大于") stores
     * "大于".
     */
    String[] type_s = {"大于等于", "  大于", "小于等于", "  小于", "  等于"};//比较条件 菜单显示
    String[] type_text = {"大于等于", "大于", "小于等于", "小于", "等于"};//比较条件 菜单取值
    /**
     * Filled from type_s in init and handed to the picker wheel as its data list.
     */
    List<String> type_list = new ArrayList<>();

    /**
     * Currently chosen comparison label, seeded from tvFangwei after a load and overwritten on
     * every scroll of the picker wheel.
     */
    String type = "";
    /**
     * Symbol form of type, set only when the picker's OK is pressed and type equals one of the
     * five labels; otherwise it keeps its previous value.
     */
    String type_fuhao = "";
    String imgurl = "";//监测点图标
    String sensorId = "";
    String sensorType = "";
    /**
     * Text shown in and taken from the rename popup; set from tvName in init, then from the loaded
     * remark or sensor name, then from each confirmed rename.
     */
    String remark = "";
    String devicesn = "";
    String equipmentSn = "";

    /**
     * Bounds for the save check: the upper value may not exceed upnum and the lower may not fall
     * below lownum. Both stay 0 until sensorview answers, so a save before then passes only with
     * both limits at 0.
     */
    int upnum = 0;
    int lownum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_sensor;
    }

    @Override
    public void init() {//活动的初始化
        // 设置该activity标题栏背景颜色
        setViewTitleC();
        // The title bar's right text becomes the save button, handled by the tv_r case of onClick.
        tvR.setText("保存");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setVisibility(View.VISIBLE);
        // Extras from the launching intent; sensorId keys both the load and the save request, and
        // equipmentSn is sent with the save.
        sensorId = getIntent().getStringExtra("sensorId");
        sensorType = getIntent().getStringExtra("sensorType");
        devicesn = getIntent().getStringExtra("devicesn");
        equipmentSn = getIntent().getStringExtra("equipmentSn");
        llTitle.setBackgroundResource(R.color.white);
        tvTitle.setText(getIntent().getStringExtra("title"));
        for (int i = 0; i < type_s.length; i++) {//比较条件
            type_list.add(type_s[i]);
        }

        tvContent.setVisibility(View.GONE);
        // Takes whatever the name field holds before the load, so the rename popup has starting
        // text even if sensorview fails.
        remark = tvName.getText().toString();
        // Starts the asynchronous load; the fields stay at their layout defaults until it answers.
        sensorview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.rl_Rname, R.id.ll_fangwei, R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r://保存上下限
                // The limits are whole numbers; other text (a decimal, a lone sign, a number
                // too large for an int) is refused with a toast.
                try {
                    // Checks run in order and stop at the first failure: empty upper, empty lower,
                    // upper below lower, empty name, lower under lownum, upper over upnum. isEmpty
                    // looks at untrimmed text, so "  " passes it, then trim gives "" and
                    // Integer.valueOf throws into the integer toast. With lownum 0 and upnum 100:
                    // upper 50 and lower 10 saves; upper 5 and lower 10 stops at the third check;
                    // upper 120 and lower 10 stops at the last.
                    if (TextUtils.isEmpty(etShangxian.getText().toString())) {
                        show_Toast("请填写上限触发值");
                    } else if (TextUtils.isEmpty(etXiaxian.getText().toString())) {
                        show_Toast("请填写下限触发值");
                    } else if (Integer.valueOf(etShangxian.getText().toString().trim()) < Integer.valueOf(etXiaxian.getText().toString().trim())) {
                        show_Toast("上限不能小于下限");
                    } else if (TextUtils.isEmpty(tvName.getText().toString())) {
                        show_Toast("请填写传感器名称");
                    } else if (Integer.valueOf(etXiaxian.getText().toString().trim()) < lownum) {
                        show_Toast("下限触发值不能小于" + lownum);
                    } else if (Integer.valueOf(etShangxian.getText().toString().trim()) > upnum) {
                        show_Toast("上限触发值不能大于" + upnum);
                    } else {
                        updateSensor();
                    }
                } catch (NumberFormatException e) {
                    show_Toast("触发值须为整数");
                }
                break;
            case R.id.rl_Rname://名称设置
                // Opens the rename popup in mode 3; the confirmed text only changes the name field
                // and remark, and reaches the server on the next save.
                popupview(3);
                break;
            case R.id.ll_fangwei://比较条件
                // The popup shows itself from its constructor, so no reference to it is kept.
                new PopupType(activity);
                break;
        }
    }

    /**
     * Loads the sensor by id with the stored authorization header; the progress dialog stays up
     * until a callback that finds the screen still open dismisses it.
     */
    public void sensorview() {
        showProgressDialog();
        OkHttpUtils
                .get()
                .url(AppHttpConfig.sensorview)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sensorId", sensorId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may have closed while the request was in flight; nothing is
                        // touched then.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        e.printStackTrace();
                        // The exception text is searched for "401" to tell an authorization
                        // failure from any other network error.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // After a save the screen closes before this reload answers; a closed
                        // screen is left alone.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Log.i("SensorActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying error_description counts as a failure and no field
                            // is filled in.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                // Gson maps the data object onto SensorBean; the raw data object
                                // is still used below for the icon name.
                                SensorBean sensor = gson.fromJson(data.toString(), SensorBean.class);
                                sensorBean = sensor;
                                // A non-null, non-empty remark wins over the sensor's own name;
                                // either way remark ends up equal to what the name field shows.
                                if (sensorBean.getRemark() != null && !sensorBean.getRemark().equals("")) {
                                    tvName.setText(sensorBean.getRemark());
                                    remark = sensorBean.getRemark();
                                } else {
                                    tvName.setText(sensorBean.getSensorName());
                                    remark = sensorBean.getSensorName();
                                }

                                // The server's default limits become the bounds the save check
                                // enforces, while the current limits below fill the editable
                                // fields.
                                upnum = sensorBean.getDefaultUpperNum();
                                lownum = sensorBean.getDefaultLowerNum();
                                llCgq01.setVisibility(View.GONE);
                                llCgq02.setVisibility(View.VISIBLE);
                                // Seeds the picker's starting choice from the condition text the
                                // screen currently shows.
                                type = tvFangwei.getText().toString();
                                // Concatenating with "" turns the limit values into strings for
                                // the edit fields.
                                etShangxian.setText("" + sensorBean.getUpperNum());
                                etXiaxian.setText("" + sensorBean.getLowerNum());
                                tvSn.setText("唯一标识：" + sensorBean.getSn());
                                tvDanwei.setText(sensorBean.getSensorUnit());
                                tvShangxian.setText(sensorBean.getSensorUnit());
                                tvXiaxian.setText(sensorBean.getSensorUnit());

                                // The icon path is appended to the picture base address, and the
                                // default drawable is shown if loading fails. If data has no
                                // sensorIcon, getString throws and the catch below only logs,
                                // keeping the fields already set.
                                Glide.with(activity).load(AppConfig.pictureUrl + data.getString("sensorIcon")).error(R.mipmap.cgqmoren).into(ivImg);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the edited name, both limits and equipmentSn for sensorId. The name is trimmed, but
     * the limit fields are sent as typed rather than in the trimmed form the save check parsed.
     */
    public void updateSensor() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.updateSensor)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("sensorId", sensorId)
                .addParams("remark", tvName.getText().toString().trim())
                .addParams("lowerNum", etXiaxian.getText().toString())
                .addParams("upperNum", etShangxian.getText().toString())
                .addParams("equipmentSn", equipmentSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SensorActivity", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Same error_description convention as the load. Otherwise the body
                            // must carry a code field, or getString throws and the catch only
                            // logs; getString returns the value as text, so a numeric 200 also
                            // matches.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                // On code "200", the activity finishes right after starting a
                                // fresh sensorview() request, whose answer is then ignored.
                                if (jsonObject.getString("code").equals("200")) {
                                    sensorview();
                                    show_Toast("修改成功");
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

    /**
     * PopupWindow active dialog
     *
     * @param type 1 绑定设备，2 修改设备名称，3 修改所在位置
     */
    public void popupview(int type) {
        // Builds a full-screen popup from popup_binding_device whose text box starts at remark.
        // The type argument only picks the label and button text: 1, 2 and 3 are handled, and any
        // other value leaves the layout's own texts. Confirming never calls the server.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_binding_device, null);

        final EditText etContent = (EditText) contentView.findViewById(R.id.et_content);
        etContent.setText(remark);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.myPopupWindow);//动画效果
        //防止虚拟软键盘被弹出菜单遮住
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A freshly inflated copy of this screen's layout is the anchor passed to showAtLocation,
        // with the popup placed at the bottom.
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_sensor, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        //背景
        contentView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the backdrop closes the popup and drops the typed text.
                popupWindow.dismiss();
            }
        });

        RoundImageView ivImg = (RoundImageView) contentView.findViewById(R.id.iv_img);
        // imgurl is loaded into the popup's round image, with the same default drawable on error
        // as the main icon.
        Glide.with(activity).load(imgurl).error(R.mipmap.cgqmoren).into(ivImg);

        TextView tvTypeName = (TextView) contentView.findViewById(R.id.tv_typename);
        Button btnBinding = (Button) contentView.findViewById(R.id.btn_binding);
        if (type == 1) {
            tvTypeName.setText("设备名称");
            btnBinding.setText("绑定该设备");
        } else if (type == 2) {
            tvTypeName.setText("设备名称");
            btnBinding.setText("确定修改");
        } else if (type == 3) {
            tvTypeName.setText("所在位置");
            btnBinding.setText("确定修改");
        }
        // The empty listener makes ll_content clickable, so taps on it are consumed there instead
        // of passing to an enclosing view such as the backdrop.
        contentView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentView.findViewById(R.id.btn_binding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is refused; otherwise the text is copied into remark and the name
                // field, and the popup closes. No trim happens here; the save trims the name.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    show_Toast("请填写设别名");
                } else {
                    remark = etContent.getText().toString();
                    tvName.setText(remark);
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 比较条件 弹窗
     */
    public class PopupType extends PopupWindow implements View.OnClickListener {
        /**
         * Condition picker: the constructor shows the window at once, then init fills the wheel
         * and wires the buttons.
         */
        TextView tv_ok;
        TextView tv_cancel;
        TextView tv_null;
        LoopView loop_view, loop_view2;
        /**
         * Only used to inflate layouts; choices are written straight into the enclosing activity's
         * fields.
         */
        Activity activity;

        public PopupType(Activity activity) {
            this.activity = activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_date, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(false);
            setAnimationStyle(R.style.myPopupWindow);
            View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
            // The window is shown before init runs, so the wheel and buttons are set up right
            // after it appears.
            showAtLocation(viewP, Gravity.CENTER, 0, 0);
            init(view);
        }

        private void init(View view) {
            tv_null = (TextView) view.findViewById(R.id.tv_null);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            loop_view = (LoopView) view.findViewById(R.id.loop_view);//滑动菜单
            loop_view2 = (LoopView) view.findViewById(R.id.loop_view2);//滑动菜单
            // Only the first wheel is used; the second is hidden.
            loop_view2.setVisibility(View.GONE);
            // Position 0 is the fallback. The loop below moves it to the entry equal to type,
            // matching against type_text because type holds labels without the display spaces. If
            // nothing matches, for example when type is empty, the wheel starts at "大于等于".
            loop_view.setInitPosition(0);
            loop_view.setCanLoop(false);//不循环
            loop_view.setTextSize(25);
            loop_view.setDataList(type_list);
            for (int i = 0; i < type_text.length; i++) {
                if (type.equals(type_text[i])) {
                    loop_view.setInitPosition(i);//默认选中
                    System.out.println(">>i>>" + i);
                }
            }
            loop_view.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    // type changes on each scroll, before OK. Cancelling leaves type at the last
                    // scrolled label while tvFangwei keeps its old text, and the next picker opens
                    // at that label.
                    type = type_text[item];
                }
            });
            tv_cancel.setOnClickListener(this);
            tv_ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_null:
                    dismiss();
                    break;
                // Cancel only closes; type already holds any scrolled value.
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_ok:
                    // OK copies type into tvFangwei and maps it to its symbol, e.g. "小于等于" gives
                    // "<=". The comparisons use the unpadded labels, which is what onItemSelect
                    // stores.
                    tvFangwei.setText(type);
                    if (type.equals("等于")) {
                        type_fuhao = "=";
                    } else if (type.equals("大于等于")) {
                        type_fuhao = ">=";
                    } else if (type.equals("小于等于")) {
                        type_fuhao = "<=";
                    } else if (type.equals("小于")) {
                        type_fuhao = "<";
                    } else if (type.equals("大于")) {
                        type_fuhao = ">";
                    }
                    dismiss();
                    break;
            }

        }
    }

}
