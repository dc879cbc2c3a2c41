/*
 * Wraps one Pullable child so that a vertical drag at its edge moves every child and, on release,
 * may start a refresh or a load. onInterceptTouchEvent takes over a move once it passes the touch
 * slop, the wanted direction is enabled and the content sits at that edge. onTouchEvent then moves
 * the children by half the finger travel. On release, a pull of more than one eighth of the height
 * calls pullDown or pullUp, which notify the listener and set busy. busy stays set, and blocks new
 * pulls, until the owner calls refreshFinish or loadmoreFinish.
 */
package com.alvatix.myviewlib.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one {@link Pullable} view: pulling it down past a threshold
 * asks for a refresh, pulling it up asks for the next page. The owner ends either with
 * {@link #refreshFinish} or {@link #loadmoreFinish}.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * onRefresh is called from pullDown and onLoadMore from pullUp, at most once per released
     * gesture; until the owner answers through refreshFinish or loadmoreFinish, busy stays true
     * and no further pull is taken.
     */
    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** result codes of refreshFinish / loadmoreFinish */
    public static final int SUCCEED = 0;
    /**
     * Any result other than SUCCEED, not only FAIL, picks the failure text in refreshFinish and
     * loadmoreFinish.
     */
    public static final int FAIL = 1;

    private OnPullListener onPullListener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    /**
     * Set when a refresh or load starts and cleared only in finish; while set,
     * onInterceptTouchEvent lets every event through to the children.
     */
    private boolean busy;
    private float downY;
    /**
     * The last non-zero drag distance given to move, which is half the finger travel; move(0)
     * leaves it, so the release branch can still read it after the children are put back.
     */
    private float offset;
    private final int touchSlop;
    private final TextView stateView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        // stateView is a child of this layout, which is why move and pullable have to skip over it
        // when they walk the children.
        addView(stateView, params);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void refreshFinish(int result) {
        finish(result == SUCCEED ? "刷新成功" : "刷新失败");
    }

    public void loadmoreFinish(int result) {
        finish(result == SUCCEED ? "加载成功" : "加载失败");
    }

    /**
     * Clears busy first, so a new pull works again, then moves all content children back to a
     * translation of 0 and hides the state text.
     */
    private void finish(String text) {
        busy = false;
        stateView.setText(text);
        move(0);
        stateView.setVisibility(GONE);
    }

    /**
     * Returns the first child in child order that implements Pullable; with none, it returns null
     * and onInterceptTouchEvent never takes a gesture.
     */
    private Pullable pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return (Pullable) getChildAt(i);
            }
        }
        return null;
    }

    /** Starts a refresh as a pull-down past the threshold does. */
    private void pullDown() {
        if (pullDownEnable && !busy && onPullListener != null) {
            busy = true;
            stateView.setText("正在刷新...");
            stateView.setVisibility(VISIBLE);
            onPullListener.onRefresh(this);
        }
    }

    /** Asks for the next page as a pull-up past the threshold does. */
    private void pullUp() {
        if (pullUpEnable && !busy && onPullListener != null) {
            busy = true;
            stateView.setText("正在加载...");
            stateView.setVisibility(VISIBLE);
            onPullListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // UP, CANCEL and all other actions, and every event while busy, go to the children
        // untouched.
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || busy) {
            return false;
        }
        Pullable content = pullable();
        float dy = ev.getY() - downY;
        // Example with touchSlop 8: a move 12 px below downY while the content reports canPullDown
        // is intercepted; a move of 5 px, or any move while pull-down is disabled, is not.
        return content != null && (dy > touchSlop && pullDownEnable && content.canPullDown()
                || dy < -touchSlop && pullUpEnable && content.canPullUp());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Reached when no child consumed the down; returning true keeps the rest of the
            // gesture coming here.
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halving the travel makes the content lag the finger: a 200 px drag shifts the
                // children by 100 px and stores 100 in offset.
                move((event.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a height of 800 the threshold is 100: an offset of 120 starts a refresh,
                // -150 a load, and -50 does nothing.
                float threshold = getHeight() / 8f;
                move(0);
                if (offset > threshold) {
                    pullDown();
                } else if (offset < -threshold) {
                    pullUp();
                }
                // Cleared so that a later release without any move does not reuse this gesture's
                // distance.
                offset = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only a non-zero y is stored, so move(0) can reset the children without losing the distance
     * that onTouchEvent checks next.
     */
    private void move(float y) {
        if (y != 0) {
            offset = y;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setTranslationY(y);
            }
        }
    }
}
