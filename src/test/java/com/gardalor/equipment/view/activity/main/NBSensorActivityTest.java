/*
 * Tests the sensor detail screen by opening it with the extras a home row passes, letting a
 * TestServer answer its requests, and checking views, toasts and request bodies. Each test sets
 * canned replies with server.reply, then builds the screen or clicks, then calls TestServer.settle
 * so responses reach the screen before any assertion. Requests are read back from the server's
 * recorded queue, and lastBody drains that queue, so the order of reads matters within a test.
 * NoteActivityTest reuses the static helpers loggedIn, text and lastBody.
 */
package com.gardalor.equipment.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.bean.DoorNoteBean;
import com.gardalor.equipment.bean.main.SensorBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** A sensor's detail screen opened as a home row opens it. */
@RunWith(RobolectricTestRunner.class)
public class NBSensorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Every test gets a new TestServer from loggedIn, and tearDown stops it afterwards.
        server = loggedIn();
    }

    /** a logged-in user (as LoginActivity saves one), the app set up, the server stood in */
    public static TestServer loggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig, SensorBean and DoorNoteBean hold these values in static fields, so they are
        // reset for every test rather than keeping lists an earlier test filled.
        AppConfig.appStatus = 1;
        AppConfig.pictureUrl = "";
        SensorBean.sceneList = new ArrayList<>();
        SensorBean.mediumList = new ArrayList<>();
        DoorNoteBean.doorAlarmTypeList = new ArrayList<>();
        // The saved token_type and access_token are what the detail test later expects joined as
        // the Authorization header "bearer tok".
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("userphone", "13800000000", app);
        // The server is created only after the login values are saved.
        return new TestServer(app);
    }

    /** the screen this one started for a result with this action (a storage permission request may come first) */
    public static Intent startedForResult(Activity activity, String action) {
        Intent intent;
        // Each pass consumes one started-for-result intent, so intents with another action are
        // skipped and lost; a matching intent must have been started, because the shadow has
        // nothing left to return once its queue is empty.
        do {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** opens the screen with the extras of a home row (MainFragment) and answers its detail request */
    public static NBSensorActivity open(TestServer server, String sensorType, String data) {
        // The detail reply must be set before the activity is built, because setup() runs
        // onCreate, which sends the detail request; data is spliced in as the JSON value of
        // "data".
        server.reply(AppHttpConfig.getSensorDetail, "{\"data\":" + data + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NBSensorActivity.class);
        intent.putExtra("baseId", "b1");
        intent.putExtra("sensorType", sensorType);
        NBSensorActivity activity = Robolectric.buildActivity(NBSensorActivity.class, intent).setup().get();
        // Lets the detail response reach the screen before callers assert on its views.
        TestServer.settle();
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so toasts, dialogs and started
        // intents exist when the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheSensorItsPlaceAndThePressureGauge() throws Exception {
        // Type 9 also loads sensor data and a dictionary; dictionary entry id 1 matches sceneType
        // 1 in extra, and the test expects that entry's name in tv_scene.
        server.reply(AppHttpConfig.getSensorData, "{\"data\":{\"powerInfoDto\":{\"alarmUp\":1000,\"alarmLow\":200},"
                + "\"sensorExtDataPower\":{\"value\":\"600\"}}}");
        server.reply(AppHttpConfig.getDictList, "{\"code\":\"200\",\"data\":[{\"id\":\"1\",\"name\":\"泵房\"}]}");
        NBSensorActivity nb = open(server, "9", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"connType\":1,"
                + "\"remark\":\"水泵压力\",\"localtion\":\"一楼\",\"buildName\":\"A栋\",\"floorName\":2,"
                + "\"addrDetail\":\"文一路1号\",\"addrName\":\"西湖区\",\"extra\":{\"sceneType\":\"1\",\"hostType\":\"1\"}}");

        assertEquals("传感器详情", text(nb, R.id.tv_title));
        assertEquals("水泵压力", text(nb, R.id.tv_name));
        assertEquals("一楼", text(nb, R.id.tv_local));
        assertEquals("唯一标识：SN1", text(nb, R.id.tv_sn));
        assertEquals("在线", text(nb, R.id.tv_status));
        assertEquals("连接方式：NB", text(nb, R.id.tv_connType));
        assertEquals("文一路1号", text(nb, R.id.tv_address));
        // tv_build is expected to be buildName followed by floorName 2 and a floor suffix.
        assertEquals("A栋2层", text(nb, R.id.tv_build));
        assertEquals("西湖区", text(nb, R.id.tv_area));
        assertEquals("泵房", text(nb, R.id.tv_scene));
        assertEquals(View.VISIBLE, nb.findViewById(R.id.rl_yali).getVisibility());
        // Worked example: value 600 is expected as 0.600 and alarmUp 1000 as 1.00, that is, each
        // divided by 1000 and shown to three and two decimals.
        assertEquals("0.600", text(nb, R.id.tv_yali_value));
        assertEquals("1.00", text(nb, R.id.tv_yali_up));

        // The first recorded request is the detail call, which must carry the saved token and the
        // baseId extra.
        RecordedRequest first = server.server.takeRequest();
        assertEquals("bearer tok", first.getHeader("Authorization"));
        assertTrue(first.getBody().readUtf8().contains("baseId=b1"));
    }

    @Test
    public void editingNameAndPlaceAndTakingAPhotoSavesTheSensor() throws Exception {
        // Type 1 with one stored path, a.jpg, so the grid starts with that picture.
        NBSensorActivity nb = open(server, "1", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"remark\":\"烟感\","
                + "\"localtion\":\"一楼\",\"path\":\"a.jpg\"}");
        ((TextView) nb.findViewById(R.id.tv_name)).setText("厨房烟感");
        ((TextView) nb.findViewById(R.id.tv_local)).setText("二楼");

        GridView grid = nb.findViewById(R.id.gridview);
        // Position 1 is the cell after the one existing picture; tapping it opens the photo popup
        // whose camera button is pressed next.
        grid.performItemClick(null, 1, 1);
        PopupWindow photo = shadowOf(app).getLatestPopupWindow();
        photo.getContentView().findViewById(R.id.BTN_camera).performClick();
        // startedForResult passes over a storage permission request that may be started before the
        // camera.
        Intent camera = startedForResult(nb, MediaStore.ACTION_IMAGE_CAPTURE);
        writePicture(camera);
        // The upload endpoint is expected with the screen's class name appended.
        server.reply(AppHttpConfig.upload + "/NBSensorActivity", "{\"code\":\"200\",\"data\":[{\"fullPath\":\"new.jpg\"}]}");
        // Delivers the camera result as RESULT_OK, so the screen reads the file writePicture made
        // and uploads it.
        shadowOf(nb).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.settle();
        // Two pictures, a.jpg and new.jpg, plus one further cell give the count of 3.
        assertEquals(3, grid.getAdapter().getCount());

        server.reply(AppHttpConfig.updateNbSensor, "{\"code\":\"200\"}");
        click(nb, R.id.tv_r);
        TestServer.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(nb.isFinishing());
        // Values are compared in encoded form since the save body is form-encoded.
        String save = lastBody(server, AppHttpConfig.updateNbSensor);
        // The path list joins old and new paths with a comma, which enc turns into %2C, and the
        // edited name and place replace the loaded ones.
        assertTrue(save, save.contains("name=" + enc("厨房烟感")) && save.contains("localtion=" + enc("二楼"))
                && save.contains("path=" + enc("a.jpg,new.jpg")) && save.contains("serialNo=SN1") && save.contains("baseId=b1"));
    }

    /** the camera's picture, written where the camera was told to put it */
    public static void writePicture(Intent camera) throws Exception {
        // The file name comes from the last path segment of the EXTRA_OUTPUT uri and is placed in
        // the app's external pictures folder; the 40x40 PNG only has to be a decodable image.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    public static String enc(String s) throws Exception {
        // URLEncoder form encoding: non-ASCII text becomes UTF-8 percent escapes and a comma
        // becomes %2C.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** the body (or, for a GET, the path and query) of the last request sent to this endpoint */
    public static String lastBody(TestServer server, String endpoint) throws Exception {
        String path = endpoint.substring(endpoint.indexOf('/', endpoint.indexOf("//") + 2));
        String body = null;
        RecordedRequest request;
        // A zero timeout returns null as soon as the queue is empty; requests for other endpoints
        // are consumed too, so later reads cannot see them.
        while ((request = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            String p = request.getPath();
            // The query is cut off before comparing so GET requests match by path; a later match
            // overwrites an earlier one, and null is returned when nothing matched.
            if ((p.contains("?") ? p.substring(0, p.indexOf('?')) : p).equals(path)) {
                body = "GET".equals(request.getMethod()) ? p : request.getBody().readUtf8();
            }
        }
        return body;
    }

    @Test
    public void anEmptyNameOrAServerErrorKeepsTheScreen() throws Exception {
        NBSensorActivity nb = open(server, "1", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"remark\":\"烟感\",\"localtion\":\"一楼\"}");
        ((TextView) nb.findViewById(R.id.tv_name)).setText("");
        // The empty-name message is expected straight after the click, without settling the
        // server.
        click(nb, R.id.tv_r);
        assertEquals("请输入传感器备注名称", ShadowToast.getTextOfLatestToast());
        ((TextView) nb.findViewById(R.id.tv_name)).setText("烟感");
        ((TextView) nb.findViewById(R.id.tv_local)).setText("");
        click(nb, R.id.tv_r);
        assertEquals("请输入传感器所在位置", ShadowToast.getTextOfLatestToast());

        ((TextView) nb.findViewById(R.id.tv_local)).setText("一楼");
        // No reply is set for updateNbSensor here; the test expects the generic busy message and
        // the screen to stay open.
        click(nb, R.id.tv_r);
        TestServer.settle();
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(!nb.isFinishing());
    }

    @Test
    public void anAlarmingSensorIsSilencedAndCleared() throws Exception {
        // Status 3 is expected to show as the alarm state with the clear-alarm control shown.
        NBSensorActivity nb = open(server, "1", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":3,\"connType\":1}");
        assertEquals("报警", text(nb, R.id.tv_status));
        assertTrue(nb.findViewById(R.id.tv_clearAlarm).isShown());

        // A code of 500 with a message: the screen is expected to show that message itself.
        server.reply(AppHttpConfig.quietAlarm, "{\"code\":\"500\",\"message\":\"设备忙\"}");
        click(nb, R.id.btn_quiet);
        TestServer.settle();
        assertEquals("设备忙", ShadowToast.getTextOfLatestToast());
        // This lastBody drains the queue, so the clearAlarm check below sees only requests sent
        // after this point.
        assertTrue(lastBody(server, AppHttpConfig.quietAlarm).contains("serialNo=SN1"));

        server.reply(AppHttpConfig.clearAlarm, "{\"code\":\"200\"}");
        click(nb, R.id.tv_clearAlarm);
        TestServer.settle();
        assertEquals("消警成功", ShadowToast.getTextOfLatestToast());
        // The clear request uses the nested key sensorBase.serialNo, and success closes the
        // screen.
        assertTrue(lastBody(server, AppHttpConfig.clearAlarm).contains("sensorBase.serialNo=SN1"));
        assertTrue(nb.isFinishing());
    }

    @Test
    public void anOfflineSensorSendsNoQuietCommand() throws Exception {
        // Status 2 is the offline case, in which the help view is shown.
        NBSensorActivity nb = open(server, "1", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":2,\"connType\":1}");
        assertEquals(View.VISIBLE, nb.findViewById(R.id.tv_help).getVisibility());
        // An unchanged count after the click proves the quiet command was never sent.
        int sent = server.server.getRequestCount();
        click(nb, R.id.btn_quiet);
        TestServer.settle();
        assertEquals("设备离线，无法下发指令！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.server.getRequestCount());
    }

    @Test
    public void turningTheBuzzerOffNeedsTheConsentScreen() throws Exception {
        // Type 3 with extra status 1 starts with the buzzer shown as on (icon_kai).
        NBSensorActivity nb = open(server, "3", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"extra\":{\"status\":1}}");
        ImageView buzzer = nb.findViewById(R.id.iv_tishi);
        assertEquals(R.mipmap.icon_kai, shadowOf(buzzer.getDrawable()).getCreatedFromResId());

        click(nb, R.id.iv_tishi);
        confirmDialog();
        // Confirming the dialog starts the consent screen for a result.
        Intent law = shadowOf(nb).getNextStartedActivityForResult().intent;
        AlarmSwitchLawActivity consent = Robolectric.buildActivity(AlarmSwitchLawActivity.class, law).setup().get();
        // Pressing tv_yes before ll_ok only shows a reading prompt and keeps the consent screen
        // open.
        click(consent, R.id.tv_yes);
        assertEquals("请细读以上内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(!consent.isFinishing());
        click(consent, R.id.ll_ok);
        click(consent, R.id.tv_yes);
        // After ll_ok, tv_yes sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());

        server.reply(AppHttpConfig.updateAlarmSwitch, "{\"code\":\"200\"}");
        // Returning RESULT_OK on the same intent makes the screen send the switch update, expected
        // with status=0, and change the icon to icon_guan.
        shadowOf(nb).receiveResult(law, Activity.RESULT_OK, null);
        TestServer.settle();
        String sent = lastBody(server, AppHttpConfig.updateAlarmSwitch);
        assertTrue(sent, sent.contains("serialNo=SN1") && sent.contains("status=0"));
        assertEquals(R.mipmap.icon_guan, shadowOf(buzzer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cuttingThePowerNeedsTheTripConsentScreen() throws Exception {
        // Type 8 with tripControl 1 shows the trip row, starting from tripSwitch 0.
        NBSensorActivity nb = open(server, "8", "{\"baseId\":\"b1\",\"sn\":\"SN1\",\"status\":1,\"extra\":{\"tripControl\":1,\"tripSwitch\":0}}");
        assertEquals(View.VISIBLE, nb.findViewById(R.id.ll_trip).getVisibility());

        click(nb, R.id.iv_trip);
        confirmDialog();
        Intent law = shadowOf(nb).getNextStartedActivityForResult().intent;
        TripSwitchLawActivity consent = Robolectric.buildActivity(TripSwitchLawActivity.class, law).setup().get();
        click(consent, R.id.ll_ok);
        click(consent, R.id.tv_yes);
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());

        server.reply(AppHttpConfig.updateTripSwitch, "{\"code\":\"200\"}");
        shadowOf(nb).receiveResult(law, Activity.RESULT_OK, null);
        TestServer.settle();
        // From tripSwitch 0 the request is expected to carry tripSwitch=1 and the icon to become
        // icon_guan.
        assertTrue(lastBody(server, AppHttpConfig.updateTripSwitch).contains("tripSwitch=1"));
        assertEquals(R.mipmap.icon_guan, shadowOf(((ImageView) nb.findViewById(R.id.iv_trip)).getDrawable()).getCreatedFromResId());
    }
}
