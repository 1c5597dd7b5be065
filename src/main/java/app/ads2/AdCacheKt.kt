/*
 * Keeps one pool per request key in the shared sessions map. Each pool has a fallback list
 * (items), a sortedItems list indexed by sid, and a queue that holds bidding losers. addAds fills
 * the fallback list, and putAd filters by text block lists, then inserts, replaces or rejects
 * entries by sid and ecpm. getAd, getFirstAvailable and takeAds read from sortedItems and purge
 * entries whose shouldLoad is true, removing them from index and passing them to decrement so the
 * counts stay in step.
 */
package app.ads2

import android.text.TextUtils
import ad.cache.AdSlotHolder
import app.config.AdConfig
import app.theme3.ThemeValueSupplier
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.mvvm.read.ad.AdLogMessageSupplier
import kotlin.math.max

fun addAds(
    requestKey: String,
    placement: String?,
    ads: List<AdSlotHolder>
) {
    // An empty list only logs, and creates no pool.
    if (ads.isEmpty()) {
        BlLogger.d(ThemeValueSupplier(26))
        return
    }
    val pool = AdRequest2.pools[requestKey]
        ?: AdPool(requestKey).also { AdRequest2.pools[requestKey] = it }

    ads.forEach {
        it.adTag = requestKey
        it.placement = placement
    }

    synchronized(pool) {
        pool.items.addAll(ads)
    }
}

/**
 * 将广告放入缓存池指定 key 的队列中。
 * @param key 缓存池 key
 * @param ad 待缓存的广告
 * @param placement 广告位
 */
fun putAd(
    key: String,
    ad: AdSlotHolder?,
    placement: String?
) {
    // A null ad, or one whose shouldLoad(null) is already true, is logged and dropped.
    if (ad == null || ad.shouldLoad(null)) {
        BlLogger.d(AdLogMessageSupplier(ad, 11))
        return
    }

    val pool = AdRequest2.pools[key] ?: AdPool(key).also { AdRequest2.pools[key] = it }

    ad.adTag = key
    ad.placement = placement

    // When no config exists, AdConfig(3) is used; the text filtering is skipped whenever
    // isDefaultFlag is true.
    val config = AdManager.config ?: AdConfig(3)
    if (!config.isDefaultFlag()) {
        val err = ad.adInfo
        if (err != null) {
            // A match against the first list unbinds and discards the ad, and a match against the
            // second list parks it in pendingRequests instead of the pool.
            val blockedAt = containsAny(
                AdRequest2.lazyTrackerA.value,
                err.primaryText, err.secondaryText, null, null
            )
            if (blockedAt) {
                BlLogger.d(KeywordListDescriptor(err, 0))
                ad.unbind(null)
                return
            }
            if (containsAny(AdRequest2.schedulerLazy.value, err.primaryText, err.secondaryText, null) ||
                AdRequest2.dispatcherLazy.value?.contains<String?>(null) == true) {
                BlLogger.d(KeywordListDescriptor(err, 1))
                AdRequest2.pendingRequests.add(ad)
                return
            }
        }
    }

    val list = pool.sortedItems
    val buf = pool.queue
    val index = pool.itemsByKey
    val tag = pool.logTag

    BlLogger.d(AdLogMessageSupplier(ad, 3), tag)
    pool.logSortedItems("缓存队列添加前")
    pool.logQueue("Bidding竞败集合添加前")

    val sid = ad.sid
    // Ads with a null sid are logged but never stored.
    if (sid != null) synchronized(pool) {
        val old = index[sid]
        // A bidding ad competes with a live entry of the same sid, and the loser goes to queue.
        // For example, old 50 vs new 40 keeps the old entry; old 50 vs new 60 or 50 replaces it.
        if (ad.isBidding && old != null && !old.shouldLoad(null)) {
            if (old.ecpm > ad.ecpm) {
                buf.add(ad)
                BlLogger.d(AdLogMessageSupplier(ad, 4), tag)
                return
            }
            buf.add(old)
            BlLogger.d(AdLogMessageSupplier(old, 5), tag)
        }
        if (old != null) {
            index.remove(sid)
            list.remove(old)
        } else if (!ad.isBidding) {
            // itemCount grows only for a new non-bidding sid; getMissCount reports it clamped at
            // 0.
            pool.count++
        }
        index[sid] = ad
        list.add(ad)
        BlLogger.d(AdLogMessageSupplier(ad, 6), tag)
    }
    pool.logSortedItems("缓存队列添加后")
    pool.logQueue("Bidding竞败集合添加后")
    BlLogger.d(ThemeValueSupplier(22), tag)
}

/**
 * Returns the entry for a non-empty sid and counts the lookup in loadCount even when the entry is
 * then purged as expired.
 */
