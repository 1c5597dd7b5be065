package androidx.collection;

/** An ArrayMap with the given initial capacity. */
public class f_2<K, V> extends ArrayMap<K, V> {
    public f_2(int capacity) {
        super(capacity);
    }
}
