/*
 * Activity base that forwards playback, recording, seeking and audio-switch calls to one player
 * object and keeps the bitmap that frames are drawn into. display reuses that bitmap while the
 * frame size holds, allocating a new ARGB_8888 one only on a size change, then passes it to
 * drawFrame; notify_status also allocates one on status 0. setup_audio builds a streaming 16-bit
 * PCM AudioTrack, stepping down to stereo and then mono when construction is rejected.
 */
package com.ixvelor.vsplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Log;

public class BaseMediaPlay extends Activity {
	
	/**
	 * -1 matches no real frame size, so the first display call always allocates a bitmap.
	 */
	private int bitmapwidth = -1;
	private int bitmapheight = -1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    protected static final int PLAYER_ERR_NONE        			=0;
    protected static final int PLAYER_ERR_INIT         			=1;
    protected static final int PLAYER_ERR_FILE_OPEN   			=2;
    protected static final int PLAYER_ALREADY_EXIST   			=3;
    protected static final int PLAYER_ERR_BUF_EMPTY   			=4;
    protected static final int PLAYER_ERR_CODECS      			=5;
    protected static final int PLAYER_ERR_NOT_MATCH   			=6;
    protected static final int PLAYER_ERR_SET_SCREEN  			=7;
    protected static final int PLAYER_ERR_PIC_DISPLAY 			=8;
    protected static final int PLAYER_ERR_PLAY         			=9;
    protected static final int PLAYER_ERR_PAUSE        			=10;
    protected static final int PLAYER_ERR_SAVE         			=11;
    protected static final int PLAYER_ERR_SAVING       			=12;
    protected static final int PLAYER_ERR_FULLSCREEN   			=13;
    protected static final int PLAYER_ERR_GETBITMAP   			=14;
    protected static final int PLAYER_ERR_UNKOWN   				=15;
    
    public int mNativePlayer;
	public Bitmap mBitmap;
	public int mBitCount = 0;
	
    // The native library libvsplayer.so is not part of this build: the player calls go to its
    // Java stand-in VsPlayerNative (stubs/).
    private final VsPlayerNative player = new VsPlayerNative(this);

    /**
     * Each wrapper passes straight through to the same player instance, built with this activity,
     * and returns its result unchanged.
     */
    public int VideoStart(StVideoInfo pstVideoInfo) { return player.videoStart(pstVideoInfo); }
    public void drawFrame(Bitmap bitmap) { player.drawFrame(bitmap); }
    public int VideoStop( ) { return player.videoStop(); }
    public int VideoPause( ) { return player.videoPause(); }
    public int VideoPlay( ) { return player.videoPlay(); }
    public int GetVideoStatus() { return player.getVideoStatus(); }
    public int VideoSaveStart(String szFileName) { return player.videoSaveStart(szFileName); }
    public int VideoSaveStop( ) { return player.videoSaveStop(); }
    public int PlayerDestroy( ) { return player.playerDestroy(); }
    public int VideoSeek(float pos) { return player.videoSeek(pos); }
    public int audioSwitch(boolean turnOn) { return player.audioSwitch(turnOn); }
    
    static{
        // Catching the error lets class initialisation succeed when loading fails, so the activity
        // can still be created.
        try
        {
        	// A missing library surfaces as an UnsatisfiedLinkError, an Error.
        	System.loadLibrary("vsplayer");
        }catch(UnsatisfiedLinkError e)
        {
        }
    }
    
    protected void display(int width, int height, float position, float duration, int bit_count)
	{
		// Frames whose position exceeds duration are dropped without drawing or touching mBitmap.
		if (position <= duration)
		{
			// A 640x480 frame after 320x240 ones gets a fresh 640x480 bitmap once, which later
			// frames of that size reuse.
			if (bitmapwidth != width || bitmapheight != height)
			{
				mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmapwidth = width;
				bitmapheight = height;
			}

			mBitCount = bit_count;
			
			drawFrame(mBitmap);
			
		}
	}
    
    protected void notify_status(int status, int width, int height)
	{
	    switch (status)
	    {
	    case 0:
	    	// This allocation leaves bitmapwidth and bitmapheight unchanged, so the next display
	    	// call still compares against the size it last allocated.
	    	mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    	break;
        default:
        	break;
	    }
	}
    
    protected void notify_close()
	{
		Log.d("dzp", "notify_close");
	}
    
    public AudioTrack setup_audio(int samplerate, int channels)
	{
		int channel_config;
		int minsize;

		// Counts map to Android channel masks; 7 and any unlisted count, including 0, use stereo.
		if (channels == 1)
			channel_config = AudioFormat.CHANNEL_OUT_MONO;
		else if (channels == 2)
			channel_config = AudioFormat.CHANNEL_OUT_STEREO;
		else if (channels == 3)
			channel_config = AudioFormat.CHANNEL_OUT_STEREO
					| AudioFormat.CHANNEL_OUT_FRONT_CENTER;
		else if (channels == 4)
			channel_config = AudioFormat.CHANNEL_OUT_QUAD;
		else if (channels == 5)
			channel_config = AudioFormat.CHANNEL_OUT_QUAD
					| AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
		else if (channels == 6)
			channel_config = AudioFormat.CHANNEL_OUT_5POINT1;
		else if (channels == 8)
			channel_config = AudioFormat.CHANNEL_OUT_7POINT1;
		else
			channel_config = AudioFormat.CHANNEL_OUT_STEREO;
        
		// If the track cannot be created, fall back to stereo and then to mono
		for (;;) {
			try {
				// The minimum buffer size is recomputed on each pass because it depends on the
				// channel mask being tried.
				minsize = AudioTrack.getMinBufferSize(samplerate,
						channel_config, AudioFormat.ENCODING_PCM_16BIT);
				return new AudioTrack(AudioManager.STREAM_MUSIC,samplerate, channel_config,
										AudioFormat.ENCODING_PCM_16BIT,minsize,
										AudioTrack. MODE_STREAM);
			} catch (IllegalArgumentException e) {
				// channels tracks the step down: 6 fails, retries as stereo, then mono, and a mono
				// failure is rethrown; an unlisted count such as 7 retries stereo once before
				// mono.
				if (channels > 2) {
					channels = 2;
					channel_config = AudioFormat.CHANNEL_OUT_STEREO;
				} else if (channels > 1) {
					channels = 1;
					channel_config = AudioFormat.CHANNEL_OUT_MONO;
				} else
					throw e;
			}
		}
	}

}
