/*
 * Opens SensorActivity with the four extras it reads, after NBSensorActivityTest.loggedIn has
 * stored a session and started a TestServer, and answers its sensor view request with limits 10
 * and 50 inside a default range of 0 to 100. One test follows the whole edit path: rename through
 * a popup, pick a comparison on the wheel, change the upper limit, save, and check the form body
 * sent to the update endpoint. The other feeds bad values one at a time and checks the refusal
 * toast for each. The click, text, lastBody and enc helpers are shared with NBSensorActivityTest.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.enc;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The older sensor edit screen; no screen starts it now, so it is opened with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class SensorActivityTest {

    private TestServer server;
    private ActivityController<SensorActivity> controller;
    private SensorActivity screen;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
        // The reply must be in place before setup, because the screen asks for sensorview while it
        // is being created; the default upper bound of 100 is the limit the range check enforces.
        server.reply(AppHttpConfig.sensorview, "{\"data\":{\"remark\":\"机房温度\",\"defaultUpperNum\":100,\"defaultLowerNum\":0,"
                + "\"upperNum\":50,\"lowerNum\":10,\"sn\":\"SN9\",\"sensorUnit\":\"℃\",\"sensorIcon\":\"\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorActivity.class);
        intent.putExtra("sensorId", "s1");
        intent.putExtra("sensorType", "1");
        intent.putExtra("equipmentSn", "E1");
        intent.putExtra("title", "温度传感器");
        // setup runs create, start and resume, so the view request has already gone out by the
        // time settle is called.
        controller = Robolectric.buildActivity(SensorActivity.class, intent).setup();
        screen = controller.get();
        // After settling, the loaded fields are filled in and the tests can read them.
        TestServer.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Writes straight into the field, which skips any popup; it works for the EditText limits and
     * also for the tv_name TextView.
     */
    private void set(int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    @Test
    public void theSensorIsRenamedGivenAComparisonAndItsLimitsSaved() throws Exception {
        assertEquals("温度传感器", text(screen, R.id.tv_title));
        assertEquals("机房温度", text(screen, R.id.tv_name));
        assertEquals("50", text(screen, R.id.et_shangxian));
        assertEquals("10", text(screen, R.id.et_xiaxian));
        assertEquals("唯一标识：SN9", text(screen, R.id.tv_sn));
        assertTrue(lastBody(server, AppHttpConfig.sensorview).contains("sensorId=s1"));

        click(screen, R.id.rl_Rname);
        // The rename editor is a PopupWindow, reached through the latest popup the application
        // shadow recorded.
        View rename = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) rename.findViewById(R.id.et_content)).setText("配电房温度");
        rename.findViewById(R.id.btn_binding).performClick();
        assertEquals("配电房温度", text(screen, R.id.tv_name));

        click(screen, R.id.ll_fangwei);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Dragging two rows moves the wheel's selection two items on, and confirming writes that
        // item into tv_fangwei.
        dragUpTwoRows(picker.findViewById(R.id.loop_view));
        picker.findViewById(R.id.tv_ok).performClick();
        assertEquals("小于等于", text(screen, R.id.tv_fangwei));

        set(R.id.et_shangxian, "80");
        // The update reply is registered only now, just before the save that uses it.
        server.reply(AppHttpConfig.updateSensor, "{\"code\":\"200\"}");
        click(screen, R.id.tv_r);
        // the screen closes on the save's answer and is gone before the reload it starts answers
        for (long end = System.currentTimeMillis() + 10000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The activity is destroyed before the final settle, so HTTP callbacks still pending meet
        // a screen that is already gone.
        controller.pause().stop().destroy();
        TestServer.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        String sent = lastBody(server, AppHttpConfig.updateSensor);
        // lowerNum stays at the loaded 10, and the new name is compared URL-encoded because the
        // body is form-encoded.
        assertTrue(sent, sent.contains("sensorId=s1") && sent.contains("remark=" + enc("配电房温度"))
                && sent.contains("upperNum=80") && sent.contains("lowerNum=10") && sent.contains("equipmentSn=E1"));
    }

    /** a slow drag on the picker wheel, two rows up */
    private static void dragUpTwoRows(View wheel) {
        // A row is 25 sp doubled, in pixels; at a scale of 1.0 a row is 50 px, so the drag runs
        // from y 300 to 200.
        int row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, wheel.getResources().getDisplayMetrics()) * 2f);
        // The event times of 0, 1000 and 2000 ms make the drag slow enough not to count as a
        // fling.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 0, 300 - 2 * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0, 300 - 2 * row, 0));
        // Lets anything the wheel posted after the drag finish before the picker's OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void limitsOutsideTheirRangeOrNotWholeNumbersOrAnEmptyNameAreRefused() {
        set(R.id.et_shangxian, "1.5");
        click(screen, R.id.tv_r);
        assertEquals("触发值须为整数", ShadowToast.getTextOfLatestToast());
        set(R.id.et_shangxian, "");
        click(screen, R.id.tv_r);
        assertEquals("请填写上限触发值", ShadowToast.getTextOfLatestToast());
        set(R.id.et_shangxian, "5");
        click(screen, R.id.tv_r);
        assertEquals("上限不能小于下限", ShadowToast.getTextOfLatestToast());
        set(R.id.et_shangxian, "150");
        click(screen, R.id.tv_r);
        assertEquals("上限触发值不能大于100", ShadowToast.getTextOfLatestToast());
        set(R.id.et_shangxian, "50");
        set(R.id.tv_name, "");
        click(screen, R.id.tv_r);
        assertEquals("请填写传感器名称", ShadowToast.getTextOfLatestToast());
        // The screen must stay open, since every save was refused.
        assertTrue(!screen.isFinishing());
    }
}
