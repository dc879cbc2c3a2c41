/*
 * Tests OpinionActivity, the feedback thread, with a login from AActivityTest.logIn and a
 * TestServer per test: text, photo and video messages loaded into the list, sending text and
 * reloading, a video recorded in RecodeActivity then uploaded and sent, the recorder failing
 * without a camera grant, empty text and server errors, and the PopupOpinion overlay. Two custom
 * shadows replace Robolectric's MediaMetadataRetriever and MediaRecorder, each for a single test
 * through @Config. row lays out the list to reach a holder, and sent takes recorded requests in
 * order, checks the bearer header and returns the decoded form body.
 */
package com.gardalor.equipment.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.AActivityTest;
import com.gardalor.equipment.view.myview.PopupOpinion;
import com.gardalor.equipment.view.myview.RecodeActivity;
import com.gardalor.equipment.view.myview.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

/** The feedback chat (text, photo, video) and its overlay. */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Static configuration lives for the whole process, so it is reset before each test.
        AppConfig.appStatus = 1;
        AppConfig.pictureUrl = "";
        AActivityTest.logIn(app);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private OpinionActivity open() {
        // The message list is requested during setup; settling applies its reply before the test
        // reads the list.
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        TestServer.settle();
        return opinion;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 480 by 4000 size lays out every row, so the holder for the position exists when
        // it is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String sent(int skip) throws Exception {
        // takeRequest returns requests in the order they arrived and blocks until one is there, so
        // skip throws away the earlier ones.
        for (int i = 0; i < skip; i++) {
            server.server.takeRequest();
        }
        RecordedRequest request = server.server.takeRequest();
        assertEquals("bearer tok", request.getHeader("Authorization"));
        // Decoding lets the Chinese text be compared as written.
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    /** notes whether a video is read for its thumbnail on the main thread */
    @Implements(MediaMetadataRetriever.class)
    public static class RetrieverThread extends ShadowMediaMetadataRetriever {
        /**
         * Null means the thumbnail has not been read yet; the value is set on the reading thread
         * and polled from the test thread, so it is volatile.
         */
        static volatile Boolean onMain;

        @Override
        @Implementation
        protected void setDataSource(String path) {
            // Records which thread set the source, then does what the base shadow would do.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            super.setDataSource(path);
        }
    }

    @Test
    @Config(shadows = RetrieverThread.class)
    public void threadShowsTextPhotoAndVideoAndSendingTextReloadsIt() throws Exception {
        // Reset because the static field carries over from earlier tests.
        RetrieverThread.onMain = null;
        // the photo is a file here, as the picture server's address is empty
        File photo = new File(app.getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4 by 4 PNG, so the photo row has an image it can decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.reply(AppHttpConfig.opinionList, "{\"code\":\"200\",\"data\":{\"records\":["
                + "{\"content\":\"你好\",\"type\":1,\"createBy\":\"u7\"},"
                + "{\"content\":\"" + photo.getPath() + "\",\"type\":2,\"createBy\":\"s1\"},"
                + "{\"content\":\"/b.mp4\",\"type\":3,\"createBy\":\"s1\"}]}}");
        server.reply(AppHttpConfig.suggestion, "{\"code\":\"200\"}");
        OpinionActivity opinion = open();
        RecyclerView list = opinion.findViewById(R.id.rv);
        // There are four items for three records: the records are at positions 1 to 3, with
        // position 0 in front of them.
        assertEquals(4, list.getAdapter().getItemCount());
        View mine = row(list, 1);
        assertEquals("你好", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_user).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_photo).getVisibility());
        row(list, 2).performClick();
        // Tapping the photo opens it in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_sys).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 500 times 10 ms, 5 s, for the thumbnail read, which must then turn out to
        // have happened off the main thread.
        for (int i = 0; i < 500 && RetrieverThread.onMain == null; i++) {
            Thread.sleep(10);
        }
        assertFalse(RetrieverThread.onMain);

        row(list, 3).performClick();
        Intent play = shadowOf(opinion).getNextStartedActivity();
        assertEquals("/b.mp4", play.getStringExtra("videoUrl"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.vv_video);
        assertEquals("/b.mp4", shadowOf(video).getVideoURIString());
        // Calling the completion listener by hand stands for the end of playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("播放完毕", ShadowToast.getTextOfLatestToast());

        EditText text = opinion.findViewById(R.id.et_msg);
        text.setText("谢谢");
        opinion.findViewById(R.id.tv_send).performClick();
        TestServer.settle();
        // sent(1) skips the list load; the message goes out as type 1 and the input box is
        // cleared.
        assertEquals("content=谢谢&type=1", sent(1));
        assertEquals("", text.getText().toString());
        // Three requests in all: the first load, the send, and the reload that follows the send.
        assertEquals(3, server.server.getRequestCount());
    }

    @Test
    public void aRecordedVideoIsUploadedAndSentAsAVideoMessage() throws Exception {
        // The upload is answered with a fullPath, which then becomes the content of the type 3
        // message.
        server.reply(AppHttpConfig.upload + "/OpinionActivity", "{\"code\":200,\"data\":[{\"fullPath\":\"/v/1.mp4\"}]}");
        server.reply(AppHttpConfig.suggestion, "{\"code\":\"200\"}");
        OpinionActivity opinion = open();
        opinion.findViewById(R.id.iv_photo).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.BTN_video).performClick();
        // Choosing video closes the popup and starts RecodeActivity for a result.
        assertFalse(popup.isShowing());
        ShadowActivity.IntentForResult record = shadowOf(opinion).getNextStartedActivityForResult();
        assertEquals(RecodeActivity.class.getName(), record.intent.getComponent().getClassName());

        RecodeActivity recorder = Robolectric.buildActivity(RecodeActivity.class, record.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(recorder).getLastRequestedPermission();
        // The recorder asks for the camera and then the microphone; the grant is given afterwards
        // so the record tap can go ahead.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        recorder.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录制中…", ((TextView) recorder.findViewById(R.id.tv_tip)).getText().toString());
        // The recorder is a private field, so it is read by reflection.
        ShadowMediaRecorder camera = shadowOf((MediaRecorder) ReflectionHelpers.getField(recorder, "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, camera.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, camera.getVideoSource());
        assertEquals(MediaRecorder.AudioSource.MIC, camera.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, camera.getOutputFormat());
        recorder.findViewById(R.id.btn_record).performClick();
        // The second tap stops and releases the recorder and finishes the screen with the output
        // path under "data".
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, camera.getState());
        assertTrue(recorder.isFinishing());
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(camera.getOutputPath(), result.getStringExtra("data"));
        File file = new File(result.getStringExtra("data"));
        // stands for the camera's output: under Robolectric MediaRecorder writes no bytes
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four bytes are enough to make the file exist with content for the upload.
            out.write(new byte[]{0, 0, 0, 24});
        }

        shadowOf(opinion).receiveResult(record.intent, Activity.RESULT_OK, result);
        TestServer.settle();
        // The first request is the list load and is thrown away.
        server.server.takeRequest();
        RecordedRequest upload = server.server.takeRequest();
        assertTrue(upload.getPath().endsWith("/app/upload/OpinionActivity"));
        // The multipart body names the recorded file.
        assertTrue(upload.getBody().readUtf8().contains(file.getName()));
        assertEquals("content=/v/1.mp4&type=3", sent(0));
    }

    /** a phone's recorder without the camera grant: it refuses its source */
    @Implements(MediaRecorder.class)
    public static class RecorderWithoutGrant extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void setVideoSource(int source) {
            // Throws the way a device does when it refuses the camera source.
            throw new RuntimeException("setVideoSource failed.");
        }
    }

    @Test
    @Config(shadows = RecorderWithoutGrant.class)
    public void withoutTheGrantsTheRecorderSaysItCannotRecordAndStaysReady() {
        RecodeActivity recorder = Robolectric.buildActivity(RecodeActivity.class).setup().get();
        recorder.findViewById(R.id.btn_record).performClick();
        // The failure is caught: a toast appears, the button goes back to its start label, and no
        // recorder is kept.
        assertEquals("无法录制视频", ShadowToast.getTextOfLatestToast());
        assertEquals("开始录制", ((TextView) recorder.findViewById(R.id.btn_record)).getText().toString());
        assertNull(ReflectionHelpers.getField(recorder, "recorder"));
    }

    @Test
    public void emptyTextSendsNothingAndFailuresAreShown() {
        OpinionActivity opinion = open();
        // No list reply is registered, so the first load fails with the busy toast.
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        opinion.findViewById(R.id.tv_send).performClick();
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());
        // Only that load reached the server; empty text sent nothing.
        assertEquals(1, server.server.getRequestCount());

        server.reply(AppHttpConfig.suggestion, "{\"code\":\"500\",\"message\":\"内容过长\"}");
        ((EditText) opinion.findViewById(R.id.et_msg)).setText("x");
        opinion.findViewById(R.id.tv_send).performClick();
        TestServer.settle();
        // A code of "500" shows the server's own message.
        assertEquals("内容过长", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayTapClosesItAndItsScreen() {
        OpinionActivity opinion = open();
        // The overlay shows itself when it is built; tapping rl closes it and finishes the screen
        // under it.
        PopupOpinion overlay = new PopupOpinion(opinion);
        assertTrue(overlay.isShowing());
        overlay.getContentView().findViewById(R.id.rl).performClick();
        assertFalse(overlay.isShowing());
        assertTrue(opinion.isFinishing());
    }
}
