/*
 * Resolves the push message receiver, the push common service and the file delete service through
 * the package manager, which finds them only when the manifest declares them with matching
 * filters, and checks that the push message permission has signature protection.
 */
package com.gardalor.equipment.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.gardalor.equipment.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The JPush shells (message receiver, common service), the push message permission and
 * the file-delete service are reached through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theShellsAndTheDeleteServiceAreReachedByTheirManifestEntries() throws Exception {
        PackageManager pm = app.getPackageManager();
        // The receiver's filter needs the app's package name as category.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName());
        assertEquals(MyMessageReceiver.class.getName(), pm.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);

        // setPackage limits resolution to this app's own services.
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        assertEquals(MyJCommonService.class.getName(), pm.resolveService(service, 0).serviceInfo.name);
        Intent delete = new Intent(app, DeleFileService.class);
        assertEquals(DeleFileService.class.getName(), pm.resolveService(delete, 0).serviceInfo.name);

        PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0);
        // Only apps signed with the same key may hold this permission.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
    }
}
