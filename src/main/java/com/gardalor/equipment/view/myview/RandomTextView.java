/*
 * Keeps a queue of SDeviceBean items in vecKeywords and, on show, replaces all children with one
 * TextView per item showing its getSn() text, placed by margins at random positions. Placement
 * only tries to avoid rectangles already used in the same call. Each word's tap goes to the
 * registered OnRippleViewClickListener with its bean. show needs the view's size, so before layout
 * it reposts itself.
 */
package com.gardalor.equipment.view.myview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.SDeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Shows the devices found by a search as tappable words scattered over the view. Words are queued
 * with {@link #addKeyWord} and appear on {@link #show()}.
 */
public class RandomTextView extends FrameLayout {

    /**
     * Receives the tapped word's view and the bean it was made from.
     */
    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View view, SDeviceBean bean);
    }

    /** the queued words; callers replace it with a new Vector to start over */
    public Vector<SDeviceBean> vecKeywords = new Vector<>();
    private OnRippleViewClickListener onRippleViewClickListener;
    private final Random random = new Random();

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener listener) {
        this.onRippleViewClickListener = listener;
    }

    public void addKeyWord(SDeviceBean bean) {
        vecKeywords.add(bean);
    }

    /**
     * Lays every queued word out at a random spot, trying a few spots per word to avoid overlaps.
     * Before the view has a size the layout waits for it.
     */
    public void show() {
        // With no size yet, show retries once on a later pass of the message loop; if the view is
        // still unsized then, nothing is laid out until show is called again.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getHeight() > 0) {
                        show();
                    }
                }
            });
            return;
        }
        // Previous words are removed, so each call lays out the whole queue afresh at new random
        // spots.
        removeAllViews();
        int width = getWidth();
        int height = getHeight();
        List<Rect> used = new ArrayList<>();
        for (final SDeviceBean bean : vecKeywords) {
            TextView tv = new TextView(getContext());
            tv.setText(bean.getSn());
            // Text size is 14 to 17 sp, picked at random for each word.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + random.nextInt(4));
            tv.setTextColor(getResources().getColor(R.color.blue2));
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            // Measured at most the view's size so that w and h are known before a position is
            // chosen.
            tv.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int w = tv.getMeasuredWidth();
            int h = tv.getMeasuredHeight();
            Rect rect = new Rect();
            // Up to 20 random spots are tried; if all of them overlap, the last one tried is kept,
            // so words can still overlap when the view is crowded.
            for (int i = 0; i < 20; i++) {
                // Math.max(1, …) keeps the bound positive when a word is as wide as the view or
                // wider; e.g. width 300 and w 320 give bound 1, so x is 0.
                int x = random.nextInt(Math.max(1, width - w));
                int y = random.nextInt(Math.max(1, height - h));
                rect.set(x, y, x + w, y + h);
                boolean overlaps = false;
                for (Rect r : used) {
                    if (Rect.intersects(r, rect)) {
                        overlaps = true;
                        break;
                    }
                }
                if (!overlaps) {
                    break;
                }
            }
            used.add(new Rect(rect));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRippleViewClickListener != null) {
                        onRippleViewClickListener.onRippleViewClicked(v, bean);
                    }
                }
            });
            addView(tv, lp);
        }
    }
}
