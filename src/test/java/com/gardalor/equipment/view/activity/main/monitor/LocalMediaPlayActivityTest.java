/*
 * Opens LocalMediaPlayActivity with the path and camera-name extras a saved recording is launched
 * with. It then checks that the title shows the camera name and that the video view was given
 * exactly that path. No server is involved, so the screen is built and checked in one step.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gardalor.equipment.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recording saved on the phone, played as FileList opens it. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaPlayActivityTest {

    @Test
    public void playsTheRecordingUnderTheCamerasName() {
        AppConfig.appStatus = 1;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocalMediaPlayActivity.class);
        intent.putExtra("path", "/sdcard/erunyuan/mov/7/20240305/240305_100000.mov");
        intent.putExtra("cameraname", "门口");
        // setup() runs create, start and resume, so both extras have been read before the
        // assertions look at the views.
        LocalMediaPlayActivity activity = Robolectric.buildActivity(LocalMediaPlayActivity.class, intent).setup().get();
        assertEquals("门口", activity.tvTitle.getText().toString());
        assertEquals("/sdcard/erunyuan/mov/7/20240305/240305_100000.mov", shadowOf(activity.vvVideo).getVideoPath());
    }
}
