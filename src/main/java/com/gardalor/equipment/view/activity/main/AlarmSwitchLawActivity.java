/*
 * Shows an important notice that the user must tick before confirming. Tapping the tick row
 * toggles iv_ok's selected state and swaps its icon. Confirming returns RESULT_OK only while it is
 * selected, and cancelling finishes with no result set.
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

/*
* 告警开关规则
* */
public class AlarmSwitchLawActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_ok)
    ImageView iv_ok;

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_switch_law;
    }

    @Override
    public void init() {
        tvTitle.setText("重要提示");
        llTitle.setBackgroundResource(R.color.title_backg);
    }

    /**
     * All three views share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.ll_ok, R.id.tv_cancel, R.id.tv_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ok:
                // The ImageView's selected flag is the only state here; the icon is chosen from it
                // right after toggling, so the picture always matches the flag.
                iv_ok.setSelected(!iv_ok.isSelected());
                iv_ok.setImageResource(iv_ok.isSelected() ? R.mipmap.ic_zhengchang : R.mipmap.ic_weixuan);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_yes:
                // Without the tick, the screen stays open and asks the user to read the notice
                // closely.
                if(iv_ok.isSelected()){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    show_Toast("请细读以上内容！");
                }
                break;
        }
    }
}
