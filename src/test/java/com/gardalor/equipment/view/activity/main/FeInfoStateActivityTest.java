/*
 * Runs FeInfoStateActivity, which shows an extinguisher from feview and its pressure curve from
 * fireextingMpa. setUp registers both replies, opens the screen with feId "f1" and waits for both
 * to land. Each edit ends in an updateFireextingInfo post that carries the changed field along
 * with the kept ones. A name edit comes back from NameSexActivity, a photo comes from the camera
 * and an upload, and an address is handed over directly. A failed save still updates the shown
 * address and toasts the server's data text.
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

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.mine.person.AddressActivity;
import com.gardalor.equipment.view.activity.mine.person.NameSexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.view.LineChartView;

/** An extinguisher's state and pressure chart, opened as its home row opens it, and editing it. */
@RunWith(RobolectricTestRunner.class)
public class FeInfoStateActivityTest {

    private TestServer server;
    private FeInfoStateActivity fe;

    @Before
    public void setUp() throws Exception {
        server = NBSensorActivityTest.loggedIn();
        server.reply(AppHttpConfig.feview, "{\"success\":true,\"data\":{\"infoId\":\"i1\",\"name\":\"1号灭火器\",\"status\":1,"
                + "\"location\":\"大厅\",\"currentMpa\":\"1.2\",\"serialNo\":\"FE1\",\"fireType\":\"干粉\",\"unitName\":\"某单位\","
                + "\"divisionName\":\"西湖\",\"imagePath\":\"fe.jpg\",\"nbFireDto\":{\"pressure\":\"1200\"}}}");
        // feId is appended to the pressure-history path instead of being sent as a field.
        server.reply(AppHttpConfig.fireextingMpa + "f1", "{\"code\":\"200\",\"data\":[{\"mpa\":1.1,\"createDate\":\"05-01\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeInfoStateActivity.class);
        intent.putExtra("feId", "f1");
        fe = Robolectric.buildActivity(FeInfoStateActivity.class, intent).setup().get();
        TestServer.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theStateAndThePressureCurveAreShown() throws Exception {
        assertEquals("灭火器详情", text(fe, R.id.tv_title));
        assertEquals("1号灭火器", text(fe, R.id.tv_name));
        // status 1 reads as online.
        assertEquals("在线", text(fe, R.id.tv_status));
        assertEquals("大厅", text(fe, R.id.tv_local));
        assertEquals("FE1", text(fe, R.id.tv_xu));
        assertEquals("干粉", text(fe, R.id.tv_xing));
        // The pressure shown is nbFireDto.pressure with a unit suffix, not currentMpa.
        assertEquals("1200（千帕）", text(fe, R.id.tv_pressure));
        // The reply has no expire time, and the expire row is hidden.
        assertEquals(View.GONE, fe.findViewById(R.id.ll_expireTime).getVisibility());
        assertTrue(lastBody(server, AppHttpConfig.feview).contains("feId=f1"));
        LineChartView chart = fe.findViewById(R.id.chart);
        // One history entry yields two points; the reply's mpa 1.1 is the second, at index 1.
        assertEquals(2, chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(1.1f, chart.getLineChartData().getLines().get(0).getValues().get(1).getY(), 0.001f);
    }

    @Test
    public void theNameIsEditedAndANewPhotoUploaded() throws Exception {
        click(fe, R.id.ll_name);
        // The name row starts NameSexActivity for a result, and that intent is used both to build
        // the editor and to answer fe later.
        Intent edit = shadowOf(fe).getNextStartedActivityForResult().intent;
        NameSexActivity name = Robolectric.buildActivity(NameSexActivity.class, edit).setup().get();
        assertEquals("修改灭火器名称", text(name, R.id.tv_title));
        assertEquals("1号灭火器", text(name, R.id.et_name));
        ((TextView) name.findViewById(R.id.et_name)).setText("");
        // An empty name is refused with a toast, and no result is set.
        click(name, R.id.tv_r);
        assertEquals("请输入灭火器名称", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.et_name)).setText("2号灭火器");
        click(name, R.id.tv_r);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());

        server.reply(AppHttpConfig.updateFireextingInfo, "{\"success\":true}");
        // The editor's result intent is handed to fe as the camera would hand back its data, which
        // triggers the save.
        shadowOf(fe).receiveResult(edit, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        TestServer.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String sent = lastBody(server, AppHttpConfig.updateFireextingInfo);
        // infoId and location come from the feview reply, so a name change still sends the
        // unchanged location.
        assertTrue(sent, sent.contains("infoId=i1") && sent.contains("name=" + enc("2号灭火器")) && sent.contains("location=" + enc("大厅")));

        click(fe, R.id.iv_pic);
        View photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The look button is visible here, with imagePath "fe.jpg" set in the reply.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.BTN_look).getVisibility());
        photo.findViewById(R.id.BTN_camera).performClick();
        Intent camera = startedForResult(fe, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent's output gets a real image before its result arrives, so the upload
        // has a file.
        writePicture(camera);
        // This upload goes to the upload path with "/FeInfoStateActivity" appended.
        server.reply(AppHttpConfig.upload + "/FeInfoStateActivity", "{\"code\":\"200\",\"data\":[{\"fullPath\":\"fe2.jpg\"}]}");
        shadowOf(fe).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.settle();
        // After the upload, the save carries the new fullPath as imagePath; the success reply
        // registered earlier still answers it.
        assertTrue(lastBody(server, AppHttpConfig.updateFireextingInfo).contains("imagePath=fe2.jpg"));
    }

    @Test
    public void anAddressPickedFromTheRegionWheelsIsSaved() throws Exception {
        // FeInfoStateActivity's layout has no address row that starts AddressActivity any more;
        // it is opened with the extras that code passes, and its answer handed back the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
        // city and address are the extras the editor starts with; the unit and division names
        // stand in for them here.
        intent.putExtra("city", "某单位");
        intent.putExtra("address", "西湖");
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        assertEquals("某单位", text(address, R.id.tv_city));
        click(address, R.id.rl_city);
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming the wheels without turning them takes their current selection, which fills
        // tv_city with province/city/district.
        wheels.findViewById(R.id.yes).performClick();
        assertEquals("浙江省/杭州市/西湖区", text(address, R.id.tv_city));
        ((TextView) address.findViewById(R.id.et_address)).setText("文一路1号");
        click(address, R.id.tv_r);
        Intent picked = shadowOf(address).getResultIntent();
        // The picked region is returned as regionid alongside the text the caller shows.
        assertEquals("330106", picked.getStringExtra("regionid"));

        server.reply(AppHttpConfig.updateFireextingInfo, "{\"success\":false,\"data\":\"无权修改\"}");
        // Request code 333 is the one fe handles as an address result, so the picked intent is
        // delivered directly.
        fe.onActivityResult(333, Activity.RESULT_OK, picked);
        TestServer.settle();
        // The address row takes the region and the detail on two lines even though the save was
        // refused, and the refusal text is toasted.
        assertEquals("浙江省/杭州市/西湖区\n文一路1号", text(fe, R.id.tv_address));
        assertEquals("无权修改", ShadowToast.getTextOfLatestToast());
    }
}
