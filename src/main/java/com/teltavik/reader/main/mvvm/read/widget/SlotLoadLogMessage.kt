/*
 * The debug line for one waterfall slot load that ended early: kind 5, a cached ad already pays
 * more than the slot (the value is that ad); 2 the load timed out, 3 it was cancelled, 4 it failed
 * (the value is the exception).
 */
package com.teltavik.reader.main.mvvm.read.widget

import ad.cache.AdSlotHolder
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot

class SlotLoadLogMessage(
    private val slot: BlAdSlot,
    private val slotIndex: Int,
    private val slotTotal: Int,
    private val value: Any?,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String {
        val slotText = "【union:${slot.union}($slotIndex/$slotTotal) | slotId:${slot.sid} | type:${slot.type} | ecpm:${slot.ecpm}】"
        return when (kind) {
            5 -> "#### 缓存广告ecpm:${(value as AdSlotHolder).ecpm} 高于瀑布流广告，停止继续请求$slotText"
            2 -> "!!!! 瀑布流广告请求超时$slotText | error:${(value as Throwable).message}"
            3 -> "!!!! 瀑布流广告请求被取消$slotText | error:${(value as Throwable).message}"
            else -> "!!!! 瀑布流广告请求异常$slotText | error:${(value as Throwable?)?.message}"
        }
    }
}
