/*
 * Drives BindGoodsActivity under Robolectric against a local TestServer, checking both the lookup
 * it sends for a serial number and how it lays out the answer. setUp stores a token_type and
 * access_token pair before each test, and the request is expected to carry them. Each test
 * registers the canned reply for the goods path before calling open(), because the activity asks
 * for the item while it is being set up.
 */
package com.gardalor.equipment.view.activity.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods screen, opened from a goods row of the home list with its serial number. */
@RunWith(RobolectricTestRunner.class)
public class BindGoodsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // appStatus is static, so it is pinned to 1 here and does not carry over from whatever an
        // earlier test left in it.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private BindGoodsActivity open() {
        Intent intent = new Intent(app, BindGoodsActivity.class).putExtra("sn", "g2");
        BindGoodsActivity activity = Robolectric.buildActivity(BindGoodsActivity.class, intent).setup().get();
        // settle() runs after setup so the reply has been handled before any view is read.
        TestServer.settle();
        return activity;
    }

    @Test
    public void theGoodsItemIsShownFromItsSerialNumber() throws Exception {
        server.reply(AppHttpConfig.getGoodsInfo + "g2", "{\"code\":\"200\",\"data\":{\"serialNo\":\"g2\",\"typeName\":\"Gas\","
                + "\"status\":3,\"dangerLevel\":2,\"location\":\"B1\"}}");
        BindGoodsActivity activity = open();
        // takeRequest reads the oldest recorded request, which must be the goods lookup made
        // during open(); the serial number travels in the path, not in a query.
        RecordedRequest request = server.server.takeRequest();
        assertEquals("/0/app/getGoodsInfo/g2", request.getPath());
        // The header is token_type and access_token joined by a space: "bearer" + " " + "tok".
        assertEquals("bearer tok", request.getHeader("Authorization"));
        ViewGroup content = activity.findViewById(R.id.ll_content);
        StringBuilder shown = new StringBuilder();
        // Only ViewGroup children count as rows, each with its label as child 0 and its value as
        // child 1; they are joined as label=value; to compare in one assertion.
        for (int i = 0; i < content.getChildCount(); i++) {
            View row = content.getChildAt(i);
            if (row instanceof ViewGroup) {
                shown.append(((TextView) ((ViewGroup) row).getChildAt(0)).getText()).append('=')
                        .append(((TextView) ((ViewGroup) row).getChildAt(1)).getText()).append(';');
            }
        }
        // typeName "Gas" fills both the name and the type rows, and the numeric status 3 and
        // dangerLevel 2 appear as text labels, not numbers.
        assertEquals("物品名称=Gas;物品类型=Gas;物品编号=g2;状态=异常;风险等级=二级;所在位置=B1;", shown.toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_null).getVisibility());
    }

    @Test
    public void anUnknownItemShowsTheEmptyHintAndTheServersMessage() {
        server.reply(AppHttpConfig.getGoodsInfo + "g2", "{\"code\":\"500\",\"message\":\"物品不存在\"}");
        BindGoodsActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_null).getVisibility());
        assertEquals("物品不存在", ShadowToast.getTextOfLatestToast());
        // A failed lookup adds no rows, so ll_content stays empty while ll_null shows.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount());
    }
}
