/*
 * Shows the single service number under a fixed title and places a call to it when the phone row
 * is tapped. The displayed text and the dialled number come from the same constant, so the two
 * cannot differ.
 */
package com.gardalor.equipment.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;

/**
 * Contact numbers (MineFragment rl_tel): the service hot-line MineFragment's rl_phone calls; a tap
 * on the row calls it.
 */
public class TelActivity extends AActivity {

    /** the hot-line number MineFragment calls */
    static final String SERVICE_PHONE = "057112345678";

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public int setlayout() {
        return R.layout.activity_tel;
    }

    @Override
    public void init() {
        tvTitle.setText("联系电话");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The constant is shown as stored, with no formatting.
        tvPhone.setText(SERVICE_PHONE);
    }

    @OnClick(R.id.ll_phone)
    public void onClick(View view) {
        // activity is the context field inherited from AActivity.
        Tools.callPhone(activity, SERVICE_PHONE);
    }
}