fun getAd(key: String, sid: String?): AdSlotHolder? {
    val pool = AdRequest2.pools[key] ?: return null
    val index = pool.itemsByKey
    if (!TextUtils.isEmpty(sid)) synchronized(pool) {
        val ad = index[sid!!]?.also { it.loadCount += 1 }

        if (ad?.shouldLoad(null) == true) {
            BlLogger.d(
                AdLogMessageSupplier(ad, 2),
                pool.logTag
            )
            index.remove(ad.sid)
            pool.sortedItems.remove(ad)
            pool.decrementCount(ad)
            return null
        }

        return ad
    }

    return null
}

/**
 * Takes ads in sortedItems order while holding the pool lock. need is raised to at least 1, and a
 * null need means up to 2 ads.
 */
fun takeAds(
    key: String,
    need: Int?,
    threshold: Int?
): ArrayList<AdSlotHolder>? {
    val pool = AdRequest2.pools[key] ?: return null
    synchronized(pool) {
        (AdManager.config ?: AdConfig(3)).onNoop()
        val iter = pool.sortedItems.iterator()
        val defaultCount = 2
        var res: ArrayList<AdSlotHolder>? = null
        var firstText: String? = null
        var minEcpm: Int? = null
        var remain = when {
            need != null -> need.coerceAtLeast(1)
            else -> defaultCount
        }
        while (iter.hasNext()) {
            val ad = iter.next()
            if (ad.shouldLoad(null)) {
                BlLogger.d(
                    AdLogMessageSupplier(ad, 7),
                    pool.logTag
                )
                pool.itemsByKey.remove(ad.sid)
                iter.remove()
                pool.decrementCount(ad)
                continue
            }
            // 为 true 时本次只取这一条广告
            val single = when {
                need == null -> {
                    when {
                        !pool.loading || ad.isCached -> true
                        firstText == ad.adInfo?.longestText() -> true
                        else -> false
                    }
                }
                else -> false
            }
            // The first live ad is always taken; later ones are skipped when single, and stop the
            // scan when below minEcpm.
            if (remain <= 0 || res == null || res?.isEmpty() == true) {

            } else {
                when {
                    single -> {
                        continue
                    }
                    ad.ecpm < (minEcpm ?: 0) -> {
                        break
                    }
                    else -> {
                        if (need == null) {
                            pool.loading = false
                        }
                    }
                }
            }
            if (res == null) res = arrayListOf()
            res!!.add(ad)
            if (minEcpm == null) {
                minEcpm = when (threshold) {
                    // minEcpm is a third of the first ad's ecpm, floored by threshold or 0. For
                    // example, ecpm 90 gives 30, or 40 with threshold 40; a second ad at 20 then
                    // ends the scan.
                    null -> max(0, ad.ecpm / 3)
                    else -> max(threshold, ad.ecpm / 3)
                }
                firstText = ad.adInfo?.longestText()
            }
            pool.itemsByKey.remove(ad.sid)
            iter.remove()
            pool.decrementCount(ad)
            remain--
            BlLogger.d(
                AdLogMessageSupplier(ad, 8),
                pool.logTag
            )
            if (single || remain <= 0) {
                break
            }
        }
        if (res != null && res?.isEmpty() == false) {
            // A one-ad result sets prefetchPrev, so the next call with a null need may try to take
            // two ads.
            if (res?.size == 1) {
                pool.loading = true
            }
        }
        // Any shortfall is filled from items in order. Each polled entry is removed, and entries
        // with shouldLoad true are discarded, until remain reaches 0 or items runs out.
        while (remain > 0) {
            var next: AdSlotHolder? = null
            val fallbackIterator = pool.items.iterator()
            while (true) {
                if (!fallbackIterator.hasNext()) {
                    break
                }
                next = fallbackIterator.next()
                fallbackIterator.remove()
                if (!next.shouldLoad(null)) {
                    break
                }
                next = null
            }
            if (next != null) {
                if (res == null) {
                    res = arrayListOf()
                }
                res!!.add(next)
                remain--
            } else {
                return res
            }
        }
        return res
    }
}

/**
 * Returns true when any non-null needle contains any source entry as a substring, and false for a
 * null source.
 */
fun containsAny(source: List<String>?, vararg needles: String?): Boolean {
    if (source != null) {
        for (needle in needles) {
            for (item in source) {
                if (needle != null && needle.contains(item)) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * 获取指定缓存池 key 的计数（不小于 0）。
 * @param key 缓存池 key
 * @return 计数，无缓存池时返回 null
 */
fun getMissCount(key: String): Int? = AdRequest2.pools[key]?.count?.coerceAtLeast(0)

/**
 * Returns the first live entry in sortedItems order, purging expired entries ahead of it, or null
 * when there is no pool or no live entry.
 */
fun getFirstAvailable(key: String): AdSlotHolder? {
    val pool = AdRequest2.pools[key] ?: return null
    return synchronized(pool) {
        val list = pool.sortedItems
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val ad = iterator.next()

            if (ad.shouldLoad(null)) {
                BlLogger.d(
                    AdLogMessageSupplier(ad, 1),
                    pool.logTag
                )
                pool.itemsByKey.remove(ad.sid)
                iterator.remove()
                pool.decrementCount(ad)
                continue
            }
            return ad
        }
        null
    }
}
