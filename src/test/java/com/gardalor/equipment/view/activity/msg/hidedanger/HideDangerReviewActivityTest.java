/*
 * Checks two screens that read the same detail endpoint. The review-note screen gets an array of
 * records and builds one row per record. The review screen gets a single object. Both are opened
 * with an "id" extra, and the review screen also takes a "date" extra that it shows as given. The
 * second reply is registered for the same endpoint only after the first screen has loaded, so each
 * screen is expected to get its own body.
 */
package com.gardalor.equipment.view.activity.msg.hidedanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reviewing a hidden danger and its review records, opened with the callers' "id" and "date". */
@RunWith(RobolectricTestRunner.class)
public class HideDangerReviewActivityTest {

    /**
     * The Robolectric application provides the context for intents, preferences and the test
     * server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Static config is reset before each test, ahead of building the server, because it
        // persists across tests.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    /**
     * Pending main-looper work runs before the server stops, so no callback runs after the server
     * is gone.
     */
    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void theReviewShowsTheDangerAndTheRecordsAreListed() throws Exception {
        // The first record has sourceType 2 and carries content and two comma-separated image
        // paths. The second has sourceType 1 with rectifyStatus 2, which exercises the
        // review-result wording.
        server.reply(AppHttpConfig.hideDangerDetail, "{\"code\":200,\"data\":[{\"id\":\"h1\",\"unit\":{\"unitName\":\"Shop A\"},"
                + "\"user\":{\"name\":\"Li\"},\"sourceType\":2,\"content\":\"Boxes moved\",\"imagePath\":\"a.jpg,b.jpg\","
                + "\"createDate\":\"2024-05-03\"},{\"user\":{\"name\":\"Wu\"},\"sourceType\":1,\"rectifyStatus\":2}]}");
        Intent intent = new Intent(app, HideReviewNoteActivity.class).putExtra("id", "h1");
        HideReviewNoteActivity notes = Robolectric.buildActivity(HideReviewNoteActivity.class, intent).setup().get();
        TestServer.settle();
        // takeRequest without a timeout blocks until the screen's request has arrived, then
        // returns it; the body is just the id extra.
        assertEquals("id=h1", server.server.takeRequest().getBody().readUtf8());
        RecyclerView rv = notes.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        View first = rv.getChildAt(0);
        // A sourceType 2 row shows the user's name followed by the submitted-rectification text,
        // and its content appears in the tip line.
        assertEquals("Li 提交整改", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("处理情况：Boxes moved", ((TextView) first.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(first.findViewById(R.id.tv_tip).isShown());
        // "a.jpg,b.jpg" is split on the comma into two grid cells.
        assertEquals(2, ((GridView) first.findViewById(R.id.gridview)).getAdapter().getCount());
        // A sourceType 1 row with rectifyStatus 2 shows the name followed by the review-result
        // label.
        assertEquals("Wu 复查结果:已整改", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());

        // The same endpoint is given a single-object body for the review screen, registered only
        // after the note screen has finished its request.
        server.reply(AppHttpConfig.hideDangerDetail, "{\"code\":200,\"data\":{\"id\":\"h1\",\"unit\":{\"unitName\":\"Shop A\","
                + "\"dangerLevel\":\"1\"},\"checkItemContent\":\"Exit blocked\",\"rectifyStatus\":1,\"imagePath\":\"a.jpg\"}}");
        intent = new Intent(app, HideDangerReviewActivity.class).putExtra("id", "h1").putExtra("date", "2024-06-01");
        HideDangerReviewActivity review = Robolectric.buildActivity(HideDangerReviewActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("Shop A", ((TextView) review.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("一级", ((TextView) review.findViewById(R.id.tv_danger)).getText().toString());
        // The end date comes from the "date" extra, because this reply carries no deadline.
        assertEquals("2024-06-01", ((TextView) review.findViewById(R.id.tv_end)).getText().toString());
        assertEquals("未整改", ((TextView) review.findViewById(R.id.tv_reformStatus)).getText().toString());
        // An imagePath is present here, so the photo row shows; compare the hidden row when the
        // detail has no images.
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_photo).getVisibility());
    }
}
