/*
 * Shows a check rule's name and date, and splits its content into read-only rows. If the intent
 * carries targetId, getInfo fetches the rule from the server and fills the views. Otherwise the
 * name, date and content come straight from intent extras. Both paths end in setListView, which
 * needs checkRule to be set and to hold non-null content.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.CheckRuleBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckRuleInfoActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    /**
     * Set by one of the two paths in init before setListView reads it; in the server path it is
     * assigned only after a code-200 response.
     */
    private CheckRuleBean checkRule;
    private String targetId = "";

    @Override
    public void init() {
        tvTitle.setText("检查规范");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        targetId = getIntent().getStringExtra("targetId");
        // A missing targetId means the caller passed the rule's fields directly as extras.
        if (targetId != null) {
            getInfo();
        } else {
            // Only the content is kept in the bean, because name and date go straight into the
            // text views.
            checkRule = new CheckRuleBean();
            checkRule.setContent(getIntent().getStringExtra("content"));
            tv_name.setText(getIntent().getStringExtra("name"));
            tv_date.setText(getIntent().getStringExtra("date"));
            setListView();
        }
    }

    private void getInfo() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCheckRuleInfo).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", targetId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("获取失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    // The dialog is dismissed before parsing, so it closes even when the JSON
                    // handling below throws.
                    dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        // Here data holds a single rule object, not a list.
                        checkRule = gson.fromJson(jsonObject.getString("data"), CheckRuleBean.class);
                        tv_name.setText(checkRule.getName());
                        tv_date.setText(checkRule.getCreateDate());
                        setListView();

                    } else {
                        show_Toast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setListView() {
        // Clears any earlier rows so a repeat call does not show them twice.
        ll_list.removeAllViews();
        // Content items are joined by "&"; for example, "a&b&c" gives three rows. String.split
        // drops trailing empty strings, so "&" yields no rows while "" yields one empty row.
        String[] nums = checkRule.getContent().split("&");
        if (nums.length > 0) {
            for (String str : nums) {
                // Each row reuses an editable item layout; the field is disabled and ll_img hidden
                // so the row only displays text.
                View mView = getLayoutInflater().inflate(R.layout.item_add_rule, null);
                EditText et_name = mView.findViewById(R.id.et_name);
                Tools.setProhibitEmoji(et_name);
                LinearLayout ll_img = mView.findViewById(R.id.ll_img);

                et_name.setText(str);
                et_name.setEnabled(false);
                ll_img.setVisibility(View.GONE);

                ll_list.addView(mView);
            }
        }
    }


    @Override
    public int setlayout() {
        return R.layout.activity_check_rule;
    }
}
