// Stand-in for the Banner 1.4.x library's ImageLoader (an outside library), written for this
// app: the base of the app's own GlideImageLoader; pages are plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
