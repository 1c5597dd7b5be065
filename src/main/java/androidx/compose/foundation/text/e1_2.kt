/*
 * The delayed list scans of ChapterPreloadJob as one suspend block; kind picks the scan: 2 the shelf's cover
 * load, 3 the chapter list's availability check, 4 the local shelf's cover load.
 */
package androidx.compose.foundation.text

import androidx.recyclerview.widget.RecyclerView
import app.audiobook.ui.BookShelfAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import reader.ui.ChapterListAdapter

class e1_2(
    @JvmField val delayMillis: Long,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val adapter: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> scheduleCoverLoad(adapter as BookShelfAdapter, recyclerView, delayMillis)
            3 -> launchChapterCheck(adapter as ChapterListAdapter, recyclerView, delayMillis)
            4 -> scheduleLocalCoverLoad(adapter as BookShelfAdapter, recyclerView, delayMillis)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
