package com.gardalor.equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivityTest;
import com.gardalor.equipment.view.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Logging out from the drawer and from the home tab's area switch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLogoutTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        AActivityTest.logIn(app);
        server.reply(AppHttpConfig.logout, "{\"code\":\"200\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Shared tail of both tests: question is the exact dialog text expected for that entry point.
     */
    private void confirmAndCheckLoggedOut(MainActivity main, String question) throws Exception {
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(question, shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        // Logout stores the string "null" rather than removing the key, so the "" default is not
        // what comes back.
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        assertEquals("null", MySharedPreference.get("userphone", "", app));
        Intent next;
        Intent last = null;
        // Several screens may be started on the way; only the last one must be the login screen,
        // and if none was started last stays null and the test fails.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            last = next;
        }
        assertEquals(LoginActivity.class.getName(), last.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, last.getFlags());
        RecordedRequest request;
        // Other calls such as the list endpoints arrive first, so requests are skipped until one
        // ends with the logout path; if none arrives within a second takeRequest returns null and
        // the test fails.
        do {
            request = server.server.takeRequest(1, TimeUnit.SECONDS);
        } while (!AppHttpConfig.logout.endsWith(request.getPath()));
        // The header and body are expected to carry the token and phone number from the login done
        // in setUp.
        assertEquals("bearer tok", request.getHeader("Authorization"));
        assertEquals("userName=13812345678", request.getBody().readUtf8());
    }

    @Test
    public void drawerExitConfirmsLogsOutAndOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        View exit = main.findViewById(R.id.btn_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        confirmAndCheckLoggedOut(main, "您确定要退出登录吗？");
        // Once logged out the drawer no longer shows the exit button.
        assertEquals(View.GONE, exit.getVisibility());
    }

    @Test
    public void homeAreaNameConfirmsLogsOutAndOpensLogin() throws Exception {
        // The stored area name is what the home tab shows in the tv_area view that the test
        // clicks.
        MySharedPreference.save("serverAreaName", "西湖区", app);
        // The home tab loads these lists on start; empty answers keep them from failing with 404.
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{}}");
        server.reply(AppHttpConfig.getSensorList, "{\"code\":\"200\",\"data\":{\"records\":[]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        View area = main.getCurrentFragment().getView().findViewById(R.id.tv_area);
        area.performClick();
        confirmAndCheckLoggedOut(main, "确定要退出登录并切换区域吗？");
    }
}
