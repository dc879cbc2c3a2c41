/*
 * Covers the Tools rules that login, the session and the record screens rest on: building endpoint
 * URLs from the server setting and district value, the authorization header, remembered accounts,
 * phone and password checks, date and floor formatting, the list of unused uploaded images, and
 * ending the session when a popup reports an expired token.
 */
package com.gardalor.equipment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.gardalor.equipment.bean.text.LoginBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.TelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules in Tools that login, the session and the record screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverAddressIsBuiltFromTheSettingAndTheDistrictValue() {
        Tools.setHttpServer(context);
        // With no stored setting the resource address is used with district 0, so the resource
        // string must end with a slash.
        assertEquals(context.getString(com.gardalor.equipment.R.string.server_url) + "0/oauth/token", AppHttpConfig.token);

        MySharedPreference.save("server_url", "http://localhost:9/base", context);
        Tools.setServerAreaValue(context, 7);
        Tools.setHttpServer(context);
        assertEquals("http://localhost:9/base/7/oauth/token", AppHttpConfig.token);
        assertEquals("http://localhost:9/base/7/app/sendSms/", AppHttpConfig.sendSms);
    }

    @Test
    public void sessionHeaderAndRememberedAccountsComeFromThePrefs() {
        MySharedPreference.save("token_type", "bearer", context);
        MySharedPreference.save("access_token", "abc", context);
        // Token type, one space, then the access token.
        assertEquals("bearer abc", Tools.getAuthor(context));

        // With no loginlist stored the list is empty, not null.
        assertTrue(Tools.getList(context).isEmpty());
        MySharedPreference.save("loginlist", "[{\"user\":\"13800000000\",\"img\":\"a.png\"}]", context);
        List<LoginBean> list = Tools.getList(context);
        assertEquals(1, list.size());
        assertEquals("13800000000", list.get(0).getUser());
    }

    @Test
    public void phoneNumbersAndPasswordStrength() {
        // A mobile number is eleven digits starting with 1; ten digits or a leading 2 fail.
        assertTrue(Tools.isMobileNO("13812345678"));
        assertFalse(Tools.isMobileNO("23812345678"));
        assertFalse(Tools.isMobileNO("1381234567"));
        assertTrue(Tools.isHomePhone("010-12345678"));
        assertFalse(Tools.isHomePhone("12-34"));

        // Five characters are too short and eight letters alone are weak; letters with digits are
        // average, and an upper-case letter added makes it strong.
        assertEquals(Tools.SafeLevel.WEAK, Tools.checkPwdSecurityLevel("abc12"));
        assertEquals(Tools.SafeLevel.WEAK, Tools.checkPwdSecurityLevel("abcdefgh"));
        assertEquals(Tools.SafeLevel.AVERAGE, Tools.checkPwdSecurityLevel("abcdef12"));
        assertEquals(Tools.SafeLevel.STRONG, Tools.checkPwdSecurityLevel("Abcdef12"));
    }

    @Test
    public void datesAndFloorsAreShownAsTheListsWantThem() {
        // The year is dropped; text that does not parse comes back unchanged.
        assertEquals("03-04 05:06:07", Tools.getStandardDate1("2024-03-04 05:06:07"));
        assertEquals("not a date", Tools.getStandardDate1("not a date"));
        // From the later time minus the earlier: 1 day, 2 hours, 3 minutes and 5 seconds.
        assertEquals("1天2小时3分5秒", Tools.getStandardDateSpace("2024-03-05 02:03:05", "2024-03-04 00:00:00"));
        // Below ground gets a B prefix, above ground an F suffix.
        assertEquals("B2", Tools.getFloorName(-2));
        assertEquals("3F", Tools.getFloorName(3));
    }

    @Test
    public void uploadedImagesNoLongerUsedAreHandedOutOnce() {
        // Two calls add a.png, b.png and c.png to the stored list.
        Tools.addImageUrl("a.png,b.png", context);
        Tools.addImageUrl("c.png", context);
        // Asking with b.png in use returns the others, comma-joined; the second call returns "",
        // so the list was emptied by the first.
        assertEquals("a.png,c.png", Tools.getNoUseImageUrl("b.png", context));
        assertEquals("", Tools.getNoUseImageUrl("", context));
    }

    @Test
    public void anExpiredSessionReportedFromAPopupEndsTheSession() {
        AppConfig.appStatus = 1;
        MySharedPreference.save("access_token", "tok", context);
        TelActivity screen = Robolectric.buildActivity(TelActivity.class).setup().get();
        // This text marks an expired session: the token becomes "null" and the login screen is
        // started from the current screen.
        Tools.showToast(screen, "error_description");
        assertEquals("null", MySharedPreference.get("access_token", "", context));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
