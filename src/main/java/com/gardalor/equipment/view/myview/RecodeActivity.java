// The camera video recorder is a device: this screen is its stand-in. There is no camera here,
// so nothing is recorded; the record/stop button only returns the path of the file the recorder
// would have written.
package com.gardalor.equipment.view.myview;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录制视频. Started for a result; on stop it returns the video file's path in the "data" extra
 * (OpinionActivity request 5, PopupUploadMedia's owners request 1).
 */
public class RecodeActivity extends AActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_record)
    TextView btnRecord;

    boolean recording = false;
    String path = "";

    @Override
    public int setlayout() {
        return R.layout.activity_recode;
    }

    @Override
    public void init() {
    }

    @OnClick({R.id.iv_l, R.id.btn_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_l:
                finish();
                break;
            case R.id.btn_record:
                if (!recording) {
                    recording = true;
                    path = newVideoPath();
                    tvTip.setText("录制中…");
                    btnRecord.setText("停止录制");
                } else {
                    recording = false;
                    Intent intent = new Intent();
                    intent.putExtra("data", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * The file the recorder writes: VID_yyyyMMdd_HHmmss.mp4 in the app's movies folder.
     */
    private String newVideoPath() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
        return new File(dir, name).getPath();
    }
}
