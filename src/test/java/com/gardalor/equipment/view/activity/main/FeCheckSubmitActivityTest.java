/*
 * Runs FeCheckSubmitActivity, which posts an extinguisher check record with a text and an optional
 * uploaded photo. setUp opens it with feId and serialNo extras, and both are sent back in the
 * record. A photo goes through camera, crop and upload in turn, each step started for a result
 * that the test answers with receiveResult. The reply's success flag decides between finishing and
 * staying with the server's text.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.click;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.enc;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.lastBody;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.startedForResult;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.text;
import static com.gardalor.equipment.view.activity.main.NBSensorActivityTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Submitting an extinguisher inspection; no screen starts it now, so it is opened with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class FeCheckSubmitActivityTest {

    private TestServer server;
    private FeCheckSubmitActivity check;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeCheckSubmitActivity.class);
        intent.putExtra("feId", "f1");
        intent.putExtra("serialNo", "FE1");
        check = Robolectric.buildActivity(FeCheckSubmitActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aCroppedPhotoIsUploadedAndTheRecordSubmitted() throws Exception {
        assertEquals("灭火器检查提交", text(check, R.id.tv_title));
        // Request code 1 with a granted storage permission is handed straight to the screen, as a
        // user grant would be.
        check.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        GridView grid = check.findViewById(R.id.gridview);
        // Grid cell 0 is the add cell; clicking it starts the camera for a result.
        grid.performItemClick(null, 0, 0);
        Intent camera = startedForResult(check, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera result carries no data; the screen then starts the crop step on its own.
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = startedForResult(check, "com.android.camera.action.CROP");
        // writePicture puts an image where the crop output points, so there is a file to upload.
        writePicture(crop);
        server.reply(AppHttpConfig.upload, "{\"code\":\"200\",\"data\":[{\"fullPath\":\"c.jpg\"}]}");
        shadowOf(check).receiveResult(crop, Activity.RESULT_OK, null);
        TestServer.settle();
        // One uploaded photo plus the add cell makes 2 grid items.
        assertEquals(2, grid.getAdapter().getCount());

        // An empty description is refused with a toast before any request.
        click(check, R.id.btn_submit);
        assertEquals("请输入检查情况描述", ShadowToast.getTextOfLatestToast());

        ((TextView) check.findViewById(R.id.et_text)).setText("压力正常");
        server.reply(AppHttpConfig.saveCheckRecords, "{\"success\":true}");
        click(check, R.id.btn_submit);
        TestServer.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        String sent = lastBody(server, AppHttpConfig.saveCheckRecords);
        // The photo's imagePath is the fullPath from the upload reply, and the content text is
        // URL-encoded.
        assertTrue(sent, sent.contains("feId=f1") && sent.contains("serialNo=FE1") && sent.contains("content=" + enc("压力正常"))
                && sent.contains("imagePath=c.jpg"));
    }

    @Test
    public void aRefusedRecordKeepsTheScreenWithTheServersReason() {
        ((TextView) check.findViewById(R.id.et_text)).setText("压力偏低");
        // success false shows the data string as the toast.
        server.reply(AppHttpConfig.saveCheckRecords, "{\"success\":false,\"data\":\"今日已检查\"}");
        click(check, R.id.btn_submit);
        TestServer.settle();
        assertEquals("今日已检查", ShadowToast.getTextOfLatestToast());
        // No photo was added in this test, yet the request still went out, so a photo is not
        // required.
        assertTrue(!check.isFinishing());
    }
}
