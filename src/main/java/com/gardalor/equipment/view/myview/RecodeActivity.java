// Records a video from the camera and microphone with MediaRecorder into an MP4 file, with a
// preview on the screen's SurfaceView; the record button starts, its second tap stops.
package com.gardalor.equipment.view.myview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.view.activity.AActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 录制视频. Started for a result; on stop it returns the video file's path in the "data" extra
 * (OpinionActivity request 5, PopupUploadMedia's owners request 1).
 */
public class RecodeActivity extends AActivity {

    /**
     * Request code passed to requestPermissions; no result handler is needed: without the grants
     * the record button ends in its "无法录制视频" toast.
     */
    private static final int RECORD_OK = 1;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.sv_preview)
    SurfaceView svPreview;

    MediaRecorder recorder;
    String path = "";

    @Override
    public int setlayout() {
        return R.layout.activity_recode;
    }

    @Override
    public void init() {
        // Only ungranted permissions are asked for, and nothing is asked when both are held.
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), RECORD_OK);
        }
    }

    @OnClick({R.id.iv_l, R.id.btn_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_l:
                finish();
                break;
            case R.id.btn_record:
                // A null recorder means idle: the one button starts a recording, and its next tap
                // stops it.
                if (recorder == null) {
                    path = newVideoPath();
                    recorder = new MediaRecorder();
                    try {
                        // MediaRecorder needs this order: sources, then output format, then
                        // encoders and output file, then prepare and start; any other order throws
                        // IllegalStateException.
                        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        recorder.setOutputFile(path);
                        recorder.setPreviewDisplay(svPreview.getHolder().getSurface());
                        recorder.prepare();
                        recorder.start();
                    } catch (IOException | RuntimeException e) {
                        releaseRecorder();
                        MyToast.makeText(activity, "无法录制视频");
                        break;
                    }
                    tvTip.setText("录制中…");
                    btnRecord.setText("停止录制");
                } else {
                    try {
                        // stop throws RuntimeException when no valid data was recorded, for
                        // example when it follows start at once; that file is deleted.
                        recorder.stop();
                    } catch (RuntimeException e) {
                        releaseRecorder();
                        new File(path).delete();
                        MyToast.makeText(activity, "无法录制视频");
                        finish();
                        break;
                    }
                    // Released before the path goes back, so the file is complete when the caller
                    // reads it.
                    releaseRecorder();
                    Intent intent = new Intent();
                    intent.putExtra("data", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Leaving the screen frees the camera; a recording not stopped is dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // releaseRecorder nulls the field, so the stop branch can never reach a released recorder.
        if (recorder != null) {
            releaseRecorder();
            finish();
        }
    }

    private void releaseRecorder() {
        // Callers must hold a non-null recorder.
        recorder.release();
        recorder = null;
    }

    /**
     * The file the recorder writes: VID_yyyyMMdd_HHmmss.mp4 in the app's movies folder.
     */
    private String newVideoPath() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when shared storage is unavailable; internal files are
        // used then.
        if (dir == null) {
            dir = getFilesDir();
        }
        // Names resolve to the second, so two recordings started in the same second share one
        // file.
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
        return new File(dir, name).getPath();
    }
}
