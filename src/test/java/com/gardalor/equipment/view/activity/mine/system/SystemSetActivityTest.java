package com.gardalor.equipment.view.activity.mine.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.tencent.bugly.beta.Beta;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** System settings: the version and its check, the alarm prompt and vibration switches. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void click(View view) {
        view.performClick();
        // Drains the main looper so what the click queued has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionIsShownAndTheAlarmSwitchesStoreWhatTheAlarmReads() {
        AppConfig.appStatus = 1;
        // as the logout and session-expiry paths leave them
        MySharedPreference.save("tishi", "1", app);
        MySharedPreference.save("zhengdong", "0", app);
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // Bugly names a process from /proc/<pid>, which Robolectric's process lacks, so Beta, which
        // starts only in the main process, did not start with the app's Bugly.init: start it here
        // in this process as Bugly.init does on a device (it needs the Bugly that the app started)
        Beta.initProcessName = String.valueOf(Process.myPid());
        Beta.init(app, false);
        click(settings.findViewById(R.id.lay_version));
        // the SDK's own answer, which depends on what it has stored: checking, up to date or failed
        assertTrue(Arrays.asList(Beta.strToastCheckingUpgrade, Beta.strToastYourAreTheLatestVersion, Beta.strToastCheckUpgradeError)
                .contains(ShadowToast.getTextOfLatestToast()));
        // The intent is reused below to build the alarm screen exactly as it was started.
        click(settings.findViewById(R.id.lay_alarm));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AlarmManagementActivity.class.getName(), next.getComponent().getClassName());

        AlarmManagementActivity alarm = Robolectric.buildActivity(AlarmManagementActivity.class, next).setup().get();
        // The prompt was stored as "1" and one click turns it to "0".
        click(alarm.findViewById(R.id.iv_tishi));
        assertEquals("0", MySharedPreference.get("tishi", "", app));
        // Without the VIBRATE permission the click leaves vibration at "0".
        click(alarm.findViewById(R.id.iv_zhendong));
        assertEquals("0", MySharedPreference.get("zhengdong", "", app));
        // Once the permission is granted, clicks toggle "0" → "1" → "0".
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        click(alarm.findViewById(R.id.iv_zhendong));
        assertEquals("1", MySharedPreference.get("zhengdong", "", app));
        click(alarm.findViewById(R.id.iv_zhendong));
        assertEquals("0", MySharedPreference.get("zhengdong", "", app));
    }
}
