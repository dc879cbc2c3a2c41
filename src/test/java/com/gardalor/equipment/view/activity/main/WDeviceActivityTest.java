/*
 * Drives the screen where a device code is typed in; the leixing extra picks the mode (likecgq and
 * cgq for sensors, wg for a gateway, xxh for a box that takes an address). Typing a code and
 * settling lets the lookup it fires reach TestServer, whose canned reply fills the type, floor or
 * address. The bind button checks the fields in order and posts a form to that mode's endpoint.
 * The tests read the form bodies, the toasts, the screen started on success and the values left in
 * MySharedPreference.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.login.BingdingSActivity;
import com.gardalor.equipment.view.activity.mine.person.AddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Adding a device by typing its code, as the add-device popups open this screen. */
@RunWith(RobolectricTestRunner.class)
public class WDeviceActivityTest {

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
     * Nothing is settled here: in the modes tested, opening sends no request until a code is
     * typed.
     */
    private static WDeviceActivity open(String leixing) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WDeviceActivity.class).putExtra("leixing", leixing);
        return Robolectric.buildActivity(WDeviceActivity.class, intent).setup().get();
    }

    /**
     * setText fires the screen's text listeners, and settle() waits for any lookup they started,
     * so each typed value is followed by its reply.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        TestServer.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSensorTypedByItsCodeIsLookedUpPlacedAndBound() throws Exception {
        // Sensor lookup reply: a single sensor (muliSensor false) with baseId, type, name and
        // serial.
        server.reply(AppHttpConfig.getSensorInfo, "{\"code\":\"200\",\"data\":{\"muliSensor\":false,\"baseId\":\"b1\","
                + "\"sensorType\":\"7\",\"sensorName\":\"Smoke\",\"sn\":\"SN-9\"}}");
        server.reply(AppHttpConfig.bindSensor, "{\"code\":\"200\"}");
        WDeviceActivity screen = open("likecgq");
        assertEquals("绑定传感器", text(screen, R.id.tv_title));
        type(screen, R.id.et_id, "SN-9");
        // The typed code goes out as sensorSn as soon as it is entered.
        assertEquals("sensorSn=SN-9", request(server, AppHttpConfig.getSensorInfo).getBody().readUtf8());
        assertEquals("Smoke", text(screen, R.id.tv_type));
        // The reply's sensorName fills tv_type, and its row becomes visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_type).getVisibility());

        type(screen, R.id.et_name, "Kitchen");
        click(screen.findViewById(R.id.btn_binding));
        // Name given but location empty, so the bind is refused with the location toast.
        assertEquals("请填写传感器所在位置", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_local, "F1");
        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        // baseId and sensorType come from the lookup, name and localtion from the typed fields,
        // and path goes out empty in this test.
        assertEquals("baseId=b1&sensorType=7&name=Kitchen&localtion=F1&path=",
                request(server, AppHttpConfig.bindSensor).getBody().readUtf8());
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(TBindingActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("15", done.getStringExtra("type"));
        // On success the next screen is TBindingActivity with type 15, and equipmentType is stored
        // as -1.
        assertEquals("-1", MySharedPreference.get("equipmentType", "", app));
    }

    @Test
    public void theCodeAndNameAreRequiredAndAnUnknownCodeIsNotBound() {
        // In cgq mode the lookup is checkSensor, and a 200 with empty data counts as an unknown
        // code.
        server.reply(AppHttpConfig.checkSensor, "{\"code\":\"200\",\"data\":{}}");
        WDeviceActivity screen = open("cgq");
        // Fields are checked code first, then name, each with its own toast.
        click(screen.findViewById(R.id.btn_binding));
        assertEquals("请填写识别码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_id, "SN-0");
        // Typing the code calls checkSensor at once; the empty data brings the not-found toast.
        assertEquals("该设备不存在！", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.btn_binding));
        assertEquals("请填写设备名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_name, "Kitchen");
        click(screen.findViewById(R.id.btn_binding));
        // With both fields filled, the code is still refused because the lookup found nothing. The
        // count of 1 shows that only the checkSensor call was made.
        assertEquals("传感器SN码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.server.getRequestCount());
    }

    @Test
    public void aGatewayTypedByItsCodeIsSubmitted() throws Exception {
        // Gateway mode needs no lookup; the only reply set is for the bind.
        server.reply(AppHttpConfig.equipmentbind, "{\"code\":\"200\"}");
        WDeviceActivity screen = open("wg");
        assertEquals("绑定网关设备", text(screen, R.id.tv_title));
        type(screen, R.id.et_id, "GW-1");
        type(screen, R.id.et_name, "Hall");
        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        // The code goes as sn and the name as remarks.
        assertEquals("sn=GW-1&remarks=Hall", request(server, AppHttpConfig.equipmentbind).getBody().readUtf8());
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(BingdingSActivity.class.getName(), done.getComponent().getClassName());
        // Success opens BingdingSActivity with type 1.
        assertEquals("1", done.getStringExtra("type"));
    }

    @Test
    public void anXxhBoxNeedsTwelveCharactersTakesAnAddressAndIsBound() throws Exception {
        // The box lookup gives unitId, littleId, a floor and a default address.
        server.reply(AppHttpConfig.checkDeviceSn, "{\"code\":\"200\",\"data\":{\"unitId\":\"u5\",\"littleId\":\"l6\","
                + "\"floorName\":\"F2\",\"addrName\":\"Town\",\"addrDetail\":\"Road 1\"}}");
        server.reply(AppHttpConfig.getXxhDivision, "{\"code\":\"200\",\"data\":{\"id\":\"d1\",\"name\":\"A\"}}");
        server.reply(AppHttpConfig.xxhbind, "{\"code\":\"200\"}");
        WDeviceActivity screen = open("xxh");
        type(screen, R.id.et_name, "Box");
        // Eleven characters: the bind is refused with the not-found toast and nothing is sent, so
        // the code length is checked before any lookup.
        type(screen, R.id.et_id, "12345678901");
        click(screen.findViewById(R.id.btn_binding));
        assertEquals("设备号不存在！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());

        // At twelve characters the lookup goes out. It fills the floor field with F2 and the
        // address hint with addrName and addrDetail on two lines.
        type(screen, R.id.et_id, "123456789012");
        assertEquals("F2", text(screen, R.id.et_local));
        assertEquals("Town\nRoad 1", ((TextView) screen.findViewById(R.id.tv_address)).getHint().toString());
        // The address is picked through AddressActivity, started for a result. The test delivers
        // that result itself with a city text, an address and the three region ids.
        click(screen.findViewById(R.id.rl_address));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("city", "City")
                .putExtra("address", "Road 2").putExtra("provinceid", "p1").putExtra("cityid", "c1").putExtra("regionid", "r1"));
        // The picked city and address replace the hint as real text.
        assertEquals("City\nRoad 2", text(screen, R.id.tv_address));

        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        // The form mixes the typed code and name, floor F2 from the lookup, and the picked ids
        // (province p1, city c1, area r1). It also carries the picked address, with its space
        // encoded as %20, addrName from the picked city, and littleId and unitId from the lookup.
        // imagePath and divisionId go out empty.
        assertEquals("deviceSn=123456789012&name=Box&floorName=F2&imagePath=&city=c1&area=r1&province=p1&addrDetail=Road%202"
                        + "&addrName=City&littleId=l6&unitId=u5&divisionId=",
                request(server, AppHttpConfig.xxhbind).getBody().readUtf8());
        // littleId l6 is stored as equipmentId after binding.
        assertEquals("l6", MySharedPreference.get("equipmentId", "", app));
    }
}
