/*
 * Keeps one key's ad slot holders in a map by sid, a comparator-ordered set, a list and a queue,
 * with a count and loading flag. removeItems trims the ordered set and keeps the map and count in
 * step with it, and the logging methods dump the set or queue only when logging is on.
 */
package app.ads2

import app.adapter.RecordComparator
import ad.cache.AdSlotHolder
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListSet
import app.theme3.ThemeValueSupplier

class AdPool(key: String) {
    @JvmField val itemsByKey = ConcurrentHashMap<String, AdSlotHolder>()
    /**
     * Iteration order here decides which holders removeItems keeps, so changing the comparator
     * changes what gets trimmed.
     */
    @JvmField val sortedItems = ConcurrentSkipListSet<AdSlotHolder>(RecordComparator(26))
    @JvmField val items = ArrayList<AdSlotHolder>()
    @JvmField val queue = ConcurrentLinkedQueue<AdSlotHolder>()
    var count = 0
    var loading = false
    val logTag = androidx.compose.foundation.lazy.staggeredgrid.h_2.n(AdPool::class.java.simpleName, "_", key)

    /**
     * Bidding holders are never counted, so only non-bidding removals lower count.
     */
    fun decrementCount(adItem: AdSlotHolder) {
        if (!adItem.isBidding) {
            count--
        }
    }

    /**
     * Walks the set in comparator order, dropping any holder for which shouldLoad(reference) is
     * true and every holder after mCacheSize have been kept; e.g. with mCacheSize 2 and four
     * holders that all fail shouldLoad, the first two stay and the last two are removed from the
     * map and set and unbound.
     */
    fun removeItems(reference: AdSlotHolder, mCacheSize: Int) {
        var remaining = mCacheSize
        val iterator = sortedItems.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.shouldLoad(reference) || remaining <= 0) {
                val sid = next.sid
                itemsByKey.remove(sid)
                // Removing through the iterator lets the skip-list set be changed mid-walk.
                iterator.remove()
                decrementCount(next)
                next.unbind(reference)
            } else {
                remaining--
            }
        }
        BlLogger.d(ThemeValueSupplier(21) as () -> String?, logTag)
    }

    fun logSortedItems(baseInfo: String) {
        // The check skips building the joined dump when no log will be written.
        if (BlLogger.isLoggingEnabled) {
            val transform = okio.internal.a_2(3) as (AdSlotHolder) -> CharSequence
            val itemsDump = sortedItems.joinToString(" | ", transform = transform)
            BlLogger.d(AdSetSummarySupplier(baseInfo, itemsDump, this, 0), logTag)
        }
    }

    fun logQueue(baseInfo: String) {
        if (BlLogger.isLoggingEnabled) {
            val transform = okio.internal.a_2(4) as (AdSlotHolder) -> CharSequence
            val queueDump = queue.joinToString(" | ", transform = transform)
            BlLogger.d(AdSetSummarySupplier(baseInfo, queueDump, this, 1), logTag)
        }
    }
}
