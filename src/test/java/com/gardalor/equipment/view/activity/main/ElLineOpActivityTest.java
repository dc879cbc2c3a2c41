/*
 * Runs two screens reached from NBSensorActivity through its started intents. ElLineOpActivity is
 * checked for how it shows line switch states and how it reacts to a refused request. HelpActivity
 * is checked for the URL it loads into its WebView. Sensor JSON and login come from the
 * NBSensorActivityTest helpers, and each reply is registered before the screen whose setup
 * requests it.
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
import android.net.Uri;
import android.webkit.WebView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Per-line switch states and the help page, both opened from a sensor's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ElLineOpActivityTest {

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
    public void lineSwitchesShowOnOrOffAndAServerRefusalClosesTheScreen() throws Exception {
        // sensorType "3" is the layout that shows the tv_lineOp entry clicked below.
        NBSensorActivity nb = open(server, "3", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"sensorType\":\"3\"}");
        click(nb, R.id.tv_lineOp);
        Intent intent = shadowOf(nb).getNextStartedActivity();
        server.reply(AppHttpConfig.getSwitch, "{\"code\":\"200\",\"data\":{\"lineOne\":1,\"lineTwo\":0,\"lineThree\":1,\"lineFour\":0,\"lineFive\":1}}");
        ElLineOpActivity lines = Robolectric.buildActivity(ElLineOpActivity.class, intent).setup().get();
        TestServer.settle();
        String query = lastBody(server, AppHttpConfig.getSwitch);
        // The switch query uses sn as serialNo together with the sensorType, both taken from the
        // sensor passed through the intent.
        assertTrue(query, query.contains("serialNo=SN1") && query.contains("sensorType=3"));
        assertEquals("监测开关", text(lines, R.id.tv_title));
        assertEquals("线路1温度监测", text(lines, R.id.tv_line1));
        assertEquals("漏电流监测", text(lines, R.id.tv_line));
        // Each switch value of 1 shows the on label and 0 the off label: lineOne 1 gives on,
        // lineTwo 0 gives off.
        assertEquals("开", text(lines, R.id.tv_op1));
        assertEquals("关", text(lines, R.id.tv_op2));
        assertEquals("开", text(lines, R.id.tv_op));

        server.reply(AppHttpConfig.getSwitch, "{\"code\":\"500\",\"message\":\"设备未响应\"}");
        // The same intent is reused; a string code of "500" toasts the server message and finishes
        // the screen.
        ElLineOpActivity again = Robolectric.buildActivity(ElLineOpActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("设备未响应", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theHelpPageOfAnOfflineSensorLoadsWithItsDetails() throws Exception {
        // serviceUrl is the help page base; pointing it at the mock server makes the loaded URL's
        // path "/help".
        AppConfig.serviceUrl = server.server.url("/help").toString();
        NBSensorActivity nb = open(server, "1", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":2,\"sensorType\":\"1\",\"nbSensor\":true}");
        click(nb, R.id.tv_help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(nb).getNextStartedActivity()).setup().get();
        assertEquals("帮助", text(help, R.id.tv_title));
        // Robolectric's WebView shadow records the last URL passed to it, which is parsed here to
        // check each query parameter.
        Uri loaded = Uri.parse(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("/help", loaded.getPath());
        // For this offline NB sensor both type and connType are "2", while sn and sensorType come
        // from the sensor JSON.
        assertEquals("2", loaded.getQueryParameter("type"));
        assertEquals("SN1", loaded.getQueryParameter("sn"));
        assertEquals("1", loaded.getQueryParameter("sensorType"));
        assertEquals("2", loaded.getQueryParameter("connType"));
    }
}
