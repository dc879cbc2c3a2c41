/*
 * Checks the patrol-check submission screen for a device and for goods. launch() starts the screen
 * with the serial and a type of "1" for a device or "2" for goods, and the screen fetches its info
 * from a URL ending in that serial. recordVideo() goes through the add cell, the media popup and
 * the recorder, then feeds the recorder's result back so the video is uploaded. The upload and
 * save replies and the picture URL are shared by every test. Submitted bodies are URL-decoded and
 * checked by field, since they contain more fields than the tests assert.
 */
package com.gardalor.equipment.view.activity.msg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.myview.RecodeActivity;
import com.gardalor.equipment.view.myview.VideoPlayerActivity;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A patrol check of a device or goods, with a recorded video, check rules and submission. */
@RunWith(RobolectricTestRunner.class)
public class TaskCheckSubmitActivityTest {

    /**
     * The Robolectric application is the context for intents, popups, preferences and the test
     * server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        // The picture base URL becomes the prefix of playable video links; tearDown resets it,
        // since it is static.
        AppConfig.pictureUrl = "http://127.0.0.1/pic/";
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        // Every test may upload a video and save a record, so both replies are registered here.
        server.reply(AppHttpConfig.upload + "/TaskCheckSubmitActivity", "{\"code\":200,\"data\":[{\"fullPath\":\"v/1.mp4\"}]}");
        server.reply(AppHttpConfig.saveTaskCheckRecord, "{\"code\":200}");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The picture URL is cleared so later tests do not inherit it.
        AppConfig.pictureUrl = "";
        server.stop();
    }

    /** started as NBSensorActivity's check button (device, "1") would start it, or for goods ("2") */
    private TaskCheckSubmitActivity launch(String sn, String taskDeviceType) {
        // The serial is appended to the info endpoint's URL rather than posted, so each test
        // registers its reply under endpoint plus serial.
        Intent intent = new Intent(app, TaskCheckSubmitActivity.class)
                .putExtra("sn", sn).putExtra("taskDeviceType", taskDeviceType);
        TaskCheckSubmitActivity activity = Robolectric.buildActivity(TaskCheckSubmitActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /** the add cell opens the media popup; its video button records through RecodeActivity */
    private void recordVideo(TaskCheckSubmitActivity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.gridview);
        // The add cell is the last grid cell, whether or not media is already present.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.BTN_photo).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecodeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The recorder is started for a result with request code 1, which is what the delivered
        // result is matched against.
        assertEquals(1, forResult.requestCode);

        RecodeActivity recode = Robolectric.buildActivity(RecodeActivity.class, forResult.intent).setup().get();
        // The first click starts recording; idling the looper lets the second click, which stops
        // it, be accepted.
        recode.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recode.findViewById(R.id.btn_record).performClick();
        // Stopping the recording sets a result and finishes the recorder.
        assertTrue(recode.isFinishing());
        Intent result = shadowOf(recode).getResultIntent();
        // stands for the camera's output: under Robolectric MediaRecorder writes no bytes
        new File(result.getStringExtra("data")).createNewFile();
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(recode).getResultCode(), result);
        // Settling lets the upload finish, so its fullPath is stored before the test continues.
        TestServer.settle();
    }

