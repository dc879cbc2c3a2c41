/*
 * Shows the system settings screen. init sets the title and shows the app's version name, and a
 * tap either starts the Bugly upgrade check or opens AlarmManagementActivity.
 */
package com.gardalor.equipment.view.activity.mine.system;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;
import com.tencent.bugly.beta.Beta;

/**
 * 系统设置
 */
public class SystemSetActivity extends AActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_system_set;
    }

    @Override
    public void init() {
        tvTitle.setText("系统设置");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvVersion.setText(getVersion());
    }

    @OnClick({R.id.lay_version,R.id.lay_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_version:
                //腾讯版本检测
                Beta.checkUpgrade(true,false);
                break;
            case R.id.lay_alarm:
                startActivity(new Intent(getApplicationContext(),AlarmManagementActivity.class));
                break;
        }
    }

    //获取版本号
    public String getVersion() {
        // Reads versionName from the PackageInfo of the application's own package through the
        // MyApplication instance. Any exception, including a package lookup failure, returns the
        // fallback text instead of propagating.
        try {
            PackageManager manager = MyApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            return "未发现版本号";
        }
    }
}
