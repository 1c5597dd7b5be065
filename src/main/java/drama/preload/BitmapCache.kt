/*
 * Bounds an LRU map of bitmaps by their allocated byte count rather than by entry count.
 */
package drama.preload

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    public override fun sizeOf(key: String, value: Bitmap): Int {
        return value.allocationByteCount
    }
}
