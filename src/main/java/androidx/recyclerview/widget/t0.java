package androidx.recyclerview.widget;

/** Snaps one page (item) at a time. */
public class t0 extends PagerSnapHelper {
    public t0(int kind) {
    }
}
