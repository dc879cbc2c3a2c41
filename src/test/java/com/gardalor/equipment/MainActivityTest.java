package com.gardalor.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.fragment.main.MainFragment;
import com.gardalor.equipment.view.fragment.mine.MineFragment;
import com.gardalor.equipment.view.fragment.msg.MsgFragment;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main shell, the server config and the drawer's device categories. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // These fields are static and survive between tests; the getInfo test overwrites them, so
        // each test starts from the same values.
        AppConfig.appStatus = 1;
        // An empty pictureUrl is what the getInfo test expects to survive a reply without code
        // 200.
        AppConfig.pictureUrl = "";
        AppHttpConfig.Http_shop = null;
        server = new TestServer(app);
        // The session read by the drawer header and by the authorization header of every call.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("username", "Wang", app);
        MySharedPreference.save("userphone", "13800000000", app);
        // Empty answers for the lists the home tab loads on every launch, so they never reach the
        // 404 path.
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{}}");
        server.reply(AppHttpConfig.getSensorList, "{\"code\":\"200\",\"data\":{\"records\":[]}}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Settling after setup waits until the start-up calls have answered and their callbacks ran on
     * the main thread.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        return main;
    }

    /**
     * A zero timeout makes takeRequest return null once the queue is empty, so this drains only
     * what already arrived; later calls see only newer requests.
     */
    private List<String> paths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            paths.add(r.getPath());
        }
        return paths;
    }

    /**
     * Endpoints are full URLs and recorded paths are their tails, hence endsWith; the last match
     * wins and null comes back when nothing matched, while every request is drained.
     */
    private RecordedRequest lastTo(String endpoint) throws InterruptedException {
        RecordedRequest found = null;
        RecordedRequest r;
        while ((r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (endpoint.endsWith(r.getPath())) {
                found = r;
            }
        }
        return found;
    }

    @Test
    public void tabsSwitchAndTheDrawerWorksOnTheHomeTabOnly() {
        MainActivity main = launch();
        // The drawer header shows the stored user name and phone.
        assertEquals("Wang", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("13800000000", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_exit).getVisibility());

        // Kept to prove the home tab is later shown again as the same instance, not rebuilt.
        Fragment home = main.getCurrentFragment();
        assertTrue(home instanceof MainFragment);
        // The side icon toggles the drawer: first click opens it, second closes it.
        main.findViewById(R.id.iv_side).performClick();
        assertTrue(main.getBroadSide().isOpen());
        main.findViewById(R.id.iv_side).performClick();
        assertFalse(main.getBroadSide().isOpen());

        // Off the home tab the drawer is disabled and the home fragment is only hidden, not
        // removed.
        main.findViewById(R.id.ll_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof MsgFragment);
        assertFalse(main.getBroadSide().isEnabled());
        assertTrue(home.isHidden());

        // the shop tab waits out the double-tap window before it switches
        main.findViewById(R.id.ll_03).performClick();
        // Right after the click the previous tab is still current; 310 ms of looper time lets the
        // delayed switch run.
        assertTrue(main.getCurrentFragment() instanceof MsgFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310));
        assertTrue(main.getCurrentFragment() instanceof ShopFragment);

        main.findViewById(R.id.ll_04).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof MineFragment);

        // Back on home the very same fragment returns and the drawer works again.
        main.findViewById(R.id.ll_01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home, main.getCurrentFragment());
        assertTrue(main.getBroadSide().isEnabled());
    }

    @Test
    public void aRestoredScreenShowsOneFreshHomeTabAndBackTwiceExits() {
        // recreate builds a new activity that may restore the old fragments from saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        Fragment before = controller.get().getCurrentFragment();
        controller.recreate();
        TestServer.settle();
        MainActivity main = controller.get();
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                fragments.add(f);
            }
        }
        // Exactly one MainFragment after recreation: a restored copy plus a new one would give
        // two.
        assertEquals(1, fragments.size());
        assertSame(main.getCurrentFragment(), fragments.get(0));
        // The home fragment is a fresh one, not the instance from before recreation.
        assertNotSame(before, fragments.get(0));
        // The fragment container holds one view, so no stale restored view sits under the new one.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.fl_fragment)).getChildCount());
        main.findViewById(R.id.ll_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fragments.get(0), main.getCurrentFragment());

        // The first back press only shows the toast asking for a second press and keeps the screen
        // open; the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void getInfoFillsTheServerConfigOnlyOnCode200() {
        // A reply whose code is not 200 must leave the config untouched, so pictureUrl stays "".
        server.reply(AppHttpConfig.getInfo, "{\"code\":\"500\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        assertEquals("", AppConfig.pictureUrl);

        server.reply(AppHttpConfig.getInfo, "{\"code\":\"200\",\"data\":{\"cameraAccount\":\"cam\","
                + "\"cameraPassword\":\"pw\",\"wsdlUrl\":\"http://127.0.0.1/ws\",\"pictureUrl\":\"http://127.0.0.1/pic/\","
                + "\"serviceUrl\":\"s\",\"aboutUrl\":\"a\",\"lawUrl\":\"l\",\"shopUrl\":\"http://127.0.0.1/shop\","
                + "\"phoneRemindUrl\":\"http://127.0.0.1/remind\"}}");
        // getInfo is called again on resume, so pausing and resuming picks up the new reply.
        controller.pause().resume();
        TestServer.settle();
        // Each field of data is copied into the matching static setting.
        assertEquals("http://127.0.0.1/pic/", AppConfig.pictureUrl);
        assertEquals("cam", AppConfig.cameraAccount);
        assertEquals("http://127.0.0.1/ws", AppConfig.wsdlUrl);
        assertEquals("http://127.0.0.1/shop", AppHttpConfig.Http_shop);
        assertEquals("http://127.0.0.1/remind", AppHttpConfig.phoneRemindUrl);
        // With the config loaded a SOAP manager exists on the activity.
        assertNotNull(MainActivity.soapManager);
    }

    @Test
    public void theDrawerShowsOnlyCategoriesWithDevicesAndSwitchesTheList() throws Exception {
        // goods were the stored category, but the server counts none: back to sensors
        MySharedPreference.save("equipmentType", "-4", app);
        // Only extinguishers are counted (2); deposits and cameras have 0, so their entries stay
        // hidden.
        server.reply(AppHttpConfig.equipmentlist2,
                "{\"success\":true,\"data\":{\"fireextingNum\":2,\"depositNum\":0,\"cameraNumNew\":0}}");
        server.reply(AppHttpConfig.getFeList, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"f1\",\"name\":\"FE-1\",\"status\":1}]}}");
        server.reply(AppHttpConfig.getFireextingCount, "{\"code\":\"200\",\"data\":{\"onlineNum\":1,\"offlineNum\":0,\"alarmNum\":0}}");
        MainActivity main = launch();
        // Each drawer category is shown only when its count is above zero.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_feContent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_gdContent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_cmContent).getVisibility());
        // The stored type -4 has no devices, so it falls back to -1, the sensor list marked by
        // iv_active.
        assertEquals("-1", MySharedPreference.get("equipmentType", "", app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_active).getVisibility());
        // The sensor list was requested under district value 0, the default district part of the
        // server address.
        assertTrue(paths().contains("/0/app/getSensorList"));

        main.findViewById(R.id.iv_side).performClick();
        // Picking the extinguisher entry stores type -2, moves the active mark and closes the
        // drawer.
        main.findViewById(R.id.rl_feContent).performClick();
        TestServer.settle();
        assertEquals("-2", MySharedPreference.get("equipmentType", "", app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_feActive).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_active).getVisibility());
        // The list title becomes the extinguisher label and the first row shows the record from
        // the getFeList reply.
        assertEquals("灭火器", ((TextView) main.findViewById(R.id.tv_listName)).getText().toString());
        assertEquals("FE-1", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // The "all" tab shows a total of 1, matching one online extinguisher and no offline or
        // alarm ones.
        assertEquals("全部 1", ((TextView) main.findViewById(R.id.tv_type_all)).getText().toString());
        assertFalse(main.getBroadSide().isOpen());
        // The switch requests the first page of the extinguisher list.
        assertTrue(lastTo(AppHttpConfig.getFeList).getBody().readUtf8().contains("current=1"));
    }
}
