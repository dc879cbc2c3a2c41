/*
 * Drives CameraEditActivity under Robolectric against a TestServer, after setUp stores a bearer
 * token and sets appStatus to 1; tearDown stops the server after each test. One test loads the
 * camera's info, picks a photo through the popup and a faked activity result, and checks the
 * multipart upload and the extra grid cell. It then saves and checks the form-encoded POST body.
 * The other test leaves the info path unanswered and checks that saving then loads the camera
 * again. The helper last() drains the recorded requests, so each check sees only requests made
 * since the previous call.
 */
package com.gardalor.equipment.view.activity.main.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Editing a camera's name, place and place photos, opened from its settings with the serial. */
@RunWith(RobolectricTestRunner.class)
public class CameraEditActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        // The token type and token are stored before any launch so that the activity's requests
        // can carry them; CameraSetActivityTest checks the header built from the same two values.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Takes recorded requests one at a time, waiting up to 100 ms for each, until none arrives,
     * and keeps the newest; it returns null if nothing was recorded. Each take removes the request
     * from the queue, so a later call sees only newer traffic: after the info GET and the upload,
     * the first call returns the upload and the second returns the save.
     */
    private RecordedRequest last() throws InterruptedException {
        RecordedRequest request = null;
        for (RecordedRequest r; (r = server.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            request = r;
        }
        return request;
    }

    @Test
    public void aPickedPhotoIsUploadedAndTheEditIsSaved() throws Exception {
        server.reply(AppHttpConfig.getCameraInfo + "SN1/info", "{\"success\":true,\"data\":{\"deviceName\":\"Gate\","
                + "\"position\":\"Door\",\"positionPic\":\"a.jpg,\"}}");
        server.reply(AppHttpConfig.upload + "/SaoDeviceActivity", "{\"code\":\"200\",\"data\":[{\"fullPath\":\"b.jpg\"}]}");
        Intent intent = new Intent(app, CameraEditActivity.class).putExtra("sn", "SN1");
        CameraEditActivity activity = Robolectric.buildActivity(CameraEditActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("SN1", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // The stored name is checked as the field's hint, not its text; the save below sends the
        // text typed into the field.
        assertEquals("Gate", ((TextView) activity.findViewById(R.id.et_name)).getHint().toString());
        GridView grid = activity.findViewById(R.id.gridview);
        // The two cells are the one stored photo from "a.jpg," and the add cell, which the click
        // on position 1 relies on.
        assertEquals(2, grid.getAdapter().getCount());

        // the add cell, then "album", then a picked picture
        grid.performItemClick(null, 1, 1);
        // BTN_photo in the latest popup starts the picker; the activity it starts is answered by
        // receiveResult below.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.BTN_photo).performClick();
        // A real 40x30 JPEG is written to the cache directory so that the activity gets a
        // decodable file to upload.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is paired with the intent the activity started, so it reaches the handler for
        // that launch with RESULT_OK and the file's Uri as data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        TestServer.settle();
        RecordedRequest upload = last();
        assertTrue(upload.getBody().readUtf8().contains("name=\"file\""));
        // The uploaded picture adds one cell, going from 2 to 3.
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.et_name)).setText("Gate 2");
        activity.findViewById(R.id.tv_r).performClick();
        TestServer.settle();
        RecordedRequest save = last();
        assertEquals("POST", save.getMethod());
        // The typed space is encoded as %20. positionPic joins the stored a.jpg and the uploaded
        // b.jpg with a comma encoded as %2C, and the empty entry after the trailing comma of
        // "a.jpg," is not sent.
        assertEquals("deviceName=Gate%202&position=Door&positionPic=a.jpg%2Cb.jpg", save.getBody().readUtf8());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aServerErrorOnLoadingIsShownAndSavingThenLoadsTheCameraAgain() throws Exception {
        // getCameraInfo gets no answer from the server (404)
        Intent intent = new Intent(app, CameraEditActivity.class).putExtra("sn", "SN1");
        CameraEditActivity activity = Robolectric.buildActivity(CameraEditActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // After the failed load only one cell is left, and no stored photo is shown.
        assertEquals(1, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
        activity.findViewById(R.id.tv_r).performClick();
        TestServer.settle();
        // Tapping save after the failed load sends a GET, which shows that the camera info is
        // requested again instead of posting an edit.
        assertEquals("GET", last().getMethod());
    }
}
