/*
 * Turns a drag at the edge of the first child into a refresh or a load request, without moving any
 * view. onInterceptTouchEvent records downY on the down and takes over a move that passes the
 * touch slop toward an edge the content cannot scroll past. onTouchEvent then waits for the
 * release and calls the header or footer listener according to the direction of travel, setting
 * busy. Either Complete call clears busy, which onInterceptTouchEvent checks before taking another
 * gesture.
 */
package com.alvatix.myviewlib.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container around a scrolling view: pulling down at its top asks the header
 * listener for a refresh, pulling up at its end asks the footer listener for more, while the
 * footer is enabled. The owner ends each with the matching Complete call.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean footRefreshEnable = true;
    /**
     * Set when a listener is called and cleared by either Complete call; only
     * onInterceptTouchEvent reads it.
     */
    private boolean busy;
    private float downY;
    private final int touchSlop;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setFootRefreshEnable(boolean enable) {
        footRefreshEnable = enable;
    }

    public void onHeaderRefreshComplete() {
        busy = false;
    }

    public void onFooterRefreshComplete() {
        busy = false;
    }

    /**
     * Only the first child is treated as the scrolling content; any further children are ignored
     * here.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        View content = content();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || busy || content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        // canScrollVertically(-1) false means the content is at its top, (1) false at its end;
        // e.g. with touchSlop 8, a drag 20 px down at the top with a header listener set is taken
        // over.
        return dy > touchSlop && headerListener != null && !content.canScrollVertically(-1)
                || dy < -touchSlop && footRefreshEnable && footerListener != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Down and move are consumed so that the release still arrives here; downY is recorded
        // only in onInterceptTouchEvent.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        // The decision uses the whole travel since the down with the touch slop as the only
        // threshold: with touchSlop 8, a release 30 px below downY calls the header listener, and
        // one 30 px above calls the footer listener if enabled.
        float dy = event.getY() - downY;
        if (dy > touchSlop && headerListener != null) {
            busy = true;
            headerListener.onHeaderRefresh(this);
        } else if (dy < -touchSlop && footRefreshEnable && footerListener != null) {
            busy = true;
            footerListener.onFooterRefresh(this);
        }
        return true;
    }
}
