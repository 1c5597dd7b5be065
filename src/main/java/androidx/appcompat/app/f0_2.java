package androidx.appcompat.app;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid span-size lookup whose spans come from {@link #k}. */
public abstract class f0_2 extends GridLayoutManager.SpanSizeLookup {
    public f0_2(int kind) {
    }

    /** The number of columns the item at position spans. */
    public abstract int k(int position);

    @Override
    public int getSpanSize(int position) {
        return k(position);
    }
}
