/*
 * Steps an index d from a start towards the exclusive end c over a w2_2. Each step returns an x2_2
 * built from the table, the index before the step and the version e captured at construction.
 */
package androidx.compose.runtime

/**
 * Read-only iterator. [a] selects the variant: 0 steps [d] towards [c] over the groups of [b],
 * calling `y2_2.f()` when `b.h` no longer matches [e]; 1 does not iterate.
 */
class w0_2 : Iterator<Any?> {
    @JvmField
    val a: Int

    @JvmField
    val b: w2_2

    @JvmField
    val c: Int

    @JvmField
    var d: Int

    @JvmField
    var e: Int = 0

    constructor(table: w2_2, start: Int, end: Int) {
        a = 0
        this.b = table
        this.c = end
        this.d = start
        // The table's h is captured here as the version that every next() compares against.
        e = table.h
        if (table.g) y2_2.f()
    }

    constructor(table: w2_2, end: Int, source: x0_2, context: b_2) {
        a = 1
        this.b = table
        this.c = end
        // Variant 1 only records end and table.h; source and context are not kept, and both
        // hasNext and next throw NullPointerException.
        this.d = table.h
    }

    override fun hasNext(): Boolean {
        when (a) {
            0 -> return d < c
            else -> throw NullPointerException()
        }
    }

    override fun next(): Any? {
        when (a) {
            0 -> {
                val table = b
                val expectedVersion = e
                if (table.h != expectedVersion) {
                    y2_2.f()
                }
                val current = d
                // The next index is current plus y2_2.a(current, table.a); for example, a result
                // of 3 at index 4 moves d to 7.
                d = y2_2.a(current, table.a) + current
                return x2_2(table, current, expectedVersion)
            }
            else -> throw NullPointerException()
        }
    }
}
