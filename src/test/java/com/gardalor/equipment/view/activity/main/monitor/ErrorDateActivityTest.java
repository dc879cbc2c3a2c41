/*
 * Tests ErrorDateActivity, the camera's alarm calendar, using a SoapStandIn for GetAlarmList.
 * tapDay lays out the calendar widget, taps the first enabled day labelled 1, and settles the
 * request for that day. A day with alarms opens ErrorListActivity with the time and the parsed
 * response. A day without alarms, or one with no server answer, shows a toast instead. ivL goes
 * back to MonitorText with the camera code.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.mimerio.soap.bean.GetAlarmListResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The camera's alarm calendar, opened from the live view's menu (jump 5). */
@RunWith(RobolectricTestRunner.class)
public class ErrorDateActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        soap = new SoapStandIn(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("equipmentId", "E1", app);
        // READ_PHONE_STATE is granted up front, so the launch does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    private ErrorDateActivity open() {
        return Robolectric.buildActivity(ErrorDateActivity.class,
                MonitorTextTest.monitor(app, ErrorDateActivity.class, "1")).setup().get();
    }

    /** taps the 1st of the month shown */
    private static boolean tapFirstOfMonth(View view) {
        if (view.getClass().getSimpleName().equals("DayView") && "1".equals(((TextView) view).getText().toString())
                && view.isEnabled()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapFirstOfMonth(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The widget gets an exact width of 1080 and a height of at most 1500, then is laid out at its
     * measured height so that its day views exist. The assert fails the test if no first-of-month
     * cell was tapped, and the settle lets the GetAlarmList reply be handled.
     */
    private static void tapDay(ErrorDateActivity activity) {
        activity.widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        activity.widget.layout(0, 0, 1080, activity.widget.getMeasuredHeight());
        assertTrue(tapFirstOfMonth(activity.widget));
        SoapStandIn.settle();
    }

    @Test
    public void pickingADayOpensItsAlarms() throws Exception {
        soap.reply("GetAlarmList", "<alarmList><AlarmInfo><puName>门口</puName><alarmId>A1</alarmId><alarmCode>移动侦测</alarmCode>"
                + "<alarmOccurTime>10:00</alarmOccurTime><serverUrl>http://127.0.0.1/</serverUrl></AlarmInfo></alarmList>"
                + "<alarmNum>1</alarmNum><status>0</status>");
        ErrorDateActivity activity = open();
        assertEquals("门口", activity.tvName.getText().toString());

        tapDay(activity);
        String sent = soap.sent("GetAlarmList");
        // The request's startTime ends in "-1 00:00", the tapped first day from midnight, and the
        // request is tied to the camera by mpId.
        assertTrue(sent.contains("<mpId>" + MonitorTextTest.CODE + "</mpId>") && sent.contains("-1 00:00</startTime>"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorListActivity.class.getName(), next.getComponent().getClassName());
        // The time extra ends in "-1 " and is passed with the day's alarm list.
        assertTrue(next.getStringExtra("time").endsWith("-1 "));
        // The parsed response is handed on whole as a Serializable extra, so the list screen does
        // not request it again.
        assertEquals("A1", ((GetAlarmListResp) next.getSerializableExtra("data")).alarmList.get(0).alarmId);

        activity.ivL.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorText.class.getName(), next.getComponent().getClassName());
        assertEquals(MonitorTextTest.CODE, next.getStringExtra("cameracode"));
    }

    @Test
    public void aDayWithoutAlarmsAndNoAnswer() throws Exception {
        soap.reply("GetAlarmList", "<alarmList/><alarmNum>0</alarmNum><status>0</status>");
        tapDay(open());
        // alarmNum 0 with an empty list gives the no-alarms toast, and no screen is started.
        assertEquals("当前日期无告警信息", ShadowToast.getTextOfLatestToast());

        // A fresh SoapStandIn is started and stopped at once; after that, the next open's request
        // gets no answer and the connection-failure toast shows.
        new SoapStandIn(app).stop();
        tapDay(open());
        assertEquals("服务器链接失败", ShadowToast.getTextOfLatestToast());
    }
}
