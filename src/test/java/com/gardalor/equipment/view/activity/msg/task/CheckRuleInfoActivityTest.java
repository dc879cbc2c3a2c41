/*
 * Opens the check-rule screen with a goods targetId, answers with one rule, and checks that its
 * name and date are shown and that its content becomes one read-only row per item.
 */
package com.gardalor.equipment.view.activity.msg.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/** The check rule of a goods item, opened from the check screen's help row. */
@RunWith(RobolectricTestRunner.class)
public class CheckRuleInfoActivityTest {

    /**
     * The Robolectric application serves as the context for the intent, preferences and the test
     * server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Static config is set again for each test and before the server is built, because it is
        // shared.
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        // Pending main-looper work runs before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void theRuleOfTheGoodsIsListedItemByItem() throws Exception {
        // The content holds two items joined by "&".
        server.reply(AppHttpConfig.getCheckRuleInfo, "{\"code\":\"200\",\"data\":{\"name\":\"Extinguisher rule\","
                + "\"createDate\":\"2024-01-02\",\"content\":\"Pressure ok&Seal intact\"}}");
        Intent intent = new Intent(app, CheckRuleInfoActivity.class).putExtra("targetId", "g1");
        CheckRuleInfoActivity activity = Robolectric.buildActivity(CheckRuleInfoActivity.class, intent).setup().get();
        TestServer.settle();
        // takeRequest without a timeout waits for the screen's only request, which posts the
        // targetId extra.
        assertEquals("targetId=g1", server.server.takeRequest().getBody().readUtf8());
        assertEquals("Extinguisher rule", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-01-02", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        LinearLayout list = activity.findViewById(R.id.ll_list);
        // Splitting "Pressure ok&Seal intact" on "&" gives two rows.
        assertEquals(2, list.getChildCount());
        EditText second = list.getChildAt(1).findViewById(R.id.et_name);
        assertEquals("Seal intact", second.getText().toString());
        // Each rule row reuses an EditText but is disabled, so it can only be read.
        assertEquals(false, second.isEnabled());
    }
}
