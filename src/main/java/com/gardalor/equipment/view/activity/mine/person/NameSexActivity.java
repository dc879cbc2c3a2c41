/*
 * Reuses one text field to edit one of five values, chosen by the "type" extra: a name ("222"), a
 * phone number ("111"), a gateway name ("333"), a location or floor ("444") or an extinguisher
 * name ("555"). init reads the type once and uses it to pick the title and the empty-field hint.
 * It then prefills the field from the "data" extra. The submit listener checks the same type again
 * to choose its validation and prompt. A valid entry is returned under "data" with RESULT_OK and
 * the screen closes. Any other type leaves the default title, and submitting does nothing.
 */
package com.gardalor.equipment.view.activity.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;

public class NameSexActivity extends AActivity {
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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.activity_name_sex)
    LinearLayout activityNameSex;
    /**
     * Set once in init and read later by the submit listener, so the checks on submit always match
     * the title chosen on entry.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_name_sex;
    }

    @Override
    public void init() {
        Tools.setProhibitEmoji(etName);
        tvR.setVisibility(View.VISIBLE);
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setText("提交");
        llTitle.setBackgroundResource(R.color.title_backg);
        // Callers must pass a "type" extra, because equals is called on it directly with no null
        // check.
        type = getIntent().getStringExtra("type");
        if (type.equals("222")) {
            tvTitle.setText("修改姓名");
            String data = getIntent().getStringExtra("data");
            // A null or empty "data" extra shows a type-specific hint instead of prefilled text,
            // so the user sees what to enter.
            if (data == null || data.equals("")) {
                etName.setHint("请输入名字");
            } else {
                etName.setText(data);
            }
        } else if (type.equals("111")) {
            tvTitle.setText("修改电话");
            String data = getIntent().getStringExtra("data");
            if (data == null || data.equals("")) {
                etName.setHint("请输入电话");
            } else {
                etName.setText(data);
            }

        } else if (type.equals("333")) {
            tvTitle.setText("修改网关名称");
            String data = getIntent().getStringExtra("data");
            if (data == null || data.equals("")) {
                etName.setHint("请输入网关名称");
            } else {
                etName.setText(data);
            }
        } else if (type.equals("444")) {
            tvTitle.setText("修改所在位置");
            String data = getIntent().getStringExtra("data");
            if (data == null || data.equals("")) {
                etName.setHint("请输入楼层名称");
            } else {
                etName.setText(data);
            }
        } else if (type.equals("555")) {
            tvTitle.setText("修改灭火器名称");
            String data = getIntent().getStringExtra("data");
            if (data == null || data.equals("")) {
                etName.setHint("请输入灭火器名称");
            } else {
                etName.setText(data);
            }
        }
        // Each branch matches one of the init branches. An empty field shows the same prompt as
        // that type's hint, and the screen stays open.
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("222")) {
                    // TextUtils.isEmpty only catches zero length, so a field holding just spaces
                    // passes and is returned as it is.
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        show_Toast("请输入名字");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", etName.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (type.equals("111")) {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        show_Toast("请输入电话");
                    } else {
                        // A phone number that is not empty but fails Tools.isMobileNO shows a
                        // "correct number" toast and returns nothing. For this type only, the
                        // screen closes on a format check, not just on a non-empty field.
                        if (Tools.isMobileNO(etName.getText().toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("data", etName.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            show_Toast("请填写正确的电话");
                        }
                    }

                } else if (type.equals("333")) {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        show_Toast("请输入网关名称");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", etName.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (type.equals("444")) {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        show_Toast("请输入楼层名称");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", etName.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (type.equals("555")) {
                    // If the type matches none of the five values, no branch runs, so tapping
                    // submit neither shows a toast nor closes the screen.
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        show_Toast("请输入灭火器名称");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", etName.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }
}
