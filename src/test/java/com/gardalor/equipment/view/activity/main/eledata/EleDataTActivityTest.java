/*
 * Tests the electrical threshold screens (EleDataT, E, V and P) reached from the live readings.
 * setUp logs in, serves EleSensorDataActivityTest.READINGS and opens the readings for type "2".
 * openFromReadings taps a row and builds whichever screen that tap started. The temperature test
 * follows the save path: a range check, a password popup, a token request, then the threshold
 * save. The other test checks the range, percent and offline refusals, building EleDataPActivity
 * directly from hand-made extras.
 */
package com.gardalor.equipment.view.activity.main.eledata;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.main.EleSensorDataActivity;
import com.gardalor.equipment.view.activity.main.EleSensorDataActivityTest;
import com.gardalor.equipment.view.activity.main.NBSensorActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Electrical thresholds (EleDataT/E/V/P), opened from the live readings, saved after the password re-check. */
@RunWith(RobolectricTestRunner.class)
public class EleDataTActivityTest {

    private TestServer server;
    private EleSensorDataActivity ele;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
        server.reply(AppHttpConfig.getSensorData, EleSensorDataActivityTest.READINGS);
        ele = EleSensorDataActivityTest.open(server, "2");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Clicks the row on the shared readings screen and sets up the activity from the next started
     * intent; the class argument only types the result and picks which activity Robolectric
     * builds.
     */
    private <T extends Activity> T openFromReadings(int row, Class<T> screen) {
        click(ele, row);
        return Robolectric.buildActivity(screen, shadowOf(ele).getNextStartedActivity()).setup().get();
    }

    /**
     * The view is cast to TextView so that the same helper fills EditText fields.
     */
    private static void set(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    @Test
    public void temperatureLimitsAreCheckedAndSavedAfterThePassword() throws Exception {
        EleDataTActivity t = openFromReadings(R.id.ll_temperature, EleDataTActivity.class);
        assertEquals("温度检测", text(t, R.id.tv_title));
        // These shown values come from READINGS for sensor type 2.
        assertEquals("温度 31.5 ℃", text(t, R.id.tv_limitType1));
        assertEquals("70", text(t, R.id.et_limit1));
        assertEquals("检测中", text(t, R.id.tv_status1));
        assertEquals("未开启", text(t, R.id.tv_status2));

        set(t, R.id.et_limit1, "50");
        click(t, R.id.tv_r);
        // 50 is below the 60 to 100 range, so the save is refused with a toast before any popup
        // opens.
        assertEquals("温度阈值范围60~100", ShadowToast.getTextOfLatestToast());

        set(t, R.id.et_limit1, "75");
        click(t, R.id.tv_r);
        // The replies are queued only now because nothing is sent until the popup is confirmed:
        // first the token re-check, then the threshold save.
        server.reply(AppHttpConfig.token, "{\"access_token\":\"t2\"}");
        server.reply(AppHttpConfig.saveSensorThreshold, "{\"code\":\"200\"}");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_phone)).setText("secret");
        popup.findViewById(R.id.dialog_yes).performClick();
        TestServer.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(t.isFinishing());
        String sent = lastBody(server, AppHttpConfig.saveSensorThreshold);
        // The edited line carries the new value (aLineTHigh=75), while dLineTHigh keeps the 70
        // loaded from the readings.
        assertTrue(sent, sent.contains("serialNo=S2") && sent.contains("id=p1") && sent.contains("aLineTHigh=75")
                && sent.contains("dLineTHigh=70"));
    }

    @Test
    public void leakageCurrentAndPowerFactorOutOfRangeOrAnOfflineDeviceAreRefused() {
        EleDataEActivity e = openFromReadings(R.id.ll_lele, EleDataEActivity.class);
        assertEquals("漏电流 120 mA", text(e, R.id.tv_limitType1));
        set(e, R.id.et_limit1, "500");
        click(e, R.id.tv_r);
        // 500 is above the 300 to 450 leakage range, so it is refused.
        assertEquals("漏电流阀范围300~450", ShadowToast.getTextOfLatestToast());

        EleDataVActivity v = openFromReadings(R.id.ll_vol, EleDataVActivity.class);
        assertEquals("电压检测", text(v, R.id.tv_title));

        // EleDataPActivity gets id, sn, status and alarm1 by hand; status 1 lets the value check
        // run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleDataPActivity.class);
        intent.putExtra("id", "p1");
        intent.putExtra("sn", "S2");
        intent.putExtra("status", 1);
        intent.putExtra("alarm1", "90");
        EleDataPActivity p = Robolectric.buildActivity(EleDataPActivity.class, intent).setup().get();
        set(p, R.id.et_limit1, "120");
        click(p, R.id.tv_r);
        // 120 is above the 100% limit for the power factor.
        assertEquals("功率因数阈值不能大于100%", ShadowToast.getTextOfLatestToast());

        // The same intent is reused with status 2, which makes the save refuse with the offline
        // message.
        intent.putExtra("status", 2);
        EleDataPActivity offline = Robolectric.buildActivity(EleDataPActivity.class, intent).setup().get();
        click(offline, R.id.tv_r);
        assertEquals("设备离线，无法修改信息", ShadowToast.getTextOfLatestToast());
    }
}
