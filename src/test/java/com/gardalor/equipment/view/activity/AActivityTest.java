/*
 * Checks, under Robolectric, what happens when a request reports an expired session, either as an
 * HTTP 401 from the test server or as a JSON body that carries error_description. In both cases
 * the screen must show the relogin toast, wipe the stored session and start LoginActivity, on the
 * opinion screen and on the main screen's home tab. The anonymous TestServer subclass reads the
 * mutable expired field on every request, so a scenario picks the failing endpoint by assigning it
 * before building the activity. logIn runs again before each scenario because the previous one
 * cleared the preferences. Two further tests cover back-key handling and the left-edge swipe that
 * closes SystemSetActivity.
 */
package com.gardalor.equipment.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.OpinionActivity;
import com.gardalor.equipment.view.activity.mine.system.AlarmManagementActivity;
import com.gardalor.equipment.view.activity.mine.system.SystemSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** An expired session (a 401 or an error_description reply) clears the session and opens login. */
@RunWith(RobolectricTestRunner.class)
public class AActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh server is made in setUp for each test and stopped in tearDown, so stubbed replies
     * never carry over between tests.
     */
    private TestServer server;
    /** the endpoint the server answers with 401 */
    private String expired = "-";

    @Before
    public void setUp() throws Exception {
        // AppConfig.appStatus is a static field shared by all tests in the run, so each setUp sets
        // it explicitly; StartActivityTest sets it to 0 instead.
        AppConfig.appStatus = 1;
        server = new TestServer(app) {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // expired holds a whole endpoint string while getPath is only the path, so
                // endsWith matches the endpoint against the request path. The default "-" ends
                // with no path that begins with '/', so nothing gets a 401 until a test assigns an
                // endpoint.
                return expired.endsWith(request.getPath()) ? new MockResponse().setResponseCode(401) : super.dispatch(request);
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** stores the session the login screen stores */
    public static void logIn(Context context) {
        // Public and static so other tests can start logged in; after an expiry, assertSentToLogin
        // checks two of these keys.
        MySharedPreference.save("access_token", "tok", context);
        MySharedPreference.save("token_type", "bearer", context);
        MySharedPreference.save("refresh_token", "r", context);
        MySharedPreference.save("username", "张三", context);
        MySharedPreference.save("userphone", "13812345678", context);
        MySharedPreference.save("userid", "u7", context);
        MySharedPreference.save("userimg", "", context);
    }

    /**
     * Asserts the three effects of an expiry, then resets the toast shadow so a second scenario in
     * the same test cannot pass on the first one's toast.
     */
    private void assertSentToLogin(Activity activity) {
        assertTrue(ShadowToast.showedToast("请重新登录!"));
        ShadowToast.reset();
        // The cleared keys must read back as the literal string "null", not the empty default
        // passed here.
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        assertEquals("null", MySharedPreference.get("username", "", app));
        Intent next;
        Intent last = null;
        // Drains every started activity and keeps the last, because the screen may start others
        // before sending the user to login. If none was started, last stays null and the next line
        // throws.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            last = next;
        }
        assertEquals(LoginActivity.class.getName(), last.getComponent().getClassName());
    }

    @Test
    public void a401OrAnErrorDescriptionOnAScreenClearsTheSessionAndOpensLogin() {
        logIn(app);
        // First scenario: the opinion list endpoint is answered with a 401 status.
        expired = AppHttpConfig.opinionList;
        assertSentToLogin(open());

        logIn(app);
        // Resetting expired to "-" removes the 401, so only the error_description body below can
        // trigger the logout.
        expired = "-";
        server.reply(AppHttpConfig.opinionList, "{\"error\":\"invalid_token\",\"error_description\":\"expired\"}");
        assertSentToLogin(open());
    }

    @Test
    public void backClosesTheScreenWhileOtherKeysGoOnToTheSystem() {
        // setup() runs the activity through create, start and resume before any key is sent.
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // A false return from onKeyDown leaves a non-back key to the system, and the screen must
        // stay open.
        assertFalse(settings.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(settings.isFinishing());
        assertTrue(settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(settings.isFinishing());
    }

    /**
     * TestServer.settle lets the screen's startup requests finish before the caller checks toasts
     * and preferences.
     */
    private OpinionActivity open() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        TestServer.settle();
        return opinion;
    }

    @Test
    public void onTheMainScreenAnErrorDescriptionOrA401OnTheHomeTabOpensLogin() {
        logIn(app);
        // The home tab's equipmentlist2 request returns error_description while MainActivity is
        // being set up.
        server.reply(AppHttpConfig.equipmentlist2, "{\"error\":\"invalid_token\",\"error_description\":\"expired\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        assertSentToLogin(main);

        logIn(app);
        // equipmentlist2 now succeeds with empty data, so the 401 on getSensorList is the only
        // expiry left to send the user to login.
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{}}");
        expired = AppHttpConfig.getSensorList;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        assertSentToLogin(main);
    }

    @Test
    public void aDragFromTheLeftEdgeClosesTheScreenWithoutClickingTheRowItCrossesWhileTapsAndMidScreenDragsReachTheRow() {
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        View row = settings.findViewById(R.id.lay_alarm);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The row's vertical centre in window coordinates, so every drag below crosses the alarm
        // row.
        float y = at[1] + row.getHeight() / 2f;
        int width = settings.getResources().getDisplayMetrics().widthPixels;
        // Start and end at 5% of the width make a tap at the edge; on a 480-pixel-wide display all
        // three events fall at x = 24, and the row's click opens AlarmManagementActivity.
        drag(settings, width * 0.05f, width * 0.05f, y);
        assertEquals(AlarmManagementActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Starting at 30% of the width is not an edge swipe, so even a long drag leaves the screen
        // open and still reaches the row.
        drag(settings, width * 0.3f, width * 0.99f, y);
        assertFalse(settings.isFinishing());
        assertEquals(AlarmManagementActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A drag that starts at the edge and runs to 90% of the width closes the screen, and the
        // crossed row must start nothing.
        drag(settings, width * 0.05f, width * 0.9f, y);
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Sends a down event, one move at the midpoint and an up event, 50 ms apart, all sharing down
     * time t. They go to the decor view so the activity's touch dispatch sees them first. The main
     * looper is then idled so a posted click or finish runs before the caller asserts.
     */
    private static void drag(Activity activity, float fromX, float toX, float y) {
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
