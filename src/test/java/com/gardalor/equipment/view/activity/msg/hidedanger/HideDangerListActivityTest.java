/*
 * Drives the hidden-danger list, detail, review and review-note screens through canned JSON
 * replies from a local test server, and checks both the form bodies the screens post and the views
 * they fill in. Each test saves a bearer token before any screen starts, launches activities with
 * Robolectric, lets network work finish with TestServer.settle(), and then reads the posted
 * requests back. The main test follows one record from the list into its details and then into the
 * two screens reachable from there. The failure test registers no reply and checks only the toast.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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

/** The hidden dangers list (messages tab) with its three tabs, and a danger's details. */
@RunWith(RobolectricTestRunner.class)
public class HideDangerListActivityTest {

    /**
     * The Robolectric application serves as the context for intents, preferences and the test
     * server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Static config outlives a single test, so it is set again before every test and before
        // the server is built.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        // The token type and access token are stored before any activity starts, because the
        // screens read them when they make their first request.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        // Any work still queued on the main looper runs here, while the server is still up, so no
        // late callback runs against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Drains every request the server has recorded and returns the body of the last one whose path
     * the endpoint ends with, or null if none matched. Draining means each call sees only the
     * requests made since the previous call.
     */
    private String lastBodyOf(String endpoint) throws InterruptedException {
        String body = null;
        RecordedRequest r;
        // A zero timeout makes takeRequest return null as soon as the queue is empty, so the loop
        // never blocks.
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                body = r.getBody().readUtf8();
            }
        }
        return body;
    }

    @Test
    public void theListFiltersByTabAndOpensADangersDetailsAndReview() throws Exception {
        // The same single record answers both list requests, whichever tab sent them.
        server.reply(AppHttpConfig.searchHideDangerList, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"h1\","
                + "\"unitType\":\"2\",\"unit\":{\"unitName\":\"Shop A\"},\"checkItemContent\":\"Exit blocked\","
                + "\"rectifyDeadline\":\"2024-06-01 00:00:00\",\"reviewStatus\":1}]}}");
        HideDangerListActivity list = Robolectric.buildActivity(HideDangerListActivity.class,
                new Intent(app, HideDangerListActivity.class)).setup().get();
        TestServer.settle();
        // The default tab asks for rectifyStatus 1 with an empty reviewStatus, page 1 of 15.
        assertEquals("rectifyStatus=1&reviewStatus=&current=1&size=15", lastBodyOf(AppHttpConfig.searchHideDangerList));
        // Switching to the checked tab posts a new query; the earlier request was already drained,
        // so only the new body is compared.
        list.findViewById(R.id.lay_checked).performClick();
        TestServer.settle();
        assertEquals("rectifyStatus=2&reviewStatus=2&current=1&size=15", lastBodyOf(AppHttpConfig.searchHideDangerList));

        View row = ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("Shop A", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Exit blocked", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // The test expects this record to show its review button, so the button's click can be
        // checked next.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_check).getVisibility());
        row.findViewById(R.id.tv_check).performClick();
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(HideDangerReviewActivity.class.getName(), review.getComponent().getClassName());
        // The review screen gets the deadline's date part only; the time of day from the list
        // record is cut off.
        assertEquals("2024-06-01", review.getStringExtra("date"));

        row.performClick();
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(HideDangerInfoActivity.class.getName(), info.getComponent().getClassName());
        // The detail reply is registered before the info activity is built, because the activity
        // posts its request while it is created.
        server.reply(AppHttpConfig.hideDangerDetail, "{\"code\":200,\"data\":{\"id\":\"h1\",\"unitId\":\"u1\","
                + "\"unit\":{\"unitName\":\"Shop A\",\"dangerLevel\":\"2\",\"rgbCode\":\"#ff0000\",\"addrName\":\"West\"},"
                + "\"checkItemContent\":\"Exit blocked\",\"content\":\"Boxes at the door\",\"rectifyStatus\":1,"
                + "\"reviewStatus\":1,\"rectifyDeadline\":\"2024-06-01\"}}");
        HideDangerInfoActivity detail = Robolectric.buildActivity(HideDangerInfoActivity.class, info).setup().get();
        TestServer.settle();
        // The detail request carries only the id taken from the row's intent.
        assertEquals("id=h1", lastBodyOf(AppHttpConfig.hideDangerDetail));
        assertEquals("Shop A", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // A dangerLevel of "2" is expected to show as its level label, and rectifyStatus 1 as the
        // not-rectified status text.
        assertEquals("二级", ((TextView) detail.findViewById(R.id.tv_danger)).getText().toString());
        assertEquals("Boxes at the door", ((EditText) detail.findViewById(R.id.et_content)).getText().toString());
        assertEquals("整改状态：未整改", ((TextView) detail.findViewById(R.id.tv_reformStatus)).getText().toString());
        // The detail reply carries no imagePath, so the photo row is expected to stay hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_photo).getVisibility());

        detail.findViewById(R.id.ll_reviewList).performClick();
        // Idling the main looper lets the next click on ll_review be accepted, because the click
        // listeners take only one click per looper pass.
        shadowOf(Looper.getMainLooper()).idle();
        Intent notes = shadowOf(detail).getNextStartedActivity();
        assertEquals(HideReviewNoteActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("h1", notes.getStringExtra("id"));
        detail.findViewById(R.id.ll_review).performClick();
        // The review entry passes the same id on and finishes the detail screen.
        assertEquals("h1", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFailedListShowsAMessage() {
        // No reply is registered for the list endpoint, so the list request gets no success answer
        // and the activity falls back to its failure toast.
        Robolectric.buildActivity(HideDangerListActivity.class, new Intent(app, HideDangerListActivity.class)).setup();
        TestServer.settle();
        assertEquals("获取列表失败", ShadowToast.getTextOfLatestToast());
    }
}
