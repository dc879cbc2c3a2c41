/*
 * Declares a single callback method that takes an int position, for callers to implement.
 */
package com.gardalor.equipment.view.adapter;

public interface OnLoadMore {
    void onLoadMore(int position);
}
