/*
 * Keeps a starting page for each dynamic ad union's slot list, per counter key, and shifts that
 * page when an eCPM is reported. The pages live in a static map that every instance with the same
 * key shares, so counters built for one key read and change the same pages. The constructor drops
 * unions that are not dynamic or have empty lists and adds missing ones at page 0. reportWaterfall
 * then moves each kept page toward the page where the slots fall at or under the reported eCPM,
 * with rate and offset caps on the step.
 */
package app.ads2

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdPosition
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import app.platform.compat.PlatformShim
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 瀑布流计数器。
 *
 * 功能：
 * 1. 维护每个广告联盟的页码（counterMap），表示该联盟在广告 list 中的起始页码
 * 2. 根据上报的 ecpm，动态调整各联盟的页码
 * 3. 只为动态联盟（isDynamicUnion）且 list 非空者维护页码
 */
internal class WaterfallCounter(
    val key: String,
    val position: BlAdPosition?,
    private val waterfallMap: LinkedHashMap<String, List<BlAdSlot>>,
    val dynamic: Boolean
) {
    /**
     * The five settings are read lazily from the position config on first use, each chosen by the
     * supplier's index.
     */
    private val unionLimit: Lazy<Number> = lazy(AdPositionDefaultSupplier(this, 0) as () -> Number)
    private val offset: Lazy<Number> = lazy(AdPositionDefaultSupplier(this, 1) as () -> Number)
    private val downRate: Lazy<Number> = lazy(AdPositionDefaultSupplier(this, 2) as () -> Number)
    private val upRate: Lazy<Number> = lazy(AdPositionDefaultSupplier(this, 3) as () -> Number)
    private val slotsPerPage: Lazy<Number> = lazy(AdPositionDefaultSupplier(this, 4) as () -> Number)

    companion object {
        private const val TAG = "q0"
        // Shared by all instances: counter key, then union id, then page.
        @JvmField val counterMaps = ConcurrentHashMap<String, ConcurrentHashMap<String, Int>>()
        internal val windowMaps = ConcurrentHashMap<String, Long>()
    }

    init {
        if (windowMaps[key] == null) {
            // putIfAbsent keeps the first value when two threads race past the null check.
            windowMaps.putIfAbsent(
                key, (AdPositionManager.config ?: PlatformShim(3)).currentTimeMillis()
            )
        }
        val counterMap = getCounterMap()
        waterfallMap.keys.forEach { unionId ->
            if (position == null || unionLimit.value.toInt() <= 0 || !position.isDynamicUnion(unionId)) {
                counterMap.remove(unionId)
                return@forEach
            }
            val list = waterfallMap[unionId]
            if (list.isNullOrEmpty()) {
                counterMap.remove(unionId)
                return@forEach
            }
            // A page already stored under this key is kept, and new unions start at page 0.
            counterMap.getOrPut(unionId) { 0 }
        }
    }

    fun getCounterMap(): ConcurrentHashMap<String, Int> =
        counterMaps.getOrPut(key) {
            ConcurrentHashMap()
        }

    fun getSlotsPerPage(): Int = slotsPerPage.value.toInt()

    /**
     * 触发瀑布流上下调整。
     *
     * 算法流程：
     * 1. 遍历 counterMap 中的每个联盟
     * 2. 在 waterfallMap 中找到第一个 ecpm 不高于上报 ecpm 的下标，换算成目标页码
     * 3. 计算目标页与当前页的差值，按 upRate/downRate 和 offset 限制调整
     * 4. 更新 counterMap
     */
    fun reportWaterfall(ecpm: Int, waterfallCounterMap: Map<String, AtomicInteger?>) {
        // Iterates the live concurrent map; currentPage from the caller's map only feeds the log.
        getCounterMap().entries.forEach { (unionId, oldPage) ->
            val currentPage = waterfallCounterMap[unionId]?.get() ?: 0
            BlLogger.d({ "上报 $unionId 的 ecpm: $ecpm oldPage: $oldPage currentPage: $currentPage" }, TAG)

            // Step 1: 根据 ecpm 找到应该对应的下标
            val targetIndex = waterfallMap[unionId]?.let { ads ->
                val found = ads.indexOfFirst { (it.ecpm ?: 0) <= ecpm }
                // A missing ecpm counts as 0. With ecpms [300, 200, 100], a report of 150 gives
                // index 2, and a report of 50 finds nothing and also falls back to the last index,
                // 2.
                val index = if (found < 0) ads.lastIndex else found
                BlLogger.d({ "上报 $unionId 的 ecpm: $ecpm 对应下标: $index" }, TAG)
                index
            }

            if (targetIndex != null) {
                val counterMap = getCounterMap()
                val index = counterMap[unionId]
                if (index != null) {
                    // Step 2: 计算差值
                    val targetPage = targetIndex / getSlotsPerPage()
                    // With 2 slots per page, targetIndex 5 gives targetPage 2; from page 0 with
                    // unionLimit 1, diff = 2 - 0 - 1 = 1. A diff of 0 means the page already sits
                    // unionLimit pages before the target.
                    val diff = targetPage - index - unionLimit.value.toInt()

                    if (diff == 0) {
                        if (BlLogger.isLoggingEnabled) {
                            val oldPosition = getSlotsPerPage() * index
                            val targetPosition = getSlotsPerPage() * targetPage
                            val oldEcpm = waterfallMap[unionId]?.getOrNull(oldPosition)?.ecpm
                            val targetEcpm = waterfallMap[unionId]?.getOrNull(targetPosition)?.ecpm
                            BlLogger.d({
                                "上报 $unionId 对应页码: $targetPage(position: $targetPosition, ecpm: $targetEcpm)，" +
                                    "当前页码: $index(position: $oldPosition, ecpm: $oldEcpm)，未发生变化"
                            }, TAG)
                        }
                    } else {
                        // 计算总页数
                        val totalPages = waterfallMap[unionId]?.size?.takeIf { it > 0 }?.let {
                            // With 5 slots and 2 per page, ceil(2.5) gives 3 pages. A missing or
                            // empty list leaves the page unchanged.
                            ceil(it.toDouble() / getSlotsPerPage()).toInt()
                        }

                        if (totalPages != null) {
                            // Moving down adds min(offset, ceil(upRate * diff)) and stops at the
                            // last page: offset 2, upRate 0.5 and diff 3 give min(2, 2) = 2 steps.
                            // Moving up subtracts min(offset, ceil(downRate * |diff|)) and stops
                            // at 0.
                            val newPage = if (diff > 0) {
                                // 下移，限制增长幅度
                                val offsetPage = min(
                                    offset.value.toInt(),
                                    ceil(upRate.value.toDouble() * diff).toInt()
                                ) + index
                                min(offsetPage, totalPages - 1)
                            } else {
                                // 上移，限制缩减幅度
                                val offsetPage = min(
                                    offset.value.toInt(),
                                    ceil(downRate.value.toDouble() * abs(diff.toDouble())).toInt()
                                )
                                max(0, index - offsetPage)
                            }
                            // Written into the shared map, so every counter with this key sees the
                            // new page.
                            counterMap[unionId] = newPage

                            if (BlLogger.isLoggingEnabled) {
                                val direction = if (diff > 0) "下移" else "上移"
                                val change = abs(newPage - index)
                                val oldPosition = getSlotsPerPage() * index
                                val targetPosition = getSlotsPerPage() * targetPage
                                val newPosition = getSlotsPerPage() * newPage
                                val oldEcpm = waterfallMap[unionId]?.getOrNull(oldPosition)?.ecpm
                                val targetEcpm = waterfallMap[unionId]?.getOrNull(targetPosition)?.ecpm
                                val newEcpm = waterfallMap[unionId]?.getOrNull(newPosition)?.ecpm
                                BlLogger.d({
                                    "上报 $unionId 当前页码: $index(position: $oldPosition, ecpm: $oldEcpm)，" +
                                        "目标页码: $targetPage(position: $targetPosition, ecpm: $targetEcpm)，" +
                                        "发生$direction，调整后的页码: $newPage" +
                                        "(position: $newPosition~${newPosition + getSlotsPerPage() - 1}, ecpm: $newEcpm)，" +
                                        "变化量: $change，差值: $diff"
                                }, TAG)
                            }
                        }
                    }
                }
            }

            // Step 3: 记录当前位置的 ecpm
            val currentIndex = getCounterMap()[unionId]?.let { getSlotsPerPage() * it } ?: 0
            val currentEcpm = waterfallMap[unionId]?.getOrNull(currentIndex)?.ecpm
            BlLogger.d({ "当前 $unionId 的 position = $currentIndex ecpm = $currentEcpm" }, TAG)
        }
    }
}
