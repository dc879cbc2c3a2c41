/*
 * Plays a local video file in a VideoView under a title bar, starting on its own once the file is
 * loaded and showing a toast when playback ends.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;

/**
 * Plays a recording saved on this phone, opened from FileList. Extras: "path" (the file) and
 * "cameraname" (shown as the title).
 */
public class LocalMediaPlayActivity extends AActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vv_video)
    VideoView vvVideo;

    @Override
    public int setlayout() {
        return R.layout.ac_video_player;
    }

    @Override
    public void init() {
        llTitle.setBackgroundResource(R.color.title_backg);
        tvTitle.setText(getIntent().getStringExtra("cameraname"));
        vvVideo.setVideoPath(getIntent().getStringExtra("path"));
        // Starting only in onPrepared means start is never called before the file at "path" has
        // been opened and made ready.
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vvVideo.start();
            }
        });
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The toast is the only reaction to the end; nothing restarts playback.
                show_Toast("播放完毕");
            }
        });
    }
}
