/*
 * Tests the two-step password reset reached from the login screen's forget link. Step one needs a
 * valid phone and requests an SMS code from sendSms, with the phone and 2 in the path; the reply's
 * data becomes the limitToken. It then checks the typed code with checkCode before starting
 * Forget2Activity with phone, code and token. step2 builds that screen directly with those extras;
 * its strength label follows the typed password, and resetPasswd is posted once both entries agree
 * and are strong enough. The second test walks each validation message and checks that failed
 * checks send no request.
 */
package com.gardalor.equipment.view.activity.login;

import static com.gardalor.equipment.view.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password: SMS code, new password with its strength, back to login. */
@RunWith(RobolectricTestRunner.class)
public class Forget1ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // appStatus is static and shared across tests, so it is set here before the login screen
        // is built.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Opens the login screen, taps its forget link and builds step one from the intent that tap
     * started.
     */
    private Forget1Activity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        return Robolectric.buildActivity(Forget1Activity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds step two with the same extras step one passes, without going through step one.
     */
    private static Forget2Activity step2() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Forget2Activity.class)
                .putExtra("phone", "13812345678").putExtra("yzm", "1234").putExtra("limitToken", "lt-1");
        return Robolectric.buildActivity(Forget2Activity.class, intent).setup().get();
    }

    @Test
    public void checkedCodeAndANewStrongPasswordResetItAndReturnToLogin() throws Exception {
        // The SMS endpoint carries the phone number and "2" in its path; the reply's data "lt-1"
        // must come back later as limitToken.
        server.reply(AppHttpConfig.sendSms + "13812345678/2/sms", "{\"code\":\"200\",\"data\":\"lt-1\"}");
        server.reply(AppHttpConfig.checkCode, "{\"code\":\"200\"}");
        server.reply(AppHttpConfig.resetPasswd, "{\"code\":\"200\"}");
        Forget1Activity forget1 = openFromLogin();
        ((EditText) forget1.findViewById(R.id.et_phone)).setText("13812345678");
        click(forget1.findViewById(R.id.ll_yzm));
        TestServer.settle();
        assertEquals("短信已发送请注意查收!", ShadowToast.getTextOfLatestToast());
        ((EditText) forget1.findViewById(R.id.et_yzm)).setText("1234");
        click(forget1.findViewById(R.id.btn_next));
        TestServer.settle();
        // Step one must pass phone, typed code and the token from the SMS reply on to step two.
        Intent next = shadowOf(forget1).getNextStartedActivity();
        assertEquals(Forget2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phone"));
        assertEquals("1234", next.getStringExtra("yzm"));
        assertEquals("lt-1", next.getStringExtra("limitToken"));

        Forget2Activity forget2 = step2();
        EditText pass = forget2.findViewById(R.id.et_pass);
        TextView level = forget2.findViewById(R.id.tv_level);
        // Six lowercase letters rate weak, letters plus digits rate medium, and upper case, lower
        // case and digits together rate strong; the label updates as the text changes.
        pass.setText("abcdef");
        assertEquals("弱", level.getText().toString());
        pass.setText("abcdef12");
        assertEquals("中", level.getText().toString());
        pass.setText("Abcdef12");
        assertEquals("强", level.getText().toString());
        ((EditText) forget2.findViewById(R.id.et_pass1)).setText("Abcdef12");
        click(forget2.findViewById(R.id.btn_finish));
        TestServer.settle();
        // The three requests arrive as sendSms, checkCode and resetPasswd; the first two are taken
        // and discarded to reach the reset body.
        assertEquals(3, server.server.getRequestCount());
        server.server.takeRequest();
        server.server.takeRequest();
        // The reset form sends userName, code, limitToken and passwd in that order.
        assertEquals("userName=13812345678&code=1234&limitToken=lt-1&passwd=Abcdef12",
                server.server.takeRequest().getBody().readUtf8());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(forget2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeKeepsStepOneAndPasswordChecksSendNothing() {
        server.reply(AppHttpConfig.sendSms + "13812345678/2/sms", "{\"code\":\"200\",\"data\":\"lt-1\"}");
        server.reply(AppHttpConfig.checkCode, "{\"code\":\"500\",\"message\":\"验证码错误\"}");
        Forget1Activity forget1 = openFromLogin();
        EditText phone = forget1.findViewById(R.id.et_phone);
        // An empty phone is refused before anything else is checked.
        click(forget1.findViewById(R.id.btn_next));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // An 11-digit number that starts with 2 is rejected as a wrong phone format.
        phone.setText("23812345678");
        click(forget1.findViewById(R.id.ll_yzm));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        ((EditText) forget1.findViewById(R.id.et_yzm)).setText("9999");
        // A typed code is refused until an SMS has been requested, and no request is sent for it.
        click(forget1.findViewById(R.id.btn_next));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());
        click(forget1.findViewById(R.id.ll_yzm));
        TestServer.settle();
        // checkCode's 500 message is toasted and step two is not started.
        click(forget1.findViewById(R.id.btn_next));
        TestServer.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget1).getNextStartedActivity());

        Forget2Activity forget2 = step2();
        EditText pass = forget2.findViewById(R.id.et_pass);
        EditText pass1 = forget2.findViewById(R.id.et_pass1);
        View finish = forget2.findViewById(R.id.btn_finish);
        click(finish);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // "Abc12" must be refused as too weak and make the tip visible.
        pass.setText("Abc12");
        click(finish);
        assertEquals("密码强度太弱", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, forget2.findViewById(R.id.tv_tip).getVisibility());
        pass.setText("Abcdef12");
        click(finish);
        // With the first password acceptable, the empty confirm field gives the same
        // empty-password toast.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        pass1.setText("Abcdef13");
        click(finish);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The count stays at the two step-one requests (sendSms and checkCode), so none of the
        // step-two checks sent a reset.
        assertEquals(2, server.server.getRequestCount());
    }
}
