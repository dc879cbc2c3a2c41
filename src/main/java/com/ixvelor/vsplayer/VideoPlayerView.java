/*
 * Displays video frames delivered as bitmaps on a SurfaceView, fitted to the surface with black
 * bars, and lets the user pan, pinch-zoom and double-tap zoom the picture. showBitmap takes each
 * frame and resizes it according to a format code. When the format or frame size changes, it
 * rebuilds the layout through init and calcRect. showBitmaps then locks the surface canvas and
 * draws the crop mSrc into mVideoRect. Gestures change mCurrentScale and the center
 * mCenterX/mCenterY, then calcRect and adjustCenter rebuild both rects before redrawing. Frame
 * delivery, surface resizing and gestures all take the class-wide lock because they share these
 * rects, the center and the scale.
 */
package com.ixvelor.vsplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.math.BigDecimal;

public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	/**
	 * Center of the visible crop, in pixels of the displayed bitmap (mImageWidth by mImageHeight),
	 * not of the surface.
	 */
	private int mCenterX, mCenterY;
	private SurfaceHolder mSurfaceHolder ;
	private boolean isPause = false;
	private Paint mPaint ;
	/**
	 * Destination rectangle on the surface, centered by calcRect.
	 */
	private Rect mVideoRect = new Rect();
	private Bitmap mBitmap ;
	/**
	 * Crop of mBitmap that is drawn; it has the aspect of mVideoRect, and adjustCenter keeps it
	 * inside the bitmap.
	 */
	private Rect mSrc = new Rect();
	private BaseMediaPlay mBaseMediaPlay ;
	private int screenWidth;
	private int screenHeight;
	private int mWidthPx = -1;
	private int mHeigthPx = -1;
	/**
	 * Format code of the last frame; starting at -1 makes the first frame take the setup branch in
	 * showBitmap.
	 */
	private int type = -1;
	private PointF mStartPoint = new PointF();
	private float mStartDistance = 0.0f;
	private int mStatus = NONE;
    private static final int NONE = 0; // 初始状态
    private static final int DRAG = 1; // 拖动
    private static final int ZOOM = 2; // 缩放
    private static final int DOUBLE = 3; 
    private static final float MAX_ZOOM_SCALE = 4.0f;
    private static final float MIN_ZOOM_SCALE = 1.0f;
	private float mCurrentMaxScale = MAX_ZOOM_SCALE;
	private float mCurrentScale = MIN_ZOOM_SCALE;
	private static final float FLOAT_TYPE = 1f;
	int mImageWidth;
	int mImageHeight;
	int mSurfaceWidth;
	int mSurfaceHeight;
	/**
	 * Size of the last incoming frame, compared with each new frame to detect a change of size.
	 */
	int tempW = -1;
	int tempH = -1;
	Canvas c;
	
	float startX = -1;
	float startY = -1;
	/**
	 * Time of the last tap release, used to detect a double tap; reset to -1 after a double tap so
	 * a third quick tap starts over.
	 */
	long startTime = -1;
	
	/**
	 * Each constructor registers this view as its own surface callback and touch listener, and
	 * reads the display size in pixels into mWidthPx and mHeigthPx.
	 */
	public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mSurfaceHolder =this.getHolder();
		mSurfaceHolder.addCallback(this);
		this.setFocusable(true);
		mPaint = new Paint();
		if(mBaseMediaPlay == null){
			mBaseMediaPlay = new BaseMediaPlay();
		}
		DisplayMetrics outMetrics=new DisplayMetrics();
		
		DisplayMetrics  dm = context.getApplicationContext().getResources().getDisplayMetrics();
		
		mWidthPx = dm.widthPixels;
		mHeigthPx = dm.heightPixels;
		
		this.setOnTouchListener(this);
	}
	/**
	 * Types 0 and 3 use the bitmap as given, while types 1 and 2 scale it to the given width with
	 * a 4:3 or 16:9 height. When the type and frame size match the last call, only the bitmap is
	 * replaced and the zoom and pan are kept; otherwise the layout is rebuilt and the zoom is
	 * reset.
	 */
	public void showBitmap(Bitmap screenBitmap,int width,int height,int type){
		if(screenBitmap!=null){
			synchronized (VideoPlayerView.class) {
				if(this.type==type&&tempH==screenBitmap.getHeight()&&tempW==screenBitmap.getWidth()){
					switch(type){
					case 0:
					case 3:						
						mBitmap=screenBitmap;
						break;
					case 1:
					case 2:
						// Reuses the size fixed on the setup branch, so later frames match the
						// current layout.
						mBitmap = Bitmap.createScaledBitmap(screenBitmap,mImageWidth,mImageHeight,false);
						break;
					default:
						break;
					}
				}else{
					this.type = type;
					tempH = screenBitmap.getHeight();
					tempW = screenBitmap.getWidth();
					switch(type){
					case 0:
						mBitmap=screenBitmap;
						mImageHeight = screenBitmap.getHeight();
						mImageWidth = screenBitmap.getWidth();
						break;
					case 1: 
						mImageWidth = width;
						// Example: width 640 gives a 640 by 480 image.
						mImageHeight = mImageWidth*3/4;
						mBitmap = Bitmap.createScaledBitmap(screenBitmap,mImageWidth,mImageHeight,false);
						break;
					case 2:
						mImageWidth = width;
						// Example: width 1280 gives 1280 by 720.
						mImageHeight = mImageWidth*9/16;
						mBitmap = Bitmap.createScaledBitmap(screenBitmap,mImageWidth,mImageHeight,false);
						break;
					case 3:
						mImageHeight = screenBitmap.getHeight();
						mImageWidth = screenBitmap.getWidth();							
						mBitmap=screenBitmap;
						break;
					default:
						break;
					}
					mSrc.right = mImageWidth;
					mSrc.bottom = mImageHeight;
					
					if(type!=3)
						mVideoRect.set(0,0,mImageWidth,mImageHeight);
					else
						mVideoRect.set(0,0,height,width);
					
					// Resets the zoom to 1, centers the crop, then recomputes both rects for the
					// current surface size.
					init();
				}
				showBitmaps();
			}
		}
	}

	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSurfaceHolder =this.getHolder();
		mSurfaceHolder.addCallback(this);
		this.setFocusable(true);
		mPaint = new Paint();
		if(mBaseMediaPlay == null){
			mBaseMediaPlay = new BaseMediaPlay();
		}
		
		DisplayMetrics outMetrics=new DisplayMetrics();
		
		DisplayMetrics  dm = context.getApplicationContext().getResources().getDisplayMetrics();
		
		mWidthPx = dm.widthPixels;
		mHeigthPx = dm.heightPixels;
		this.setOnTouchListener(this);
	}
	public VideoPlayerView(Context context) {
		super(context);		
		mSurfaceHolder =this.getHolder();
		mSurfaceHolder.addCallback(this);
		this.setFocusable(true);
		mPaint = new Paint();
		if(mBaseMediaPlay == null){
			mBaseMediaPlay = new BaseMediaPlay();
		}
		
		DisplayMetrics outMetrics=new DisplayMetrics();
		
		DisplayMetrics  dm = context.getApplicationContext().getResources().getDisplayMetrics();
		
		mWidthPx = dm.widthPixels;
		mHeigthPx = dm.heightPixels;
		this.setOnTouchListener(this);
	}
	
	public boolean IsPause() {
		return isPause;
	}
	public void setIsPause(boolean isPause) {
		this.isPause = isPause;
	}
	public void setKeepScreenOn(boolean isKeepScreenOn) {
		if (mSurfaceHolder != null){
			mSurfaceHolder.setKeepScreenOn(isKeepScreenOn);
		}
	}
	public void setPlayerSize(int mNFullWidth, int mNullHeight,
			int mNYuvWidth, int mNYuvHeight) {
		mVideoRect=new Rect(0,0,mNFullWidth,mNullHeight);
		
	}
	/**
	 * Returns target/orinal rounded half up to two decimals; orinal 3 and target 2 give 0.67.
	 */
	private static float get_show_scale(float orinal, float target) {
		BigDecimal p1 = new BigDecimal(target/orinal); 
		
		return p1.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	/**
	 * 释放surfaceHolder的Callback
	 */
	public void releaseSurfaceHolder(){
		if(this.mSurfaceHolder != null){
			this.mSurfaceHolder.removeCallback(this);
			this.mSurfaceHolder =null;
		}
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	/**
	 * Records the new surface size, which calcRect reads; if a frame is already present, resets
	 * the zoom and redraws it to fit.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		synchronized (VideoPlayerView.class) {
			mSurfaceHeight = height;
			mSurfaceWidth = width;
			if(mBitmap!=null){
				init();
				showBitmaps();
			}
		}
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		isPause = true;
	}
	
	/**
	 * Returns the largest factor that fits src inside dst without distortion, which is the smaller
	 * of the width and height ratios; src 800x400 into dst 1000x1000 gives min(1.25, 2.5) = 1.25.
	 */
	public float getScaleParam(int dst_w, int dst_h, int src_w, int src_h) {
		float scale = 1;
		
		float fs_width = (float) src_w;
		float fs_height = (float) src_h;

		float fd_width = (float) dst_w;
		float fd_height = (float) dst_h;

		if ((fd_width / fs_width) < (fd_height / fs_height)) {
			scale = fd_width / fs_width;
		} else {
			scale = fd_height / fs_height;
		}
		return scale;
	}
	private void init(){
		mCurrentScale = 1.0f;
		mCenterX = mImageWidth / 2;
		mCenterY = mImageHeight / 2;
		calcRect();
	}
	
	/**
	 * Keeps the crop size and slides the crop so it lies inside the bitmap, moving the center to
	 * match when it hits an edge; a 400-wide crop with mCenterX 100 becomes left 0, center 200.
	 */
	private void adjustCenter() {
		
		int w = mSrc.right - mSrc.left;
		int h = mSrc.bottom - mSrc.top;
		
		if (mCenterX - w / 2 < 0) {
			mCenterX = w / 2;
			mSrc.left = 0;
			mSrc.right = w;
		} else if (mCenterX + w / 2 >= mImageWidth) {
			mCenterX = mImageWidth - w / 2;
			mSrc.right = mImageWidth;
			mSrc.left = mSrc.right - w;
		} else {
			mSrc.left = mCenterX - w / 2;
			mSrc.right = mSrc.left + w;
		}

		if (mCenterY - h / 2 < 0) {
			mCenterY = h / 2;
			mSrc.top = 0;
			mSrc.bottom = h;
		} else if (mCenterY + h / 2 >= mImageHeight) {
			mCenterY = mImageHeight - h / 2;
			mSrc.bottom = mImageHeight;
			mSrc.top = mSrc.bottom - h;
		} else {
			mSrc.top = mCenterY - h / 2;
			mSrc.bottom = mSrc.top + h;
		}
	}

	/**
	 * Fits the whole bitmap to the surface keeping its aspect, then enlarges that by mCurrentScale
	 * but never beyond the surface, and centers it as mVideoRect. The crop takes the destination's
	 * aspect, spans 1/mCurrentScale of the image along the limiting side, and is centered on
	 * mCenterX/mCenterY. Example: an 800x400 bitmap on a 1000x1000 surface gives 1000x500 at scale
	 * 1; at scale 2 the destination is 1000x1000 and the crop 400x400.
	 */
	private void calcRect() {
		
		float ir = mImageWidth * 1.0f / mImageHeight;
		float ar = mSurfaceWidth * 1.0f / mSurfaceHeight;
		
		int w, h;
		
		if (ir < ar) {
			h = mSurfaceHeight;
			w = (int) (h * ir);
		} else {
			w = mSurfaceWidth;
			h = (int) (w / ir);
		}
		
		if (mCurrentScale > 1.0f) {
			w = Math.min(mSurfaceWidth, (int) (w * mCurrentScale));
			h = Math.min(mSurfaceHeight, (int) (h * mCurrentScale));
		} else {
			// Scales below 1 are raised to 1, so the picture never shrinks below the fitted size.
			mCurrentScale = 1.0f;
		}
		
		mVideoRect.set((mSurfaceWidth - w) / 2, (mSurfaceHeight - h) / 2,
				(mSurfaceWidth - w) / 2 + w, (mSurfaceHeight - h) / 2 + h);
		
		float re = w * 1.0f / h;
		
		int sw, sh;
		
		if (re > ir) {
			sh = (int) (mImageHeight / mCurrentScale);
			sw = (int) (sh * re);
		} else {
			sw = (int) (mImageWidth / mCurrentScale);
			sh = (int) (sw / re);
		}
		
		// The crop may extend past the bitmap here; zoomAcition follows this with adjustCenter.
		mSrc.left = mCenterX - sw / 2;
		mSrc.top = mCenterY - sh / 2;
		mSrc.right = mSrc.left + sw;
		mSrc.bottom = mSrc.top + sh;
	}
	
	private void dragAction(MotionEvent event) {
		synchronized (VideoPlayerView.class) {
			PointF currentPoint = new PointF();
			
			// 移动图片
			currentPoint.set(event.getX(), event.getY());
			
			int ax = (int) currentPoint.x - (int) mStartPoint.x;
			int ay = (int) currentPoint.y - (int) mStartPoint.y;
			
			// The current point becomes the next reference, so each move event applies only its
			// own delta.
			mStartPoint = currentPoint;
			
			// Dividing by the scale turns finger movement into bitmap pixels, and subtracting
			// moves the picture with the finger; at scale 2, a 100 px drag to the right moves the
			// center 50 px left.
			mCenterX = (int) (mCenterX - ax / mCurrentScale);
			mCenterY = (int) (mCenterY - ay / mCurrentScale);
			
			adjustCenter();
			showBitmaps();
		}
	}
	
	private void zoomAcition(MotionEvent event, float action) {
		synchronized (VideoPlayerView.class) {
			float newDistance = spacing(event);
			
			// An action of -1 means pinch, and the factor is the change in finger distance since
			// the last event. Any other value is a fixed factor, so 2 at scale 1.5 gives 3.
			float k = action == -1.0f ? newDistance / mStartDistance : action;
			
			mStartDistance = newDistance;
			
			mCurrentScale *= k;
			// Clamps the scale to 1..4; 2.5 times 2 gives 5, stored as 4.
			mCurrentScale = Math.max(MIN_ZOOM_SCALE, Math.min(mCurrentScale, mCurrentMaxScale));
			
			// calcRect sizes the crop for the new scale first, then adjustCenter pulls it back
			// inside the bitmap.
			calcRect();
			adjustCenter();
			
			showBitmaps();
		}
	}
    /**
     * Distance between the first two pointers; if reading them throws IllegalArgumentException, 0
     * is returned.
     */
    private float spacing(MotionEvent event) {
    	
    	float x = 0f, y = 0f;
    	
    	try {
    		x = event.getX(0) - event.getX(1);
    		y = event.getY(0) - event.getY(1);
		} catch (IllegalArgumentException e) {
		}

        return (float) Math.sqrt(x * x + y * y);
    }

	private void showBitmaps(){
		synchronized (VideoPlayerView.class) {
			
			// A canvas left locked by an earlier call made while no bitmap was set is posted
			// before locking again.
			if (c != null){
				mSurfaceHolder.unlockCanvasAndPost(c);
			}
			
			// lockCanvas can return null, in which case nothing is drawn.
			c =mSurfaceHolder.lockCanvas();
			if((c!=null)&&(mBitmap!=null)){
				/*抗锯齿*/
				mPaint.setAntiAlias(true);
				mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				/*在画布中绘制背景*/
				c.drawColor(Color.BLACK);
				// Scales the mSrc crop of the frame into mVideoRect; the black fill above shows as
				// bars around it.
				c.drawBitmap(mBitmap, mSrc, mVideoRect, mPaint);
				
				c.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.FILTER_BITMAP_FLAG));
				
				if (c != null) { 
					mSurfaceHolder.unlockCanvasAndPost(c); // 释放画布，提交画好的图像
					c = null;
					
				}
			}
		}
	}

	/**
	 * Touches are ignored until a frame has arrived; every event is consumed by returning true.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (mBitmap != null) {
			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			
			case MotionEvent.ACTION_DOWN:
				mStartPoint.set(event.getX(), event.getY());
				startX = event.getX();
				startY = event.getY();
				mStatus = DRAG;
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN:
				float dst = spacing(event);
				// 如果连续两点距离大于10，则判定为多点模式
				if (dst > 10f) {
					mStatus = ZOOM;
					// Reference distance for the first pinch step.
					mStartDistance = dst;
				}
				break;
				
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one of two fingers ends the zoom, and the remaining finger does not pan
				// until it is put down again.
				mStatus = NONE;
				break;
				
			case MotionEvent.ACTION_UP:
		        long endtime = System.currentTimeMillis();
		        if ((endtime - startTime) < 300) { // 双击
		        	startTime = -1;
		        	// Double-tap steps multiply the scale: below 2 it doubles, below 4 it is
		        	// multiplied by 4 and clamped to 4, and at exactly 4 it resets to the fitted
		        	// view.
		        	if (mCurrentScale < 2.0f) {
		        		zoomAcition(event, 2.0f);
					} else if (mCurrentScale < 4.0f) {
						zoomAcition(event, 4.0f);
					} else if (mCurrentScale == 4.0f) { 
						init();
					}
		        	mStatus = DOUBLE;
		        } else {
		        	startTime = endtime;
		        }
				mStatus = NONE;
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (mStatus == DRAG) {
					dragAction(event);
				} else {
					// Pinches only while more than one pointer is down.
					if (event.getPointerCount() != 1) {
						zoomAcition(event, -1.0f);
					}
				}
				break;
			}
		}
		return true;
	}
}
