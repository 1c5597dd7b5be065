/*
 * Wraps a downstream flow collector, drops some ad slots and passes the rest on. Each dropped slot
 * is logged with its union, its index and positionIndex.
 */
package app.ads2

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤广告位：
 * - 动态联运广告位
 * - 快手DRAW广告位
 */
class SlotFilterCollector(
    private val downstream: FlowCollector<IndexedValue<BlAdSlot>>,
    private val maxSlots: Lazy<Int>,
    private val positionChecker: AdRequest2,
    private val positionIndex: Int,
) : FlowCollector<IndexedValue<BlAdSlot>> {
    override suspend fun emit(value: IndexedValue<BlAdSlot>) {
        val slot = value.value
        val index = value.index
        when {
            // 上限内的动态联运广告位
            maxSlots.value > index && positionChecker.position?.isDynamicUnion(slot.union) == true -> {
                BlLogger.d { "skip dynamic union slot ${slot.union} at $index of position $positionIndex" }
            }

            // 快手DRAW广告位
            positionChecker.isKsDraw(slot) -> BlLogger.d { "skip ks draw slot ${slot.union} at $index of position $positionIndex" }

            // 其余广告位交给下游
            else -> downstream.emit(value)
        }
    }
}
