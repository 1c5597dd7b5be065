/*
 * Orders the app's record lists; kind picks the order: reading records newest first (7), crash
 * and error reports by their own order (16, 17), pooled ads by ecpm, highest first (26, ties
 * kept apart so a sorted set holds them all).
 */
package app.adapter

import ad.cache.AdSlotHolder
import com.teltavik.reader.libraries.model.data.MiReadingRecord

class RecordComparator(@JvmField val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        7 -> ((b as MiReadingRecord).lastReadingTime ?: 0L).compareTo((a as MiReadingRecord).lastReadingTime ?: 0L)
        16, 17 -> (a as Comparable<Any?>).compareTo(b)
        else -> {
            val byEcpm = (b as AdSlotHolder).ecpm.compareTo((a as AdSlotHolder).ecpm)
            if (byEcpm != 0) byEcpm else System.identityHashCode(a).compareTo(System.identityHashCode(b))
        }
    }
}
