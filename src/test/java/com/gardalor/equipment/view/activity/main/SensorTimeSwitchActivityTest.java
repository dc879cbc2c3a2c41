/*
 * Walks the weekly schedule from the sensor page to a saved schedule. NBSensorActivityTest's
 * helpers open the sensor page, which starts the schedule screen; that screen loads the slots for
 * baseId b1 into a RecyclerView of hours and toggles a cell on tap. Saving asks for confirmation,
 * then starts the consent screen for a result. The save request goes out once that screen's
 * RESULT_OK is delivered back. The second test opens the screen with no baseId and checks that it
 * closes before sending any request.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.confirmDialog;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.open;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/** The weekly arm/disarm schedule, saved after the consent screen. */
@RunWith(RobolectricTestRunner.class)
public class SensorTimeSwitchActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // The shared helper both signs in and returns a started server.
        server = NBSensorActivityTest.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Measures and lays out the list at a fixed 480 x 1600 on every call, so the row for the given
     * hour is bound. findViewHolderForAdapterPosition gives null for a row that is not laid out,
     * so this size must leave room for rows 0 to 2. Calling it again after a tap picks up the
     * re-bound row.
     */
    private static View cell(RecyclerView rv, int hour, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(hour).itemView.findViewById(id);
    }

    @Test
    public void theScheduleShowsTheOffHoursAndIsSavedAfterConsent() throws Exception {
        NBSensorActivity nb = open(server, "1", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1}");
        click(nb, R.id.ll_setting);
        Intent intent = shadowOf(nb).getNextStartedActivity();
        // Week 1 lists hours 0 and 1, week 7 lists hour 23, and the other days are absent.
        server.reply(AppHttpConfig.sensorTimeSwitch, "{\"code\":\"200\",\"data\":[{\"week\":1,\"timeSlot\":[0,1]},{\"week\":7,\"timeSlot\":[23]}]}");
        SensorTimeSwitchActivity schedule = Robolectric.buildActivity(SensorTimeSwitchActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("布撤防", text(schedule, R.id.tv_title));
        assertTrue(lastBody(server, AppHttpConfig.sensorTimeSwitch).contains("baseId=b1"));

        RecyclerView rv = schedule.findViewById(R.id.rv);
        // With tv1 to tv3 as Monday to Wednesday, which the saved body below bears out, a cell is
        // selected when its hour is not in that day's timeSlot. Monday lists hour 0, so tv1 is not
        // selected; Tuesday lists nothing, so tv2 is.
        assertFalse(cell(rv, 0, R.id.tv1).isSelected());
        assertTrue(cell(rv, 0, R.id.tv2).isSelected());
        // Tapping Wednesday's hour-2 cell clears its selection, which adds 2 to Wednesday's slots.
        cell(rv, 2, R.id.tv3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cell(rv, 2, R.id.tv3).isSelected());

        // tv_r raises a dialog; confirming it starts the consent screen for a result.
        click(schedule, R.id.tv_r);
        confirmDialog();
        Intent law = shadowOf(schedule).getNextStartedActivityForResult().intent;
        TimeSwitchLawActivity consent = Robolectric.buildActivity(TimeSwitchLawActivity.class, law).setup().get();
        // Agreeing before ll_ok has been tapped is refused with a toast.
        click(consent, R.id.tv_yes);
        assertEquals("请细读以上内容！", ShadowToast.getTextOfLatestToast());
        click(consent, R.id.ll_ok);
        click(consent, R.id.tv_yes);
        // Robolectric does not pass results between separately built activities, so the test
        // delivers this result to the schedule itself.
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());

        // Set before the result is delivered, because receiving RESULT_OK sends the save.
        server.reply(AppHttpConfig.saveSensorTimeSwitch, "{\"code\":\"200\"}");
        shadowOf(schedule).receiveResult(law, Activity.RESULT_OK, null);
        TestServer.settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        String sent = lastBody(server, AppHttpConfig.saveSensorTimeSwitch);
        // The comma in Monday's 0,1 is URL-encoded as %2C. Tuesday goes out empty and Wednesday
        // carries the tapped hour 2. The trailing & after tue= and wed=2 keeps a longer value from
        // matching.
        assertTrue(sent, sent.contains("baseId=b1") && sent.contains("mon=0%2C1") && sent.contains("tue=&")
                && sent.contains("wed=2&") && sent.contains("sun=23"));
    }

    @Test
    public void withoutABaseIdTheScheduleClosesAtOnce() {
        // The intent carries no baseId extra at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorTimeSwitchActivity.class);
        SensorTimeSwitchActivity schedule = Robolectric.buildActivity(SensorTimeSwitchActivity.class, intent).setup().get();
        assertEquals("数据异常,baseId未获取", ShadowToast.getTextOfLatestToast());
        assertTrue(schedule.isFinishing());
        // Zero recorded requests: the screen closes before loading any schedule.
        assertEquals(0, server.server.getRequestCount());
    }
}
