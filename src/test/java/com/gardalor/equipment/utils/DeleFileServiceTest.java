package com.gardalor.equipment.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J86: the background file-delete service is declared and handles an intent (its handler is empty). */
@RunWith(RobolectricTestRunner.class)
public class DeleFileServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anIntentIsTakenAndLeavesTheFilesAlone() throws Exception {
        Intent intent = new Intent(app, DeleFileService.class);
        assertEquals(DeleFileService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        assertEquals(DeleFileService.class.getName(), app.startService(intent).getClassName());
        assertEquals(intent, shadowOf(app).getNextStartedService());

        File file = new File(app.getFilesDir(), "keep.jpg");
        file.createNewFile();
        Robolectric.buildService(DeleFileService.class, intent).create().startCommand(0, 1).destroy();
        assertEquals(true, file.exists());
    }
}
