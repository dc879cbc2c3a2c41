/*
 * Tests the bind flow that follows a scan. route from SaoYiSaoActivityTest yields the real intent
 * the scanner sends, scanned builds BingdingActivity from it, and next follows to the result page
 * BingdingSActivity. A gateway (type 3) needs a name and posts sn and remarks to equipmentbind. An
 * xxh box (type 4) is looked up by checkDeviceSn, its area tree is loaded from getXxhDivision, an
 * area is picked in a popup, and every field is posted to xxhbind. Replies are stubbed before the
 * screen is built because the xxh screen sends its lookup during setup.
 */
package com.gardalor.equipment.view.activity.login;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Binding a scanned gateway or xxh box, and the page that follows (BingdingSActivity). */
@RunWith(RobolectricTestRunner.class)
public class BingdingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // loggedIn stores the "tok-1" session whose type and token the bind request must send as
        // its Authorization header.
        loggedIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** the bind screen as the scanner opens it for a drawer "add" (type 3) or a controller (type 4) */
    private static BingdingActivity scanned(String type) {
        // route has already checked that the scanner finished, so the intent here is the one a
        // real scan produces with code "SN-9".
        return Robolectric.buildActivity(BingdingActivity.class, route(type, null)).setup().get();
    }

    /**
     * Works for EditText fields too, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the next started screen is the result page, then builds it from that same
     * intent so its extras decide its text and buttons.
     */
    private static BingdingSActivity next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BingdingSActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BingdingSActivity.class, intent).setup().get();
    }

    @Test
    public void aNamedGatewayIsSubmittedAndTheNextPageLeadsHome() throws Exception {
        server.reply(AppHttpConfig.equipmentbind, "{\"code\":\"200\"}");
        BingdingActivity bind = scanned("3");
        assertEquals("绑定安全网关", text(bind, R.id.tv_title));
        assertEquals("SN-9", text(bind, R.id.tv_id));
        // Submitting with no name must toast and send nothing; the request count of 0 also shows
        // the gateway screen makes no request during setup.
        click(bind.findViewById(R.id.btn_bingding));
        assertEquals("请命名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());

        ((EditText) bind.findViewById(R.id.et_name)).setText("Hall");
        click(bind.findViewById(R.id.btn_bingding));
        TestServer.settle();
        RecordedRequest sent = request(server, AppHttpConfig.equipmentbind);
        // The form body holds sn then remarks, and the Authorization header joins token_type and
        // access_token with a space.
        assertEquals("sn=SN-9&remarks=Hall", sent.getBody().readUtf8());
        assertEquals("bearer tok-1", sent.getHeader("Authorization"));
        // A successful gateway bind stores equipmentType "1".
        assertEquals("1", MySharedPreference.get("equipmentType", "", app));

        BingdingSActivity done = next(bind);
        assertEquals("提交成功！", text(done, R.id.tv_title_type));
        // The success page hides its second button; its first button leads to MainActivity.
        assertEquals(View.GONE, done.findViewById(R.id.btn_2).getVisibility());
        click(done.findViewById(R.id.btn_1));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrAlreadyBoundGatewaySaysSoAndOffersAnotherScan() throws Exception {
        // Two 500 replies that differ only in message: the first must toast its message, the
        // second must lead to the failure page.
        server.reply(AppHttpConfig.equipmentbind, "{\"code\":\"500\",\"message\":\"设备不存在\"}");
        BingdingActivity bind = scanned("3");
        ((EditText) bind.findViewById(R.id.et_name)).setText("Hall");
        click(bind.findViewById(R.id.btn_bingding));
        TestServer.settle();
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());

        // Stubbing equipmentbind again replaces the first reply for the second click on the same
        // screen.
        server.reply(AppHttpConfig.equipmentbind, "{\"code\":\"500\",\"message\":\"已被绑定\"}");
        click(bind.findViewById(R.id.btn_bingding));
        TestServer.settle();
        BingdingSActivity failed = next(bind);
        assertEquals("绑定失败！", text(failed, R.id.tv_title_type));
        click(failed.findViewById(R.id.btn_1));
        // The failure page's first button starts the scanner for a result with request code 17,
        // the same code the bind screen uses.
        ShadowActivity.IntentForResult scan = shadowOf(failed).getNextStartedActivityForResult();
        assertEquals(SaoYiSaoActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(17, scan.requestCode);
        // A scan result handed to the failure page must open a new bind screen with the new code
        // in msg and the gateway leixing kept.
        shadowOf(failed).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "SN-10"));
        Intent again = shadowOf(failed).getNextStartedActivity();
        assertEquals(BingdingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("SN-10", again.getStringExtra("msg"));
        assertEquals("wg", again.getStringExtra("leixing"));

        // a permission answer is handled once (it used to call itself again without end)
        bind.onRequestPermissionsResult(10000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anXxhBoxIsLookedUpPlacedInAnAreaAndBound() throws Exception {
        // The lookup reply fills name, floor and address and lists two comma-separated image
        // names.
        server.reply(AppHttpConfig.checkDeviceSn, "{\"code\":\"200\",\"data\":{\"unitId\":\"u5\",\"littleId\":\"l6\","
                + "\"floorName\":\"F2\",\"name\":\"Box\",\"divisionId\":\"d1\",\"addrName\":\"A\","
                + "\"addrDetail\":\"Road 1\",\"imagePath\":\"a.jpg,b.jpg\"}}");
        // A one-level area tree: root d1 "A" with one child d2 whose full name is "A/B".
        server.reply(AppHttpConfig.getXxhDivision, "{\"code\":\"200\",\"data\":{\"id\":\"d1\",\"name\":\"A\","
                + "\"allName\":\"A\",\"child\":[{\"id\":\"d2\",\"name\":\"B\",\"allName\":\"A/B\"}]}}");
        server.reply(AppHttpConfig.xxhbind, "{\"code\":\"200\"}");
        BingdingActivity bind = scanned("4");
        TestServer.settle();
        assertEquals("绑定安全小小黑", text(bind, R.id.tv_title));
        assertEquals("Box", text(bind, R.id.et_name));
        assertEquals("F2", text(bind, R.id.et_local));
        assertEquals("Road 1", text(bind, R.id.tv_address));
        // Two image names yield three grid cells.
        assertEquals(3, ((GridView) bind.findViewById(R.id.gridview)).getAdapter().getCount());
        // request drops requests to other paths, so the lookup must be read before getXxhDivision,
        // in the order the screen sent them; the unitId sent comes from the lookup reply.
        assertEquals("deviceSn=SN-9", request(server, AppHttpConfig.checkDeviceSn).getBody().readUtf8());
        assertEquals("unitId=u5", request(server, AppHttpConfig.getXxhDivision).getBody().readUtf8());

        click(bind.findViewById(R.id.ll_area));
        PopupWindow areas = shadowOf(app).getLatestPopupWindow();
        RecyclerView rv = areas.getContentView().findViewById(R.id.rv);
        // The popup's list has not been laid out in the test, so it is measured and laid out at
        // 480×800 by hand to create its item views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // The first item of the nested list inside the outer list's first row; picking it sets the
        // area to "A/B" and the division to d2.
        View child = ((android.view.ViewGroup) rv.getChildAt(0).findViewById(R.id.rv)).getChildAt(0);
        click(child.findViewById(R.id.tv_text));
        assertEquals("A/B", text(bind, R.id.tv_area));
        assertTrue(!areas.isShowing());

        click(bind.findViewById(R.id.btn_bingding));
        TestServer.settle();
        String body = request(server, AppHttpConfig.xxhbind).getBody().readUtf8();
        // Fields are form-encoded in a fixed order: the comma becomes %2C, the space %20 and the
        // slash %2F. startsWith lets any fields after littleId vary.
        assertTrue(body, body.startsWith("deviceSn=SN-9&name=Box&floorName=F2&imagePath=a.jpg%2Cb.jpg&addrDetail=Road%201&addrName=A%2FB&unitId=u5&divisionId=d2&littleId=l6"));
        // A successful xxh bind stores the box's littleId as equipmentId.
        assertEquals("l6", MySharedPreference.get("equipmentId", "", app));
        assertEquals("提交成功！", text(next(bind), R.id.tv_title_type));
    }

    @Test
    public void anUnknownXxhCodeClosesTheScreenWithTheServersMessage() {
        // A failed lookup during setup must toast the server's message and close the bind screen.
        server.reply(AppHttpConfig.checkDeviceSn, "{\"code\":\"500\",\"message\":\"设备不存在\"}");
        BingdingActivity bind = scanned("4");
        TestServer.settle();
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }
}
