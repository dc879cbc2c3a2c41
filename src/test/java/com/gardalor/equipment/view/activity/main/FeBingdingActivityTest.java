/*
 * Runs FeBingdingActivity from a scanned extinguisher code. The screen looks the code up first,
 * fills its fields from the reply, then binds it under a name. Both replies are registered before
 * the screen opens, and login and routing come from SaoYiSaoActivityTest. The bind body is
 * compared as an exact string, so its field order and encoding are part of the contract.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding an extinguisher scanned from the home extinguisher list's "+". */
@RunWith(RobolectricTestRunner.class)
public class FeBingdingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        // equipmentType is saved as "-2" so the last assertion can show a bind leaves it
        // unchanged.
        MySharedPreference.save("equipmentType", "-2", app);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static FeBingdingActivity scanned() {
        // route("2", null) builds the intent a scan delivers; its code is what the lookup posts as
        // serialNo=SN-9.
        FeBingdingActivity screen = Robolectric.buildActivity(FeBingdingActivity.class, route("2", null)).setup().get();
        TestServer.settle();
        return screen;
    }

    @Test
    public void aScannedExtinguisherIsLookedUpNamedAndBound() throws Exception {
        // path "a.jpg,,b.jpg," holds empty entries between and after commas, which the screen
        // drops.
        server.reply(AppHttpConfig.checkFeDeviceSn, "{\"code\":\"200\",\"data\":{\"unitId\":\"u1\",\"infoId\":\"i1\","
                + "\"feId\":\"f1\",\"name\":\"FE\",\"location\":\"Hall\",\"divisionId\":\"d1\",\"divisionName\":\"A\",\"path\":\"a.jpg,,b.jpg,\"}}");
        server.reply(AppHttpConfig.febind, "{\"code\":\"200\"}");
        FeBingdingActivity screen = scanned();
        assertEquals("serialNo=SN-9", request(server, AppHttpConfig.checkFeDeviceSn).getBody().readUtf8());
        assertEquals("绑定灭火器", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Hall", ((TextView) screen.findViewById(R.id.et_local)).getText().toString());
        // The two real pictures plus one more grid cell give a count of 3.
        assertEquals(3, ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.et_name)).setText("");
        // An empty name is refused with a toast before any bind request.
        click(screen.findViewById(R.id.btn_bingding));
        assertEquals("请命名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("FE2");
        click(screen.findViewById(R.id.btn_bingding));
        TestServer.settle();
        // imagePath is the two pictures rejoined with a comma, URL-encoded as %2C; the ids come
        // from the lookup reply and addrDetail from et_local.
        assertEquals("name=FE2&addrDetail=Hall&imagePath=a.jpg%2Cb.jpg&unitId=u1&divisionId=d1&infoId=i1&feId=f1",
                request(server, AppHttpConfig.febind).getBody().readUtf8());
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("-2", MySharedPreference.get("equipmentType", "", app));
    }

    @Test
    public void aCodeTheServerRejectsClosesTheScreenWithItsMessage() {
        // A string code other than "200" on the lookup toasts the server message and finishes the
        // screen.
        server.reply(AppHttpConfig.checkFeDeviceSn, "{\"code\":\"500\",\"message\":\"设备不存在\"}");
        FeBingdingActivity screen = scanned();
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
