package com.gardalor.equipment.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads one banner page with Glide; the path is a URL or a local file path.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is an Object, so Glide picks its loader by type. A failed load shows the
        // default ad image.
        Glide.with(context).load(path).error(R.mipmap.ic_default_adimage).into(imageView);
    }
}
