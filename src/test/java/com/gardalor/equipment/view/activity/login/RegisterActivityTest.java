/*
 * Walks the registration flow across RegisterActivity, RegisterMsgActivity and
 * LoginSuccessActivity under Robolectric, with TestServer returning queued replies. openFromLogin
 * starts from LoginActivity, accepts the confirm dialog and builds the register screen from the
 * intent the login screen started. Each later screen is built the same way, from the intent its
 * predecessor started. The main test sends the SMS code, checks it, then submits the name and
 * password. The other tests cover the success screen's two buttons, the input checks that stop the
 * flow, and a refusal from the server. click comes from LoginActivityTest and drains the main
 * looper after each press.
 */
package com.gardalor.equipment.view.activity.login;

import static com.gardalor.equipment.view.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen: phone and SMS code, name and password, the success screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // A static field, so it is reset before each test rather than carrying over from an
        // earlier one.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private RegisterActivity openFromLogin() {
        // Built with no intent of its own, so the login screen starts without the flags
        // LoginActivityTest.launch adds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog must name the district the account will be registered in; pressing its
        // positive button is what starts the register screen.
        assertEquals("确定要在杭州市西湖区注册账号吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The type extra 2 matches the 2 in the SMS path that the tests queue replies for.
        assertEquals("2", intent.getStringExtra("type"));
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void phoneCheckedCodeNameAndPasswordRegisterTheAccount() throws Exception {
        // All three replies are queued up front. The SMS path is the phone number and type
        // appended to AppHttpConfig.sendSms, and the data field of its reply becomes the
        // limitToken passed on.
        server.reply(AppHttpConfig.sendSms + "13812345678/2/sms", "{\"code\":\"200\",\"data\":\"lt-1\"}");
        server.reply(AppHttpConfig.checkCode, "{\"code\":\"200\"}");
        server.reply(AppHttpConfig.register, "{\"code\":\"200\"}");
        RegisterActivity register = openFromLogin();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13812345678");
        click(register.findViewById(R.id.ll_yzm));
        TestServer.settle();
        assertEquals("短信已发送请注意查收!", ShadowToast.getTextOfLatestToast());
        TextView countdown = register.findViewById(R.id.tv_yzm);
        // After a successful send the code button shows a countdown and is disabled, and a second
        // press is refused without a request.
        assertTrue(countdown.getText().toString().endsWith("s后获取"));
        assertFalse(countdown.isEnabled());
        click(register.findViewById(R.id.ll_yzm));
        assertEquals("请勿重复获取!", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.et_yzm)).setText("1234");
        click(register.findViewById(R.id.btn_next));
        TestServer.settle();
        // The first recorded request is the SMS send and is skipped; the second is the code check.
        // A count of 2 proves the refused second press sent nothing.
        server.server.takeRequest();
        assertEquals("userName=13812345678&code=1234", server.server.takeRequest().getBody().readUtf8());
        assertEquals(2, server.server.getRequestCount());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterMsgActivity.class.getName(), next.getComponent().getClassName());
        // The limitToken extra carries the data field of the SMS reply, lt-1, into the next
        // screen.
        assertEquals("lt-1", next.getStringExtra("limitToken"));

        RegisterMsgActivity msg = Robolectric.buildActivity(RegisterMsgActivity.class, next).setup().get();
        // A missing name, an empty password and the letters-only abcdefgh are each refused with a
        // toast and no request; Abcd1234 is accepted.
        click(msg.findViewById(R.id.btn_finish));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) msg.findViewById(R.id.et_name)).setText("张三");
        click(msg.findViewById(R.id.btn_finish));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) msg.findViewById(R.id.et_pass)).setText("abcdefgh");
        click(msg.findViewById(R.id.btn_finish));
        assertEquals("密码强度太弱", ShadowToast.getTextOfLatestToast());
        ((EditText) msg.findViewById(R.id.et_pass)).setText("Abcd1234");
        click(msg.findViewById(R.id.btn_finish));
        TestServer.settle();
        // The register body repeats the phone and code, adds the limitToken and the UTF-8
        // URL-encoded name, then the password.
        assertEquals("userName=13812345678&code=1234&limitToken=lt-1&name=%E5%BC%A0%E4%B8%89&passwd=Abcd1234",
                server.server.takeRequest().getBody().readUtf8());
        Intent done = shadowOf(msg).getNextStartedActivity();
        assertEquals(LoginSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success screen receives the entered name as its name extra.
        assertEquals("张三", done.getStringExtra("name"));
    }

    @Test
    public void successScreenGreetsByNameAndGoesOnToScanningOrTheMainScreen() {
        // The success screen needs only the name extra, so it is built directly without going
        // through registration.
        Intent intent = new Intent(app, LoginSuccessActivity.class).putExtra("name", "张三");
        LoginSuccessActivity done = Robolectric.buildActivity(LoginSuccessActivity.class, intent).setup().get();
        assertEquals("亲爱的张三，感谢您使用E链润缘", ((TextView) done.findViewById(R.id.tv_blue)).getText().toString());
        // The bind button opens the scan screen with type 4, and the skip button opens the main
        // screen.
        click(done.findViewById(R.id.btn_bingding));
        Intent scan = shadowOf(done).getNextStartedActivity();
        assertEquals(SaoYiSaoActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("4", scan.getStringExtra("type"));
        click(done.findViewById(R.id.btn_tiaoguo));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneAndCodeChecksSendNothingAndTheServersRefusalIsShown() {
        // The SMS send is answered with code 500 and a message, and the screen must show that
        // message as its toast.
        server.reply(AppHttpConfig.sendSms + "13812345678/2/sms", "{\"code\":\"500\",\"message\":\"该手机号已注册\"}");
        RegisterActivity register = openFromLogin();
        EditText phone = register.findViewById(R.id.et_phone);
        click(register.findViewById(R.id.ll_yzm));
        // Each check below fails before any request is made: no phone, a ten-digit phone, no code,
        // and a code typed before any SMS was requested.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("1381234567");
        click(register.findViewById(R.id.btn_next));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        click(register.findViewById(R.id.btn_next));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_yzm)).setText("1234");
        click(register.findViewById(R.id.btn_next));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());

        click(register.findViewById(R.id.ll_yzm));
        TestServer.settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // After the refusal no countdown starts, so the code button stays enabled.
        assertTrue(((TextView) register.findViewById(R.id.tv_yzm)).isEnabled());
    }
}
