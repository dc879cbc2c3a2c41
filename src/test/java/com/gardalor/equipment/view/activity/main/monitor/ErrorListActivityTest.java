/*
 * Opens ErrorListActivity the way ErrorDateActivity does, with a camera code, a day string and a
 * GetAlarmListResp holding one alarm, while SoapStandIn answers the SOAP calls. The first test
 * loads a second page and opens an alarm's picture in ImageDetailActivity. The second covers a
 * getAlarmInfo reply whose status does not parse, an alarm with no picture, and leaving to pick
 * another day.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;
import com.mimerio.soap.bean.AlarmInfo;
import com.mimerio.soap.bean.GetAlarmListResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The day's alarms, opened by ErrorDateActivity with the first page it loaded. */
@RunWith(RobolectricTestRunner.class)
public class ErrorListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        // AppConfig.appStatus is a static shared by every test in the process, so it is set again
        // before each one.
        AppConfig.appStatus = 1;
        soap = new SoapStandIn(app);
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    /**
     * alarmNum is the total count reported for the day, so open(2) leaves a second alarm for
     * load-more to fetch and open(1) does not.
     */
    private ErrorListActivity open(int alarmNum) {
        AlarmInfo alarm = new AlarmInfo();
        alarm.alarmId = "A1";
        alarm.puName = "门口";
        alarm.alarmOccurTime = "2024-3-5 10:00";
        GetAlarmListResp data = new GetAlarmListResp();
        data.alarmNum = alarmNum;
        data.alarmList = new ArrayList<>();
        data.alarmList.add(alarm);
        Intent intent = new Intent(app, ErrorListActivity.class);
        intent.putExtra("cameracode", MonitorTextTest.CODE);
        // The day string ends in a space, and the start field shows it with "00:00" appended.
        intent.putExtra("time", "2024-3-5 ");
        intent.putExtra("data", data);
        ErrorListActivity activity = Robolectric.buildActivity(ErrorListActivity.class, intent).setup().get();
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView create child views that
        // the tests can click with getChildAt.
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void listsTheDayLoadsMoreAndShowsAnAlarmsPictures() throws Exception {
        ErrorListActivity activity = open(2);
        assertEquals("2024-3-5 00:00", activity.tvStart.getText().toString());
        assertEquals(1, activity.rv.getAdapter().getItemCount());

        soap.reply("GetAlarmList", "<alarmList><AlarmInfo><puName>门口</puName><alarmId>A2</alarmId><alarmCode>2</alarmCode>"
                + "<alarmOccurTime>11:00</alarmOccurTime><serverUrl>http://127.0.0.1/</serverUrl></AlarmInfo></alarmList>"
                + "<alarmNum>2</alarmNum><status>0</status>");
        // Called the way the refresh view would call it; the request must ask for page 2, and the
        // answer's alarm is added after the first.
        activity.onLoadMore(activity.refreahviewGcdGcd);
        SoapStandIn.settle();
        assertTrue(soap.sent("GetAlarmList").contains("<pageNum>2</pageNum>"));
        assertEquals(2, activity.rv.getAdapter().getItemCount());

        // The picture path is built from serverUrl followed by the file named after "pic=" in
        // additionalInfo.
        soap.reply("getAlarmInfo", "<retMsg>ok</retMsg><status>0</status><alarmInfo><additionalInfo>pic=a1.jpg</additionalInfo>"
                + "<serverUrl>http://127.0.0.1/pic/</serverUrl><alarmCode>1</alarmCode><alarmOccurTime>10:00</alarmOccurTime></alarmInfo>");
        activity.rv.getChildAt(0).performClick();
        SoapStandIn.settle();
        assertTrue(soap.sent("getAlarmInfo").contains("<alarmId>A1</alarmId>"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pic/a1.jpg", next.getStringArrayListExtra("pathlist").get(0));
    }

    @Test
    public void anAlarmWithoutPicturesOrWithAReplyThatDoesNotParseAndChangingTheDay() throws Exception {
        ErrorListActivity activity = open(1);
        // A status of "busy" cannot be read as a number, and the toast shows the exception text.
        soap.reply("getAlarmInfo", "<retMsg>ok</retMsg><status>busy</status>");
        activity.rv.getChildAt(0).performClick();
        SoapStandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));

        // A reply with no additionalInfo leads to the no-picture toast instead of
        // ImageDetailActivity.
        soap.reply("getAlarmInfo", "<retMsg>ok</retMsg><status>0</status><alarmInfo>"
                + "<serverUrl>http://127.0.0.1/pic/</serverUrl><alarmCode>1</alarmCode><alarmOccurTime>10:00</alarmOccurTime></alarmInfo>");
        activity.rv.getChildAt(0).performClick();
        SoapStandIn.settle();
        assertEquals("该告警无图片", ShadowToast.getTextOfLatestToast());

        // Changing the day closes this list and goes back.
        activity.llChangetime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
