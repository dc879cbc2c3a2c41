/*
 * Tests ChangeNameActivity against a TestServer. setUp stores the token, token type and
 * equipmentType, then launches the screen with the current name and cameraid 7. One test renames
 * the camera and checks the form body and the RESULT_OK intent that carries the new name back. The
 * other checks that an empty name is refused without a request, and that a reply code of 500 shows
 * the failure toast.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

/** Renaming a camera, opened from the camera's details (MonitorContentActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;
    private ChangeNameActivity activity;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("equipmentType", "-3", app);
        Intent intent = new Intent(app, ChangeNameActivity.class);
        intent.putExtra("name", "门口");
        intent.putExtra("cameraid", "7");
        // The screen is built once in setUp, so both tests start from the field filled with the
        // passed name.
        activity = Robolectric.buildActivity(ChangeNameActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void sendsTheNewNameAndReturnsIt() throws Exception {
        server.reply(AppHttpConfig.updateCamera, "{\"code\":\"200\"}");
        assertEquals("门口", activity.etName.getText().toString());
        activity.etName.setText("大门");
        activity.tvR.performClick();
        TestServer.settle();
        String body = server.server.takeRequest().getBody().readUtf8();
        // The body carries the cameraid extra and the typed name, percent-encoded as UTF-8.
        assertTrue(body.contains("cameraId=7") && body.contains("name=%E5%A4%A7%E9%97%A8"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new name goes back in the result intent under "name", for the screen that opened
        // this one.
        assertEquals("大门", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNameAndRefusedRename() throws Exception {
        activity.etName.setText("");
        activity.tvR.performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // An empty name is refused locally, and the server records no request at all.
        assertEquals(0, server.server.getRequestCount());

        server.reply(AppHttpConfig.updateCamera, "{\"code\":\"500\"}");
        activity.etName.setText("大门");
        activity.tvR.performClick();
        TestServer.settle();
        // Any code other than "200", here "500", gives the failure toast.
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
    }
}
