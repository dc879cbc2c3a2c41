/*
 * Exposes the inner RecyclerView adapter that a wrapping adapter delegates to.
 */
package com.alvatix.myviewlib.pullableview;

import androidx.recyclerview.widget.RecyclerView;

public interface WrapperAdapter {
    RecyclerView.Adapter getWrappedAdapter();
}
