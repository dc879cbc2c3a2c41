// Stand-in for the pickerview library's LoopView (an outside library), written for this app: a
// vertical picker that draws the data list around the selected item, scrolls and flings by
// touch, snaps to an item and then reports it to the LoopScrollListener. Only the members the
// app calls.
package com.bruce.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    /** Rows shown when the height is not fixed by the layout. */
    private static final int VISIBLE_ROWS = 5;
    private static final int LOOP_BOUND = 100000000;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private List<String> data = new ArrayList<String>();
    private boolean canLoop = true;
    private int itemHeight;
    /** Scroll position in pixels: item i is centred when offset == i * itemHeight. */
    private int offset;
    private int selected;
    private boolean animating;
    private float lastY;
    private LoopScrollListener listener;

    public LoopView(Context context) {
        super(context);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        centerPaint.setColor(Color.parseColor("#313131"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#D5D5D5"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        applyTextSize(16);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        offset = clampOffset(offset);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        int index = currentIndex();
        applyTextSize(size);
        offset = index * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setDataList(List<String> list) {
        data = list == null ? new ArrayList<String>() : new ArrayList<String>(list);
        selected = clampIndex(selected);
        scroller.forceFinished(true);
        animating = false;
        offset = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        selected = data.isEmpty() ? Math.max(0, position) : clampIndex(position);
        scroller.forceFinished(true);
        animating = false;
        offset = selected * itemHeight;
        invalidate();
    }

    public void setLoopListener(LoopScrollListener listener) {
        this.listener = listener;
    }

    private void applyTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.85f);
        itemHeight = Math.max(1, Math.round(px * 2f));
    }

    private int clampIndex(int index) {
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    private int clampOffset(int value) {
        if (canLoop || data.isEmpty()) {
            return canLoop ? value : 0;
        }
        return Math.max(0, Math.min((data.size() - 1) * itemHeight, value));
    }

    private static int mod(int a, int n) {
        int m = a % n;
        return m < 0 ? m + n : m;
    }

    private int currentIndex() {
        if (data.isEmpty()) {
            return selected;
        }
        int index = Math.round((float) offset / itemHeight);
        return canLoop ? mod(index, data.size()) : clampIndex(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String s : data) {
            widest = Math.max(widest, centerPaint.measureText(s));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, cy - half, getWidth(), cy - half, linePaint);
        canvas.drawLine(0, cy + half, getWidth(), cy + half, linePaint);
        if (n == 0) {
            return;
        }
        int base = (int) Math.floor((double) offset / itemHeight);
        int frac = offset - base * itemHeight;
        int rows = getHeight() / itemHeight / 2 + 2;
        for (int i = -rows; i <= rows; i++) {
            int index = base + i;
            if (canLoop) {
                index = mod(index, n);
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = cy + i * itemHeight - frac;
            Paint paint = Math.abs(y - cy) < half ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(data.get(index), cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                animating = false;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastY - event.getY());
                if (delta != 0) {
                    lastY -= delta;
                    offset = clampOffset(offset + delta);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                releaseTracker();
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling(-velocity);
                } else {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                settle();
                return true;
            default:
                return true;
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void fling(int velocity) {
        int min = canLoop ? -LOOP_BOUND : 0;
        int max = canLoop ? LOOP_BOUND : (data.size() - 1) * itemHeight;
        scroller.fling(0, offset, 0, velocity, 0, 0, min, max);
        int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
        scroller.setFinalY(clampOffset(target));
        animating = true;
        postInvalidateOnAnimation();
    }

    private void settle() {
        int target = clampOffset(Math.round((float) offset / itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            animating = true;
            postInvalidateOnAnimation();
        } else {
            selected = currentIndex();
            offset = selected * itemHeight;
            invalidate();
            if (listener != null) {
                listener.onItemSelect(selected);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (animating) {
            animating = false;
            settle();
        }
    }
}
