/*
 * Exercises the home tab of MainActivity against canned replies. setUp serves the summary counts
 * and SENSORS, so each launch shows two sensor rows. sent() drains recorded requests into a map
 * from a short endpoint name to the last body sent there. Tests call it before an action to
 * discard earlier traffic, then again to see only what that action sent. Tests cover sensor rows
 * and the alarm filter, paging by pull-up, unbinding through a confirm dialog, the goods list with
 * its local filter, and an alarm saved in preferences that pops up on launch.
 */
package com.gardalor.equipment.view.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.main.BindGoodsActivity;
import com.gardalor.equipment.view.activity.main.EleSensorDataActivity;
import com.gardalor.equipment.view.activity.main.NBSensorActivity;
import com.gardalor.equipment.view.activity.msg.MsgContentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: device list, unbinding, goods and the alarm popup. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Two sensors: b1 (type 1, status 3, with a reading) and b2 (type 2, status 1). They differ in
     * status label and in the screen their row opens.
     */
    private static final String SENSORS = "{\"code\":\"200\",\"data\":{\"records\":["
            + "{\"baseId\":\"b1\",\"sensorType\":\"1\",\"typeName\":\"Smoke\",\"status\":3,\"limit\":1,\"curVal\":\"12\",\"sensorUnit\":\"ppm\"},"
            + "{\"baseId\":\"b2\",\"sensorType\":\"2\",\"typeName\":\"Power\",\"status\":1,\"limit\":0}]}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{\"fireextingNum\":1,\"depositNum\":2}}");
        server.reply(AppHttpConfig.getSensorCount, "{\"code\":\"200\",\"data\":{\"onlineNum\":1,\"offlineNum\":0,\"alarmNum\":1}}");
        server.reply(AppHttpConfig.getSensorList, SENSORS);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Settles so the start-up replies are bound before assertions.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        return main;
    }

    /** the requests sent so far: path without query -> body of the last one */
    private Map<String, String> sent() throws InterruptedException {
        // A key is the path with its query and a leading "/0/" removed, so
        // "/0/app/getSensorList?x=1" becomes "app/getSensorList". A path not under "/0/" keeps its
        // leading slash, and a repeated path keeps only its last body.
        Map<String, String> sent = new HashMap<>();
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            sent.put(r.getPath().replaceFirst("\\?.*", "").replaceFirst("^/0/", ""), r.getBody().readUtf8());
        }
        return sent;
    }

    private ViewGroup rows(MainActivity main) {
        return main.findViewById(R.id.ll_additem2);
    }

    private String name(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void homeListsSensorsFiltersThemAndOpensTheirScreens() throws Exception {
        server.reply(AppHttpConfig.getDictList, "{\"code\":\"200\",\"data\":[{\"id\":\"1\",\"name\":\"烟感\"}]}");
        MainActivity main = launch();
        // The dictionary request names its type, and its reply is cached so sensor type "1" maps
        // to its name.
        assertTrue(sent().get("app/getDictList").contains("dictType=nb_sensor_type"));
        assertEquals("烟感", Tools.getSensorTypeName(app, "1"));
        ViewGroup rows = rows(main);
        assertEquals(2, rows.getChildCount());
        assertEquals("Smoke", name(rows, 0));
        // The reading joins curVal and sensorUnit: "12" and "ppm" give "12ppm".
        assertEquals("12ppm", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("监测中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已撤防", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("全部 2", ((TextView) main.findViewById(R.id.tv_type_all)).getText().toString());
        assertEquals("报警 1", ((TextView) main.findViewById(R.id.tv_type3)).getText().toString());

        // The type-1 sensor opens NBSensorActivity with its baseId; the type-2 one opens
        // EleSensorDataActivity with its sensorType.
        rows.getChildAt(0).performClick();
        Intent nb = shadowOf(main).getNextStartedActivity();
        assertEquals(NBSensorActivity.class.getName(), nb.getComponent().getClassName());
        assertEquals("b1", nb.getStringExtra("baseId"));
        rows.getChildAt(1).performClick();
        Intent ele = shadowOf(main).getNextStartedActivity();
        assertEquals(EleSensorDataActivity.class.getName(), ele.getComponent().getClassName());
        assertEquals("2", ele.getStringExtra("sensorType"));

        // The alarm filter asks again for page 1 with status=3 and size 15, and marks itself with
        // iv_type3.
        main.findViewById(R.id.ll_type3).performClick();
        TestServer.settle();
        assertEquals("current=1&status=3&size=15", sent().get("app/getSensorList"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_type3).getVisibility());
    }

    @Test
    public void aFullPageLetsAPullUpAppendTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":\"200\",\"data\":{\"records\":[");
        // Fifteen rows, matching the page size of 15, so the list treats the page as full and
        // allows loading more.
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append("{\"baseId\":\"p").append(i).append("\",\"typeName\":\"S").append(i).append("\"}");
        }
        server.reply(AppHttpConfig.getSensorList, page.append("]}}").toString());
        MainActivity main = launch();
        assertEquals(15, rows(main).getChildCount());
        // Discards the launch requests so the next check sees only the paging request.
        sent();

        server.reply(AppHttpConfig.getSensorList, SENSORS);
        View list = main.findViewById(R.id.ll_ptrv);
        long t = SystemClock.uptimeMillis();
        // A press at y=500 and a release at y=100, 50 ms later, drag upward by 400 px on ll_ptrv.
        // The test uses this as the pull-up.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        TestServer.settle();
        assertTrue(sent().get("app/getSensorList").startsWith("current=2&"));
        // The 15 rows of page 1 stay on top (S0 first), and the two SENSORS rows are appended, so
        // "Power" is at index 16 of 17.
        assertEquals(17, rows(main).getChildCount());
        assertEquals("S0", name(rows(main), 0));
        assertEquals("Power", name(rows(main), 16));
    }

    @Test
    public void unbindingARowAsksFirstThenReloadsOrShowsTheServersReason() throws Exception {
        MainActivity main = launch();
        // Unbinding asks first; nothing is sent until the positive button.
        rows(main).getChildAt(0).findViewById(R.id.bottom_wrapper_lianjie).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否解除绑定该传感器?", shadowOf(dialog).getMessage().toString());
        server.reply(AppHttpConfig.unBindSensor, "{\"success\":true}");
        // Clears earlier traffic so the unbind request and the reload can be picked out.
        sent();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = sent();
        // The sensor's b1 is sent both as sensorId and as baseId, with more fields after them.
        // Success reloads the list.
        assertTrue(sent.get("app/unBindSensor").startsWith("sensorId=b1&baseId=b1&"));
        assertTrue(sent.containsKey("app/getSensorList"));

        // an extinguisher, from the drawer's extinguisher entry
        server.reply(AppHttpConfig.getFeList, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"f1\",\"name\":\"FE-1\",\"status\":2}]}}");
        // The extinguisher entry reloads the list from getFeList; its status 2 shows the offline
        // label.
        main.findViewById(R.id.rl_feContent).performClick();
        TestServer.settle();
        assertEquals("离线", ((TextView) rows(main).getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        rows(main).getChildAt(0).findViewById(R.id.bottom_wrapper_lianjie).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否解除绑定该灭火器?", shadowOf(dialog).getMessage().toString());
        // success false makes the toast show the reply's message.
        server.reply(AppHttpConfig.unbindFe, "{\"success\":false,\"message\":\"无权解绑\"}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        assertEquals("feId=f1", sent().get("app/unbindFe"));
        assertEquals("无权解绑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsListWithTheirOwnFilterAndARowOpensTheGoodsScreen() throws Exception {
        // g1 is titled from its name and location, giving "Tank(B1)". g2 has no name and an empty
        // location and shows its typeName "Gas". dangerLevel 1 gives the risk-level tip.
        server.reply(AppHttpConfig.getGoodsList, "{\"code\":\"200\",\"data\":["
                + "{\"serialNo\":\"g1\",\"name\":\"Tank\",\"location\":\"B1\",\"status\":1,\"dangerLevel\":1,\"rgbCode\":\"#ff0000\"},"
                + "{\"serialNo\":\"g2\",\"typeName\":\"Gas\",\"location\":\"\",\"status\":3,\"dangerLevel\":2}]}");
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_gdContent).getVisibility());
        main.findViewById(R.id.rl_gdContent).performClick();
        TestServer.settle();
        // Choosing goods saves equipmentType "-4".
        assertEquals("-4", MySharedPreference.get("equipmentType", "", app));
        assertEquals("物品", ((TextView) main.findViewById(R.id.tv_listName)).getText().toString());
        assertEquals("Tank(B1)", name(rows(main), 0));
        assertEquals("风险等级：一级", ((TextView) rows(main).getChildAt(0).findViewById(R.id.tv_tip)).getText().toString());
        // Counts come from the loaded goods: g1 counts as normal and g2 as abnormal.
        assertEquals("正常 1", ((TextView) main.findViewById(R.id.tv_type1)).getText().toString());
        assertEquals("异常 1", ((TextView) main.findViewById(R.id.tv_type2)).getText().toString());
        // Goods have no alarm filter and no add button.
        assertEquals(View.GONE, main.findViewById(R.id.ll_type3).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_add_device1).getVisibility());
        sent();

        // the abnormal filter works on the loaded goods, without asking the server
        main.findViewById(R.id.ll_type2).performClick();
        TestServer.settle();
        // No request was sent, so the filter ran on the goods already loaded.
        assertTrue(sent().isEmpty());
        assertEquals(1, rows(main).getChildCount());
        assertEquals("Gas", name(rows(main), 0));

        rows(main).getChildAt(0).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(BindGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // A goods row passes its serialNo as "sn".
        assertEquals("g2", goods.getStringExtra("sn"));
    }

    /**
     * Seeds an alarm flag and a stored alarm before launch. Launch shows them in a popup and sets
     * the flag to "0".
     */
    private PopupWindow storedAlarmPopup() {
        MySharedPreference.save("is_error", "1", app);
        MySharedPreference.save("ErrorBean", "{\"alarmType\":\"1\",\"bizId\":\"a9\",\"name\":\"Smoke b1\",\"content\":\"Fire alarm\"}", app);
        launch();
        assertEquals("0", MySharedPreference.get("is_error", "", app));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Smoke b1", ((TextView) popup.getContentView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Fire alarm", ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        return popup;
    }

    @Test
    public void aStoredAlarmPopsUpAndIsClearedWithAReason() throws Exception {
        // Reasons for types 1 and 2. The stored alarm's alarmType "1" limits the list to Cooking.
        server.reply(AppHttpConfig.alarmReasonList, "{\"code\":\"200\",\"data\":{\"baseId\":\"b1\",\"sensorType\":\"1\","
                + "\"reasons\":[{\"alarmType\":1,\"reasonLabel\":\"Cooking\",\"reasonType\":5},{\"alarmType\":2,\"reasonLabel\":\"Dust\",\"reasonType\":6}]}}");
        server.reply(AppHttpConfig.clearAlarm, "{\"code\":\"200\"}");
        PopupWindow alarm = storedAlarmPopup();
        sent();
        // Closing the alarm popup dismisses it, then requests reasons for the stored bizId a9 and
        // opens the clear popup.
        alarm.getContentView().findViewById(R.id.tv_close).performClick();
        TestServer.settle();
        assertFalse(alarm.isShowing());
        assertEquals("alarmId=a9", sent().get("app/alarmReasonList"));
        PopupWindow clear = shadowOf(app).getLatestPopupWindow();
        ViewGroup reasons = clear.getContentView().findViewById(R.id.fl_color);
        assertEquals(1, reasons.getChildCount());
        TextView reason = reasons.getChildAt(0).findViewById(R.id.tv_text);
        assertEquals("Cooking", reason.getText().toString());

        // Confirming before a reason is picked keeps the popup open and shows a toast.
        clear.getContentView().findViewById(R.id.tv_yes).performClick();
        assertEquals("请选择原因类型！", ShadowToast.getTextOfLatestToast());
        assertTrue(clear.isShowing());
        reason.performClick();
        clear.getContentView().findViewById(R.id.tv_yes).performClick();
        TestServer.settle();
        assertFalse(clear.isShowing());
        assertEquals("消警成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = sent();
        // The empty remarks give reasonContent=. The type 1 comes from the stored alarm and
        // reasonType 5 from Cooking.
        assertEquals("alarmId=a9&alarmResult.baseId=b1&alarmResult.sensorType=1&alarmResult.alarmType=1"
                + "&alarmResult.reasonContent=&alarmResult.reasonType=5", sent.get("app/clearAlarm"));
        // A successful clear empties the stored alarm and reloads the home counts.
        assertEquals("", MySharedPreference.get("ErrorBean", "x", app));
        assertTrue(sent.containsKey("app/equipmentlist2"));
    }

    @Test
    public void lookingAtAStoredAlarmOpensTheAlarmMessages() {
        PopupWindow alarm = storedAlarmPopup();
        // Looking dismisses the popup and starts the alarm messages from the application context.
        alarm.getContentView().findViewById(R.id.tv_look).performClick();
        assertFalse(alarm.isShowing());
        Intent look = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgContentActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("2", look.getStringExtra("themeType"));
        // Exactly one activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
