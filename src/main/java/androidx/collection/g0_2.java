package androidx.collection;

/** An ArrayMap that LockedCache empties with c() under its lock. */
public class g0_2<K, V> extends ArrayMap<K, V> {
    /** Removes every entry. */
    public void c() {
        clear();
    }
}
