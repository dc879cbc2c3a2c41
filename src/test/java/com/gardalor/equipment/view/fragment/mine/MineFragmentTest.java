/*
 * Drives MainActivity's profile tab under Robolectric, with a TestServer, and checks which screen
 * each row starts, both logged in and logged out. Each test builds MainActivity and throws away
 * the intents its launch started. It then switches to the tab by clicking ll_04 and taps rows
 * through tap(), which reads the intent each click started from the activity's shadow. The
 * logged-in test also builds AboutActivity from the privacy row's intent, and TelActivity on its
 * own, to check what they show and load. AppConfig.appStatus is static, so it is set before every
 * test, and the server is stopped after every test.
 */
package com.gardalor.equipment.view.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivityTest;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.AboutActivity;
import com.gardalor.equipment.view.activity.mine.OpinionActivity;
import com.gardalor.equipment.view.activity.mine.TelActivity;
import com.gardalor.equipment.view.activity.mine.check.CheckCrmHistoryListActivity;
import com.gardalor.equipment.view.activity.mine.person.ChangeDataActivity;
import com.gardalor.equipment.view.activity.mine.system.SystemSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile tab and the screens it opens (about, terms, privacy, phone, profile). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        // A new server is made for each test and stopped in tearDown, so replies from one test
        // never reach the next.
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        // performClick only queues work such as fragment transactions and started screens on the
        // main looper, and idling runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        // getNextStartedActivity removes the intent it returns, so this empty loop drains every
        // start made during launch. After it, tap() sees only the intents the profile tab starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home tab's own redirects are not this test's business
        }
        click(main.findViewById(R.id.ll_04));
        // Fails at once if the ll_04 click did not make MineFragment the current fragment, so
        // later row lookups never run against another tab.
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        return main;
    }

    private Intent tap(MainActivity main, int row) {
        // Rows are looked up in the current fragment's view; the result is null if the click
        // started nothing.
        click(main.getCurrentFragment().getView().findViewById(row));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabShowsTheUserAndEachRowOpensItsScreen() {
        // Logging in before openTab means the fragment is built with the user's data, which is
        // what tv_login shows.
        AActivityTest.logIn(app);
        MainActivity main = openTab();
        View tab = main.getCurrentFragment().getView();
        assertEquals("张三", ((TextView) tab.findViewById(R.id.tv_login)).getText().toString());

        assertEquals(ChangeDataActivity.class.getName(), tap(main, R.id.iv_img).getComponent().getClassName());
        // ll_userInfo is found through the activity rather than tap(), and it must lead to the
        // same screen as the avatar.
        click(main.findViewById(R.id.ll_userInfo));
        assertEquals(ChangeDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CheckCrmHistoryListActivity.class.getName(), tap(main, R.id.rl_check).getComponent().getClassName());
        assertEquals(SystemSetActivity.class.getName(), tap(main, R.id.rl_set).getComponent().getClassName());
        assertEquals(TelActivity.class.getName(), tap(main, R.id.rl_tel).getComponent().getClassName());
        assertEquals(OpinionActivity.class.getName(), tap(main, R.id.rl_opinion).getComponent().getClassName());
        // The about and service rows are told apart only by the int extra "type": 1 and 2 here,
        // and 3 for the privacy row below.
        assertEquals(1, tap(main, R.id.rl_about).getIntExtra("type", 0));
        assertEquals(2, tap(main, R.id.rl_service).getIntExtra("type", 0));
        Intent law = tap(main, R.id.rl_law);
        assertEquals(AboutActivity.class.getName(), law.getComponent().getClassName());
        assertEquals(3, law.getIntExtra("type", 0));
        // The phone row starts a dial intent rather than a screen, so only its tel: data is
        // checked.
        Intent dial = tap(main, R.id.rl_phone);
        assertEquals("tel:057112345678", dial.getData().toString());

        // lawUrl is static and is set before AboutActivity is built, so the type 3 intent from the
        // privacy row makes it title the page 隐私政策 and load exactly this address.
        AppConfig.lawUrl = "http://127.0.0.1/law.html";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, law).setup().get();
        assertEquals("隐私政策", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(AppConfig.lawUrl, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());

        // Built with no intent, TelActivity still shows the same number, and its ll_phone row
        // starts the same tel: intent as the tab's phone row.
        TelActivity tel = Robolectric.buildActivity(TelActivity.class).setup().get();
        assertEquals("057112345678", ((TextView) tel.findViewById(R.id.tv_phone)).getText().toString());
        click(tel.findViewById(R.id.ll_phone));
        assertEquals("tel:057112345678", shadowOf(tel).getNextStartedActivity().getData().toString());
    }

    @Test
    public void loggedOutTheTabOffersLoginAndItsRowsLeadThere() {
        // No logIn here, so every row asserted below starts LoginActivity instead of its own
        // screen.
        MainActivity main = openTab();
        assertEquals("登录/注册", ((TextView) main.getCurrentFragment().getView().findViewById(R.id.tv_login)).getText().toString());
        for (int row : new int[]{R.id.tv_login, R.id.iv_img, R.id.rl_set, R.id.rl_opinion, R.id.rl_about}) {
            assertEquals(LoginActivity.class.getName(), tap(main, row).getComponent().getClassName());
        }
        // Tapping the rows stored no token: reading access_token with the default "null" still
        // gives "null".
        assertEquals("null", MySharedPreference.get("access_token", "null", app));
    }
}
