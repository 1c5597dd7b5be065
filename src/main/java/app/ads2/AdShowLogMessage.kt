/*
 * Lazily builds the show-time log line for the holder held in the ObjectRef, so it uses whatever
 * holder is set when logging runs.
 */
package app.ads2

import ad.cache.AdSlotHolder
import kotlin.jvm.internal.Ref
import app.layout.ComposeUtils
import logging.LogBuilder

class AdShowLogMessage(
    val itemRef: Ref.ObjectRef<AdSlotHolder>,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 describes the winning ad about to show, with union, slot id, type, ecpm and
        // bidding flag; any other kind reports that no show branch matched and the show failed,
        // without ecpm or bidding.
        when (kind) {
            0 -> {
                val item = itemRef.element
                val union = item.getResolvedUnion()
                val slotId = item.getResolvedSid()
                val type = item.type
                val ecpm = item.ecpm
                val isBidding = item.isBidding
                val builder = LogBuilder.builderOf("开始展示竞胜广告【union:", union, " ｜ slotId:", slotId, " ｜type:")
                builder.append(type).append(" ｜ecpm:").append(ecpm).append(" | isBidding:")
                return ComposeUtils.appendToString(builder, isBidding, "】")
            }
            else -> {
                val item = itemRef.element
                val union = item.getResolvedUnion()
                val slotId = item.getResolvedSid()
                val type = item.type
                return androidx.compose.animation.core.i.e(
                    LogBuilder.builderOf(
                        "无匹配的展示分支，回调本次广告展示失败: 【union:",
                        union, " ｜ slotId:", slotId, " ｜type:"
                    ), type, "】"
                )
            }
        }
    }
}
