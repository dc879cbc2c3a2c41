/*
 * Drives a customer's self-check through its screens under Robolectric, with a TestServer
 * answering each endpoint with canned JSON registered before the screen that calls it is built.
 * Each step builds the next screen from the intent the previous one recorded, and results between
 * screens are handed over by hand. Request bodies are drained from the server's queue and decoded
 * to check what was sent, while toasts and finishing state check the outcome. setUp makes one
 * server per test and tearDown stops it.
 */
package com.gardalor.equipment.view.activity.mine.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.msg.hidedanger.HideDangerInfoActivity;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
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

/** A customer's self-check from the "mine" tab: history, pick a unit, pick rules, submit. */
@RunWith(RobolectricTestRunner.class)
public class CheckCrmHistoryListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    /**
     * Seeds the access token and its type in preferences before any screen reads them, and
     * registers the save reply once so both tests that submit get an answer.
     */
    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        server.reply(AppHttpConfig.saveCrmCheck, "{\"code\":200}");
    }

    /**
     * The main looper is drained before the server stops so tasks still queued by the last screen
     * run first.
     */
    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** ButterKnife's click listeners take one click per main-looper pass */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls without waiting and returns the URL-decoded body of the first request whose path the
     * endpoint ends with, or null if none is queued; every request taken on the way is consumed,
     * so a later call sees only newer ones.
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

    /**
     * Runs the activity's full start-up, then TestServer.settle, so callers assert after the
     * start-up requests have been dealt with.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    private TaskCrmCheckSubmitActivity submitScreen() {
        Intent intent = new Intent(app, TaskCrmCheckSubmitActivity.class)
                .putExtra("crmId", "c1").putExtra("name", "Shop A").putExtra("address", "No.1");
        return start(TaskCrmCheckSubmitActivity.class, intent);
    }

    /** today from the date picker's confirm button */
    private static void pickToday(TaskCrmCheckSubmitActivity activity) {
        click(activity.findViewById(R.id.tv_end));
        // The picker is the application's latest popup window; its confirm button is found by
        // position (first child of the first child, then its third child), so a change in the
        // picker's layout nesting moves this click elsewhere.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup bar = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
    }

    @Test
    public void aCustomerPicksAUnitAndItsFaultsAndSubmitsTheCheck() throws Exception {
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{}}");
        server.reply(AppHttpConfig.getSensorList, "{\"code\":\"200\",\"data\":{\"records\":[]}}");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.ll_04));
        click(main.findViewById(R.id.rl_check));
        // The history intent is taken rather than followed, so its list reply can be registered
        // before start builds it.
        Intent historyIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckCrmHistoryListActivity.class.getName(), historyIntent.getComponent().getClassName());

        // Status 2 is expected to show as the abnormal label, and the row's dangerId becomes the
        // id extra of the screen a tap opens.
        server.reply(AppHttpConfig.customerCheckList, "{\"code\":\"200\",\"data\":{\"records\":[{\"targetName\":\"Shop A\","
                + "\"status\":2,\"userName\":\"Li\",\"content\":\"Exit blocked\",\"dangerId\":\"h1\"}]}}");
        CheckCrmHistoryListActivity history = start(CheckCrmHistoryListActivity.class, historyIntent);
        View row = ((RecyclerView) history.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("Shop A", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("异常", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        Intent danger = shadowOf(history).getNextStartedActivity();
        assertEquals(HideDangerInfoActivity.class.getName(), danger.getComponent().getClassName());
        assertEquals("h1", danger.getStringExtra("id"));

        click(history.findViewById(R.id.tv_r));
        // Registered after the tap but before the unit list is built, since that screen sends its
        // request when it starts.
        server.reply(AppHttpConfig.getUserCrmList, "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"name\":\"Shop A\","
                + "\"address\":\"No.1\",\"addressAll\":\"West/No.1\"},{\"id\":\"c2\",\"name\":\"Shop B\"}]}");
        CheckCrmListActivity units = start(CheckCrmListActivity.class, shadowOf(history).getNextStartedActivity());
        View unit = ((RecyclerView) units.findViewById(R.id.rv)).getChildAt(0);
        // With both fields present, addressAll is the one shown.
        assertEquals("West/No.1", ((TextView) unit.findViewById(R.id.tv_address)).getText().toString());
        unit.performClick();

        TaskCrmCheckSubmitActivity submit = start(TaskCrmCheckSubmitActivity.class, shadowOf(units).getNextStartedActivity());
        assertEquals("Shop A", ((TextView) submit.findViewById(R.id.tv_name)).getText().toString());
        click(submit.findViewById(R.id.ll_checkRule));
        ShadowActivity.IntentForResult pick = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(CheckRuleSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        // One group with one subgroup holding two leaf rules; the list shows the two leaves, so
        // position 0 is r1.
        server.reply(AppHttpConfig.getCrmCheckRules, "{\"code\":\"200\",\"data\":[{\"itemLabel\":\"Fire\",\"items\":["
                + "{\"itemLabel\":\"Exits\",\"items\":[{\"id\":\"r1\",\"itemLabel\":\"Exit blocked\"},{\"id\":\"r2\",\"itemLabel\":\"Sign missing\"}]}]}]}");
        CheckRuleSelectActivity rules = start(CheckRuleSelectActivity.class, pick.intent);
        // The unit id c1 reached the picker through the submit screen and is sent as customerId.
        assertEquals("customerId=c1", bodyOf(AppHttpConfig.getCrmCheckRules));
        ListView list = rules.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("已选1项异常", ((TextView) rules.findViewById(R.id.tv_tip_ll)).getText().toString());
        click(rules.findViewById(R.id.tv_r));
        assertTrue(rules.isFinishing());
        // The screens were built separately, so the picker's result code and intent are passed to
        // the submit screen by hand.
        shadowOf(submit).receiveResult(pick.intent, shadowOf(rules).getResultCode(), shadowOf(rules).getResultIntent());
        assertEquals("已选1项", ((TextView) submit.findViewById(R.id.tv_rule)).getText().toString());

        pickToday(submit);
        click(submit.findViewById(R.id.btn_next));
        TestServer.settle();
        String body = bodyOf(AppHttpConfig.saveCrmCheck);
        // Only a deadline and rule r1 are set, so the body has empty imagePath and content, today
        // in yyyy-MM-dd, unit c1, and unitType and checkStatus both 2.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("imagePath=&content=&rectifyDeadline=" + today + "&checkItems=r1&unitId=c1&unitType=2&checkStatus=2", body);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
    }

    @Test
    public void anAbnormalResultNeedsADeadlineAndAFaultOrADescription() throws Exception {
        TaskCrmCheckSubmitActivity submit = submitScreen();
        // Without a deadline the first check refuses; with a deadline but neither a rule nor a
        // description the second refuses, and no save request is sent.
        click(submit.findViewById(R.id.btn_next));
        assertEquals("请选择整改期限", ShadowToast.getTextOfLatestToast());
        pickToday(submit);
        click(submit.findViewById(R.id.btn_next));
        assertEquals("请选择异常检查项或描述异常情况", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // This bodyOf drains the queue, so the next call sees only the request sent after the
        // description is typed.
        assertEquals(null, bodyOf(AppHttpConfig.saveCrmCheck));

        ((EditText) submit.findViewById(R.id.et_content)).setText("Exit blocked");
        click(submit.findViewById(R.id.btn_next));
        TestServer.settle();
        assertTrue(bodyOf(AppHttpConfig.saveCrmCheck).contains("content=Exit blocked"));
    }

    @Test
    public void aCustomerWithOneUnitGoesStraightToTheCheckAndOneWithNoneIsTurnedBack() {
        server.reply(AppHttpConfig.getUserCrmList, "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"name\":\"Shop A\",\"address\":\"No.1\"}]}");
        // With exactly one unit the list forwards straight to the submit screen with that unit's
        // id and closes itself.
        CheckCrmListActivity one = start(CheckCrmListActivity.class, new Intent(app, CheckCrmListActivity.class));
        Intent submit = shadowOf(one).getNextStartedActivity();
        assertEquals("c1", submit.getStringExtra("crmId"));
        assertTrue(one.isFinishing());

        server.reply(AppHttpConfig.getUserCrmList, "{\"code\":\"200\",\"data\":[]}");
        CheckCrmListActivity none = start(CheckCrmListActivity.class, new Intent(app, CheckCrmListActivity.class));
        assertEquals("未获取到关联的客户信息！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
