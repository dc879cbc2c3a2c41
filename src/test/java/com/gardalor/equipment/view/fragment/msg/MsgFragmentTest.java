/*
 * Checks MainActivity's messages tab under Robolectric, with a TestServer and a token saved before
 * launch. One test switches to the tab with ll_02 and checks the screen and extras each message
 * row starts. It then swaps the tab between its message list and its task page. The other test
 * saves the token "null" and expects the tab switch to be refused in favour of LoginActivity.
 * setUp builds the shared MainActivity after the token is saved, and tearDown stops the server.
 */
package com.gardalor.equipment.view.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.msg.CameraMsgActivity;
import com.gardalor.equipment.view.activity.msg.MsgContentActivity;
import com.gardalor.equipment.view.activity.msg.hidedanger.HideDangerListActivity;
import com.gardalor.equipment.view.activity.msg.reform.ReformActivity;
import com.gardalor.equipment.view.activity.msg.task.TaskPagerFragment;
import com.gardalor.equipment.view.fragment.main.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        // The token pair is saved before MainActivity is built, so the launch already sees a
        // logged-in user.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TestServer.settle() runs once after the launch, before any test clicks.
        TestServer.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Intent open(int row) {
        // Unlike the tab switch, this click does not idle the looper, so it checks only screens
        // the click starts at once. getNextStartedActivity removes the intent it returns, so each
        // call sees only its own row.
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theMessagesTabOpensEachMessageScreen() {
        main.findViewById(R.id.ll_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof MsgFragment);

        // Paired by index with themeRows: rl_msg_sys gives themeType "1", rl_msg_alarm "2" and
        // rl_msg_fire "3", all to MsgContentActivity.
        String[] themes = {"1", "2", "3"};
        int[] themeRows = {R.id.rl_msg_sys, R.id.rl_msg_alarm, R.id.rl_msg_fire};
        for (int i = 0; i < themes.length; i++) {
            Intent theme = open(themeRows[i]);
            assertEquals(MsgContentActivity.class.getName(), theme.getComponent().getClassName());
            assertEquals(themes[i], theme.getStringExtra("themeType"));
        }
        assertEquals(CameraMsgActivity.class.getName(), open(R.id.rl_msg_camera).getComponent().getClassName());
        assertEquals(HideDangerListActivity.class.getName(), open(R.id.rl_msg_hide).getComponent().getClassName());
        assertEquals(ReformActivity.class.getName(), open(R.id.rl_msg_reform).getComponent().getClassName());

        // The task tab hides the scrolling message list sv_msg and puts a TaskPagerFragment,
        // tagged "task", into MsgFragment's child fragment manager.
        main.findViewById(R.id.tv_tab_task).performClick();
        TestServer.settle();
        assertEquals(View.GONE, main.findViewById(R.id.sv_msg).getVisibility());
        MsgFragment msg = (MsgFragment) main.getCurrentFragment();
        assertTrue(msg.getChildFragmentManager().findFragmentByTag("task") instanceof TaskPagerFragment);
        // Going back to the message tab must make sv_msg visible again.
        main.findViewById(R.id.tv_tab_msg).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_msg).getVisibility());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginInsteadOfTheMessages() {
        // A stored token of "null" counts as logged out, although a value is present.
        MySharedPreference.save("access_token", "null", app);
        main.findViewById(R.id.ll_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home fragment stays current and LoginActivity is started in place of the messages
        // tab.
        assertTrue(main.getCurrentFragment() instanceof MainFragment);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
