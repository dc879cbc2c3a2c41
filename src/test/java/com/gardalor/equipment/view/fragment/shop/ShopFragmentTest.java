/*
 * Checks MainActivity's shop tab under Robolectric: the web page it loads, or the hint it shows
 * when there is no shop address, and the logout button. setUp resets static config fields and
 * saves a bearer token before any test launches MainActivity through launch(). The first test
 * serves a getInfo reply that carries a shop address. It expects the tab's WebView to load that
 * address with an Authorization header built from the saved token. The second test leaves the
 * address unset, expects the tv_null hint, and then confirms logout to see the cart count cleared
 * and LoginActivity started.
 */
package com.gardalor.equipment.view.fragment.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.login.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // These config fields are static, so they are reset before each test to keep one test's
        // getInfo reply from leaking into the next.
        AppConfig.appStatus = 1;
        AppConfig.pictureUrl = "";
        AppHttpConfig.Http_shop = null;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() runs right after the launch, so assertions see the result of the launch's
        // requests, such as the getInfo reply below.
        TestServer.settle();
        return main;
    }

    @Test
    public void theShopTabShowsTheShopAddressThatGetInfoGave() {
        // Only shopUrl matters to this test. The other fields are filled so that the getInfo reply
        // is complete.
        server.reply(AppHttpConfig.getInfo, "{\"code\":\"200\",\"data\":{\"cameraAccount\":\"c\",\"cameraPassword\":\"p\","
                + "\"wsdlUrl\":\"w\",\"pictureUrl\":\"http://127.0.0.1/p/\",\"serviceUrl\":\"s\",\"aboutUrl\":\"a\","
                + "\"lawUrl\":\"l\",\"shopUrl\":\"http://127.0.0.1/shop\",\"phoneRemindUrl\":\"r\"}}");
        MainActivity main = launch();
        // a double tap switches at once
        main.findViewById(R.id.ll_03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof ShopFragment);
        WebView web = main.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://127.0.0.1/shop", shadowOf(web).getLastLoadedUrl());
        // The header is token_type, a space, then access_token: "bearer" + " " + "tok" gives
        // "bearer tok".
        assertEquals("bearer tok", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void withoutAShopAddressTheHintShowsAndLogoutEmptiesTheCart() {
        MainActivity main = launch();
        main.findViewById(R.id.ll_03).performClick();
        // A single click is followed by idling the looper's clock 310 ms forward, so work the
        // click posted with a delay of up to 310 ms runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310));
        assertEquals(View.GONE, main.findViewById(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_null).getVisibility());

        // count is static, and a non-zero value makes the reset to 0 visible.
        ShopFragment.count = 3;
        main.findViewById(R.id.btn_exit).performClick();
        // The exit button only opens a confirm dialog, and nothing happens until its positive
        // button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShopFragment.count);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
