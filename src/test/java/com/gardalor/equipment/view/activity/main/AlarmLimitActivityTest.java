/*
 * Checks threshold editing for a pressure sensor on AlarmLimitActivity and for line temperatures
 * on EleLineDataActivity, each opened from NBSensorActivity through the NBSensorActivityTest
 * helpers. Saving takes two steps. The save button opens a password popup, and the typed password
 * is checked with a token request using the account's phone number. Only when that check passes is
 * saveSensorThreshold posted. On success the limits screen finishes with RESULT_OK and the new
 * values, and the test hands these back to NBSensorActivity to see them prefilled the next time
 * the limits screen opens.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.open;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A sensor's thresholds (AlarmLimitActivity, EleLineDataActivity), saved after the password re-check. */
@RunWith(RobolectricTestRunner.class)
public class AlarmLimitActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
        // Sensor data and the dictionary list get empty but valid replies queued before any screen
        // opens.
        server.reply(AppHttpConfig.getSensorData, "{\"data\":{}}");
        server.reply(AppHttpConfig.getDictList, "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Kept so that the same intent can be handed to receiveResult, which matches a result to the
     * request that started it.
     */
    private Intent limitsIntent;

    private AlarmLimitActivity openLimits(NBSensorActivity nb) {
        click(nb, R.id.ll_alarm2);
        // The limits screen is started for a result, so its intent is read from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        limitsIntent = shadowOf(nb).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AlarmLimitActivity.class, limitsIntent).setup().get();
    }

    private static void set(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** the password popup (PopupTextView) that the save button opens */
    private static View passwordPopup() {
        // The password prompt is a PopupWindow rather than a dialog, so it is found as the latest
        // popup window on the application shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Builds pressure-sensor JSON where only status varies. alarmUp and alarmLow in extra prefill
     * the two limit fields, and status 2 is the offline case refused at the end of the second
     * test.
     */
    private static String pressure(int status) {
        return "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":" + status + ",\"sensorType\":\"9\","
                + "\"extra\":{\"alarmUp\":\"1000\",\"alarmLow\":\"200\"}}";
    }

    @Test
    public void pressureLimitsAreSavedAfterThePasswordAndReturnToTheSensor() throws Exception {
        NBSensorActivity nb = open(server, "9", pressure(1));
        AlarmLimitActivity limits = openLimits(nb);
        assertEquals("阈值设置", text(limits, R.id.tv_title));
        assertEquals("1000", text(limits, R.id.et_limit_max));
        assertEquals("200", text(limits, R.id.et_limit_min));

        set(limits, R.id.et_limit_max, "1200");
        set(limits, R.id.et_limit_min, "300");
        click(limits, R.id.tv_r);
        View popup = passwordPopup();
        // An empty password is refused with a toast before any request is made.
        popup.findViewById(R.id.dialog_yes).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        server.reply(AppHttpConfig.token, "{\"access_token\":\"t2\"}");
        server.reply(AppHttpConfig.saveSensorThreshold, "{\"code\":\"200\"}");
        ((EditText) popup.findViewById(R.id.et_phone)).setText("secret");
        popup.findViewById(R.id.dialog_yes).performClick();
        TestServer.settle();

        // The token request re-checks the password with the logged-in number 13800000000 as
        // username and the typed password.
        String check = lastBody(server, AppHttpConfig.token);
        assertTrue(check, check.contains("username=13800000000") && check.contains("password=secret"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(limits.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(limits).getResultCode());
        Intent result = shadowOf(limits).getResultIntent();
        assertEquals("1200", result.getStringExtra("alarmUp"));

        // Handing the result back to the sensor screen makes its next limits intent carry the
        // saved low limit 300.
        shadowOf(nb).receiveResult(limitsIntent, Activity.RESULT_OK, result);
        click(nb, R.id.ll_alarm2);
        assertEquals("300", shadowOf(nb).getNextStartedActivityForResult().intent.getStringExtra("alarmLow"));
    }

    @Test
    public void limitsOutOfOrderOrEmptyAWrongPasswordAndAFailedSaveShowTheirMessages() throws Exception {
        AlarmLimitActivity limits = openLimits(open(server, "9", pressure(1)));
        set(limits, R.id.et_limit_min, "1200");
        click(limits, R.id.tv_r);
        assertEquals("阈值下限必须小于上限！", ShadowToast.getTextOfLatestToast());
        set(limits, R.id.et_limit_max, "");
        click(limits, R.id.tv_r);
        assertEquals("阈值不能为空！", ShadowToast.getTextOfLatestToast());

        set(limits, R.id.et_limit_max, "1500");
        click(limits, R.id.tv_r);
        View popup = passwordPopup();
        ((EditText) popup.findViewById(R.id.et_phone)).setText("wrong");
        popup.findViewById(R.id.dialog_yes).performClick();
        TestServer.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        server.reply(AppHttpConfig.token, "{\"access_token\":\"t2\"}");
        // This time the password passes but the save returns 500, so a failure toast shows and the
        // screen stays open.
        server.reply(AppHttpConfig.saveSensorThreshold, "{\"code\":\"500\"}");
        click(limits, R.id.tv_r);
        popup = passwordPopup();
        ((EditText) popup.findViewById(R.id.et_phone)).setText("secret");
        popup.findViewById(R.id.dialog_yes).performClick();
        TestServer.settle();
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!limits.isFinishing());

        // A sensor with status 2 is refused at the save press, before any popup opens.
        AlarmLimitActivity offline = openLimits(open(server, "9", pressure(2)));
        click(offline, R.id.tv_r);
        assertEquals("设备离线，无法修改信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lineTemperatureLimitsAreCheckedAndSaved() throws Exception {
        // Line one has a reading of 30, an alarm of 80 and a label, while line two has no values.
        // electricAlarm 350 must be sent back unchanged.
        NBSensorActivity nb = open(server, "3", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"sensorType\":\"3\","
                + "\"powerArcm300\":{\"lineOneVal\":\"30\",\"lineOneAlarm\":\"80\",\"lineOne\":\"照明\",\"electricAlarm\":\"350\"}}");
        click(nb, R.id.tv_wendu);
        EleLineDataActivity lines = Robolectric.buildActivity(EleLineDataActivity.class, shadowOf(nb).getNextStartedActivity()).setup().get();
        assertEquals("温度阈值", text(lines, R.id.tv_title));
        assertEquals("温度 30℃", text(lines, R.id.tv_limitType1));
        assertEquals("80", text(lines, R.id.et_limit1));
        assertEquals("照明", text(lines, R.id.et_content1));

        set(lines, R.id.et_limit2, "50");
        click(lines, R.id.tv_r);
        // Line temperature limits must lie between 60 and 100, so 50 is refused here and 90 passes
        // below.
        assertEquals("温度阈值范围60~100", ShadowToast.getTextOfLatestToast());

        set(lines, R.id.et_limit2, "90");
        click(lines, R.id.tv_r);
        // The replies can be queued after the save press because no request is sent until the
        // popup is confirmed.
        server.reply(AppHttpConfig.token, "{\"access_token\":\"t2\"}");
        server.reply(AppHttpConfig.saveSensorThreshold, "{\"code\":\"200\"}");
        View popup = passwordPopup();
        ((EditText) popup.findViewById(R.id.et_phone)).setText("secret");
        popup.findViewById(R.id.dialog_yes).performClick();
        TestServer.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lines.isFinishing());
        // The save body carries every line's alarm, whether edited or not, together with
        // electricAlarm and the sensor's serial number, type and baseId.
        String sent = lastBody(server, AppHttpConfig.saveSensorThreshold);
        assertTrue(sent, sent.contains("lineOneAlarm=80") && sent.contains("lineTwoAlarm=90") && sent.contains("electricAlarm=350")
                && sent.contains("serialNo=SN1") && sent.contains("sensorType=3") && sent.contains("baseId=b1"));
    }
}
