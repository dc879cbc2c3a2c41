/*
 * Tests the action button on an alarm row in MsgContentActivity, opened with themeType "2".
 * alarmRow serves a one-alarm list whose dealStatus chooses the button: 1 gives clearing, through
 * a popup of reasons that posts clearAlarm, and 2 gives confirming, which posts to a path built
 * from the alarm id. body() reads back the decoded form of what was posted. In both tests a
 * successful call hides the row's button bar, and the confirm test shows that a failed one leaves
 * it in place.
 */
package com.gardalor.equipment.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.msg.MsgContentActivity;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Clearing or confirming an alarm message from its row in the alarm messages. */
@RunWith(RobolectricTestRunner.class)
public class ThemeMsgAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Registers the list reply before the activity is built, because the list is requested during
     * setup. It then settles so the row is bound before the first child is returned.
     */
    private View alarmRow(int dealStatus) {
        server.reply(AppHttpConfig.alarmMsgList, "{\"code\":\"200\",\"data\":{\"records\":[{\"alarmId\":\"a1\","
                + "\"alarmContent\":\"Smoke alarm\",\"alarmType\":1,\"dealStatus\":" + dealStatus + ",\"alarmStatus\":0}]}}");
        Intent intent = new Intent(app, MsgContentActivity.class).putExtra("themeType", "2");
        MsgContentActivity activity = Robolectric.buildActivity(MsgContentActivity.class, intent).setup().get();
        TestServer.settle();
        return ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0);
    }

    /** decoded body of the last request to this endpoint */
    private String body(String endpoint) throws Exception {
        String body = null;
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                body = URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
            }
        }
        return body;
    }

    @Test
    public void anAlarmIsClearedWithTheReasonsOfTheChosenType() throws Exception {
        // Reasons for two alarm types; the popup shows only those of the type chosen in it.
        server.reply(AppHttpConfig.alarmReasonList, "{\"code\":\"200\",\"data\":{\"baseId\":\"b1\",\"sensorType\":\"1\","
                + "\"reasons\":[{\"alarmType\":1,\"reasonLabel\":\"Fire\",\"reasonType\":4},{\"alarmType\":2,\"reasonLabel\":\"Dust\",\"reasonType\":6}]}}");
        server.reply(AppHttpConfig.clearAlarm, "{\"code\":\"200\"}");
        View row = alarmRow(1);
        TextView clear = row.findViewById(R.id.btn_clear);
        assertEquals("消警", clear.getText().toString());
        clear.performClick();
        // The popup is taken from the application shadow. Settling after it has opened lets the
        // reason-list request be answered.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        EditText remarks = content.findViewById(R.id.et_remarks);
        TestServer.settle();
        assertEquals("alarmId=a1", body(AppHttpConfig.alarmReasonList));

        // tv_missAlarm picks alarm type 2. This leaves only the Dust reason and sends alarmType=2
        // below.
        content.findViewById(R.id.tv_missAlarm).performClick();
        ViewGroup reasons = content.findViewById(R.id.fl_color);
        assertEquals(1, reasons.getChildCount());
        TextView dust = reasons.getChildAt(0).findViewById(R.id.tv_text);
        assertEquals("Dust", dust.getText().toString());
        dust.performClick();
        remarks.setText("dusty room");
        content.findViewById(R.id.tv_yes).performClick();
        TestServer.settle();

        assertFalse(popup.isShowing());
        assertEquals("消警成功", ShadowToast.getTextOfLatestToast());
        // The body joins alarmId with the reason reply's baseId b1 and sensorType 1, the chosen
        // type 2, the typed remarks and the chosen reason's reasonType 6.
        assertEquals("alarmId=a1&alarmResult.baseId=b1&alarmResult.sensorType=1&alarmResult.alarmType=2"
                + "&alarmResult.reasonContent=dusty room&alarmResult.reasonType=6", body(AppHttpConfig.clearAlarm));
        // After a successful clear, the row's button bar is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void anAlarmIsConfirmedOrTheServersReasonShown() throws Exception {
        View row = alarmRow(2);
        TextView confirm = row.findViewById(R.id.btn_clear);
        assertEquals("确认", confirm.getText().toString());
        // The confirm endpoint is the base path followed by the alarm id and "/confirm", here
        // "a1/confirm".
        String endpoint = AppHttpConfig.confirmAlarmMsg + "a1/confirm";

        // A code-500 reply toasts its data text and leaves the buttons visible, so the alarm can
        // be confirmed again.
        server.reply(endpoint, "{\"code\":\"500\",\"data\":\"已被处理\"}");
        confirm.performClick();
        TestServer.settle();
        assertEquals("已被处理", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_btn).getVisibility());

        // The later reply for the same endpoint is the one the second click receives.
        server.reply(endpoint, "{\"code\":\"200\"}");
        confirm.performClick();
        TestServer.settle();
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.ll_btn).getVisibility());
        // Confirming posts an empty body. body() drains both confirm requests and returns the last
        // one.
        assertEquals("", body(endpoint));
    }
}
