/*
 * Checks that the camera intent built by Tools.openCamera carries a content uri from the app's
 * file provider with write permission, and that this uri maps back onto the picture file whose
 * path openCamera returned. Three bytes written to that path must show up through a content query
 * as the file's name and size.
 */
package com.gardalor.equipment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A photo taken with the camera app is written through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class BuglyFileProviderTest {

    @Test
    public void theCameraGetsAContentUriThatWritesIntoThePictureFile() throws Exception {
        // A plain activity is enough to start the camera intent from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The returned path is the file the camera is meant to fill.
        String path = Tools.openCamera(activity, 4);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", uri.getScheme());
        assertEquals("com.gardalor.equipment.fileProvider", uri.getAuthority());
        // Without the write grant the camera app could not write through the uri.
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // the provider maps the uri back onto the picture file
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Three bytes, so the size column must read 3.
            out.write(new byte[]{1, 2, 3});
        }
        // The query goes through the provider named in the uri, so the name and size prove the uri
        // points at the same file.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(new File(path).getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