    /** ButterKnife's click listeners take one click per main-looper pass */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes requests until the first whose path the endpoint ends with, and returns its
     * URL-decoded body. Earlier non-matching requests are discarded, and null is returned when
     * nothing matches.
     */
    private String bodyOf(String endpoint) throws Exception {
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                return URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void aDeviceCheckWithARecordedVideoIsSubmittedAsNormal() throws Exception {
        // The device info gives the address parts, and hwId later becomes the targetId.
        server.reply(AppHttpConfig.scanTaskDeviceInfo + "SN1", "{\"code\":\"200\",\"data\":{\"typeName\":\"1\","
                + "\"addrName\":\"Hall\",\"addrDetail\":\"Door\",\"floorName\":\"1F\",\"hwId\":\"hw1\",\"rgbCode\":\"#ff0000\"}}");
        TaskCheckSubmitActivity activity = launch("SN1", "1");
        assertEquals("SN1", ((TextView) activity.findViewById(R.id.tv_sn)).getText().toString());
        // Address, detail and floor are joined with "/": "Hall", "Door" and "1F" give
        // "Hall/Door/1F".
        assertEquals("Hall/Door/1F", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        recordVideo(activity);
        GridView grid = activity.findViewById(R.id.gridview);
        // The recorded video plus the add cell make two cells, with the video at index 0.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The video link is the picture base URL followed by the upload's fullPath.
        assertEquals("http://127.0.0.1/pic/v/1.mp4", play.getStringExtra("videoUrl"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals("播放视频", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        // A device needs no rule ticks, so one click with media attached submits.
        activity.findViewById(R.id.btn_next).performClick();
        TestServer.settle();
        String body = bodyOf(AppHttpConfig.saveTaskCheckRecord);
        assertTrue(body, body.contains("feedbackVideoPath=v/1.mp4"));
        // No description was typed, and the body is expected to carry the default normal text as
        // feedbackContent.
        assertTrue(body, body.contains("feedbackContent=正常"));
        assertTrue(body, body.contains("targetId=hw1"));
        assertTrue(body, body.contains("serialNo=SN1"));
        // status 1 marks a normal check.
        assertTrue(body, body.contains("status=1"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsNeedMediaEveryRuleTickedAndADescriptionOfAnError() throws Exception {
        // For goods the info comes from the goods endpoint plus the serial, and the rules come
        // from the rule endpoint.
        server.reply(AppHttpConfig.getGoodsInfo + "G1", "{\"code\":\"200\",\"data\":{\"id\":\"g1\","
                + "\"typeName\":\"Extinguisher\",\"location\":\"L1\",\"rgbCode\":\"#00ff00\"}}");
        server.reply(AppHttpConfig.getCheckRuleInfo, "{\"code\":\"200\",\"data\":{\"content\":\"Pressure ok&Seal intact\"}}");
        TaskCheckSubmitActivity activity = launch("G1", "2");
        RecyclerView rules = activity.findViewById(R.id.rv);
        // The rule content split on "&" gives two rule rows.
        assertEquals(2, rules.getChildCount());

        click(activity, R.id.btn_next);
        // Media is checked before the rules, so an empty form reports the missing photo or video
        // first.
        assertEquals("请上传处理现场照片或视频", ShadowToast.getTextOfLatestToast());
        recordVideo(activity);
        click(activity, R.id.btn_next);
        // With media present, the next check requires every rule to be answered.
        assertEquals("您还有检查项未勾选哦", ShadowToast.getTextOfLatestToast());

        rules.getChildAt(0).findViewById(R.id.ll_yes).performClick();
        // Marking a rule "no" makes the check abnormal, and an abnormal check needs a description.
        // The field is cleared so that this requirement is hit.
        rules.getChildAt(1).findViewById(R.id.ll_no).performClick();
        ((EditText) activity.findViewById(R.id.et_content)).setText("");
        click(activity, R.id.btn_next);
        assertEquals("请输入情况描述", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // None of the three failed attempts may have reached the save endpoint.
        assertNull(bodyOf(AppHttpConfig.saveTaskCheckRecord));

        ((EditText) activity.findViewById(R.id.et_content)).setText("Seal broken");
        activity.findViewById(R.id.btn_next).performClick();
        TestServer.settle();
        String body = bodyOf(AppHttpConfig.saveTaskCheckRecord);
        // Only the rule marked "no" is sent in errorRules.
        assertTrue(body, body.contains("errorRules=Seal intact"));
        // status 2 marks an abnormal check, and targetId is the goods id from the info reply.
        assertTrue(body, body.contains("status=2"));
        assertTrue(body, body.contains("targetId=g1"));

        activity.findViewById(R.id.rl_help).performClick();
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckRuleInfoActivity.class.getName(), rule.getComponent().getClassName());
        // The help row opens the rule screen for the same goods id.
        assertEquals("g1", rule.getStringExtra("targetId"));
    }

    @Test
    public void aDeviceTheServerDoesNotKnowClosesTheScreen() {
        // A non-"200" code for the device lookup shows the server's message and closes the screen,
        // since there is nothing to check.
        server.reply(AppHttpConfig.scanTaskDeviceInfo + "SN9", "{\"code\":\"500\",\"message\":\"设备不存在\"}");
        Activity activity = launch("SN9", "1");
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
