/*
 * Checks the screen that lists a camera's files on external storage, found under the package name
 * and the serial from extra sn, one group per day folder. The first test makes one empty .mp4 in a
 * day folder and gives Robolectric's media retriever a frame for it. It then reads the group
 * header, the grid cell, the thumbnail that arrives later, and the player screen a tap opens. The
 * second test creates no files, and the screen closes with a toast.
 */
package com.gardalor.equipment.view.activity.main.camera.realplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.view.myview.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A camera's local snapshots and recordings, grouped by day, and playing a recording. */
@RunWith(RobolectricTestRunner.class)
public class CameraFileActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // appStatus is static and shared by every test, so it is set before each screen is built.
        AppConfig.appStatus = 1;
    }

    private CameraFileActivity launch() {
        Intent intent = new Intent(app, CameraFileActivity.class).putExtra("sn", "SN1");
        return Robolectric.buildActivity(CameraFileActivity.class, intent).setup().get();
    }

    @Test
    public void daysAreListedWithTheirFilesAndARecordingPlays() throws Exception {
        // The folder name 20240105 is the day; the header below shows it as year, month and day.
        File day = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/SN1/20240105");
        assertTrue(day.mkdirs());
        File video = new File(day, "rec.mp4");
        // An empty file is enough, since the thumbnail comes from the frame registered next.
        assertTrue(video.createNewFile());
        // The shadow retriever returns this 400 x 300 bitmap for the file's path at time 1.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));

        CameraFileActivity activity = launch();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Unspecified measure specs followed by a 1000 x 2000 layout just make row 0 a child.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View group = rv.getChildAt(0);
        assertEquals("2024年01月05日", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        GridView grid = group.findViewById(R.id.gw_img);
        // One file in the folder gives one cell, labelled with the file name.
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("rec.mp4", ((TextView) cell.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.play).getVisibility());
        ImageView photo = cell.findViewById(R.id.photo);
        // Allows up to five seconds; each pass sleeps 20 ms and then idles the main looper, so an
        // update posted from another thread is applied.
        long end = System.currentTimeMillis() + 5000;
        // the video's thumbnail (200 x 200) replaces the default picture (48 x 48)
        while (((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() != 200 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A 200 x 200 result from a 400 x 300 frame shows the frame was resized, not shown as is.
        assertEquals(200, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());

        cell.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // Tapping the cell starts the player with the file's path as videoUrl.
        assertEquals(video.getPath(), play.getStringExtra("videoUrl"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals("播放视频", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // The player hands that same path to its VideoView.
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoURIString());
    }

    @Test
    public void aCameraWithoutLocalFilesClosesWithANotice() {
        // No files are created before this launch.
        CameraFileActivity activity = launch();
        assertEquals("暂无录像！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
