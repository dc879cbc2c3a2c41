/*
 * Walks a target's check history into the detail of one abnormal check. The history screen is
 * started with the target id. Its row passes the task detail ids, the abnormal flag and the danger
 * level on to the detail screen. That screen then loads its detail and a list of how the error was
 * dealt with from two endpoints. Requests are read back with bodyOf, which returns the first
 * match. A second test checks that a refusal code shows the server's own message and leaves the
 * list empty.
 */
package com.gardalor.equipment.view.activity.msg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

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

/** The check history of a target (from the check screen's "检查记录") and a check's details. */
@RunWith(RobolectricTestRunner.class)
public class CheckHistoryActivityTest {

    /**
     * The Robolectric application is the context for intents, preferences and the test server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Static config is set again before each test and before the server is built, since it
        // persists across tests.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        // Queued main-looper work runs before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private CheckHistoryActivity launch() {
        // The "id" extra becomes the targetId of the history request.
        Intent intent = new Intent(app, CheckHistoryActivity.class).putExtra("id", "hw1");
        CheckHistoryActivity activity = Robolectric.buildActivity(CheckHistoryActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * Consumes recorded requests until the first whose path the endpoint ends with, and returns
     * its body. Non-matching requests before it are discarded, while requests after it stay queued
     * for the next call. Returns null when nothing matches.
     */
    private String bodyOf(String endpoint) throws InterruptedException {
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                return r.getBody().readUtf8();
            }
        }
        return null;
    }

    @Test
    public void anAbnormalCheckOpensWithItsRulesAndHowItWasHandled() throws Exception {
        // status 2 marks the record abnormal, and its taskDetailId, type and dangerLevel are what
        // the detail screen needs later.
        server.reply(AppHttpConfig.checkHistoryList, "{\"code\":\"200\",\"data\":{\"records\":[{\"taskId\":\"tk1\","
                + "\"taskDetailId\":\"td1\",\"type\":\"1\",\"status\":2,\"userName\":\"Li\",\"feedback\":\"Broken\","
                + "\"address\":\"Hall\",\"rgbCode\":\"#ff0000\",\"dangerLevel\":\"2\"}]}}");
        CheckHistoryActivity history = launch();
        // Page 1 of 15 is asked for the target given as the extra.
        assertEquals("targetId=hw1&current=1&size=15", bodyOf(AppHttpConfig.checkHistoryList));
        View row = ((RecyclerView) history.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("Li", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("异常", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Broken", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        // An abnormal status makes the row open the detail with isError set.
        assertTrue(detail.getBooleanExtra("isError", false));

        server.reply(AppHttpConfig.checkDetail, "{\"code\":200,\"data\":{\"serialNo\":\"SN1\",\"userName\":\"Li\","
                + "\"feedback\":\"Broken\",\"isDeal\":2,\"errorRules\":\"Seal intact\",\"targetId\":\"hw1\"}}");
        // The deal list is registered together with the detail, since both are fetched while the
        // detail screen is created.
        server.reply(AppHttpConfig.errorDealList, "{\"code\":200,\"data\":[{\"userName\":\"Wu\",\"feedback\":\"Fixed\"}]}");
        CheckDetailActivity check = Robolectric.buildActivity(CheckDetailActivity.class, detail).setup().get();
        TestServer.settle();
        // The detail is looked up by the row's taskDetailId and type, not by the target id.
        assertEquals("taskDetailId=td1&type=1", bodyOf(AppHttpConfig.checkDetail));
        assertEquals("SN1", ((TextView) check.findViewById(R.id.tv_sn)).getText().toString());
        // The detail reply has no dangerLevel, so the level label must come from the history row
        // through the intent.
        assertEquals("二级", ((TextView) check.findViewById(R.id.tv_danger)).getText().toString());
        // isDeal 2 on an abnormal check is expected to read as abnormal-and-handled.
        assertEquals("异常已处理", ((TextView) check.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(1, ((RecyclerView) check.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_dealInfo).getVisibility());
        // The handler's name appears only in the deal-list reply, so the deal info is filled from
        // that endpoint.
        assertEquals("Wu", ((TextView) check.findViewById(R.id.tv_dealMan)).getText().toString());

        check.findViewById(R.id.tv_r).performClick();
        // The target id from the detail reply is passed on.
        assertEquals("hw1", shadowOf(check).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        // A string code other than "200" is treated as a refusal, and its message field is shown
        // as is.
        server.reply(AppHttpConfig.checkHistoryList, "{\"code\":\"500\",\"message\":\"无权查看\"}");
        CheckHistoryActivity history = launch();
        assertEquals("无权查看", ShadowToast.getTextOfLatestToast());
        // No rows are built from a refused reply.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rv)).getChildCount());
    }
}
