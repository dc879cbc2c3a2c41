package com.gardalor.equipment.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;

/**
 * Makes video thumbnails off the main thread and keeps the latest ones in memory. A thumbnail
 * is set only if the ImageView's R.id.tag_list_img tag still holds the path it was made for.
 */
public class MyVideoThumbLoader {

    private static final int THUMB_SIZE = 200;

    /** true: paths are local files (or full URLs); false: server paths under AppConfig.pictureUrl */
    private boolean isLocal;
    private LruCache<String, Bitmap> cache;

    public MyVideoThumbLoader(boolean isLocal) {
        this.isLocal = isLocal;
        // maxMemory() is in bytes, so this is KB and the cache gets one sixteenth of the heap. A
        // 256 MB heap gives 16384 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        cache = new LruCache<String, Bitmap>(maxKb / 16) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // This must be in KB, the same unit as the max size. A 200 x 200 ARGB_8888
                // thumbnail is 160000 bytes and counts as 156.
                return value.getByteCount() / 1024;
            }
        };
    }

    public void showThumbByAsynctack(String path, ImageView imageView) {
        if (path == null) {
            return;
        }
        // A cache hit is set at once, with no tag check, because nothing else can land on the view
        // in between.
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // THREAD_POOL_EXECUTOR lets several thumbnails be made at once. Plain execute() would
        // queue them one by one on the serial executor.
        new ThumbTask(path, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private String source(String path) {
        // A full URL passes through unchanged even on a server loader, so it is never prefixed
        // with pictureUrl.
        if (isLocal || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return AppConfig.pictureUrl + path;
    }

    private class ThumbTask extends AsyncTask<Void, Void, Bitmap> {
        private String path;
        private ImageView imageView;

        ThumbTask(String path, ImageView imageView) {
            this.path = path;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // This may fetch the video over the network and block, which is why it runs here and
            // not on the main thread.
            return Tools.createVideoThumbnail(source(path), THUMB_SIZE, THUMB_SIZE);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // The bitmap is cached even when the row now shows another path, so the next request
            // for this path is a hit.
            cache.put(path, bitmap);
            // A recycled row's tag holds the path it shows now. A late result for an older path,
            // or a view with no tag, is not set.
            if (path.equals(imageView.getTag(R.id.tag_list_img))) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
