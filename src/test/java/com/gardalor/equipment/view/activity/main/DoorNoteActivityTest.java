/*
 * Runs the door-sensor view of NBSensorActivity and the DoorNoteActivity it starts. The helpers
 * come from NBSensorActivityTest. The edit popup holds a checkbox and an hour field per alarm
 * type, and a save posts them as indexed form fields, then rewrites the alarm summary from what
 * was sent. The history screen lists records from getSensorDataList. It names alarm types from the
 * dictionary reply that setUp registers for every test.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.enc;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.open;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import org.robolectric.shadows.ShadowToast;

/** A door sensor's alarm types (PopupDoorTypeView) and its open/close records. */
@RunWith(RobolectricTestRunner.class)
public class DoorNoteActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
        // Dictionary id "3" is the name the history list shows for a record whose alarmType is 3.
        server.reply(AppHttpConfig.getDictList, "{\"code\":\"200\",\"data\":[{\"id\":\"3\",\"name\":\"超时未开门\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void doorTypesAreSetAndTheRecordsListed() throws Exception {
        // sensorType "12" opens the door layout; doorStatus 1 reads as open, and typeList entry
        // type 3 with alarmTime 2 becomes a two-hour rule in tv_alarm_type.
        NBSensorActivity nb = open(server, "12", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"sensorType\":\"12\","
                + "\"extra\":{\"doorStatus\":1,\"typeList\":[{\"type\":3,\"alarmTime\":2}]}}");
        assertEquals("开", text(nb, R.id.tv_men_status));
        assertEquals("2小时未开门报警", text(nb, R.id.tv_alarm_type));

        click(nb, R.id.tv_men_edit);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup opens pre-filled from typeList: type 3 checked with "2" in its hour field.
        assertTrue(((CheckBox) popup.findViewById(R.id.cb_type3)).isChecked());
        assertEquals("2", ((EditText) popup.findViewById(R.id.et_time3)).getText().toString());
        ((CheckBox) popup.findViewById(R.id.cb_type1)).setChecked(true);
        ((EditText) popup.findViewById(R.id.et_time3)).setText("");
        popup.findViewById(R.id.dialog_yes).performClick();
        // A checked type 3 with an empty hour field stops the save with a toast before any
        // request.
        assertEquals("请输入未开门时长", ShadowToast.getTextOfLatestToast());

        // The save reply is registered only now, after the refused attempt, and the hour is then
        // set to 5.
        server.reply(AppHttpConfig.saveDoorType, "{\"code\":\"200\"}");
        ((EditText) popup.findViewById(R.id.et_time3)).setText("5");
        popup.findViewById(R.id.dialog_yes).performClick();
        TestServer.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The summary is rebuilt from the saved types, one line each, in type order: type 1, then
        // type 3 with its 5 hours.
        assertEquals("开门报警\n5小时未开门报警", text(nb, R.id.tv_alarm_type));
        String sent = lastBody(server, AppHttpConfig.saveDoorType);
        // Checked types become doorAlarm[i].type, numbered from 0 in type order; the brackets are
        // URL-encoded in the body, hence enc() on the keys.
        assertTrue(sent, sent.contains("clientId=SN1") && sent.contains(enc("doorAlarm[0].type") + "=1")
                && sent.contains(enc("doorAlarm[1].type") + "=3") && sent.contains(enc("doorAlarm[1].alarmTime") + "=5"));

        click(nb, R.id.tv_men_history);
        Intent history = shadowOf(nb).getNextStartedActivity();
        // The history reply is registered before DoorNoteActivity is built, since the list request
        // fires during its setup.
        server.reply(AppHttpConfig.getSensorDataList, "{\"code\":\"200\",\"data\":["
                + "{\"time\":\"2024-05-01 10:00:00\",\"doorStatus\":1},"
                + "{\"time\":\"2024-05-01 08:30:00\",\"alarmStatus\":1,\"alarmType\":3}]}");
        DoorNoteActivity notes = Robolectric.buildActivity(DoorNoteActivity.class, history).setup().get();
        TestServer.settle();
        assertEquals("开关记录", text(notes, R.id.tv_title));
        String query = lastBody(server, AppHttpConfig.getSensorDataList);
        assertTrue(query, query.contains("baseId=b1") && query.contains("sensorType=12"));
        RecyclerView rv = notes.findViewById(R.id.rv);
        // A RecyclerView only binds holders after a measure and layout pass, so it is given an
        // exact 480 by 800 size first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开门", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // Each record's duration is the gap to the next, older record: 10:00:00 minus 08:30:00
        // gives 1 hour 30 minutes.
        assertTrue(((TextView) first.findViewById(R.id.tv_space)).getText().toString().startsWith("历时1小时30分"));
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        // alarmStatus 1 with alarmType 3 shows the dictionary name for id 3, not a door state.
        assertEquals("超时未开门", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void anOfflineDoorSensorCannotBeEdited() throws Exception {
        NBSensorActivity nb = open(server, "12", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":2,\"extra\":{}}");
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(nb, R.id.tv_men_edit);
        assertEquals("设备离线，无法修改", ShadowToast.getTextOfLatestToast());
        // With status 2 the click only toasts; the latest popup being unchanged shows no new popup
        // was made.
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
