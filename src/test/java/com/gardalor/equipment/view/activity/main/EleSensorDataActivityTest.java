/*
 * Runs EleSensorDataActivity for sensor types 2 and 8 as a home row would open it. Each test
 * registers a getSensorData reply before calling open(), since the request fires during setup.
 * READINGS lists the limits, the latest values and a switch map, and only readings whose switch is
 * 1 are shown. A non-JSON reply toasts and finishes the screen, while an error body with no data
 * keeps the screen open.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Live electrical readings of sensor types 2 and 8, opened as a home row opens them. */
@RunWith(RobolectricTestRunner.class)
public class EleSensorDataActivityTest {

    /** a loop-type device: temperatures A..N, currents, leakage; phase B's temperature switched off */
    public static final String READINGS = "{\"data\":{"
            + "\"powerInfoDto\":{\"id\":\"p1\",\"serialNo\":\"S2\",\"deviceType\":1,\"status\":1,\"leakElectricHigh\":\"350\","
            + "\"aLineT\":\"进线\",\"aLineTHigh\":\"70\",\"bLineTHigh\":\"70\",\"cLineTHigh\":\"70\",\"dLineTHigh\":\"70\"},"
            + "\"sensorExtDataPower\":{\"aLineT\":\"31.5\",\"bLineT\":\"30\",\"aElectric\":\"2.1\",\"leakElectric\":\"120\"},"
            + "\"sensorExtSwitchPower\":{\"aLineT\":1,\"aElectric\":1,\"leakElectric\":1}}}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** opens the screen with the extras of a home row (MainFragment) */
    public static EleSensorDataActivity open(TestServer server, String sensorType) {
        // Only baseId and sensorType are passed; the screen sends them as the query and picks its
        // title and layout from sensorType.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleSensorDataActivity.class);
        intent.putExtra("baseId", "b2");
        intent.putExtra("sensorType", sensorType);
        EleSensorDataActivity activity = Robolectric.buildActivity(EleSensorDataActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void readingsShowWhereTheirSwitchIsOn() throws Exception {
        // READINGS is public and static so other tests can reuse the same readings.
        server.reply(AppHttpConfig.getSensorData, READINGS);
        EleSensorDataActivity ele = open(server, "2");
        assertEquals("智慧用电", text(ele, R.id.tv_title));
        String query = lastBody(server, AppHttpConfig.getSensorData);
        assertTrue(query, query.contains("baseId=b2") && query.contains("sensorType=2"));
        assertEquals("31.5", text(ele, R.id.tv_t1));
        // The label for phase A comes from powerInfoDto.aLineT rather than from the readings.
        assertEquals("进线", text(ele, R.id.tv_tl1));
        // bLineT has a reading of "30" but no switch entry, so the closed label is shown in place
        // of the value.
        assertEquals("已关闭", text(ele, R.id.tv_t2));
        assertEquals("2.1", text(ele, R.id.tv_e1));
        assertEquals("120", text(ele, R.id.tv_lel));
    }

    @Test
    public void typeEightHidesTheTemperatureBlockAndAServerErrorClosesTheScreen() {
        server.reply(AppHttpConfig.getSensorData, READINGS);
        EleSensorDataActivity ele = open(server, "8");
        assertEquals("智能安全用电监控", text(ele, R.id.tv_title));
        // Type 8 gets its own title and hides ll_temperature, but current rows still fill from the
        // same reply.
        assertEquals(View.GONE, ele.findViewById(R.id.ll_temperature).getVisibility());
        assertEquals("2.1", text(ele, R.id.tv_e1));

        // A body that is not JSON ends in the generic busy toast and finishes the screen.
        server.reply(AppHttpConfig.getSensorData, "<html>");
        EleSensorDataActivity failed = open(server, "2");
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void afterAnErrorBodyTheReadingRowsWaitForTheReadings() {
        // An OAuth-style error body carries no data, so the rows are never filled.
        server.reply(AppHttpConfig.getSensorData, "{\"error\":\"invalid_token\",\"error_description\":\"expired\"}");
        EleSensorDataActivity ele = open(server, "2");
        // Clicking the electric block with no readings loaded leaves the screen open.
        ele.findViewById(R.id.ll_ele).performClick();
        assertFalse(ele.isFinishing());
    }
}
