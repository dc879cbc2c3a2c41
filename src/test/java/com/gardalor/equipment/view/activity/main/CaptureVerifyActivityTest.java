/*
 * Runs CaptureVerifyActivity on a scanned code against a local TestServer and reads back what it
 * shows for three kinds of reply. The first test shows a product that passes the check: its detail
 * rows, then its picture click, and then the banner of anti-fake pictures. Clicking a picture
 * starts ImgLookActivity, and clicking a banner page starts ImageDetailActivity. Both started
 * intents are built into real activities to check their titles. The second test covers a reply
 * with isFirst 1 and a reply with code 1002. Login state comes from SaoYiSaoActivityTest.loggedIn,
 * which the expected "userId=u1" body depends on.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.ImgLookActivity;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Checking a scanned product code (no screen opens it yet: it is started with the scanner's
 * result_string), its picture banner and the picture viewers.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureVerifyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        loggedIn(app);
        server = new TestServer(app);
        // Picture URLs are built from pictureUrl, so pointing it at the mock server keeps image
        // loads local and lets the assertions rebuild the expected URL as pictureUrl plus a file
        // name.
        AppConfig.pictureUrl = server.server.url("/pic/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static CaptureVerifyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureVerifyActivity.class)
                .putExtra("result_type", 1).putExtra("result_string", "CODE-1");
        CaptureVerifyActivity screen = Robolectric.buildActivity(CaptureVerifyActivity.class, intent).setup().get();
        TestServer.settle();
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aGenuineProductShowsItsDetailsAndInspectionPictures() throws Exception {
        server.reply(AppHttpConfig.scanZenYouMeiCode, "{\"code\":200,\"content\":{\"isFirst\":0,\"name\":\"Extinguisher\","
                + "\"productImgs\":\"p1.jpg,p2.jpg\",\"tenantName\":\"Maker\",\"tenantId\":\"t1\",\"brandImg\":\"b.jpg\","
                + "\"isFirstAntiFake\":\"1\",\"productParamList\":[{\"name\":\"Weight\",\"value\":\"4kg\"}],"
                + "\"antifakePictureList\":[\"x1.jpg\",\"x2.jpg\"]}}");
        CaptureVerifyActivity screen = open();
        RecordedRequest sent = request(server, AppHttpConfig.scanZenYouMeiCode);
        // The check is a form post of userId and code, compared as an exact string, so field order
        // matters.
        assertEquals("userId=u1&code=CODE-1", sent.getBody().readUtf8());
        // This request carries the fixed scanZenYouMeiCodeToken, not the logged-in bearer token.
        assertEquals(AppHttpConfig.scanZenYouMeiCodeToken, sent.getHeader("Authorization"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_true).getVisibility());
        assertEquals("您所查询的产品为真品", text(screen, R.id.tv002));
        // isFirst 0 shows the lay_true block, and isFirstAntiFake "1" picks the first-scan message
        // in tv_tishi1.
        assertEquals("您为第一次扫码验证的用户", text(screen, R.id.tv_tishi1));
        assertEquals("Extinguisher", text(screen, R.id.tv_name));
        LinearLayout rows = screen.findViewById(R.id.lay_item);
        assertEquals("4kg", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        click(screen.findViewById(R.id.iv_name));
        Intent look = shadowOf(screen).getNextStartedActivity();
        // productImgs "p1.jpg,p2.jpg" is split on commas, and the name picture opens the first
        // entry.
        assertEquals(AppConfig.pictureUrl + "p1.jpg", look.getStringExtra("imgUrl"));
        assertEquals("查看图片", text(Robolectric.buildActivity(ImgLookActivity.class, look).setup().get(), R.id.tv_title));

        ViewGroup banner = screen.findViewById(R.id.banner2);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Moves the banner one page on without smooth scrolling, and idling the main looper lets
        // the pager lay out its new scroll position.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scrollX; other
            // children are pages kept off screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        click(page);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole antifakePictureList as full URLs, so index 1 is
        // pictureUrl + "x2.jpg".
        assertEquals(AppConfig.pictureUrl + "x2.jpg", detail.getStringArrayListExtra("pathlist").get(1));
        ImageDetailActivity pages = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        // The title is position over count: the clicked second of two pictures reads "2/2".
        assertEquals("2/2", text(pages, R.id.tv_title));
    }

    @Test
    public void anOuterCodeAsksForTheInnerOneAndAnUnknownCodeIsNamedSo() {
        server.reply(AppHttpConfig.scanZenYouMeiCode, "{\"code\":200,\"content\":{\"isFirst\":1,\"name\":\"E\","
                + "\"productImgs\":\"p.jpg\",\"tenantName\":\"M\",\"tenantId\":\"t1\",\"brandImg\":\"b.jpg\",\"selectNum\":\"3\"}}");
        CaptureVerifyActivity screen = open();
        assertEquals("请撕开外码扫描内码验真", text(screen, R.id.tv002));
        // selectNum "3" is placed inside the scan-count message when isFirst is 1, and the product
        // block lay_chanp is hidden.
        assertEquals("共扫验 3 次", text(screen, R.id.tv_tishi1));
        assertEquals(View.GONE, screen.findViewById(R.id.lay_chanp).getVisibility());

        // A second reply replaces the first, and a fresh screen is opened to read it.
        server.reply(AppHttpConfig.scanZenYouMeiCode, "{\"code\":1002}");
        screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_false).getVisibility());
        assertEquals("你所查询的防伪码不存在", text(screen, R.id.tv1));
        // Checked as not VISIBLE because either GONE or INVISIBLE satisfies it.
        assertTrue(screen.findViewById(R.id.lay_true).getVisibility() != View.VISIBLE);
    }
}
