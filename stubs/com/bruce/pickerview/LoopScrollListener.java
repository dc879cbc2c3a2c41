// Stand-in for the pickerview library's LoopScrollListener (an outside library), written for
// this app: called with the index of the item that ends up selected after a scroll.
package com.bruce.pickerview;

public interface LoopScrollListener {

    void onItemSelect(int item);
}
