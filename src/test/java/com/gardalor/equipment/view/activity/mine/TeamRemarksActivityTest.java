/*
 * Opens the team rating screen for one customer, with TestServer answering the team list and the
 * save call. Login, clicks and request lookup use helpers shared from SaoYiSaoActivityTest. The
 * test checks that a submit with only one of two members rated is refused. It then checks that
 * rating both members sends one indexed form entry per member and stores remarksFlag in
 * preferences before the screen closes.
 */
package com.gardalor.equipment.view.activity.mine;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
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

/** Rating the installation team, as the customer's devices screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class TeamRemarksActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void everyMemberMustBeRatedThenTheRatingsAreSent() throws Exception {
        server.reply(AppHttpConfig.getTeamList, "{\"code\":\"200\",\"data\":[{\"id\":\"t1\",\"name\":\"Li\"},{\"id\":\"t2\",\"name\":\"Wang\"}]}");
        server.reply(AppHttpConfig.saveAssessment, "{\"code\":\"200\"}");
        Intent intent = new Intent(app, TeamRemarksActivity.class).putExtra("customerId", "c1");
        TeamRemarksActivity screen = Robolectric.buildActivity(TeamRemarksActivity.class, intent).setup().get();
        TestServer.settle();
        // The team list is requested with the customer id from the intent as its only form field.
        assertEquals("customerId=c1", request(server, AppHttpConfig.getTeamList).getBody().readUtf8());
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Exact 480x800 specs give the list room to lay out both member rows, so getChildCount is
        // 2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(2, rv.getChildCount());

        // Rates only the first member; tv_good and tv_bad are looked up inside each row.
        click(rv.getChildAt(0).findViewById(R.id.tv_good));
        click(screen.findViewById(R.id.tv_submit));
        assertEquals("请选择评价", ShadowToast.getTextOfLatestToast());
        // Another layout pass is run before reaching into row 1 again.
        rv.layout(0, 0, 480, 800);
        click(rv.getChildAt(1).findViewById(R.id.tv_bad));
        click(screen.findViewById(R.id.tv_submit));
        TestServer.settle();
        // Keys are list[i].field with the brackets URL-encoded as %5B and %5D; here good goes out
        // as assessment 2 and bad as 3, in member order t1 then t2.
        assertEquals("list%5B0%5D.teamUserId=t1&list%5B0%5D.customerId=c1&list%5B0%5D.assessment=2"
                        + "&list%5B1%5D.teamUserId=t2&list%5B1%5D.customerId=c1&list%5B1%5D.assessment=3",
                request(server, AppHttpConfig.saveAssessment).getBody().readUtf8());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit the stored remarksFlag is "2", and the screen finishes.
        assertEquals("2", MySharedPreference.get("remarksFlag", "", app));
        assertTrue(screen.isFinishing());
    }
}
