/*
 * Opens three chart screens from NBSensorActivity using the NBSensorActivityTest helpers loggedIn,
 * open, click, text and lastBody. Each chart activity is built from the intent the sensor screen
 * started, then the test checks its titles, the request body it sent and the hellocharts data. A
 * chart screen sends its request while it is being built, so the reply must be queued first, and
 * TestServer.settle must run before the chart is read. One test answers with a server error and
 * expects the screen to close; another answers with an empty list and expects the empty view to
 * replace the chart.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.open;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/** A sensor's alarm charts, opened from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAllChartsActivityTest {

    /**
     * Builds minimal sensor JSON for the detail screen, where only sensorType varies. Its baseId
     * b1, name and location must reappear in the chart screens and their requests.
     */
    private static String sensor(String type) {
        return "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"sensorType\":\"" + type
                + "\",\"sensorName\":\"电气火灾探测器\",\"localtion\":\"配电房\"}";
    }

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // The server comes from NBSensorActivityTest.loggedIn and is stopped after each test.
        server = NBSensorActivityTest.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void allAlarmsAreCountedByKind() throws Exception {
        // Sensor type 3 is opened here because its detail screen carries the all-alarm,
        // short-circuit and temperature links used in this file.
        NBSensorActivity nb = open(server, "3", sensor("3"));
        click(nb, R.id.tv_allAlarm);
        Intent intent = shadowOf(nb).getNextStartedActivity();
        server.reply(AppHttpConfig.getAllAlarmCount, "{\"code\":\"200\",\"data\":{\"temAlarmNum\":1,\"eleAlarmNum\":2,\"shortAlarmNum\":3,\"breakAlarmNum\":4}}");
        AlarmAllChartsActivity charts = Robolectric.buildActivity(AlarmAllChartsActivity.class, intent).setup().get();
        TestServer.settle();

        assertEquals("全部告警", text(charts, R.id.tv_title));
        assertEquals("电气火灾探测器", text(charts, R.id.tv_typeName));
        assertEquals("配电房", text(charts, R.id.tv_location));
        ColumnChartView chart = charts.findViewById(R.id.chart);
        // There is one column per count in the reply, in reply order, so column 2 holds
        // shortAlarmNum, which is 3.
        assertEquals(4, chart.getColumnChartData().getColumns().size());
        assertEquals(3f, chart.getColumnChartData().getColumns().get(2).getValues().get(0).getValue(), 0f);
        String sent = lastBody(server, AppHttpConfig.getAllAlarmCount);
        // The request asks for today by day: dateType 1, with actionDate formatted as yyyy-MM-dd
        // from the device clock.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(sent, sent.contains("baseId=b1") && sent.contains("dateType=1") && sent.contains("actionDate=" + today));
    }

    @Test
    public void shortCircuitAlarmsAreDrawnByDayAndAServerErrorClosesTheChart() throws Exception {
        NBSensorActivity nb = open(server, "3", sensor("3"));
        click(nb, R.id.tv_duanlu);
        Intent intent = shadowOf(nb).getNextStartedActivity();
        server.reply(AppHttpConfig.getBreakAlarmCount, "{\"code\":\"200\",\"data\":[{\"actionDate\":\"2024-05-01\",\"num\":2}]}");
        AlarmDataChartsActivity charts = Robolectric.buildActivity(AlarmDataChartsActivity.class, intent).setup().get();
        TestServer.settle();

        assertEquals("短路告警", text(charts, R.id.tv_title));
        String sent = lastBody(server, AppHttpConfig.getBreakAlarmCount);
        // The short-circuit screen sends action 5 with the day granularity, dateType 1.
        assertTrue(sent, sent.contains("action=5") && sent.contains("dateType=1"));
        LineChartView chart = charts.findViewById(R.id.chart);
        Line line = chart.getLineChartData().getLines().get(0);
        // One returned day gives a line of two points. Point 1 is that day, drawn at y 2.1 for a
        // count of 2, and its x label drops the year.
        assertEquals(2, line.getValues().size());
        assertEquals(2.1f, line.getValues().get(1).getY(), 0.001f);
        assertEquals("05-01", new String(chart.getLineChartData().getAxisXBottom().getValues().get(1).getLabelAsChars()));

        // Switching to the month tab resends the request with dateType 2. A 500 reply shows its
        // message as a toast and finishes the activity.
        server.reply(AppHttpConfig.getBreakAlarmCount, "{\"code\":\"500\",\"message\":\"统计失败\"}");
        click(charts, R.id.lay_mouth);
        TestServer.settle();
        assertTrue(lastBody(server, AppHttpConfig.getBreakAlarmCount).contains("dateType=2"));
        assertEquals("统计失败", ShadowToast.getTextOfLatestToast());
        assertTrue(charts.isFinishing());
    }

    @Test
    public void readingsAreDrawnAsACurveAndNoReadingsShowTheEmptyView() throws Exception {
        // A type 10 sensor opens the reading curve from ll_charts instead of an alarm chart.
        NBSensorActivity nb = open(server, "10", sensor("10"));
        click(nb, R.id.ll_charts);
        Intent intent = shadowOf(nb).getNextStartedActivity();
        server.reply(AppHttpConfig.getSensorDataList, "{\"code\":\"200\",\"data\":[{\"createDate\":\"2024-05-01 10:00:00\",\"value\":21.5}]}");
        DataChartsActivity charts = Robolectric.buildActivity(DataChartsActivity.class, intent).setup().get();
        TestServer.settle();

        assertEquals("检测值曲线图", text(charts, R.id.tv_title));
        String sent = lastBody(server, AppHttpConfig.getSensorDataList);
        assertTrue(sent, sent.contains("baseId=b1") && sent.contains("sensorType=10") && sent.contains("dateType=1"));
        LineChartView chart = charts.findViewById(R.id.chart);
        // The reading's value becomes the y of the first point, and its time, without year or
        // seconds, becomes the x label.
        assertEquals(21.5f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.001f);
        assertEquals("05-01 10:00", new String(chart.getLineChartData().getAxisXBottom().getValues().get(0).getLabelAsChars()));

        // An empty list after switching to the year tab hides the chart and shows ll_null in its
        // place.
        server.reply(AppHttpConfig.getSensorDataList, "{\"code\":\"200\",\"data\":[]}");
        click(charts, R.id.lay_year);
        TestServer.settle();
        assertEquals(View.VISIBLE, charts.findViewById(R.id.ll_null).getVisibility());
        assertEquals(View.GONE, chart.getVisibility());
    }
}
