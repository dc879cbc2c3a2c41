/*
 * Covers the rectification-order list and the two screens a list row can open. The order screen
 * loads a web page, and the handling screen loads JSON. A further test checks the form that
 * completes an order, including recording a video and uploading it. Each test saves a token before
 * launching. Screens are started with start(), which also settles network work. Each expected form
 * body is compared after URL-decoding, so the expected strings are written in plain form. Clicks
 * go through click(), which idles the main looper so the next click is accepted.
 */
package com.gardalor.equipment.view.activity.msg.reform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.myview.RecodeActivity;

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

/** Rectification orders (messages tab), an order, its handling, and completing one. */
@RunWith(RobolectricTestRunner.class)
public class ReformActivityTest {

    /**
     * The Robolectric application serves as the context for intents, preferences, popups and the
     * test server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Static config is set again before every test and before the server is built, since it is
        // shared across tests.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        // Queued main-looper work runs while the server is still running, so no late callback hits
        // a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** ButterKnife's click listeners take one click per main-looper pass */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity is built through its full setup before settle() lets its first requests finish,
     * so views are filled when this returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * Works like a drain-and-keep-last lookup: every recorded request is consumed, and the
     * URL-decoded body of the last one whose path the endpoint ends with is returned, or null if
     * none matched.
     */
    private String lastBodyOf(String endpoint) throws Exception {
        String body = null;
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                body = URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
            }
        }
        return body;
    }

    @Test
    public void ordersOpenAsTheOrderOrAsItsHandling() throws Exception {
        // Record r1 has isDeal 1 and isRead 2 with a deadline; r2 has isDeal 2, which makes its
        // row open the handling screen instead of the order.
        server.reply(AppHttpConfig.reformCrmList, "{\"code\":200,\"data\":{\"records\":[{\"id\":\"r1\",\"rectifyNum\":\"ZG-001\","
                + "\"isDeal\":1,\"isRead\":2,\"rectifyDate\":\"2024-06-01 00:00:00\"},{\"id\":\"r2\",\"rectifyNum\":\"ZG-002\",\"isDeal\":2}]}}");
        ReformActivity list = start(ReformActivity.class, new Intent(app, ReformActivity.class));
        // The first page is requested with an empty rectifyNum, meaning no search text.
        assertEquals("current=1&size=15&rectifyNum=", lastBodyOf(AppHttpConfig.reformCrmList));
        RecyclerView rv = list.findViewById(R.id.rv);
        View first = rv.getChildAt(0);
        assertEquals("ZG-001", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        // isDeal 1 shows the pending label, and isRead 2 shows the read label.
        assertEquals("待整改", ((TextView) first.findViewById(R.id.tv_deal)).getText().toString());
        assertEquals("已读", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // The deadline keeps only its date part after the prefix; the time of day is dropped.
        assertEquals("期限：2024-06-01", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());

        first.performClick();
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(ReformDetailActivity.class.getName(), order.getComponent().getClassName());
        ReformDetailActivity detail = start(ReformDetailActivity.class, order);
        WebView web = detail.findViewById(R.id.webview);
        // The order page is loaded in a WebView with rectifyId appended as a query parameter
        // instead of being posted.
        assertEquals(AppHttpConfig.depositReformDetail + "?rectifyId=r1", shadowOf(web).getLastLoadedUrl());
        // The header is the stored token_type, a space, then the access_token: "bearer" and "tok"
        // give "bearer tok".
        assertEquals("bearer tok", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        click(detail, R.id.tv_deal);
        Intent deal = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReformDealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("r1", deal.getStringExtra("id"));

        // The handling reply is registered after the click but before the started activity is
        // built, which is when its request goes out.
        rv.getChildAt(1).performClick();
        server.reply(AppHttpConfig.depositReformDetail, "{\"code\":200,\"data\":{\"dealUser\":\"Li\",\"dealContent\":\"Boxes moved\","
                + "\"dealPath\":\"a.jpg,\",\"reviewUserId\":\"u9\",\"reviewUser\":\"Wu\",\"reviewStatus\":2}}");
        ReformDealDetailActivity handling = start(ReformDealDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("rectifyId=r2", lastBodyOf(AppHttpConfig.depositReformDetail));
        assertEquals("Li", ((TextView) handling.findViewById(R.id.tv_man)).getText().toString());
        // "a.jpg," has a trailing comma, and only one grid cell results, so the empty piece after
        // the comma is not shown.
        assertEquals(1, ((GridView) handling.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, handling.findViewById(R.id.ll_dealInfo).getVisibility());
        assertEquals("Wu", ((TextView) handling.findViewById(R.id.tv_dealMan)).getText().toString());
        // reviewStatus 2 is expected to show as the affirmative label.
        assertEquals("是", ((TextView) handling.findViewById(R.id.tv_dealResult)).getText().toString());
        click(handling, R.id.tv_r);
        Intent reviewed = shadowOf(handling).getNextStartedActivity();
        assertEquals(ReformDetailActivity.class.getName(), reviewed.getComponent().getClassName());
        // The handling screen reopens the order with status 3, and in that state the order screen
        // hides its deal button.
        assertEquals(3, reviewed.getIntExtra("status", 0));
        assertEquals(View.GONE, start(ReformDetailActivity.class, reviewed).findViewById(R.id.tv_deal).getVisibility());
    }

    @Test
    public void completingNeedsADescriptionAndMediaThenSendsThem() throws Exception {
        // Both replies are registered up front: the upload, keyed by this screen's name, and the
        // finish call.
        server.reply(AppHttpConfig.upload + "/ReformDealActivity", "{\"code\":200,\"data\":[{\"fullPath\":\"v/1.mp4\"}]}");
        server.reply(AppHttpConfig.saveReformDealFinish, "{\"code\":200}");
        ReformDealActivity activity = start(ReformDealActivity.class, new Intent(app, ReformDealActivity.class).putExtra("id", "r1"));
        click(activity, R.id.btn_next);
        // The description is checked first, so an empty form reports the missing description and
        // nothing else.
        assertEquals("请输入情况描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("Boxes moved");
        click(activity, R.id.btn_next);
        assertEquals("请上传现场照片或视频", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // Neither validation failure may reach the server, so no finish request is recorded.
        assertNull(lastBodyOf(AppHttpConfig.saveReformDealFinish));

        GridView grid = activity.findViewById(R.id.gridview);
        // With no media yet, cell 0 is the add cell, which opens the media popup.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.BTN_photo).performClick();
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecodeActivity.class.getName(), record.intent.getComponent().getClassName());
        RecodeActivity recode = start(RecodeActivity.class, record.intent);
        // The first click starts recording and the second stops it; click() idles in between so
        // the second click is accepted.
        click(recode, R.id.btn_record);
        click(recode, R.id.btn_record);
        Intent video = shadowOf(recode).getResultIntent();
        // stands for the camera's output: under Robolectric MediaRecorder writes no bytes
        new File(video.getStringExtra("data")).createNewFile();
        // The recorder's own result code and intent are handed back, as if the system had returned
        // them.
        shadowOf(activity).receiveResult(record.intent, shadowOf(recode).getResultCode(), video);
        TestServer.settle();
        // One media cell plus the add cell gives a count of 2.
        assertEquals(2, grid.getAdapter().getCount());

        click(activity, R.id.btn_next);
        TestServer.settle();
        // There are no photos, so dealPath is empty, and dealVideoPath is the fullPath from the
        // upload reply.
        assertEquals("rectifyId=r1&dealPath=&dealVideoPath=v/1.mp4&dealContent=Boxes moved",
                lastBodyOf(AppHttpConfig.saveReformDealFinish));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        // A successful finish sets RESULT_OK for the caller and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedListShowsAMessage() {
        // With no reply registered, the list request fails and the busy-server toast is expected.
        start(ReformActivity.class, new Intent(app, ReformActivity.class));
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }
}
