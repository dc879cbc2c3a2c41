/*
 * Plays one video from a URL passed in the launching intent. launch stores the URL under
 * "videoUrl", and init reads that same key and shows a progress dialog. Playback starts only once
 * the VideoView reports it is prepared, and a toast follows completion.
 */
package com.gardalor.equipment.view.myview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;

public class VideoPlayerActivity extends AActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vv_video)
    VideoView vvVideo;

    /**
     * Opening the screen through this method puts the URL under the key that init reads.
     */
    public static void launch(Context context, String url){
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("videoUrl",url);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        llTitle.setBackgroundResource(R.color.title_backg);
        tvTitle.setText("播放视频");
        showProgressDialog();
        Intent intent = getIntent();
        // Without the extra, url is null, which Uri.parse does not accept.
        String url = intent.getStringExtra("videoUrl");
        Uri uri = Uri.parse(url);
        vvVideo.setVideoURI(uri);
        // start waits for onPrepared because the source loads asynchronously after setVideoURI;
        // the progress dialog covers that wait.
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissProgressDialog();
                vvVideo.start();
            }
        });
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                show_Toast("播放完毕");
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.ac_video_player;
    }
}
