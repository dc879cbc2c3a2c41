package com.gardalor.equipment.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.myview.PopupPrivacyPolicy;

/**
 * The launcher. On the first start the privacy policy must be accepted (PopupPrivacyPolicy calls
 * {@link #init()}); later starts go straight on to the main screen.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The launcher is the app's setup, so screens opened from the policy popup stay open.
        AppConfig.appStatus = 1;
        // Only a stored "1" counts as accepted; the default "null" or any other value shows the
        // popup again.
        if ("1".equals(MySharedPreference.get("confirm_policy", "null", this))) {
            init();
        } else {
            new PopupPrivacyPolicy(this);
        }
    }

    /** Opens the main screen. */
    public void init() {
        startActivity(new Intent(this, MainActivity.class));
        // The launcher closes, so back from the main screen does not return to it.
        finish();
    }
}
