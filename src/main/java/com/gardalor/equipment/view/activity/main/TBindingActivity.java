/*
 * Confirmation screen shown after a device is bound; its icon, text and second button depend on
 * the type extra. init reads type and equipmentId from the intent, uses the sensor presentation
 * for type "14" and the monitor presentation for any other value. btn_1 returns to MainActivity.
 * btn_2 reopens SaoYiSaoActivity with extras chosen per type for "21", "14" and "23", and does
 * nothing for other types. Each navigation finishes this screen.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;

public class TBindingActivity extends AActivity {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.activity_login_success)
    LinearLayout activityLoginSuccess;
    /**
     * Looked up with findViewById in init rather than bound, so it is valid only after init has
     * run.
     */
    ImageView iv_type;
    String type = "";
    /**
     * Passed on to the scan screen only for type "21".
     */
    String equipmentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        iv_type = findViewById(R.id.iv_type);
        equipmentId = getIntent().getStringExtra("equipmentId");
        type = getIntent().getStringExtra("type");
        tvTitle.setText("绑定成功");
        llTitle.setBackgroundResource(R.color.title_backg);
        // Only "14" selects the sensor icon and text; every other type, including "21" and "23",
        // shows the monitor variant.
        if (type.equals("14")) {
            iv_type.setImageResource(R.mipmap.cgqmoren);
            tvContent.setText("该传感器设备已成功绑定，\n可随时查看设备信息");
        } else {
            iv_type.setImageResource(R.mipmap.jkq);
            tvContent.setText("该设备监控器已成功绑定，\n可随时查看设备信息");
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_tbinding;
    }

    @OnClick({R.id.iv_l, R.id.btn_1, R.id.btn_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_l:
                finish();
                break;
            // Finishing after the launch keeps this screen off the back stack.
            case R.id.btn_1:
                Intent intent_01 = new Intent(TBindingActivity.this, MainActivity.class);
                startActivity(intent_01);
                finish();
                break;
            case R.id.btn_2:
                // All three branches send type "2" and differ only in leixing and in whether
                // equipmentId is forwarded. For example, "21" forwards the stored equipmentId with
                // leixing "jkq", while "14" and "23" send an empty equipmentId.
                if (type.equals("21")) {
                    Intent intent = new Intent(TBindingActivity.this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("equipmentId", equipmentId);
                    intent.putExtra("leixing", "jkq");
                    startActivity(intent);
                    finish();
                } else if (type.equals("14")) {
                    Intent intent = new Intent(TBindingActivity.this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("equipmentId", "");
                    intent.putExtra("leixing", "likecgq");
                    startActivity(intent);
                    finish();
                } else if (type.equals("23")) {
                    Intent intent = new Intent(TBindingActivity.this, SaoYiSaoActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("equipmentId", "");
                    intent.putExtra("leixing", "likejkq");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
