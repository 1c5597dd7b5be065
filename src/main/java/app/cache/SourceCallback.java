/*
 * A pooled key object that can hand itself back to the pool it came from.
 */
package app.cache;

public interface SourceCallback {
    void offerToPool();
}
