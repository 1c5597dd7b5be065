/*
 * Raw LruCache; sizeOf isn't overridden, so maxSize caps entry count.
 */
package app.drawable;

import android.util.LruCache;

public final class MemoryCache extends LruCache {
    public static final int NO_SIZE = 0;

    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
