/*
 * Fixed, ordered set of flags, each pairing a rank with an exact bit, compared through covers. The
 * static block builds twelve instances with ranks 0 to 10, alternating non-exact and exact, with
 * both variants at rank 10. Five of them are named, and VALUES lists all twelve in rank order.
 */
package player.flags;

public final class OrderedFlag {
    public static final OrderedFlag LOWEST;
    public static final OrderedFlag LOW;
    public static final OrderedFlag MEDIUM;
    public static final OrderedFlag HIGH;
    public static final OrderedFlag HIGHEST;
    public static final OrderedFlag[] VALUES;
    public final boolean exact;
    public final int rank;

    public OrderedFlag(int i, boolean z) {
        this.rank = i;
        this.exact = z;
    }

    // Lower rank always covers; an equal rank covers only when this flag is not exact or is HIGHEST.
    public final boolean covers(OrderedFlag other) {
        // Example: LOW (rank 2) covers MEDIUM (rank 4) by rank alone. The non-exact rank 10 flag
        // covers the exact rank 10 flag, but not the reverse. HIGHEST covers itself although it is
        // exact, while the exact rank 7 flag does not cover itself.
        return this.rank < other.rank || (!this.exact || HIGHEST == this) && this.rank == other.rank;
    }

    static {
        OrderedFlag orderedTag = new OrderedFlag(0, false);
        LOWEST = orderedTag;
        OrderedFlag orderedTag2 = new OrderedFlag(1, true);
        OrderedFlag orderedTag3 = new OrderedFlag(2, false);
        LOW = orderedTag3;
        OrderedFlag orderedTag4 = new OrderedFlag(3, true);
        OrderedFlag orderedTag5 = new OrderedFlag(4, false);
        MEDIUM = orderedTag5;
        OrderedFlag orderedTag6 = new OrderedFlag(5, true);
        OrderedFlag orderedTag7 = new OrderedFlag(6, false);
        HIGH = orderedTag7;
        OrderedFlag orderedTag8 = new OrderedFlag(7, true);
        OrderedFlag orderedTag9 = new OrderedFlag(8, false);
        OrderedFlag orderedTag10 = new OrderedFlag(9, true);
        HIGHEST = orderedTag10;
        OrderedFlag orderedTag11 = new OrderedFlag(10, false);
        OrderedFlag orderedTag12 = new OrderedFlag(10, true);
        VALUES = new OrderedFlag[]{orderedTag, orderedTag2, orderedTag3, orderedTag4, orderedTag5, orderedTag6, orderedTag7, orderedTag8, orderedTag9, orderedTag10, orderedTag11, orderedTag12};
    }
}
