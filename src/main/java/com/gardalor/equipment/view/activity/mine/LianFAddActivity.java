/*
 * Collects a new contact's name, phone, optional remark and notification level, checks them, and
 * posts them to the jointsave endpoint. init seeds level from the list_num extra and makes the
 * level field open a PopupLevel. That popup's row click writes both level and the shown label back
 * into this activity. The submit click runs the checks and only then calls jointsave. jointsave
 * reads the stored equipment id and serial, sends the form behind a progress dialog, and closes
 * the screen once the server answers with code 200.
 */
package com.gardalor.equipment.view.activity.mine;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LianFAddActivity extends AActivity {


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.et_level)
    TextView etLevel;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.activity_lian_fadd)
    LinearLayout activityLianFadd;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Rebuilt on every level-field click; its null check only decides whether the soft keyboard is
     * hidden first.
     */
    PopupLevel popupLevel;
    /**
     * Notification level sent as compositor, counted from 1: the popup sets it to row position
     * plus one, so row 0 (一级) gives 1.
     */
    int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_lian_fadd;
    }

    @Override
    public void init() {
        setViewTitleC();
        // Defaults to one past the count passed in list_num, e.g. list_num 2 gives level 3, and a
        // missing extra gives 1. Only the number is set here; the level check in onClick reads
        // etLevel's text, which the popup fills.
        level = getIntent().getIntExtra("list_num", 0) + 1;
        etLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only before the first popup, while popupLevel is still
                // null; a fresh popup is built on each click either way.
                if (popupLevel == null) {
                    hideSoftInput();
                }
                popupLevel = new PopupLevel(LianFAddActivity.this);
                popupLevel.show();
            }
        });
    }


    public void jointsave() {
        showProgressDialog();
        Log.i("LianFAddActivity", MySharedPreference.get("equipmentId", "null", activity));
        // Equipment id and serial come from shared preferences and fall back to the literal string
        // "null" when absent. Name and phone are sent as typed, without the dash added during
        // validation.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(AppHttpConfig.jointsave)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("appUser", Tools.getappUser(getApplicationContext()))
                .addParams("userName", etName.getText().toString())
                .addParams("equipmentId", MySharedPreference.get("equipmentId", "null", activity))
                .addParams("equipmentSn", MySharedPreference.get("equipmentSn", "null", activity))
                .addParams("compositor", level + "")
                .addParams("phone", etPhone.getText().toString());
        // The remark parameter is left out entirely when the field is blank.
        if (!TextUtils.isEmpty(etBeizhu.getText().toString())) {
            postFormBuilder.addParams("remark", etBeizhu.getText().toString());
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // A failure whose text contains 401 shows the fixed text error_description; every
                // other failure shows a generic busy message. The dialog is dismissed first in
                // both paths.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // Checks run in order: an error_description key wins, then code must equal the
                // string 200 to count as success; otherwise the data field is shown as the
                // message. A body that isn't JSON, or lacks code or data, ends in the
                // JSONException branch with no toast, after the dialog is already gone.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                    } else if (jsonObject.getString("code").equals("200")) {
                        show_Toast("添加成功");
                        finish();
                    } else {
                        show_Toast(jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Validates name, then phone, then level, shows the first failing message and stops there;
     * jointsave runs only when all three pass.
     */
    @OnClick(R.id.button)
    public void onClick() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            show_Toast("请输入姓名");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            show_Toast("请输入手机号");
        } else {
            // Eleven digits starting with 0 are treated as a landline: a dash after the third
            // character turns 01012345678 into 010-12345678 before isHomePhone checks it. Other
            // 11-digit numbers go to isMobileNO, eight digits go to isHomePhone unchanged, and any
            // other length is rejected.
            if (etPhone.getText().length() == 11) {
                String num = etPhone.getText().toString();
                if (num.substring(0, 1).equals("0")) {
                    StringBuilder sb = new StringBuilder(num);
                    sb.insert(3, "-");
                    Log.i("LianF", sb.toString());
                    if (!Tools.isHomePhone(sb.toString())) {
                        show_Toast("请输入正确的手机号/固定号码");
                        return;
                    }
                } else if (!Tools.isMobileNO(etPhone.getText().toString())) {
                    show_Toast("请输入正确的手机号/固定号码");
                    return;
                }
            } else if (etPhone.getText().length() == 8) {
                if (!Tools.isHomePhone(etPhone.getText().toString())) {
                    show_Toast("请输入正确的手机号/固定号码");
                    return;
                }
            } else {
                show_Toast("请输入正确的手机号/固定号码");
                return;
            }
            if (TextUtils.isEmpty(etLevel.getText().toString())) {
                show_Toast("请输入通知级别");
            } else {

                jointsave();
            }

        }
    }

    /**
     * 选择级别
     */
    class PopupLevel extends PopupWindow {
        TextView tv_cancel;
        ListView lvLevel;
        String[] levels = {"一级", "二级", "三级", "四级", "五级", "六级"};
        Activity activity;

        /**
         * Builds the full-screen, focusable level picker from pop_level, with outside touches not
         * set to dismiss it and the myPopupWindow animation.
         */
        public PopupLevel(Activity activity) {
            this.activity = activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_level, null);
            setContentView(view);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体可点击
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(false);
            // 设置弹出窗体的动画
            this.setAnimationStyle(R.style.myPopupWindow);
            init(view);
        }

        /**
         * 展示popupwindow
         */
        public void show() {
            // A newly inflated fragment_main view serves only as the parent argument for centring
            // the window.
            View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
            showAtLocation(viewP, Gravity.CENTER, 0, 0);
        }

        private void init(View view) {

            // One map per label under key level, which SimpleAdapter binds into tv_text of each
            // item_simple row.
            List<Map<String, Object>> listems = new ArrayList<>();
            for (int i = 0; i < levels.length; i++) {
                Map<String, Object> listem = new HashMap<String, Object>();
                listem.put("level", levels[i]);
                listems.add(listem);
            }
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            lvLevel = (ListView) view.findViewById(R.id.lv_level);
            lvLevel.setAdapter(new SimpleAdapter(LianFAddActivity.this, listems, R.layout.item_simple, new String[]{"level"}, new int[]{R.id.tv_text}));
            lvLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Writes the outer activity's fields directly: row position 2 sets level 3 and
                    // shows 三级.
                    level = position + 1;
                    etLevel.setText(levels[position]);
                    dismiss();
                }
            });
            // Cancel closes the picker without touching level or the label.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
