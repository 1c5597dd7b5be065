/*
 * The debug line for a slot that filled: its union, sid and eCPM, how many ads came back, the
 * first one's eCPM and the time the load took.
 */
package app.ads2

import ad.cache.AdSlotHolder
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot

class FillLogMessage(
    private val first: AdSlotHolder?,
    private val slot: BlAdSlot,
    private val loaded: List<AdSlotHolder>,
    private val cost: Long,
) : () -> String {
    override fun invoke(): String =
        "广告位填充成功﹤${slot.union}|${slot.sid}|${slot.ecpm}﹥数量:${loaded.size} 首个ecpm:${first?.ecpm} 耗时:$cost"
}
