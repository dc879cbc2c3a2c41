/*
 * Opens the monitoring-point list with the extras VerticalVideoActivity sends back, answering
 * getServerAddr, login and getMpList through SoapStandIn. setUp registers the first two replies,
 * so each test only decides whether the point list is answered. The first test checks that the
 * account and client version went out, that two rows show, that the offline point only toasts, and
 * that the online one opens VerticalVideoActivity. The second test gets no list reply.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gardalor.equipment.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in to the video platform and open a monitoring point; the screen VerticalVideoActivity returns to. */
@RunWith(RobolectricTestRunner.class)
public class MonitorEquipmentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        // the platform account getInfo gives
        AppConfig.cameraAccount = "cam1";
        AppConfig.cameraPassword = "pw1";
        soap = new SoapStandIn(app);
        // The returned server address is this server's own WSDL URL, so the calls made after
        // getServerAddr keep reaching SoapStandIn.
        soap.reply("getServerAddr", "<serverAddr>" + AppConfig.wsdlUrl + "?wsdl</serverAddr><status>0</status>");
        soap.reply("login", "<newVersionFlag>0</newVersionFlag><userType>1</userType>");
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    /**
     * Builds one UserMpInfo element in which only the id, the name and the online flag vary.
     */
    private static String mp(String id, String name, int online) {
        return "<UserMpInfo><downloadFlag>0</downloadFlag><mptype>1</mptype><latitude>0</latitude><longitude>0</longitude>"
                + "<mpId>" + id + "</mpId><mpName>" + name + "</mpName><onlineFlag>" + online + "</onlineFlag><playbackFlag>0</playbackFlag>"
                + "<ptzFlag>1</ptzFlag><alarmStatus>0</alarmStatus><puSn>SN</puSn></UserMpInfo>";
    }

    /** opened as VerticalVideoActivity returns to it */
    private MonitorEquipmentActivity open() {
        Intent intent = new Intent(app, MonitorEquipmentActivity.class);
        intent.putExtra("cameraid", "MP1");
        intent.putExtra("cameracode", "MP1");
        intent.putExtra("isRecord", false);
        intent.putExtra("startime", "");
        intent.putExtra("endtime", "");
        intent.putExtra("isbf", "0");
        intent.putExtra("title", "门口");
        MonitorEquipmentActivity activity = Robolectric.buildActivity(MonitorEquipmentActivity.class, intent).setup().get();
        SoapStandIn.settle();
        // RecyclerView creates child views only in a layout pass, so without this getChildAt would
        // return null and the clicks would fail.
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void logsInListsThePointsAndOpensAnOnlineOne() throws Exception {
        soap.reply("getMpList", "<mpCount>2</mpCount><status>0</status><userMpList>" + mp("MP1", "门口", 1) + mp("MP2", "仓库", 0)
                + "</userMpList>");
        MonitorEquipmentActivity activity = open();
        // getServerAddr must carry the account set in setUp, not the SoapConsts account that
        // SoapStandIn's constructor sets.
        assertTrue(soap.sent("getServerAddr").contains("<Username>cam1</Username>"));
        assertTrue(soap.sent("login").contains("<clientVersion>"));
        assertEquals(2, activity.rv.getAdapter().getItemCount());

        // Child 1 is MP2 with onlineFlag 0; it must only toast and start nothing, so the started
        // intent read below is the one from child 0.
        activity.rv.getChildAt(1).performClick();
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        activity.rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerticalVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MP1", next.getStringExtra("cameracode"));
        assertEquals("门口", next.getStringExtra("title"));
    }

    @Test
    public void listUnanswered() throws Exception {
        // No getMpList reply is set, so that call gets a 404 and the screen shows its failure
        // toast.
        open();
        assertEquals("服务器链接失败", ShadowToast.getTextOfLatestToast());
    }
}
