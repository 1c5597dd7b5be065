/*
 * Lazily builds the end-of-load log line for a placement with total time, waterfall time,
 * waterfall ad count and timeout flag.
 */
package app.ads2

import kotlin.jvm.internal.Ref

class LoadSummaryMessage(
    val loader: AdRequest2,
    val totalMs: Long,
    val streamMs: Long,
    val adCount: Ref.IntRef,
    val timedOut: Boolean
) : Function0<String> {
    override fun invoke(): String {
        val pid = loader.placement
        val sb = StringBuilder()
        // adCount is read when the message is built, so later updates to the shared IntRef still
        // show.
        sb.append("====================结束加载广告【PID:").append(pid).append("】【请求总耗时:")
            .append(totalMs).append("ms，瀑布流耗时:").append(streamMs).append("ms，瀑布流广告数量:")
            .append(adCount.element).append("】，超时:").append(timedOut).append("】====================")
        return sb.toString()
    }
}
