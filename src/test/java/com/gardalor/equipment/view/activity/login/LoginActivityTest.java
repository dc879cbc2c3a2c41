/*
 * Drives LoginActivity under Robolectric against a local TestServer that answers each endpoint
 * with a queued reply, then checks the recorded requests, stored preferences, toasts and the next
 * started activity. Each test sets AppConfig.appStatus to 1 and starts a fresh server, which is
 * stopped afterwards. The helpers launch the screen, click a view and then drain the main looper
 * so posted work runs, and lay out a RecyclerView so its rows exist before one is clicked;
 * RegisterActivityTest reuses click. Replies must be queued before the click that fires a request,
 * and TestServer.settle must run before results are read.
 */
package com.gardalor.equipment.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Logging in from the login screen as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Robolectric's application context, used both to build intents and as the context for every
     * shared-preference read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // A static field, so it is set again before every test instead of keeping whatever an
        // earlier test left in it.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private LoginActivity launch() {
        Intent intent = new Intent(app, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setup() runs the activity through create, start and resume, so its views can be looked
        // up as soon as this returns.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // performClick can leave work posted to the main looper, and idling the looper runs it, so
        // toasts and started activities are there for the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is measured and laid out, so rows are
        // created only after this step. The fixed 480x800 box decides how many rows exist, and
        // findViewHolderForAdapterPosition returns null for any position that doesn't fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void logInOnThePickedDistrictsServerKeepsTwoAccountsAndOpensTheMainScreen() throws Exception {
        // The stored push token must come back in the push request after login, and the two saved
        // accounts make the account-list toggle visible.
        MySharedPreference.save("token", "push-1", app);
        MySharedPreference.save("loginlist", "[{\"user\":\"13900000001\",\"img\":\"\"},{\"user\":\"13900000002\",\"img\":\"\"}]", app);
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_user_list).getVisibility());

        // Picking city row 1 and then its district row 0 must set the area label and switch
        // AppHttpConfig.server to a base ending in /3/.
        click(login.findViewById(R.id.tv_area));
        clickRow(login.findViewById(R.id.rv_city), 1);
        clickRow(login.findViewById(R.id.rv_area), 0);
        assertEquals("宁波市海曙区", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());
        assertTrue(AppHttpConfig.server.endsWith("/3/"));

        // The three replies are queued before the click because the login chain sends the token,
        // push-token and user-info requests one after another.
        server.reply(AppHttpConfig.token, "{\"access_token\":\"tok\",\"refresh_token\":\"r\",\"token_type\":\"bearer\",\"expires_in\":\"3600\"}");
        server.reply(AppHttpConfig.pushToken, "{\"code\":\"200\"}");
        server.reply(AppHttpConfig.getUserInfo, "{\"data\":{\"id\":\"u7\",\"name\":\"张三\",\"mobile\":\"13812345678\",\"avatar\":\"\",\"unitId\":\"\"}}");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        ((EditText) login.findViewById(R.id.ed_pass)).setText("secret");
        click(login.findViewById(R.id.btn_login));
        TestServer.settle();

        // takeRequest returns requests in the order they arrived, so these three reads match the
        // token, push-token and user-info calls.
        String token = server.server.takeRequest().getBody().readUtf8();
        assertTrue(token, token.contains("client_id=app") && token.contains("grant_type=password")
                && token.contains("scope=server") && token.contains("username=13812345678") && token.contains("password=secret"));
        RecordedRequest push = server.server.takeRequest();
        assertEquals("Bearer tok", push.getHeader("Authorization"));
        assertTrue(push.getBody().readUtf8().contains("pushToken=push-1"));
        // The user-info header uses the lower-case token_type from the token reply, while the push
        // header above uses a capitalised Bearer.
        assertEquals("bearer tok", server.server.takeRequest().getHeader("Authorization"));

        assertEquals("张三", MySharedPreference.get("username", "", app));
        assertEquals("u7", Tools.getappUser(app));
        // The picked district is stored as serverAreaValue 3, which matches the /3/ server checked
        // above.
        assertEquals(3, MySharedPreference.getInt("serverAreaValue", 0, app));
        // The new number goes to the front and the list is cut to two entries, so the oldest saved
        // account, 13900000002, drops out.
        assertEquals("[\"13812345678\",\"13900000001\"]", users());
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCityPickedWithoutADistrictLogsInOnItsFirstDistrict() {
        LoginActivity login = launch();
        click(login.findViewById(R.id.tv_area));
        clickRow(login.findViewById(R.id.rv_city), 0);
        clickRow(login.findViewById(R.id.rv_area), 1);
        clickRow(login.findViewById(R.id.rv_city), 1);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        ((EditText) login.findViewById(R.id.ed_pass)).setText("secret");
        click(login.findViewById(R.id.btn_login));
        assertEquals(0, Tools.getServerAreaIndex(login));
        assertTrue(AppHttpConfig.server.endsWith("/3/"));
    }

    /**
     * Joins the stored account users into an array-style string so their order can be checked in
     * one assertion; getList is called again on every pass.
     */
    private String users() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < Tools.getList(app).size(); i++) {
            sb.append(i > 0 ? "," : "").append('"').append(Tools.getList(app).get(i).getUser()).append('"');
        }
        return sb.append(']').toString();
    }

    @Test
    public void emptyOrBadInputSendsNothingAndAFailedTokenRequestIsAWrongPassword() {
        LoginActivity login = launch();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText pass = login.findViewById(R.id.ed_pass);
        View button = login.findViewById(R.id.btn_login);

        // Each of the three presses stops before any request: an empty phone, then an empty
        // password, then a ten-digit number that fails the phone check.
        click(button);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        click(button);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("2381234567");
        pass.setText("secret");
        click(button);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());

        phone.setText("13812345678");
        // No token reply is queued here, so the single request fails, the wrong-password toast
        // shows and no access token is stored.
        click(button);
        TestServer.settle();
        assertEquals(1, server.server.getRequestCount());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("null", MySharedPreference.get("access_token", "null", app));
    }
}
