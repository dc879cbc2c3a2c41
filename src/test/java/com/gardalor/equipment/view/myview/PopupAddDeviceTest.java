/*
 * Checks the two add-device popups, PopupAddMainDevice and PopupAddDevice, hosted in a bare
 * Activity. Each popup shows itself when constructed. A tap on an entry starts a screen whose
 * extras depend on the entry and on the int passed to the constructor. A fresh popup is built for
 * almost every tap, because the first test shows that a tap which starts a screen also closes the
 * popup. The second test denies the camera and follows the scan entry from the permission request,
 * through the refusal toast and dialog, to the app settings screen.
 */
package com.gardalor.equipment.view.myview;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;
import com.gardalor.equipment.view.activity.main.SeacherActivity;
import com.gardalor.equipment.view.activity.main.WDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-device popups (no screen of the app opens them yet), each entry leading to the
 * scanner, the typed-code screen or the sensor search with the kind it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupAddDeviceTest {

    /**
     * A field initialiser, so JUnit's new test instance per test gives each test its own host and
     * its own queue of started intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent tap(PopupWindow popup, int id) {
        click(popup.getContentView().findViewById(id));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreenWithTheKindOfDevice() {
        // With the camera granted, the scan entry goes straight to SaoYiSaoActivity instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PopupAddMainDevice main = new PopupAddMainDevice(host, 1);
        assertTrue(main.isShowing());
        Intent scan = tap(main, R.id.ll_type1_01);
        assertEquals(SaoYiSaoActivity.class.getName(), scan.getComponent().getClassName());
        // Kind 1's first entry passes type "4" and kind 1's second entry passes "3". Each popup
        // only sends the strings its entry sets.
        assertEquals("4", scan.getStringExtra("type"));
        assertFalse(main.isShowing());
        assertEquals("3", tap(new PopupAddMainDevice(host, 1), R.id.ll_type2_01).getStringExtra("type"));
        Intent typed = tap(new PopupAddMainDevice(host, 1), R.id.ll_type3_02);
        assertEquals(WDeviceActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals("likecgq", typed.getStringExtra("leixing"));

        // PopupAddDevice passes its deviceId or equipmentId on: "d1" here. Its kind, 0 or 1,
        // decides the leixing of the second row, "cgq" for kind 0 and "likejkq" for kind 1.
        Intent search = tap(new PopupAddDevice(host, "d1", 0), R.id.ll_type1_01);
        assertEquals(SeacherActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("d1", search.getStringExtra("deviceId"));
        Intent sensor = tap(new PopupAddDevice(host, "d1", 0), R.id.ll_type1_02);
        assertEquals("2", sensor.getStringExtra("type"));
        assertEquals("cgq", sensor.getStringExtra("leixing"));
        assertEquals("d1", sensor.getStringExtra("equipmentId"));
        assertEquals("likejkq", tap(new PopupAddDevice(host, "d1", 1), R.id.ll_type2_02).getStringExtra("leixing"));
    }

    @Test
    public void withoutTheCameraTheScanEntryOffersTheAppSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PopupAddMainDevice main = new PopupAddMainDevice(host, 2);
        // With the camera denied, the first tap only asks for the permission: the intent is the
        // permission request, and no toast or dialog appears yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(main, R.id.ll_type3_01).getAction());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The second tap, after the refusal, keeps the popup open, shows the toast and a dialog,
        // and the dialog's positive button opens this app's details in Settings.
        tap(main, R.id.ll_type3_01);
        assertTrue(main.isShowing());
        assertEquals("您已拒绝该权限，请手动允许相机权限", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
    }
}
