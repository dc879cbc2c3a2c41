// Stand-in for the android-wheel library's WheelView (an outside library), written for this
// app: a vertical wheel that draws the visible items of its adapter around the current one,
// changes the current item by drag and fling, snaps to an item and notifies the
// OnWheelChangedListeners whenever the current item changes. Only the members the app calls.
package kankan.wheel.widget;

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

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a pixel offset along the items and maps it to the current item by rounding offset /
 * itemHeight. It draws item text from the adapter around the centre band, and after a drag or
 * fling animates the Scroller so the offset snaps to a whole item, notifying listeners as the
 * current item changes.
 */
public class WheelView extends View {

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int itemHeight;
    private int currentItem;
    /** Scroll position in pixels: item i is centred when offset == i * itemHeight. */
    private int offset;
    private boolean animating;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        currentPaint.setTextSize(px);
        currentPaint.setColor(Color.parseColor("#222222"));
        currentPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setTextSize(px * 0.9f);
        otherPaint.setColor(Color.parseColor("#999999"));
        otherPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = Math.max(1, Math.round(px * 2.2f));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.adapter = viewAdapter;
        scroller.forceFinished(true);
        animating = false;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        animating = false;
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An index outside the adapter is clamped to the first or last item here, whereas the
        // library's WheelView ignores it unless the wheel is cyclic; this stub has no cyclic mode.
        index = Math.max(0, Math.min(count - 1, index));
        offset = index * itemHeight;
        changeCurrent(index);
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clampOffset(int value) {
        return Math.max(0, Math.min(Math.max(0, itemsCount() - 1) * itemHeight, value));
    }

    private void changeCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            l.onChanged(this, old, index);
        }
    }

    /** Updates the current item from the scroll position. */
    private void scrolledTo(int newOffset) {
        offset = clampOffset(newOffset);
        int count = itemsCount();
        if (count > 0) {
            int index = Math.round((float) offset / itemHeight);
            changeCurrent(Math.max(0, Math.min(count - 1, index)));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = itemHeight / 2f;
        // Two plain lines mark the centre band, where the library draws a centre drawable and top
        // and bottom shadows.
        canvas.drawLine(0, cy - half, getWidth(), cy - half, linePaint);
        canvas.drawLine(0, cy + half, getWidth(), cy + half, linePaint);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int base = offset / itemHeight;
        int frac = offset - base * itemHeight;
        int rows = getHeight() / itemHeight / 2 + 2;
        for (int i = -rows; i <= rows; i++) {
            int index = base + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = cy + i * itemHeight - frac;
            Paint paint = Math.abs(y - cy) < half ? currentPaint : otherPaint;
            // Rows are drawn as text from getItemText with this view's fixed paints, whereas the
            // library lays out the views the adapter returns for each item, so item layouts and
            // text styling set on the adapter do not show here.
            CharSequence text = adapter.getItemText(index);
            String s = text == null ? "" : text.toString();
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(s, cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0 || !isEnabled()) {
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
                    scrolledTo(offset + delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                releaseTracker();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, clampOffset(Integer.MAX_VALUE));
                    int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                    scroller.setFinalY(clampOffset(target));
                    animating = true;
                    postInvalidateOnAnimation();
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

    private void settle() {
        int target = clampOffset(Math.round((float) offset / itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            animating = true;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrolledTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (animating) {
            animating = false;
            settle();
        }
    }
}
