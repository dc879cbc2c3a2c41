/*
 * Builds WifiLActivity from the intent MonitorTextTest.monitor makes, after SoapStandIn has
 * replies for GetWifiInfo and SetWifiInfo. The GetWifiInfo reply holds one network, office, with
 * WPA2 security. enterPassword taps the only row, fills the dialog's field, confirms and waits for
 * SOAP. One test checks that the list request names the camera code and that the SSID and password
 * reach SetWifiInfo. The other checks that an empty password is refused before any SetWifiInfo
 * request is sent.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardalor.equipment.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The camera's Wi-Fi setup, opened from the live view's menu (jump 4). */
@RunWith(RobolectricTestRunner.class)
public class WifiLActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;
    private WifiLActivity activity;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        soap = new SoapStandIn(app);
        soap.reply("GetWifiInfo", "<status>0</status><retMsg>ok</retMsg><wifiList><WifiInfo><inUse>YES</inUse><security>WPA2</security>"
                + "<signal>80</signal><ssid>office</ssid></WifiInfo></wifiList>");
        soap.reply("SetWifiInfo", "<status>0</status><retMsg>设置成功</retMsg>");
        activity = Robolectric.buildActivity(WifiLActivity.class, MonitorTextTest.monitor(app, WifiLActivity.class, "1")).setup().get();
        SoapStandIn.settle();
        // RecyclerView creates rows only in a layout pass, so it is measured and laid out here for
        // getChildAt(0) to return a row.
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    private void enterPassword(String password) {
        activity.rv.getChildAt(0).performClick();
        // The row click must open an AlertDialog; if it does not, this returns null and the next
        // line fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findEdit(dialog).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SoapStandIn.settle();
    }

    /** the password field the dialog shows */
    private static EditText findEdit(AlertDialog dialog) {
        // Walks down first children from the dialog's custom view until it reaches an EditText, so
        // the field has to be reachable through first children only.
        View view = dialog.findViewById(android.R.id.custom);
        while (!(view instanceof EditText)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (EditText) view;
    }

    @Test
    public void listsTheNetworksAndSetsOne() throws Exception {
        assertTrue(soap.sent("GetWifiInfo").contains("<puId>" + MonitorTextTest.CODE + "</puId>"));
        assertEquals(1, activity.rv.getAdapter().getItemCount());

        enterPassword("secret");
        String sent = soap.sent("SetWifiInfo");
        // Both the tapped row's SSID and the password must appear in the request body; the
        // password is checked in the form the screen sends it.
        assertTrue(sent.contains("<ssid>office</ssid>") && sent.contains("<password>c2VjcmV0</password>"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecuredNetworkNeedsItsPassword() throws Exception {
        enterPassword("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A null from sent() means no SetWifiInfo request reached the server at all.
        assertNull(soap.sent("SetWifiInfo"));
    }
}
