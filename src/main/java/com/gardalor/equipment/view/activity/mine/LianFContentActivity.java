/*
 * Shows an existing contact passed in as a LianFBean, first read-only, and lets the user edit and
 * resubmit it. init fills the fields from the bean, clamps its compositor into the six known
 * levels, and locks the inputs through shiqu. Tapping the 修改 text swaps it for the submit button
 * and unlocks the inputs through getfoces. The submit click applies the same name, phone and level
 * checks as the add screen, then jointsave posts the form with the bean's id included and finishes
 * on code 200. The level popup is built once and reused, and its row click updates level and the
 * label here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.mine.LianFBean;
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

public class LianFContentActivity extends AActivity {


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.et_level)
    TextView etLevel;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.activity_lian_fcontent)
    LinearLayout activityLianFcontent;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Replaced in init by the intent's data extra; supplies the shown values and the id sent on
     * save.
     */
    LianFBean data = new LianFBean();
    /**
     * Level counted from 1 and sent as compositor; init leaves it within 1 to 6, and afterwards
     * only the popup sets it, also within 1 to 6.
     */
    int level = 0;
    PopupLevel popupLevel;
    /**
     * Labels indexed by level minus one; the clamp in init uses its length as the upper bound.
     */
    String[] levels = {"一级", "二级", "三级", "四级", "五级", "六级"};
    @BindView(R.id.iv_r)
    ImageView ivR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_lian_fcontent;
    }

    @Override
    public void init() {
        setViewTitleC();
        // Expects a LianFBean under the data key; the following lines dereference it without a
        // null check.
        data = (LianFBean) getIntent().getSerializableExtra("data");
        shiqu();
        etName.setText(data.getUserName());
        etPhone.setText(data.getPhone());
        // Clamps into 1..levels.length so the label lookup stays in range: compositor 9 becomes 6
        // (六级), 0 or a negative value becomes 1 (一级), and 4 shows 四级.
        level = data.getCompositor() > levels.length ? levels.length : data.getCompositor();
        if (level < 1) {//等级小于1时按一级处理
            level = 1;
        }
        etLevel.setText(levels[level - 1]);
        etBeizhu.setText(data.getRemark());
        llTitle.setBackgroundResource(R.color.title_backg);
        tvTitle.setText("联防人");
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("修改");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        // Enters edit mode: the link hides, the submit button appears and getfoces makes the
        // fields editable.
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvR.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                getfoces();
            }
        });
        // Clicks reach this listener only after getfoces re-enables etLevel, since shiqu disables
        // it. The popup is created on first use and reused after that.
        etLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupLevel == null) {
                    popupLevel = new PopupLevel(LianFContentActivity.this);

                }
                popupLevel.show();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    show_Toast("请输入姓名");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    show_Toast("请输入手机号");
                } else {
                    // Same phone rules as the add screen: an 11-digit number starting with 0 gets
                    // a dash after its third character (02112345678 becomes 021-12345678) for
                    // isHomePhone. Other 11-digit numbers go to isMobileNO, eight digits go to
                    // isHomePhone as typed, and other lengths are refused. The dashed form is used
                    // only for the check; the raw text is what gets sent.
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

                        // When the checks pass, the button is hidden and the 修改 link shown again
                        // before the request goes out.
                        button.setVisibility(View.GONE);
                        tvR.setVisibility(View.VISIBLE);
                        jointsave();
                    }

                }
            }
        });

    }

    /**
     * Locks the four inputs against focus and greys their text with tv_6; etLevel is also disabled
     * so its popup listener doesn't fire.
     */
    public void shiqu() {
        etBeizhu.setFocusable(false);
        etBeizhu.setFocusableInTouchMode(false);
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
        etLevel.setFocusable(false);
        etLevel.setFocusableInTouchMode(false);
        etLevel.setEnabled(false);
        etBeizhu.setTextColor(getResources().getColor(R.color.tv_6));
        etName.setTextColor(getResources().getColor(R.color.tv_6));
        etPhone.setTextColor(getResources().getColor(R.color.tv_6));
        etLevel.setTextColor(getResources().getColor(R.color.tv_6));
    }

    /**
     * Reverses shiqu and switches the text to the gay colour. Each requestFocus moves focus again,
     * so after remark and then phone, name ends up focused; the order of these calls decides where
     * the cursor lands.
     */
    public void getfoces() {
        etBeizhu.setFocusableInTouchMode(true);
        etBeizhu.setFocusable(true);
        etBeizhu.requestFocus();
        etPhone.setFocusableInTouchMode(true);
        etPhone.setFocusable(true);
        etPhone.requestFocus();
        etName.setFocusableInTouchMode(true);
        etName.setFocusable(true);
        etLevel.setFocusable(true);
        etLevel.setEnabled(true);
        etLevel.setFocusableInTouchMode(true);
        etName.requestFocus();
        etBeizhu.setTextColor(getResources().getColor(R.color.gay));
        etName.setTextColor(getResources().getColor(R.color.gay));
        etPhone.setTextColor(getResources().getColor(R.color.gay));
        etLevel.setTextColor(getResources().getColor(R.color.gay));
    }

    public void jointsave() {
        showProgressDialog();
        // Same form as the add screen plus the bean's id. Equipment id and serial fall back to the
        // literal string "null" when not stored.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(AppHttpConfig.jointsave)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("appUser", Tools.getappUser(getApplicationContext()))
                .addParams("userName", etName.getText().toString())
                .addParams("equipmentId", MySharedPreference.get("equipmentId", "null", activity))
                .addParams("equipmentSn", MySharedPreference.get("equipmentSn", "null", activity))
                .addParams("compositor", level + "")
                .addParams("phone", etPhone.getText().toString())
                .addParams("id", data.getId());
        // Blank remarks are left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(etBeizhu.getText().toString())) {
            postFormBuilder.addParams("remark", etBeizhu.getText().toString());
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // Failures whose text mentions 401 show the fixed text error_description; all
                // others show a generic busy message, after the dialog is dismissed.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // An error_description key in the body takes priority, then code must be the
                // string 200 for 修改成功 and finish; otherwise data is shown. Unparseable bodies, or
                // a missing code or data key, only print the JSONException.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                    } else if (jsonObject.getString("code").equals("200")) {
                        show_Toast("修改成功");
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
     * 选择级别
     */
    class PopupLevel extends PopupWindow {
        TextView tv_cancel;
        ListView lvLevel;
        String[] levels = {"一级", "二级", "三级", "四级", "五级", "六级"};
        Activity activity;

        /**
         * Full-screen focusable picker inflated from pop_level, with an empty BitmapDrawable
         * background, outside touches not set to dismiss, and the myPopupWindow animation.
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
            // Centres the window, passing a freshly inflated fragment_main view only as the parent
            // argument.
            View viewP = LayoutInflater.from(activity).inflate(R.layout.fragment_main, null);
            showAtLocation(viewP, Gravity.CENTER, 0, 0);
        }

        private void init(View view) {

            // Builds one map per label under key level so SimpleAdapter can put each label into
            // tv_text of an item_simple row.
            List<Map<String, Object>> listems = new ArrayList<>();
            for (int i = 0; i < levels.length; i++) {
                Map<String, Object> listem = new HashMap<String, Object>();
                listem.put("level", levels[i]);
                listems.add(listem);
            }
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            lvLevel = (ListView) view.findViewById(R.id.lv_level);
            lvLevel.setAdapter(new SimpleAdapter(LianFContentActivity.this, listems, R.layout.item_simple, new String[]{"level"}, new int[]{R.id.tv_text}));
            lvLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Updates the activity's level and label together, e.g. row 5 sets level 6 and
                    // shows 六级, then closes the picker.
                    level = position + 1;
                    etLevel.setText(levels[position]);
                    dismiss();
                }
            });
            // Cancel closes the picker and leaves level and the label unchanged.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
