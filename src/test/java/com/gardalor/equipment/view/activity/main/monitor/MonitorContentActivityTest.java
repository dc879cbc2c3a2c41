/*
 * Drives the camera-details screen against SoapStandIn. setUp starts a SOAP server, and open
 * builds the screen from the intent MonitorTextTest.monitor makes, then waits for the notice-list
 * call. The first test checks the shown fields and the notice list, the rename round trip through
 * ChangeNameActivity, and the back button's jump to MonitorText with the new title. The second
 * test leaves the notice call with no server to answer it.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.gardalor.equipment.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The camera's details, opened from the live view's menu (jump 3). */
@RunWith(RobolectricTestRunner.class)
public class MonitorContentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        // appStatus is a static field shared by every test in the process, so each test sets it
        // itself rather than relying on test order.
        AppConfig.appStatus = 1;
        soap = new SoapStandIn(app);
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    private MonitorContentActivity open() {
        Intent intent = MonitorTextTest.monitor(app, MonitorContentActivity.class, "1");
        intent.putExtra("audio_flag", false);
        MonitorContentActivity activity = Robolectric.buildActivity(MonitorContentActivity.class, intent).setup().get();
        // Without settling, the notice-list answer would still be on a worker thread and would not
        // yet have reached the list.
        SoapStandIn.settle();
        return activity;
    }

    @Test
    public void showsTheCameraAndNoticesAndRenamesIt() throws Exception {
        soap.reply("getNoticeList", "<status>0</status><retMsg>ok</retMsg><noticeList><NoticeInfo><noticeTitle>平台维护</noticeTitle>"
                + "<createdDate>2024-03-05</createdDate><status>N</status></NoticeInfo></noticeList>");
        MonitorContentActivity activity = open();
        assertEquals("门口", activity.tvName.getText().toString());
        assertEquals(MonitorTextTest.CODE, activity.tvSn.getText().toString());
        assertEquals("在线", activity.tvStatus.getText().toString());
        assertEquals(1, activity.rv.getAdapter().getItemCount());

        activity.llName.performClick();
        ShadowActivity.IntentForResult rename = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChangeNameActivity.class.getName(), rename.intent.getComponent().getClassName());
        assertEquals("7", rename.intent.getStringExtra("cameraid"));
        // Delivers RESULT_OK with a name extra, as ChangeNameActivity's result; the header must
        // then show that name.
        shadowOf(activity).receiveResult(rename.intent, Activity.RESULT_OK, new Intent().putExtra("name", "大门"));
        assertEquals("大门", activity.tvName.getText().toString());

        activity.ivL.performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorText.class.getName(), back.getComponent().getClassName());
        assertEquals("大门", back.getStringExtra("title"));
        // audio_flag came in as false and must go back as false; the default of true makes a
        // dropped extra fail the test.
        assertFalse(back.getBooleanExtra("audio_flag", true));
    }

    @Test
    public void noticesUnanswered() throws Exception {
        // The constructor repoints AppConfig.wsdlUrl and the SOAP client at this second server's
        // port, so once it is stopped the notice call reaches a closed port.
        new SoapStandIn(app).stop();
        open();
        assertEquals("服务器链接失败", ShadowToast.getTextOfLatestToast());
    }
}
