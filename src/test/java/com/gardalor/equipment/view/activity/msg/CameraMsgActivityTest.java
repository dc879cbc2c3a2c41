/*
 * Checks the camera message list, the detail screen a row opens and marking all as read, with
 * TestServer answering each endpoint with canned JSON. The list, read and read-all replies are all
 * registered before launch, since the screen requests on start and later taps reuse them. Sent
 * requests are checked through last, which drains the server's queue and keeps the newest.
 */
package com.gardalor.equipment.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.main.camera.msg.MsgLookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The camera messages (from the message tab), one message's details, and "all read". */
@RunWith(RobolectricTestRunner.class)
public class CameraMsgActivityTest {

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
     * Polls with a 100 ms wait until nothing more arrives, returning the last request taken or
     * null; every earlier one is consumed and dropped.
     */
    private RecordedRequest last() throws InterruptedException {
        RecordedRequest request = null;
        for (RecordedRequest r; (r = server.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            request = r;
        }
        return request;
    }

    /**
     * Builds the screen and settles the server so the list reply has been applied before the test
     * inspects it.
     */
    private CameraMsgActivity launch() {
        CameraMsgActivity activity = Robolectric.buildActivity(CameraMsgActivity.class).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void anUnreadMessageIsShownOpenedAndMarkedReadAndAllCanBeMarkedRead() throws Exception {
        server.reply(AppHttpConfig.cameraMsgList, "{\"code\":\"200\",\"data\":[{\"id\":\"m1\",\"content\":\"Motion\","
                + "\"serial\":\"SN1\",\"channelNo\":1,\"source\":\"Gate\",\"messageTime\":\"2024-01-05 08:00\",\"readFlag\":0}]}");
        server.reply(AppHttpConfig.cameraMsgRead, "{\"code\":\"200\"}");
        server.reply(AppHttpConfig.cameraMsgReadAll, "{\"code\":\"200\"}");
        CameraMsgActivity activity = launch();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Measured with unspecified sizes and laid out at 1000 by 2000 so the adapter's rows exist
        // as children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View row = rv.getChildAt(0);
        assertEquals("Motion", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("来自设备：Gate", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // readFlag 0 makes the unread marker visible; the picture view is expected gone for this
        // record.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_img).getVisibility());

        row.performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        MsgLookActivity lookActivity = Robolectric.buildActivity(MsgLookActivity.class, look).setup().get();
        TestServer.settle();
        // The detail text adds serial and channel number, SN1-1, after the source, and the newest
        // request after opening marks m1 read.
        assertEquals("来自设备：Gate（SN1-1）", ((TextView) lookActivity.findViewById(R.id.tv_content)).getText().toString());
        RecordedRequest read = last();
        assertEquals("msgIds=m1", read.getBody().readUtf8());

        // Read-all shows a toast and the list is requested again, its parameters in the query
        // string of the path.
        activity.findViewById(R.id.tv_r).performClick();
        TestServer.settle();
        assertEquals("全部已读成功！", ShadowToast.getTextOfLatestToast());
        RecordedRequest reload = last();
        assertTrue(reload.getPath().contains("/app/cameraMsgList?"));
    }

    @Test
    public void noMessagesShowTheEmptyViewAndHideAllRead() {
        server.reply(AppHttpConfig.cameraMsgList, "{\"code\":\"200\",\"data\":[]}");
        CameraMsgActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_null).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_r).getVisibility());
    }
}
