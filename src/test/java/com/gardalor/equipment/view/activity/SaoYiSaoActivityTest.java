/*
 * Tests SaoYiSaoActivity's two paths from a code to the next screen. The first decodes a QR
 * picture picked through the album chooser; the second, handleResult, routes a code by the "type"
 * and "leixing" extras or, when leixing is absent, by the stored equipmentType. picture draws a
 * real QR bitmap with ZXing and writes it as a PNG in the cache directory. pick feeds it through
 * the chooser result and polls until the decoding thread finishes the screen or shows a toast.
 * loggedIn, request, click and route are public and static so the login-package tests reuse them,
 * and setUp stores a session and grants CAMERA before any screen is built.
 */
package com.gardalor.equipment.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.login.BingdingActivity;
import com.gardalor.equipment.view.activity.main.FeBingdingActivity;
import com.gardalor.equipment.view.activity.main.SaoDeviceActivity;
import com.gardalor.equipment.view.activity.main.SaoNBDeviceActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The scanner reads a code from a picture and hands it back or on to the bind screen. */
@RunWith(RobolectricTestRunner.class)
public class SaoYiSaoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** a logged-in user, as LoginActivity stores one */
    public static void loggedIn(Context context) {
        // Sets appStatus here too, so callers from other test classes get the same starting state
        // without their own setUp doing it.
        AppConfig.appStatus = 1;
        MySharedPreference.save("access_token", "tok-1", context);
        MySharedPreference.save("token_type", "bearer", context);
        MySharedPreference.save("refresh_token", "ref-1", context);
        MySharedPreference.save("username", "u1", context);
        MySharedPreference.save("userphone", "13800000000", context);
        MySharedPreference.save("userid", "7", context);
    }

    /** the next request the app sent to this endpoint (earlier ones to other endpoints are skipped) */
    public static RecordedRequest request(TestServer server, String endpoint) throws InterruptedException {
        String path = endpoint.substring(endpoint.indexOf('/', endpoint.indexOf("//") + 2));
        RecordedRequest r;
        do {
            // Each wait lasts up to 5 seconds. Requests to other paths are consumed and dropped,
            // so a later call cannot find them; callers must ask for endpoints in the order the
            // app sent them. A timeout leaves r null and fails the assert below.
            r = server.server.takeRequest(5, TimeUnit.SECONDS);
        } while (r != null && !r.getPath().startsWith(path));
        assertNotNull("no request to " + path, r);
        return r;
    }

    /** a tap, then the main looper runs (ButterKnife takes no second tap before it does) */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        loggedIn(app);
        // Granted before any scanner or bind screen is built in a test, so those screens find the
        // camera permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * leixing is only put when non-null, so a call with null gives an intent with no such extra at
     * all, the case that falls back to equipmentType.
     */
    private static SaoYiSaoActivity scanner(String type, String leixing) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaoYiSaoActivity.class).putExtra("type", type);
        if (leixing != null) {
            intent.putExtra("leixing", leixing);
        }
        return Robolectric.buildActivity(SaoYiSaoActivity.class, intent).setup().get();
    }

    /**
     * With a code, each of the 200×200 pixels is black where ZXing's matrix bit is set and white
     * elsewhere. With null the bitmap is plain white, a picture with nothing to decode. Each call
     * overwrites the same code.png.
     */
    private Uri picture(String code) throws Exception {
        File file = new File(app.getCacheDir(), "code.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        if (code != null) {
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
                }
            }
        } else {
            bitmap.eraseColor(0xffffffff);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** picks the picture in the album and waits for the decoding thread's answer */
    private void pick(SaoYiSaoActivity scan, Uri uri) throws Exception {
        click(scan.findViewById(R.id.tv_album));
        // The album button must start a system chooser for a result; its intent is reused below to
        // deliver the picked picture.
        ShadowActivity.IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Hands the file URI back as the chooser's OK result, which starts the decoding.
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Polls for up to 10 seconds: real sleeps give the decoding thread time, and idling the
        // main looper runs whatever it posted. The loop ends when the screen finishes (a code was
        // read) or any toast appears (decoding failed). On timeout it just returns, and the
        // caller's asserts fail.
        long end = System.currentTimeMillis() + 10000;
        while (!scan.isFinishing() && ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Native graphics mode gives real pixel storage and PNG encoding and decoding, which the QR
     * round trip through a file needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodeReadFromAPictureGoesBackToTheBindScreenThatAskedForIt() throws Exception {
        // The bind screen is opened with leixing "wg" and an empty msg, so tv_id can only show a
        // code if the scan result fills it.
        Intent fromScan = new Intent(app, BingdingActivity.class).putExtra("leixing", "wg").putExtra("msg", "");
        BingdingActivity bind = Robolectric.buildActivity(BingdingActivity.class, fromScan).setup().get();
        click(bind.findViewById(R.id.iv_saoyisao));
        ShadowActivity.IntentForResult ask = shadowOf(bind).getNextStartedActivityForResult();
        // 17 is the request code the bind screen uses for the scan; BingdingActivityTest expects
        // the same code from the failure page.
        assertEquals(17, ask.requestCode);
        // Building the scanner from the exact intent the bind screen sent keeps whatever extras
        // the bind screen chose.
        SaoYiSaoActivity scan = Robolectric.buildActivity(SaoYiSaoActivity.class, ask.intent).setup().get();

        pick(scan, picture("GW-0001"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        // A picture decode returns result_type 1 with the decoded text as result_string.
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("GW-0001", result.getStringExtra("result_string"));

        // Passing the scanner's result back to the bind screen must put the code into tv_id.
        shadowOf(bind).receiveResult(ask.intent, Activity.RESULT_OK, result);
        assertEquals("GW-0001", ((TextView) bind.findViewById(R.id.tv_id)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureWithoutACodeSaysSoAndStays() throws Exception {
        // Type "0" with no leixing; a blank picture must toast the failure and leave the scanner
        // open.
        SaoYiSaoActivity scan = scanner("0", null);
        pick(scan, picture(null));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    /**
     * Builds a scanner for the given type and leixing and feeds "SN-9" straight to handleResult,
     * without camera or picture. The scanner must finish itself after routing. Returns the next
     * activity it started, which BingdingActivityTest builds into a real bind screen.
     */
    public static Intent route(String type, String leixing) {
        SaoYiSaoActivity scan = scanner(type, leixing);
        scan.handleResult("SN-9");
        assertTrue(scan.isFinishing());
        return shadowOf(scan).getNextStartedActivity();
    }

    @Test
    public void eachAddKindOpensItsBindScreenWithTheCode() {
        // Type 3 opens the gateway bind screen with leixing "wg" and the code in msg; type 4 opens
        // the same screen with "xxh".
        Intent gateway = route("3", null);
        assertEquals(BingdingActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("wg", gateway.getStringExtra("leixing"));
        assertEquals("SN-9", gateway.getStringExtra("msg"));
        assertEquals("xxh", route("4", null).getStringExtra("leixing"));

        // Type 2 with leixing "likejkq" opens SaoDeviceActivity with the code as result_string;
        // "likecgq" opens SaoNBDeviceActivity.
        Intent camera = route("2", "likejkq");
        assertEquals(SaoDeviceActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("SN-9", camera.getStringExtra("result_string"));
        assertEquals(SaoNBDeviceActivity.class.getName(), route("2", "likecgq").getComponent().getClassName());

        // the home list's "+" sends no kind: the category shown names it
        MySharedPreference.save("equipmentType", "-2", RuntimeEnvironment.getApplication());
        // With type 2 and no leixing, equipmentType "-2" routes to FeBingdingActivity with the
        // code in msg, "-3" to SaoDeviceActivity and "-1" to SaoNBDeviceActivity.
        Intent fe = route("2", null);
        assertEquals(FeBingdingActivity.class.getName(), fe.getComponent().getClassName());
        assertEquals("SN-9", fe.getStringExtra("msg"));
        MySharedPreference.save("equipmentType", "-3", RuntimeEnvironment.getApplication());
        assertEquals(SaoDeviceActivity.class.getName(), route("2", null).getComponent().getClassName());
        // equipmentType stays in preferences, so each value is saved right before the route it
        // should steer.
        MySharedPreference.save("equipmentType", "-1", RuntimeEnvironment.getApplication());
        assertEquals(SaoNBDeviceActivity.class.getName(), route("2", null).getComponent().getClassName());
    }
}
