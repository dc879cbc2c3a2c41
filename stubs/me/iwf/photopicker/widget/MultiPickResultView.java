/*
 * Stand-in for the outside library PhotoPicker (me.iwf.photopicker), written for this app.
 * Only the members the app calls are here: init shows the given photos as a row of
 * thumbnails (Glide); tapping one opens PhotoPreview at that photo. action and max are
 * accepted for the callers and not used (the app only shows photos).
 */
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class MultiPickResultView extends FrameLayout {

    private final LinearLayout row;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(final Activity activity, int action, final ArrayList<String> photos, int max) {
        row.removeAllViews();
        if (photos == null) {
            return;
        }
        int size = dp(80);
        int margin = dp(4);
        for (int i = 0; i < photos.size(); i++) {
            final int position = i;
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(thumb, lp);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            });
            Glide.with(getContext()).load(photos.get(i)).centerCrop().into(thumb);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
