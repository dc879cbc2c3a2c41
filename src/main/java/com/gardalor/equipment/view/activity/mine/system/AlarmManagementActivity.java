/*
 * Shows and toggles two alarm switches, popup prompt and vibration, each stored in
 * MySharedPreference as "0" or "1" under the keys "tishi" and "zhengdong". init reads both keys
 * into the boolean flags and icons and fetches the system Vibrator, so it must run before any
 * click. onViewClicked then flips a flag, swaps its icon between icon_guan and icon_kai, and saves
 * the new value. Turning vibration on plays a short sample pattern, and on API level 23 and above
 * it first checks the VIBRATE permission.
 */
package com.gardalor.equipment.view.activity.mine.system;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivity;

public class AlarmManagementActivity extends AActivity {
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
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_zhendong)
    ImageView ivZhendong;
    @BindView(R.id.iv_tishi)
    ImageView ivTishi;
    /**
     * Obtained in init and used only when the vibration switch is tapped.
     */
    private Vibrator vibrator;//震动

    /**
     * Request code passed to requestPermissions when VIBRATE is not granted.
     */
    int VIBRATE_OK = 10000;
    //语音报警
    boolean isYuyin=false;
    //弹窗提示
    boolean isTishi=false;
    //震动提示
    boolean isZhendong=false;
    /**
     * Raw stored strings: "0" means off, and any other stored value is read as on.
     */
    String zhengdong="0";
    String tishi="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_management;
    }

    @Override
    public void init() {
        tvTitle.setText("警报管理");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        isYuyin=true;
        // Both reads default to "0", so on first launch both switches show as off.
        zhengdong = MySharedPreference.get("zhengdong","0", getApplicationContext());
        tishi = MySharedPreference.get("tishi","0", getApplicationContext());
        if (zhengdong.equals("0")){
            isZhendong=false;
            //关闭
            ivZhendong.setImageResource(R.mipmap.icon_guan);
        }else {
            isZhendong=true;
            //打开
            ivZhendong.setImageResource(R.mipmap.icon_kai);
        }
        if (tishi.equals("0")){
            isTishi=false;
            ivTishi.setImageResource(R.mipmap.icon_guan);
        }else {
            isTishi=true;
            ivTishi.setImageResource(R.mipmap.icon_kai);
        }

        //设置震动参数
        vibrator = (Vibrator)getSystemService(this.VIBRATOR_SERVICE);
    }

    @OnClick({R.id.iv_tishi, R.id.iv_zhendong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tishi:
                // The flag, not the icon, decides the new state, so the flag, the icon and the
                // saved value are changed together in each branch.
                if (isTishi){
                    isTishi=false;
                    ivTishi.setImageResource(R.mipmap.icon_guan);
                    MySharedPreference.save("tishi","0", getApplicationContext());
                }else {
                    isTishi=true;
                    ivTishi.setImageResource(R.mipmap.icon_kai);
                    MySharedPreference.save("tishi","1", getApplicationContext());
                }
                break;
            case R.id.iv_zhendong:
                //震动
                if (isZhendong){
                    isZhendong=false;
                    ivZhendong.setImageResource(R.mipmap.icon_guan);
                    //停止震动
                    if (vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    MySharedPreference.save("zhengdong","0", getApplicationContext());
                }else {
                    //开启震动
                    //数组中奇数索引的数字表示振动的时间，偶数索引的数字表示暂停的时间
                    //数组的中数字的单位为毫秒
                    //重复次数如果设置为从0开始，则会一直持续震动，如果为-1，则不重复
                    if (Build.VERSION.SDK_INT > 22) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
                            Log.i("Network", "先判断有没有权限 ，没有就在这里进行权限的申请");
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.VIBRATE}, VIBRATE_OK);
                        } else {
                            // The pattern waits 1000 ms, vibrates 10 ms, pauses 100 ms, then
                            // vibrates 1000 ms. The -1 plays it once without repeating.
                            vibrator.vibrate(new long[]{1000, 10, 100, 1000}, -1);
                            isZhendong=true;
                            ivZhendong.setImageResource(R.mipmap.icon_kai);
                            MySharedPreference.save("zhengdong","1", getApplicationContext());
                        }
                    } else {
                        // Below API 23 permissions are granted at install time, so the switch
                        // turns on directly with the same sample pattern.
                        vibrator.vibrate(new long[]{1000, 10, 100, 1000}, -1);
                        isZhendong=true;
                        ivZhendong.setImageResource(R.mipmap.icon_kai);
                        MySharedPreference.save("zhengdong","1", getApplicationContext());
                    }
                }
                break;
        }
    }
}
