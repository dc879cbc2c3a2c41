/*
 * Acknowledgement screen that SensorTimeSwitchActivity opens for a result before saving a
 * schedule. Tapping ll_ok toggles the selected state and icon of iv_ok. tv_yes returns RESULT_OK
 * only while iv_ok is selected; otherwise it shows a toast and stays open. tv_cancel closes
 * without setting a result, which the caller treats as no save.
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

public class TimeSwitchLawActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_ok)
    ImageView iv_ok;

    @Override
    public void init() {
        tvTitle.setText("重要提示");
        llTitle.setBackgroundResource(R.color.title_backg);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_yes, R.id.ll_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_yes:
                // The selected state of iv_ok is the only record of the acknowledgement, so the
                // check reads it directly.
                if (!iv_ok.isSelected()) {
                    show_Toast("请细读以上内容！");
                    break;
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_ok:
                iv_ok.setSelected(!iv_ok.isSelected());
                iv_ok.setImageResource(iv_ok.isSelected() ? R.mipmap.ic_zhengchang : R.mipmap.ic_weixuan);
                break;
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_switch_law;
    }
}
