/*
 * Drives the task tab of the messages screen against a TestServer that answers each endpoint with
 * canned JSON. Each screen a click opens is then built by hand from the intent that click started,
 * so one test walks from the task list to a notice and on to its goods types. setUp saves an
 * access token pair and registers empty replies for equipmentlist2 and getSensorList, which
 * MainActivity requests while it opens. The first test checks what each screen shows and the form
 * body each one posts. The second registers no reply for the task endpoints and checks the error
 * toasts and the guard against a missing area.
 */
package com.gardalor.equipment.view.activity.msg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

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

/** The patrol task list on the messages tab, a task notice and its goods types. */
@RunWith(RobolectricTestRunner.class)
public class TaskPagerFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        // Saves the token pair in the app's preferences before any activity is built.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        // Empty replies for the home screen's start-up requests, so opening MainActivity completes
        // before the tab switch.
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{}}");
        server.reply(AppHttpConfig.getSensorList, "{\"code\":\"200\",\"data\":{\"records\":[]}}");
    }

    @After
    public void tearDown() throws Exception {
        // Runs queued main-thread work while the server can still answer, then stops it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Builds MainActivity, waits for its requests, opens ll_02, runs the queued UI work, then
     * clicks tv_tab_task and waits again. Each settle is needed because the following click or
     * assertion depends on replies having been handled.
     */
    private MainActivity openTaskTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.ll_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears toasts raised by the home screen, so later toast assertions see only those from
        // the task tab.
        ShadowToast.reset();
        main.findViewById(R.id.tv_tab_task).performClick();
        TestServer.settle();
        return main;
    }

    /**
     * Drains recorded requests without waiting (timeout 0) and returns the body of the first one
     * whose path is a suffix of the endpoint, or null if none is. Earlier non-matching requests
     * are consumed and lost. A path that carries a query string does not match.
     */
    private String bodyOf(String endpoint) throws InterruptedException {
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                return r.getBody().readUtf8();
            }
        }
        return null;
    }

    @Test
    public void theTaskTabListsTasksAndOpensANoticeWithItsGoodsTypes() throws Exception {
        // A single read task (isRead 1), so the first row gets the read label.
        server.reply(AppHttpConfig.taskNewsList, "{\"code\":200,\"data\":{\"records\":["
                + "{\"id\":\"t1\",\"title\":\"Fire drill\",\"publishDate\":\"2024-05-01\",\"isRead\":1}]}}");
        MainActivity main = openTaskTab();
        RecyclerView rv = main.findViewById(R.id.fl_task).findViewById(R.id.rv);
        View row = rv.getChildAt(0);
        assertEquals("Fire drill", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已读", ((TextView) row.findViewById(R.id.tv_readed)).getText().toString());
        // The list asks for the first page.
        assertTrue(bodyOf(AppHttpConfig.taskNewsList).contains("current=1"));

        row.performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only newer
        // starts.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskNewsEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("t1", edit.getStringExtra("id"));

        server.reply(AppHttpConfig.getTaskNewsInfo, "{\"code\":\"200\",\"data\":{\"title\":\"Fire drill\","
                + "\"divisionId\":\"d1\",\"divisionName\":\"West\",\"attrId\":\"a1\",\"depositTypeId\":\"g2\","
                + "\"depositType\":\"Extinguisher\",\"startDate\":\"2024-05-01 08:00:00\"}}");
        // Building the notice from the captured intent carries the id extra t1 into it.
        TaskNewsEditActivity notice = Robolectric.buildActivity(TaskNewsEditActivity.class, edit).setup().get();
        TestServer.settle();
        // Opening the notice posts its id together with isRead=0.
        assertEquals("id=t1&isRead=0", bodyOf(AppHttpConfig.getTaskNewsInfo));
        assertEquals("Fire drill", ((TextView) notice.findViewById(R.id.et_name)).getText().toString());
        assertEquals("West", ((TextView) notice.findViewById(R.id.tv_area)).getText().toString());
        // The start time is shown as the date only: "2024-05-01 08:00:00" becomes "2024-05-01".
        assertEquals("2024-05-01", ((TextView) notice.findViewById(R.id.tv_start)).getText().toString());

        notice.findViewById(R.id.tv_goods).performClick();
        Intent types = shadowOf(notice).getNextStartedActivity();
        assertEquals(SelectTypeListActivity.class.getName(), types.getComponent().getClassName());

        server.reply(AppHttpConfig.getGoodsTypeList, "{\"code\":\"200\",\"data\":["
                + "{\"id\":\"g1\",\"name\":\"Hydrant\"},{\"id\":\"g2\",\"name\":\"Extinguisher\"}]}");
        SelectTypeListActivity list = Robolectric.buildActivity(SelectTypeListActivity.class, types).setup().get();
        TestServer.settle();
        // divisionId d1 and attrId a1 from the notice reply reach the goods-type request, so the
        // intent carried them across.
        assertEquals("divisionId=d1&attrIds=a1", bodyOf(AppHttpConfig.getGoodsTypeList));
        assertEquals("已选列表", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView typeRows = list.findViewById(R.id.rv);
        // Of the two types returned, only g2 matches the notice's depositTypeId, so it is the one
        // row on the selected-list screen.
        assertEquals(1, typeRows.getChildCount());
        assertEquals("Extinguisher", ((TextView) typeRows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsAMessageAndANoticeWithoutAreaOpensNoGoodsList() {
        // With no reply registered for taskNewsList, the list shows an error toast and stays
        // empty.
        MainActivity main = openTaskTab();
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.fl_task).findViewById(R.id.rv)).getChildCount());

        // A notice built directly, with no getTaskNewsInfo reply, so it never learns a division.
        Intent intent = new Intent(app, TaskNewsEditActivity.class).putExtra("id", "t1").putExtra("showType", 3);
        TaskNewsEditActivity notice = Robolectric.buildActivity(TaskNewsEditActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        notice.findViewById(R.id.tv_goods).performClick();
        // Without a loaded area, the goods click shows a toast and starts no activity.
        assertEquals("请选择检查区域", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notice).getNextStartedActivity());
    }
}
