/*
 * Drives the add and edit screens for contacts against TestServer, which answers the jointsave
 * path with code 200. The add test walks the save button through each validation toast in turn and
 * checks that nothing was sent. It then picks a level from the popup and compares the single
 * posted form, decoded, as a whole. The edit test opens a contact passed as a LianFBean and
 * unlocks the fields through the title-bar button. It then rejects a short number and saves a
 * valid one, expecting the id and remark on the same form.
 */
package com.gardalor.equipment.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.bean.mine.LianFBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivityTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/** Joint-defence contacts, added and edited (nothing in the app opens these screens yet). */
@RunWith(RobolectricTestRunner.class)
public class LianFAddActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        // appUser=u7 in the expected forms is not set anywhere in this test, so it comes from the
        // state these setup calls leave.
        AActivityTest.logIn(app);
        MySharedPreference.save("equipmentId", "e1", app);
        // The equipmentId and equipmentSn saved here are the values both expected forms carry.
        MySharedPreference.save("equipmentSn", "sn1", app);
        server = new TestServer(app);
        server.reply(AppHttpConfig.jointsave, "{\"code\":\"200\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Clicks, then drains the main looper, so toasts and popups caused by the click are visible to
     * the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sent() throws Exception {
        // Takes the first request off the server's queue, waiting for it if needed, and
        // URL-decodes it so the expected forms can be written in plain characters; each test posts
        // only one request.
        return URLDecoder.decode(server.server.takeRequest().getBody().readUtf8(), "UTF-8");
    }

    @Test
    public void aContactWithALandlineAndAPickedLevelIsSaved() throws Exception {
        Intent intent = new Intent(app, LianFAddActivity.class).putExtra("list_num", 2);
        LianFAddActivity add = Robolectric.buildActivity(LianFAddActivity.class, intent).setup().get();
        View save = add.findViewById(R.id.button);
        click(save);
        // Validation runs in the order name, phone, level, and each click stops at the first empty
        // or bad field.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        click(save);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = add.findViewById(R.id.et_phone);
        for (String bad : new String[]{"23812345678", "0571123", "01001234567"}) {
            phone.setText(bad);
            click(save);
            // bad is passed as the assertion message, so a failure shows which number got through.
            assertEquals(bad, "请输入正确的手机号/固定号码", ShadowToast.getTextOfLatestToast());
        }
        // This number passes, so the next click stops at the missing level.
        phone.setText("05718765432");
        click(save);
        assertEquals("请输入通知级别", ShadowToast.getTextOfLatestToast());
        // No request may go out while any validation fails.
        assertEquals(0, server.server.getRequestCount());

        click(add.findViewById(R.id.et_level));
        ListView levels = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_level);
        // Clicks the second row of the popup's level list, whose text then fills the level field.
        levels.performItemClick(null, 1, 1);
        assertEquals("二级", ((TextView) add.findViewById(R.id.et_level)).getText().toString());
        click(save);
        TestServer.settle();
        // The whole decoded form is compared, so field order and any extra parameter matter.
        assertEquals("appUser=u7&userName=王五&equipmentId=e1&equipmentSn=sn1&compositor=2&phone=05718765432", sent());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aContactOpensReadOnlyAndIsSavedWithItsIdAfterEditing() throws Exception {
        // compositor 9 in the bean shows as 六级 and, once saved, goes out as compositor=6, so the
        // level is not passed through unchanged.
        LianFBean bean = new Gson().fromJson("{\"id\":\"9\",\"userName\":\"王五\",\"phone\":\"13812345678\",\"remark\":\"门卫\",\"compositor\":9}", LianFBean.class);
        Intent intent = new Intent(app, LianFContentActivity.class).putExtra("data", bean);
        LianFContentActivity contact = Robolectric.buildActivity(LianFContentActivity.class, intent).setup().get();
        EditText phone = contact.findViewById(R.id.et_phone);
        assertEquals("六级", ((TextView) contact.findViewById(R.id.et_level)).getText().toString());
        // The screen opens read-only: the phone field takes no focus and the level picker is
        // disabled until tv_r is clicked.
        assertFalse(phone.isFocusable());
        assertFalse(contact.findViewById(R.id.et_level).isEnabled());

        click(contact.findViewById(R.id.tv_r));
        assertTrue(phone.isFocusable());
        // A 7-digit number is refused and nothing is sent; the 8-digit 87654321 that follows is
        // accepted.
        phone.setText("1381234");
        click(contact.findViewById(R.id.button));
        assertEquals("请输入正确的手机号/固定号码", ShadowToast.getTextOfLatestToast());
        phone.setText("87654321");
        click(contact.findViewById(R.id.button));
        TestServer.settle();
        // The edit form has the same fields as the add form, followed by id and remark.
        assertEquals("appUser=u7&userName=王五&equipmentId=e1&equipmentSn=sn1&compositor=6&phone=87654321&id=9&remark=门卫", sent());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());
    }
}
