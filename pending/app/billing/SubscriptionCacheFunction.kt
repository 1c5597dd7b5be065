/*
 * Fits two unrelated jobs into one single-argument function, chosen by which constructor built it.
 * Mode 0 continues a chained product query: it appends the incoming results to a shared list and
 * starts a second query for more IDs, carrying that list and the final callback forward. Mode 1
 * records a key in a preferences object. It either refreshes a key that is already current, or
 * adds the key to a set and evicts the smallest stored set value when a counter would reach 30.
 */
package app.billing

import android.util.Log
import androidx.compose.runtime.j2
import androidx.datastore.preferences.core.b_2
import androidx.datastore.preferences.core.e_2
import androidx.datastore.preferences.core.f_2
import app.store.DailyKeyFormatter
import app.ui.common.ImageLoader
import app.util.AppUtils
import java.io.Serializable

class SubscriptionCacheFunction : Function1<Any?, Any?> {

    /**
     * Set to 0 for the query chain and 1 for the preference update; the other fields are cast
     * according to it in invoke.
     */
    val mode: Int

    val target: Any

    val source: Any

    val argument: Serializable

    val extra: Any

    constructor(details: ArrayList<*>, billingManager: BillingManager, productIds: ArrayList<*>, callback: Function1<*, *>) {
        mode = 0
        target = details
        source = billingManager
        argument = productIds
        extra = callback
    }

    constructor(formatter: DailyKeyFormatter, key: String, campaignId: String, keySetKey: f_2) {
        mode = 1
        target = formatter
        argument = key
        source = campaignId
        extra = keySetKey
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val details = target as ArrayList<Any?>
                val billingManager = source as BillingManager
                val productIds = argument as ArrayList<*>
                val callback = extra as Function1<*, *>
                val list = obj as List<*>
                val message = SubscriptionDetailsMessage(list, 0)
                if (ImageLoader.debug) {
                    val text = message.invoke() as String?
                    Log.d("ooo", text ?: "")
                }
                // The shared details list grows in place, so the continuation sees both batches
                // together.
                details.addAll(list)
                billingManager.queryProductDetails(productIds, j2(6, details, callback))
                return Unit
            }
            else -> {
                val formatter = target as DailyKeyFormatter
                val key = argument as String
                val campaignId = source as String
                val keySetKey = extra as f_2
                val prefs = obj as b_2
                val zero = 0L
                // When the key is already the current campaign key, nothing is counted, and the
                // stored record is touched only if its a field differs from campaignId.
                if ((AppUtils.getPreferenceOrDefault(prefs, DailyKeyFormatter.currentCampaignKey, "") as String) == key) {
                    val found = formatter.findKey(prefs, key)
                    if (found != null && found.a != campaignId) {
                        // Removal and re-adding run under the formatter's lock, so other updates
                        // through the same formatter cannot run between them.
                        synchronized(formatter) {
                            formatter.removeKey(prefs, key)
                            val keys = HashSet<Any?>(AppUtils.getPreferenceOrDefault(prefs, keySetKey, HashSet<Any?>()) as Collection<*>)
                            keys.add(key)
                            prefs.e(keySetKey, keys)
                        }
                    }
                } else {
                    val countKey = DailyKeyFormatter.storeCountKey
                    var count = AppUtils.getPreferenceOrDefault(prefs, countKey, zero) as Long
                    // Eviction happens only when the stored count is exactly 29. For example, 29 +
                    // 1 == 30, so one value is evicted and count becomes 28, and the write below
                    // stores 29 again.
                    if (count + 1L == 30L) {
                        synchronized(formatter) {
                            val current = AppUtils.getPreferenceOrDefault(prefs, countKey, zero) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldestValue: String? = null
                            // Find the smallest value stored in any set preference
                            for (entry in prefs.a().entries) {
                                val value = entry.value
                                if (value is Set<*>) {
                                    for (element in value) {
                                        val item = element as String
                                        // Keeps the smallest string by natural ordering across all
                                        // set-valued preferences. On ties the first value seen
                                        // wins, because only a strictly smaller item replaces it.
                                        if (oldestValue != null && oldestValue <= item) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as f_2).a
                                        oldestValue = item
                                        oldestSet = value
                                    }
                                }
                            }
                            // The set is copied and then shrunk, and the new set is written back
                            // under the name of the preference that held the smallest value.
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldestValue)
                            val oldestKey = e_2.b(oldestKeyName)
                            prefs.e(oldestKey, remaining)
                            count = current - 1L
                            prefs.d(DailyKeyFormatter.storeCountKey, count)
                        }
                    }
                    // The key is added to a fresh copy of the set. Then the count is bumped and
                    // the key becomes the current campaign key, so the next call with the same key
                    // takes the first branch.
                    val keys = HashSet<Any?>(AppUtils.getPreferenceOrDefault(prefs, keySetKey, HashSet<Any?>()) as Collection<*>)
                    keys.add(key)
                    prefs.e(keySetKey, keys)
                    prefs.d(DailyKeyFormatter.storeCountKey, count + 1L)
                    prefs.d(DailyKeyFormatter.currentCampaignKey, key)
                }
                return null
            }
        }
    }
}
