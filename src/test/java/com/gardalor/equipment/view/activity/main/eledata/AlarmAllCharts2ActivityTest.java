/*
 * Checks the alarm statistics chart reached from the electrical readings screen. It logs in
 * through NBSensorActivityTest.loggedIn, opens EleSensorDataActivity for sensor type "2", taps the
 * alarm row, and builds AlarmAllCharts2Activity from the intent that row started. Then it checks
 * the title, the statistics request body and the resulting column chart.
 */
package com.gardalor.equipment.view.activity.main.eledata;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import lecho.lib.hellocharts.view.ColumnChartView;

/** The electrical alarm statistics chart, opened from the live readings. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAllCharts2ActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void alarmCountsAreDrawnOneColumnAKind() throws Exception {
        server.reply(AppHttpConfig.getSensorData, EleSensorDataActivityTest.READINGS);
        EleSensorDataActivity ele = EleSensorDataActivityTest.open(server, "2");
        click(ele, R.id.ll_alarm);
        // The statistics reply is registered after the tap and before the chart screen is built,
        // because the request is sent during that screen's setup.
        server.reply(AppHttpConfig.getAlarmStatistics, "{\"code\":\"200\",\"data\":{\"shortAlarm\":1,\"underVoltageAlarm\":2,"
                + "\"overVoltageAlarm\":3,\"overFlowWarning\":4,\"lackOfAlarm\":5,\"temperature\":6,\"leakElectricAlarm\":7,\"faultAlarm\":8}}");
        // The chart screen is built from the exact intent the readings screen started, so it gets
        // whatever extras the row passed.
        AlarmAllCharts2Activity charts = Robolectric.buildActivity(AlarmAllCharts2Activity.class, shadowOf(ele).getNextStartedActivity()).setup().get();
        TestServer.settle();

        assertEquals("告警统计", text(charts, R.id.tv_title));
        String sent = lastBody(server, AppHttpConfig.getAlarmStatistics);
        // sensorType=2 matches the type given to open; dateType=1 is the request the screen sends
        // on first load.
        assertTrue(sent, sent.contains("baseId=b2") && sent.contains("sensorType=2") && sent.contains("dateType=1"));
        ColumnChartView chart = charts.findViewById(R.id.chart);
        // Each of the eight counts in the reply gives one column.
        assertEquals(8, chart.getColumnChartData().getColumns().size());
        // Column index 6 holds the seventh count in the reply, leakElectricAlarm with value 7, and
        // its bottom-axis label names the leakage-current alarm.
        assertEquals(7f, chart.getColumnChartData().getColumns().get(6).getValues().get(0).getValue(), 0f);
        assertEquals("漏电流报警", new String(chart.getColumnChartData().getAxisXBottom().getValues().get(6).getLabelAsChars()));
    }
}
