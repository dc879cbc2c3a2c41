/*
 * Covers the screen that loads a customer and their sensors by the serial passed as extra sn. Each
 * test registers canned replies on TestServer, opens the screen with serial Q1 and reads the
 * header, list and toasts it produced. The first test follows one reply through the sensor row,
 * the tap that opens a sensor page, the bind call and the remarks link. The second covers a reply
 * with no customer, one with sensors but no customer, and a server error carrying a message.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.mine.TeamRemarksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A customer's devices by the QR code's serial (no screen opens it yet: extra "sn"). */
@RunWith(RobolectricTestRunner.class)
public class UsersDevicesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Each call builds a new activity with serial Q1 and waits out the customer lookup, so the
     * views are filled on return.
     */
    private static UsersDevicesActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsersDevicesActivity.class).putExtra("sn", "Q1");
        UsersDevicesActivity screen = Robolectric.buildActivity(UsersDevicesActivity.class, intent).setup().get();
        TestServer.settle();
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCustomersSensorsAreListedBoundInOneGoAndOpenOneByOne() throws Exception {
        // One customer and one sensor with status 1; code is a number here rather than a string.
        server.reply(AppHttpConfig.getCustomerInfo, "{\"code\":200,\"data\":{\"assessmentFlag\":1,"
                + "\"customer\":{\"id\":\"c1\",\"name\":\"Li\",\"mobile\":\"139\",\"address\":\"Road 1\"},"
                + "\"sensors\":[{\"baseId\":\"b1\",\"sensorType\":\"7\",\"typeName\":\"Smoke\",\"status\":1,\"localtion\":\"F1\"}]}}");
        // Set up front but only used once tv_bind is tapped.
        server.reply(AppHttpConfig.bindUsersSensor, "{\"code\":200}");
        UsersDevicesActivity screen = open();
        assertEquals("serialNo=Q1", request(server, AppHttpConfig.getCustomerInfo).getBody().readUtf8());
        assertEquals("Li", text(screen, R.id.tv_name));
        // The count in the header is the number of sensors in the reply, here 1.
        assertEquals("设备列表 (1)", text(screen, R.id.tv_count));
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Lays the list out at 480 x 800 so row 0 exists as a child before it is read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View row = rv.getChildAt(0);
        // Status 1 gives the status text asserted here.
        assertEquals("在线", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        click(row);
        Intent sensor = shadowOf(screen).getNextStartedActivity();
        assertEquals(NBSensorActivity.class.getName(), sensor.getComponent().getClassName());
        // The sensor page gets the sensor's baseId b1.
        assertEquals("b1", sensor.getStringExtra("baseId"));

        click(screen.findViewById(R.id.tv_bind));
        TestServer.settle();
        // Binding sends only the customer id, so all of the customer's sensors are bound in one
        // call.
        assertEquals("customerId=c1", request(server, AppHttpConfig.bindUsersSensor).getBody().readUtf8());
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.ll_remarks));
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamRemarksActivity.class.getName(), rate.getComponent().getClassName());
        // The remarks screen gets the customer id c1.
        assertEquals("c1", rate.getStringExtra("customerId"));
    }

    @Test
    public void aCodeWithoutCustomerOrSensorsSaysSoAndAServerErrorShowsItsMessage() {
        // Empty data: no customer and no sensors.
        server.reply(AppHttpConfig.getCustomerInfo, "{\"code\":200,\"data\":{}}");
        UsersDevicesActivity screen = open();
        // With no customer, the name line shows the unbound-code text, the empty-list view is
        // visible and the bind button is gone.
        assertEquals("该二维码还未绑定客户", text(screen, R.id.tv_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_null).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_bind).getVisibility());

        // Sensors but still no customer: tapping bind shows the same unbound-code text as a toast.
        server.reply(AppHttpConfig.getCustomerInfo, "{\"code\":200,\"data\":{\"sensors\":[{\"baseId\":\"b1\",\"sensorType\":\"7\",\"status\":1}]}}");
        // open() returns a fresh screen each time; the earlier one is left as it is.
        click(open().findViewById(R.id.tv_bind));
        assertEquals("该二维码还未绑定客户", ShadowToast.getTextOfLatestToast());

        // A non-200 code with a message: the message itself becomes the toast.
        server.reply(AppHttpConfig.getCustomerInfo, "{\"code\":500,\"message\":\"二维码无效\"}");
        open();
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
    }
}
