/*
 * Drives StartActivity from the launcher intent and checks the privacy-policy gate. With no
 * confirm_policy stored, a popup appears. Accepting stores "1", moves AppConfig.appStatus to 1 and
 * starts MainActivity, which forwards to LoginActivity. Exiting finishes without storing
 * acceptance, and a policy link opens AboutActivity at the address from getInfo. setUp puts
 * appStatus back to 0, the value the accept test then sees change, and a fresh TestServer answers
 * the requests these screens make.
 */
package com.gardalor.equipment.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher, privacy policy on the first start, then the main and login screens. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 0;
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private StartActivity launch() {
        // Uses the package's own launcher intent, so the screen gets the same action and
        // categories as a start from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartShowsThePolicyAndAcceptingLeadsToTheLoginScreen() {
        StartActivity start = launch();
        // The popup is taken from the application shadow, since StartActivity shows it rather than
        // starting another screen.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView text = popup.getContentView().findViewById(R.id.tv_text);
        // Only checks that the policy text holds a 《 bracket, not its exact wording.
        assertTrue(text.getText().toString().contains("《"));

        // The click is performed without idling the looper, so accepting must store the flag,
        // update appStatus and start MainActivity synchronously.
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals("1", MySharedPreference.get("confirm_policy", "null", app));
        assertEquals(1, AppConfig.appStatus);
        assertTrue(start.isFinishing());
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // No session is stored in this test, and MainActivity must start LoginActivity while it is
        // being set up.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent login = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        TextView area = loginActivity.findViewById(R.id.tv_area);
        assertEquals("杭州市西湖区", area.getText().toString());
    }

    @Test
    public void aPolicyLinkOpensItsPageWithTheAddressFromGetInfo() {
        // Emptying serviceUrl makes the page's address depend only on the getInfo reply below, not
        // on a value left by another test.
        AppConfig.serviceUrl = "";
        // The getInfo reply points wsdlUrl and serviceUrl at paths on the mock server and leaves
        // the other addresses empty.
        server.reply(AppHttpConfig.getInfo, "{\"code\":\"200\",\"data\":{\"cameraAccount\":\"c\",\"cameraPassword\":\"p\","
                + "\"wsdlUrl\":\"" + server.server.url("/ws") + "\",\"pictureUrl\":\"\",\"serviceUrl\":\"" + server.server.url("/service")
                + "\",\"aboutUrl\":\"\",\"lawUrl\":\"\",\"shopUrl\":\"\",\"phoneRemindUrl\":\"\"}}");
        StartActivity start = launch();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        TextView text = popup.getContentView().findViewById(R.id.tv_text);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span in the policy text is the one that opens the page with type 2.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        links[0].onClick(text);

        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(2, link.getIntExtra("type", 0));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, link).setup().get();
        // settle lets AboutActivity's getInfo request return before the web view's loaded URL is
        // read.
        TestServer.settle();
        assertFalse(about.isFinishing());
        assertEquals("服务协议", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        WebView page = about.findViewById(R.id.webview);
        assertEquals(server.server.url("/service").toString(), shadowOf(page).getLastLoadedUrl());

        // Closing the page with its back arrow must return to the still-open start screen with the
        // popup still showing, so the user can still accept or exit.
        about.findViewById(R.id.iv_l).performClick();
        assertTrue(about.isFinishing());
        assertTrue(popup.isShowing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void laterStartsGoStraightToTheMainScreen() {
        MySharedPreference.save("confirm_policy", "1", app);
        StartActivity start = launch();
        // Once the policy is accepted, no popup is ever created, so getLatestPopupWindow returns
        // null.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingThePolicyEndsTheApp() {
        StartActivity start = launch();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_exit).performClick();
        assertTrue(start.isFinishing());
        // Checked with equals rather than an exact value, so any stored state other than
        // acceptance passes.
        assertFalse("1".equals(MySharedPreference.get("confirm_policy", "null", app)));
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
