// Stand-in for the Banner 1.4.x library's OnBannerListener (an outside library), written for
// this app: called with the position of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
