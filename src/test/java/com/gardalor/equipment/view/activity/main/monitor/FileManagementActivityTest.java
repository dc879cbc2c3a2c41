/*
 * Tests FileManagementActivity, which lists a camera's saved snapshots and recordings from
 * DefaultConts.picPath and movPath under a cameraid folder and a day folder. setUp creates one
 * empty .jpg and one empty .mov for camera 9, launches the screen and idles the main looper so the
 * lists load. firstItem lays out a FileList and returns the first file cell inside the first day
 * group. The tests open a snapshot and a recording, then delete the selected snapshots and check
 * that the recording is kept.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.videosdk.config.DefaultConts;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The camera's snapshots and recordings on the phone (FileList), opened from the live view's menu (jump 6). */
@RunWith(RobolectricTestRunner.class)
public class FileManagementActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File jpg;
    private File mov;
    private FileManagementActivity activity;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        // The path is picPath or movPath, then the cameraid (9), then a day folder; the day folder
        // gives the group heading checked in firstItem.
        jpg = new File(DefaultConts.picPath + "/9/20240305/240305_100000.jpg");
        mov = new File(DefaultConts.movPath + "/9/20240305/240305_100000.mov");
        jpg.getParentFile().mkdirs();
        mov.getParentFile().mkdirs();
        // Empty files are enough, since the lists only look for files with these names.
        jpg.createNewFile();
        mov.createNewFile();
        Intent intent = MonitorTextTest.monitor(app, FileManagementActivity.class, "1");
        // cameraid 9 selects the folder holding the files created above.
        intent.putExtra("cameraid", "9");
        activity = Robolectric.buildActivity(FileManagementActivity.class, intent).setup().get();
        // The looper is idled so that the work posted while loading the lists has run before any
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lays the list out and gives its first picture or recording */
    private static View firstItem(FileList list) {
        View root = list.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View group = list.rv.getChildAt(0);
        assertEquals("2024-03-05", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        return ((ViewGroup) group.findViewById(R.id.rv)).getChildAt(0);
    }

    @Test
    public void opensASnapshotAndARecording() {
        firstItem(activity.picList).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), next.getComponent().getClassName());
        // A snapshot opens ImageDetailActivity with the file paths in "pathlist", and the created
        // .jpg comes first.
        assertEquals(jpg.getAbsolutePath(), next.getStringArrayListExtra("pathlist").get(0));

        activity.tv02.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        firstItem(activity.movList).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalMediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mov.getAbsolutePath(), next.getStringExtra("path"));
        // setUp adds only cameraid, so the camera name passed on comes from the intent built by
        // MonitorTextTest.monitor.
        assertEquals("门口", next.getStringExtra("cameraname"));
    }

    @Test
    public void deletesTheSelectedFiles() {
        activity.tvR.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tvR switches the snapshot list into selection mode, which relabels the button and shows
        // the list's bottom bar (layDown).
        assertEquals("完成", activity.tvR.getText().toString());
        assertEquals(View.VISIBLE, activity.picList.layDown.getVisibility());
        activity.picList.getView().findViewById(R.id.lay_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // firstItem is called only to lay out the list after the selection, so that the delete
        // acts on laid-out rows.
        firstItem(activity.picList);
        activity.picList.getView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(jpg.exists());
        // Only the snapshot list is in selection mode, so its .jpg is deleted and the recording is
        // kept.
        assertTrue(mov.exists());
    }
}
