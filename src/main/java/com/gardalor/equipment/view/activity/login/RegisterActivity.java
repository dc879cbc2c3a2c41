package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.mine.AboutActivity;

/**
 * First step of registration: phone number and SMS code, sent and checked as in Forget1Activity,
 * then RegisterMsgActivity with "phone", "yzm" and "limitToken".
 */
public class RegisterActivity extends Forget1Activity {

    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;

    @Override
    public int setlayout() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
        // This overrides Forget1Activity.init without calling it, so only the set-up below runs
        // here.
        tvTitle.setText("注册");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The terms line opens the service agreement (AboutActivity type 2, as MineFragment's
        // rl_service does).
        tvTiaokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AboutActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected Class<?> nextScreen() {
        return RegisterMsgActivity.class;
    }
}
