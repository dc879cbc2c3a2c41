/*
 * Checks PopupBindingDevice, which binds a sensor under a gateway, against a TestServer that
 * answers checkSensor and sensorbind. Building the popup sends checkSensor with the sensor's sn at
 * once. A bind tap needs a typed device name and a passing check before it sends sensorbind. The
 * body of that request combines the constructor's arguments, the saved equipmentSn and the typed
 * name. A successful bind starts TBindingActivity, while a failed check or a server refusal only
 * shows a toast. Each test registers its replies before calling popup(), because the check is sent
 * during construction.
 */
package com.gardalor.equipment.view.myview;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.bean.text.SDeviceBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.main.TBindingActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a sensor under a gateway from its popup (no screen of the app opens it yet). */
@RunWith(RobolectricTestRunner.class)
public class PopupBindingDeviceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        // equipmentSn is read from preferences, not passed to the popup, and it reappears as
        // equipmentSn=GW-1 in the bind request.
        MySharedPreference.save("equipmentSn", "GW-1", app);
        server = new TestServer(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private PopupBindingDevice popup() {
        // The bean's id and sn match the reply's sensorId and the popup's sn argument, so the test
        // does not tell which source the request fields come from.
        SDeviceBean bean = new Gson().fromJson("{\"id\":\"s5\",\"sn\":\"S1\"}", SDeviceBean.class);
        PopupBindingDevice popup = new PopupBindingDevice(host, 1, "e1", "S1", "", bean);
        // settle() lets the checkSensor request sent during construction finish before the test
        // taps bind.
        TestServer.settle();
        return popup;
    }

    @Test
    public void aCheckedSensorWithANameIsBoundUnderTheGateway() throws Exception {
        server.reply(AppHttpConfig.checkSensor, "{\"code\":\"200\",\"data\":{\"sensorId\":\"s5\"}}");
        server.reply(AppHttpConfig.sensorbind, "{\"code\":\"200\"}");
        PopupBindingDevice popup = popup();
        // The check sends only the sensor's sn, form-encoded.
        assertEquals("sn=S1", request(server, AppHttpConfig.checkSensor).getBody().readUtf8());
        click(popup.getContentView().findViewById(R.id.btn_binding));
        // An empty name is refused on the device with a toast, before any bind request.
        assertEquals("设备名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("Kitchen");
        click(popup.getContentView().findViewById(R.id.btn_binding));
        TestServer.settle();
        // The order is fixed: sn, then equipmentId from the constructor's "e1", equipmentSn from
        // preferences, the checked sensorId, and finally the typed name as remark.
        assertEquals("sn=S1&equipmentId=e1&equipmentSn=GW-1&sensorId=s5&remark=Kitchen",
                request(server, AppHttpConfig.sensorbind).getBody().readUtf8());
        Intent done = shadowOf(host).getNextStartedActivity();
        assertEquals(TBindingActivity.class.getName(), done.getComponent().getClassName());
        // A successful bind starts TBindingActivity with type "13".
        assertEquals("13", done.getStringExtra("type"));
    }

    @Test
    public void anUncheckedSensorIsRefusedAndAServerRefusalShowsItsMessage() {
        // A check answered with code 500 makes the bind tap refuse the sensor with an SN error
        // toast, even with a name typed.
        server.reply(AppHttpConfig.checkSensor, "{\"code\":\"500\"}");
        PopupBindingDevice popup = popup();
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("Kitchen");
        click(popup.getContentView().findViewById(R.id.btn_binding));
        assertEquals("传感器SN码错误", ShadowToast.getTextOfLatestToast());

        // The replies are set before a second popup is built, so the new popup's check passes and
        // its bind meets the server's refusal.
        server.reply(AppHttpConfig.checkSensor, "{\"code\":\"200\",\"data\":{\"sensorId\":\"s5\"}}");
        server.reply(AppHttpConfig.sensorbind, "{\"code\":\"500\",\"message\":\"已被绑定\"}");
        popup = popup();
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("Kitchen");
        click(popup.getContentView().findViewById(R.id.btn_binding));
        TestServer.settle();
        // The refusal's message field is shown as it came, as the toast text.
        assertEquals("已被绑定", ShadowToast.getTextOfLatestToast());
    }
}
