/*
 * Tests binding a camera whose code was scanned: the screen checks the scanned serial with the
 * server, validates the entered code, name and place, then posts the bind and opens a success
 * page. Login state and the scan intent come from the SaoYiSaoActivityTest helpers loggedIn and
 * route. Each test sets its replies before scanned() builds the screen, because building it sends
 * the check request. The check reply's serial (C9) is appended to the bind endpoint, so the bind
 * reply must be set for that exact URL.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;

/** Binding a camera scanned from an add-camera entry, and the success page. */
@RunWith(RobolectricTestRunner.class)
public class SaoDeviceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        // The server is created after loggedIn has stored the login.
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static SaoDeviceActivity scanned() {
        // Builds the screen from the route helper's intent and settles so the check response is
        // applied.
        SaoDeviceActivity screen = Robolectric.buildActivity(SaoDeviceActivity.class, route("2", "likejkq")).setup().get();
        TestServer.settle();
        return screen;
    }

    @Test
    public void aCheckedCameraWithCodeNameAndPlaceIsBoundAndTheSuccessPageLeadsHome() throws Exception {
        // The scanned serial SN-9 is part of the check URL; the returned serial C9 names the bind
        // URL.
        server.reply(AppHttpConfig.checkCameraSn + "SN-9/bindInfo", "{\"code\":\"200\",\"data\":{\"serial\":\"C9\"}}");
        server.reply(AppHttpConfig.bindCamera + "C9", "{\"code\":\"200\"}");
        SaoDeviceActivity screen = scanned();
        // The header expected here is the one loggedIn's saved login produces.
        assertEquals("bearer tok-1", request(server, AppHttpConfig.checkCameraSn + "SN-9/bindInfo").getHeader("Authorization"));
        assertEquals("SN-9", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());

        // With no code entered, the first missing-field message is the one for the code; the next
        // asks for the place, since a name is now given.
        click(screen.findViewById(R.id.btn_binding));
        assertEquals("请填写设备验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_code)).setText("ABCDEF");
        ((EditText) screen.findViewById(R.id.et_name)).setText("Gate");
        click(screen.findViewById(R.id.btn_binding));
        assertEquals("请填写所在位置", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_local)).setText("Door");
        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        RecordedRequest bind = request(server, AppHttpConfig.bindCamera + "C9");
        // The exact expected body fixes field order, and positionPic is empty when no photo was
        // taken.
        assertEquals("deviceCode=ABCDEF&deviceName=Gate&position=Door&positionPic=", bind.getBody().readUtf8());

        Intent done = shadowOf(screen).getNextStartedActivity();
        // The success page is started with type "23", which sets its text and buttons.
        assertEquals("23", done.getStringExtra("type"));
        TBindingActivity page = Robolectric.buildActivity(TBindingActivity.class, done).setup().get();
        assertEquals("该设备监控器已成功绑定，\n可随时查看设备信息", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        click(page.findViewById(R.id.btn_1));
        // On the success page btn_1 leads to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedShownAndSentWithTheBind() throws Exception {
        server.reply(AppHttpConfig.checkCameraSn + "SN-9/bindInfo", "{\"code\":\"200\",\"data\":{\"serial\":\"C9\"}}");
        // The upload endpoint carries the screen's class name as a suffix.
        server.reply(AppHttpConfig.upload + "/SaoDeviceActivity", "{\"code\":\"200\",\"data\":[{\"fullPath\":\"p/1.jpg\"}]}");
        server.reply(AppHttpConfig.bindCamera + "C9", "{\"code\":\"200\"}");
        SaoDeviceActivity screen = scanned();
        GridView grid = screen.findViewById(R.id.gridview);
        // On an empty grid position 0 opens the photo popup whose camera button is pressed next.
        grid.performItemClick(null, 0, 0);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.BTN_camera));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the picture where the app asked (its pictures folder)
        File shot = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        // A 1400x1000 JPEG written through ImageIO is the picture the camera would have saved at
        // the requested uri.
        ImageIO.write(new BufferedImage(1400, 1000, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestServer.settle();
        // The uploaded file name is expected to start with "PIC_".
        assertTrue(request(server, AppHttpConfig.upload + "/SaoDeviceActivity").getBody().readUtf8().contains("filename=\"PIC_"));
        // One uploaded picture plus one further cell give the count of 2.
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        // Once a picture fills position 0, tapping it is expected to show a dialog instead of the
        // popup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) screen.findViewById(R.id.et_code)).setText("ABCDEF");
        ((EditText) screen.findViewById(R.id.et_name)).setText("Gate");
        ((EditText) screen.findViewById(R.id.et_local)).setText("Door");
        click(screen.findViewById(R.id.btn_binding));
        TestServer.settle();
        // The uploaded fullPath p/1.jpg is sent form-encoded as p%2F1.jpg.
        assertTrue(request(server, AppHttpConfig.bindCamera + "C9").getBody().readUtf8().endsWith("&positionPic=p%2F1.jpg"));
    }

    @Test
    public void aCameraBoundToSomeoneElseClosesTheScreen() {
        // A userId in the check data means another user holds the camera; the screen shows a
        // message and closes.
        server.reply(AppHttpConfig.checkCameraSn + "SN-9/bindInfo", "{\"code\":\"200\",\"data\":{\"serial\":\"C9\",\"userId\":\"u2\"}}");
        SaoDeviceActivity screen = scanned();
        assertEquals("该设备已被其他用户绑定！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
