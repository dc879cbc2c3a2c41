/*
 * A confirmation screen that the caller can only pass by ticking an agreement image before
 * pressing yes. Confirming then returns RESULT_OK to the caller. Cancel closes the screen without
 * setting any result. The selection state of iv_ok serves as the checkbox value.
 */
package com.gardalor.equipment.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;

public class TripSwitchLawActivity extends AActivity {


    @BindView(R.id.iv_ok)
    ImageView iv_ok;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    @Override
    public int setlayout() {
        return R.layout.activity_trip_switch_law;
    }

    @Override
    public void init() {
        tvTitle.setText("重要提示");
        llTitle.setBackgroundResource(R.color.title_backg);
    }

    @OnClick({R.id.ll_ok, R.id.tv_yes, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ok:
                // Toggle the selection first, then choose the icon from the new state, so the
                // image always matches the selection.
                iv_ok.setSelected(!iv_ok.isSelected());
                iv_ok.setImageResource(iv_ok.isSelected() ?
                        R.mipmap.ic_zhengchang : R.mipmap.ic_weixuan);
                break;
            case R.id.tv_yes:
                // Confirming is refused until the image is selected. The screen stays open and
                // shows a reminder toast.
                if (!iv_ok.isSelected()) {
                    show_Toast("请细读以上内容！");
                    return;
                }

                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;

        }
    }
}
