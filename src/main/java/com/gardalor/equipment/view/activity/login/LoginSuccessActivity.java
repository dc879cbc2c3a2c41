/*
 * Screen shown after registration: it greets the user by the name extra and offers two ways on,
 * either binding a device through SaoYiSaoActivity or skipping straight to MainActivity.
 */
package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;

public class LoginSuccessActivity extends AActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.btn_bingding)
    Button btnBingding;
    @BindView(R.id.btn_tiaoguo)
    Button btnTiaoguo;
    @BindView(R.id.activity_login_success)
    RelativeLayout activityLoginSuccess;

    @Override
    public int setlayout() {
        return R.layout.activity_login_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        tvTitle.setText("注册成功");
        // A missing name extra becomes an empty string so the concatenation and the span range
        // below stay valid.
        String name=getIntent().getStringExtra("name");
        if(name==null)
            name="";
        String s="亲爱的"+name+"，感谢您使用E链润缘";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // The greeting's prefix is three characters, so the span starts at index 3 and covers
        // exactly the name; e.g. name "Li" colours indices 3 to 5, and an empty name gives a
        // zero-length span.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue2)), 3, 3+name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBlue.setText(builder);
    }

    @OnClick({R.id.btn_bingding, R.id.btn_tiaoguo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bingding:
                // Opens the scanner with type "4" and an empty equipmentId; SaoYiSaoActivity
                // decides what these values mean.
                Intent intent=new Intent(activity, SaoYiSaoActivity.class);
                intent.putExtra("type","4");
                intent.putExtra("equipmentId","");
                startActivity(intent);
                break;
            case R.id.btn_tiaoguo:
                // Skipping opens MainActivity without finishing this screen.
                startActivity(new Intent(LoginSuccessActivity.this, MainActivity.class));
                break;
        }
    }
}
