/*
 * Opens the inspection-records screen with its feId extra, lets TestServer answer the check-list
 * request and checks the rows and the empty view. It reuses loggedIn, text and lastBody from
 * NBSensorActivityTest. Each test sets the getCheckList reply before open, because building the
 * activity sends that request.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An extinguisher's inspection records; no screen starts it now, so it is opened with its extra feId. */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Same saved login and reset static lists as the sensor detail tests.
        server = NBSensorActivityTest.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private NoteActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class);
        intent.putExtra("feId", "f1");
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        // Lets the check-list response fill the list before callers assert.
        TestServer.settle();
        return notes;
    }

    @Test
    public void recordsAreListedWithTheirTextAndPhotos() throws Exception {
        // The first record has content and one image; the second has only a date.
        server.reply(AppHttpConfig.getCheckList, "{\"code\":\"200\",\"data\":[{\"checkDate\":\"2024-05-01 10:00\",\"content\":\"压力正常\","
                + "\"imgUrlList\":[\"a.jpg\"]},{\"checkDate\":\"2024-04-01 09:00\"}]}");
        NoteActivity notes = open();
        assertEquals("检查记录", text(notes, R.id.tv_title));
        // The feId extra is expected in the request as a form field.
        assertTrue(lastBody(server, AppHttpConfig.getCheckList).contains("feId=f1"));
        assertEquals(View.GONE, notes.findViewById(R.id.rl_null).getVisibility());

        RecyclerView rv = notes.findViewById(R.id.rv);
        // The list is measured and laid out at 480x1600 so rows 0 and 1 get view holders; without
        // a layout pass findViewHolderForAdapterPosition has none to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("压力正常", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2024-05-01 10:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        // A record with neither content nor images is expected to hide its ll_content block.
        assertEquals(View.GONE, second.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void noRecordsShowTheEmptyView() {
        // An empty data array is expected to show the rl_null view.
        server.reply(AppHttpConfig.getCheckList, "{\"code\":\"200\",\"data\":[]}");
        NoteActivity notes = open();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.rl_null).getVisibility());
    }
}
