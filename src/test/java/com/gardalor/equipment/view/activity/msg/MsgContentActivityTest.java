/*
 * Checks the messages screen for each themeType: 1 for system messages, 2 for alarms and 3 for
 * fire messages, each with its own list endpoint and way of marking rows read. Replies are
 * registered per endpoint before open builds the screen, and sent drains the server's queue into a
 * map from path to decoded body, so each check sees only requests made since the previous drain.
 * Rows are read straight from the RecyclerView's children.
 */
package com.gardalor.equipment.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A theme's message list, opened from the messages tab with its themeType. */
@RunWith(RobolectricTestRunner.class)
public class MsgContentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Passes the theme as the themeType extra and settles the server so the start-up list and read
     * requests have run.
     */
    private MsgContentActivity open(String themeType) {
        Intent intent = new Intent(app, MsgContentActivity.class).putExtra("themeType", themeType);
        MsgContentActivity activity = Robolectric.buildActivity(MsgContentActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /** the requests sent so far: path without the server part -> decoded body of the last one */
    private Map<String, String> sent() throws Exception {
        // A path seen twice keeps only its latest body, and the leading /0/ is stripped so keys
        // match the endpoint paths used below.
        Map<String, String> sent = new HashMap<>();
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            sent.put(r.getPath().replaceFirst("^/0/", ""), URLDecoder.decode(r.getBody().readUtf8(), "UTF-8"));
        }
        return sent;
    }

    private View row(MsgContentActivity activity, int i) {
        return ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(i);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesAreListedAndMarkedReadAndALinkOpensItsPage() throws Exception {
        // Only m1 is unread, so the read request names just it with its involve value; m2, of
        // msgType 2, shows fixed link text instead of its content.
        server.reply(AppHttpConfig.msgThemeList + "1/list", "{\"code\":\"200\",\"data\":{\"records\":["
                + "{\"msgId\":\"m1\",\"involve\":\"u1\",\"title\":\"Notice\",\"content\":\"Hello\",\"readStatus\":0},"
                + "{\"msgId\":\"m2\",\"title\":\"Link\",\"content\":\"http://127.0.0.1/page\",\"msgType\":\"2\",\"readStatus\":1}]}}");
        server.reply(AppHttpConfig.msgThemeRead, "{\"code\":\"200\"}");
        MsgContentActivity activity = open("1");
        assertEquals("Notice", text(row(activity, 0), R.id.tv_title));
        assertEquals("Hello", text(row(activity, 0), R.id.tv_content));
        assertEquals("点此查看", text(row(activity, 1), R.id.tv_content));
        Map<String, String> sent = sent();
        // The list asks for page 1 with 10 rows.
        assertEquals("current=1&size=10", sent.get("app/msgThemeList/1/list"));
        assertEquals("list[0].msgId=m1&list[0].involve=u1", sent.get("app/msgThemeRead"));

        // Tapping the link row opens the web page screen, which loads the row's content as its
        // URL.
        row(activity, 1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://127.0.0.1/page", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void alarmMessagesShowTheirReasonsAndCanAllBeConfirmed() throws Exception {
        // reasonType holds two reasons separated by a comma, and each becomes one child view under
        // fl_reason.
        server.reply(AppHttpConfig.alarmMsgList, "{\"code\":\"200\",\"data\":{\"records\":[{\"alarmId\":\"a1\","
                + "\"alarmContent\":\"Smoke alarm\",\"alarmType\":1,\"dealStatus\":2,\"alarmStatus\":0,\"reasonType\":\"Cooking,Dust\"}]}}");
        MsgContentActivity activity = open("2");
        assertEquals("Smoke alarm", text(row(activity, 0), R.id.tv_content));
        assertEquals(2, ((android.view.ViewGroup) row(activity, 0).findViewById(R.id.fl_reason)).getChildCount());
        TextView confirmAll = activity.findViewById(R.id.tv_r);
        assertEquals(View.VISIBLE, confirmAll.getVisibility());
        assertEquals("一键确认", confirmAll.getText().toString());
        // Drained here so the map after the confirm holds only the confirm request and the reload
        // it causes.
        sent();

        server.reply(AppHttpConfig.confirmAll, "{\"code\":\"200\"}");
        // Confirming posts to confirmAll and reloads the alarm list from page 1; the list is
        // replaced, not extended, so it still holds one row.
        confirmAll.performClick();
        TestServer.settle();
        assertEquals("操作成功，已全部确认！", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = sent();
        assertTrue(sent.containsKey("app/confirmAll"));
        assertEquals("current=1&size=10", sent.get("app/alarmMsgList"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void fireMessagesAreMarkedReadByTheirIds() throws Exception {
        // Records 5 and 9 are unread and 7 is read, so the read request lists the unread ids
        // joined by a comma, 9 included though it has no title.
        server.reply(AppHttpConfig.alarmFireMsgList, "{\"code\":\"200\",\"data\":{\"records\":["
                + "{\"id\":\"5\",\"title\":\"Fire\",\"content\":\"Hall\",\"sendDate\":\"\",\"readStatus\":0},"
                + "{\"id\":\"7\",\"title\":\"Old\",\"sendDate\":\"\",\"readStatus\":1},{\"id\":\"9\",\"sendDate\":\"\",\"readStatus\":0}]}}");
        MsgContentActivity activity = open("3");
        assertEquals("Fire", text(row(activity, 0), R.id.tv_title));
        // No confirm-all action is shown for this theme.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_r).getVisibility());
        assertEquals("ids=5,9", sent().get("app/msgThemeFireRead"));
    }

    @Test
    public void anEmptyListShowsTheHintAndAServerErrorAToast() {
        server.reply(AppHttpConfig.msgThemeList + "1/list", "{\"code\":\"200\",\"data\":{\"records\":[]}}");
        MsgContentActivity activity = open("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_null).getVisibility());

        // No reply is registered for the alarm list here, and the screen is expected to answer
        // that with the busy toast.
        open("2");
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }
}
