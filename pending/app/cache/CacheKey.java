/*
 * Pool key matched on size and element class; offerToPool puts the key back into its
 * PlayerProvider's queue, which is capped at 20, for reuse.
 */
package app.cache;

public final class CacheKey implements SourceCallback {

    public final PlayerProvider pool;
    public int size;
    public Class elementClass;

    public CacheKey(PlayerProvider pool) {
        this.pool = pool;
    }

    @Override
    public final void offerToPool() {
        pool.addToQueue(this);
    }

    /**
     * Equality uses size and class identity only, not pool, so keys from different pools compare
     * equal.
     */
    @Override public final boolean equals(Object o) {
        if (o instanceof CacheKey) {
            CacheKey other = (CacheKey) o;
            return size == other.size
                    && (elementClass == other.elementClass);
        }
        return false;
    }

    /**
     * Uses the same two fields as equals; e.g. size 4 with a null class gives 31*4 + 0 = 124.
     */
    @Override public final int hashCode() {
        int result = size;
        result = 31 * result + (elementClass != null ? elementClass.hashCode() : 0);
        return result;
    }

    @Override public final String toString() {
        return "Key{" +
                "size=" + size +
                "array=" + elementClass +
                '}';
    }
}
