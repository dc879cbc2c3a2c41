/*
 * Checks the gateway list and switching the current gateway, using the click, request and login
 * helpers of SaoYiSaoActivityTest and one TestServer per test. The list reply decides which row is
 * current; a switch sends the chosen id, reloads the list and stores the new id and serial number,
 * and a failed switch shows the server's message as a toast.
 */
package com.gardalor.equipment.view.activity.mine.system;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The account's gateways and switching the current one (no screen opens this one yet). */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagementActivityTest {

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
     * Measured and laid out at a fixed 480 by 800 so its rows exist as children; it is called
     * again after a reload because the rows are bound anew.
     */
    private static RecyclerView list(NetworkManagementActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void switchingToAnotherGatewayMakesItCurrentAndReloads() throws Exception {
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{\"list\":["
                + "{\"equipmentId\":\"e1\",\"used\":\"1\",\"remarks\":\"Main\",\"sn\":\"S1\"},"
                + "{\"equipmentId\":\"e2\",\"used\":\"0\",\"remarks\":\"Shop\",\"sn\":\"S2\"}]}}");
        server.reply(AppHttpConfig.equipmentchange, "{\"success\":true}");
        NetworkManagementActivity screen = Robolectric.buildActivity(NetworkManagementActivity.class).setup().get();
        TestServer.settle();
        RecyclerView rv = list(screen);
        assertEquals("Shop", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The row with used 1 shows the current marker, and the row with used 0 shows the switch
        // area.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.lay_dangqian).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.lay_down).getVisibility());

        click(rv.getChildAt(1).findViewById(R.id.tv_qie));
        TestServer.settle();
        // The switch posts the chosen equipmentId and the screen then requests the list again,
        // which is taken here before the stored id and serial are checked.
        assertEquals("equipmentId=e2", request(server, AppHttpConfig.equipmentchange).getBody().readUtf8());
        request(server, AppHttpConfig.equipmentlist2);
        assertEquals("e2", MySharedPreference.get("equipmentId", "", app));
        assertEquals("S2", MySharedPreference.get("equipmentSn", "", app));

        // A second reply for the same endpoint answers the next switch with success false, whose
        // data text becomes the toast.
        server.reply(AppHttpConfig.equipmentchange, "{\"success\":false,\"data\":\"网关离线\"}");
        click(list(screen).getChildAt(1).findViewById(R.id.tv_qie));
        TestServer.settle();
        assertEquals("网关离线", ShadowToast.getTextOfLatestToast());
    }
}
