package com.alvatix.myviewlib.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that a {@link PullToRefreshLayout} may pull down at its top and up at its end.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // True at the top, and also when the content is too short to scroll at all.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        // An empty list, or one with no adapter, never asks for the next page.
        return getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1);
    }
}
