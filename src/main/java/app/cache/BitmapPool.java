/*
 * Contract for a pool that hands out, takes back, trims and clears reusable Bitmaps keyed by
 * width, height and config.
 */
package app.cache;

import android.graphics.Bitmap;

/**
 * 图片缓存对象池
 */
public interface BitmapPool {

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    void trimToSize(int size);

    void clearPool();

    Bitmap getOrCreateBitmap(int w, int h, Bitmap.Config config);

}
