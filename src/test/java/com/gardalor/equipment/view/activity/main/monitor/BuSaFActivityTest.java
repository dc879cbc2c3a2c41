/*
 * Tests BuSaFActivity, the camera arming schedule, using a SoapStandIn that answers SOAP actions
 * by name and records what was sent. open() launches the screen with the intent from
 * MonitorTextTest.monitor, settles, and lays out the list so its rows exist. One test reads a
 * one-day schedule, switches that day off and checks the SetAlarmTime request. The other gives no
 * GetAlarmTime answer and checks that saving is refused without sending anything.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The camera's arming schedule, opened from the live view's menu (jump 7). */
@RunWith(RobolectricTestRunner.class)
public class BuSaFActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        soap = new SoapStandIn(app);
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    /**
     * Measures and lays out rv after the load has settled, so that getChildAt(0) returns a bound
     * row for the assertions.
     */
    private BuSaFActivity open() {
        BuSaFActivity activity = Robolectric.buildActivity(BuSaFActivity.class, MonitorTextTest.monitor(app, BuSaFActivity.class, "1")).setup().get();
        SoapStandIn.settle();
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void showsTheWeekAndSavesADayTurnedOff() throws Exception {
        // One schedule entry with week 1, times 08:00 to 18:00 and status 1 makes a single row
        // that is switched on.
        soap.reply("GetAlarmTime", "<alarmTimeList><AlarmTime><startTime1>08:00</startTime1><endTime1>18:00</endTime1>"
                + "<status>1</status><week>1</week></AlarmTime></alarmTimeList><alarmPolicy>0</alarmPolicy><status>0</status><retMsg>ok</retMsg>");
        soap.reply("SetAlarmTime", "<status>0</status><retMsg>设置成功</retMsg>");
        BuSaFActivity activity = open();
        assertTrue(soap.sent("GetAlarmTime").contains("<mpId>" + MonitorTextTest.CODE + "</mpId>"));
        assertEquals("时间布防", activity.tvType.getText().toString());
        TextView day = activity.rv.getChildAt(0).findViewById(R.id.tv_name);
        // Week value 1 is shown as Monday (周一).
        assertEquals("周一", day.getText().toString());
        assertEquals("08:00-18:00", ((TextView) activity.rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        activity.rv.getChildAt(0).performClick();
        // The list is laid out again after the tap so that the toggled row is rebound before its
        // status is read.
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
        assertEquals("已关闭", ((TextView) activity.rv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        activity.tvR.performClick();
        SoapStandIn.settle();
        String sent = soap.sent("SetAlarmTime");
        // The saved entry keeps week 1 but now has status 0, the day that was switched off.
        assertTrue(sent.contains("<week>1</week>") && sent.contains("<status>0</status>"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingToSaveWithoutTheSchedule() throws Exception {
        BuSaFActivity activity = open();
        // No GetAlarmTime reply is queued, so the load shows the connection-failure toast and
        // leaves the schedule empty.
        assertEquals("服务器链接失败", ShadowToast.getTextOfLatestToast());
        activity.tvR.performClick();
        assertEquals("暂无布防时间", ShadowToast.getTextOfLatestToast());
        // sent returns null for an action that was never requested, which proves the refused save
        // sent nothing.
        assertNull(soap.sent("SetAlarmTime"));
    }
}
