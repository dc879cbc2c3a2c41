/*
 * Tests binding a sensor whose code was scanned: the screen posts the code to checkNbSensorSn,
 * shows the returned type and serial, validates name and place, then binds and opens a success
 * page that offers another scan. A check reply with several sensors is expected to open a picker,
 * and a single sensor marked nbSensor to show its address and bind through bindNbSensor instead of
 * bindSensor. Login and the scan intent come from the SaoYiSaoActivityTest helpers, and every
 * reply is set before the screen is built.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a sensor scanned from the home sensor list's "+", and the success page. */
@RunWith(RobolectricTestRunner.class)
public class SaoNBDeviceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        // equipmentType is stored as "-1" before any screen is built.
        MySharedPreference.save("equipmentType", "-1", app);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static SaoNBDeviceActivity scanned() {
        Intent intent = route("2", null);
        // Asserts the route helper's intent targets SaoNBDeviceActivity, so a routing change fails
        // here and not in a later step.
        assertEquals(SaoNBDeviceActivity.class.getName(), intent.getComponent().getClassName());
        SaoNBDeviceActivity screen = Robolectric.buildActivity(SaoNBDeviceActivity.class, intent).setup().get();
        TestServer.settle();
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedSensorIsNamedPlacedAndBoundThenTheSuccessPageOffersTheNextScan() throws Exception {
        // An empty remark leaves the name field blank, so the first bind attempt is expected to
        // ask for a name.
        server.reply(AppHttpConfig.checkNbSensorSn, "{\"code\":\"200\",\"data\":{\"baseId\":\"b1\",\"sensorType\":\"7\","
                + "\"typeName\":\"Smoke\",\"sn\":\"SN-9\",\"remark\":\"\"}}");
        server.reply(AppHttpConfig.bindSensor, "{\"code\":\"200\"}");
        SaoNBDeviceActivity screen = scanned();
        // The scanned code is sent as the form field deviceSn.
        assertEquals("deviceSn=SN-9", request(server, AppHttpConfig.checkNbSensorSn).getBody().readUtf8());
        assertEquals("Smoke", text(screen, R.id.tv_type));
        assertEquals("SN-9", text(screen, R.id.tv_num));

        click(screen.findViewById(R.id.btn_binding));
        assertEquals("请填写设备名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("Kitchen");
        click(screen.findViewById(R.id.btn_binding));
        assertEquals("请填写传感器所在位置", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_local)).setText("F1");
        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        String body = request(server, AppHttpConfig.bindSensor).getBody().readUtf8();
        // The place text is expected in both floorName and localtion, and nbDtuId is sent empty.
        assertTrue(body, body.startsWith("baseId=b1&nbDtuId=&deviceSn=SN-9&sensorType=7&name=Kitchen&floorName=F1&localtion=F1"));

        Intent done = shadowOf(screen).getNextStartedActivity();
        // Type "14" selects the sensor wording on the success page.
        assertEquals("14", done.getStringExtra("type"));
        TBindingActivity page = Robolectric.buildActivity(TBindingActivity.class, done).setup().get();
        assertEquals("该传感器设备已成功绑定，\n可随时查看设备信息", text(page, R.id.tv_content));
        click(page.findViewById(R.id.btn_2));
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(SaoYiSaoActivity.class.getName(), again.getComponent().getClassName());
        // btn_2 starts the scanner again with leixing "likecgq".
        assertEquals("likecgq", again.getStringExtra("leixing"));
    }

    @Test
    public void aCodeTheServerRejectsClosesTheScreenWithItsMessage() {
        server.reply(AppHttpConfig.checkNbSensorSn, "{\"code\":\"500\",\"message\":\"设备不存在\"}");
        SaoNBDeviceActivity screen = scanned();
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCodeForSeveralSensorsAsksWhichAndAnNbSensorNeedsItsAddress() throws Exception {
        // muliSensor true with a sensorList is expected to open a picker popup instead of filling
        // the form.
        server.reply(AppHttpConfig.checkNbSensorSn, "{\"code\":\"200\",\"data\":{\"muliSensor\":true,\"sensorList\":["
                + "{\"baseId\":\"b1\",\"typeName\":\"Smoke\"},{\"baseId\":\"b2\",\"typeName\":\"Gas\",\"nbSensor\":true}]}}");
        server.reply(AppHttpConfig.bindNbSensor, "{\"code\":\"200\"}");
        SaoNBDeviceActivity screen = scanned();
        PopupWindow pick = shadowOf(app).getLatestPopupWindow();
        RecyclerView rv = pick.getContentView().findViewById(R.id.rv);
        // The picker list is laid out at 480x800 so its rows exist as children; child 1 is the
        // second entry, Gas.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals("Gas", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        // Picking a row is expected to fill the form with that sensor's type.
        click(rv.getChildAt(1));
        assertEquals("Gas", text(screen, R.id.tv_type));

        // a single NB sensor with an address shows it, and binds through bindNbSensor
        server.reply(AppHttpConfig.checkNbSensorSn, "{\"code\":\"200\",\"data\":{\"baseId\":\"b3\",\"sensorType\":\"7\","
                + "\"nbSensor\":true,\"addrDetail\":\"Road 1\",\"divisionId\":\"d1\",\"addrName\":\"A\"}}");
        // getSensorInfo is called directly with a new code, and the test expects it to get the
        // reply just set.
        screen.getSensorInfo("SN-10");
        TestServer.settle();
        // nbSensor true with address fields is expected to show the address block with addrName in
        // tv_area.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_address).getVisibility());
        assertEquals("A", text(screen, R.id.tv_area));
        ((EditText) screen.findViewById(R.id.et_name)).setText("Hall");
        ((EditText) screen.findViewById(R.id.et_local)).setText("F1");
        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        String body = request(server, AppHttpConfig.bindNbSensor).getBody().readUtf8();
        // The space in "Road 1" is expected as %20, and addrDetail and divisionId come last in the
        // bind body.
        assertTrue(body, body.endsWith("addrDetail=Road%201&divisionId=d1"));
    }
}
