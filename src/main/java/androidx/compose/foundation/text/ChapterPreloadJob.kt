/*
 * Refreshes per-chapter availability flags for the rows of a list after a delay, and publishes
 * timed values on an event bus. The three scan functions wait, read the visible range from the
 * LinearLayoutManager, and fill adapter-owned maps once per entry. Those maps are keyed by row
 * position or by chapter index. Each scan then switches to the main dispatcher with the scanned
 * range. The two emit functions replace a holder's previous value, announcing the old one in
 * wrapped form before emitting the new one.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation.text

import androidx.compose.foundation.lazy.layout.p0_2
import androidx.compose.runtime.p1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.set
import androidx.recyclerview.widget.AsyncListDiffer
import app.audiobook.ui.BookShelfAdapter
import app.flowstate.SharedEventBus
import app.flowstate.TimedValue
import app.flowstate.WrappedStamp
import com.teltavik.reader.libraries.local.txt.data.TXTChapter
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.main.di.AppProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import reader.ui.ChapterListAdapter

/**
 * When the holder already has a value, a WrappedStamp of it is emitted and the holder is cleared.
 * Only then is the new TimedValue emitted and stored, so listeners see the old value end before
 * the new one starts. A null bus skips both emits, but the holder is still updated.
 */
internal suspend fun emitTimedValue(holder: p1_2<TimedValue?>, bus: SharedEventBus?, delayMillis: Long) {
    val replaced = holder.value
    if (replaced != null) {
        val stamp = WrappedStamp(replaced)
        bus?.emitEvent(stamp)
        holder.value = null
    }
    val payload = TimedValue(delayMillis)
    bus?.emitEvent(payload)
    holder.value = payload
}

internal suspend fun scheduleCoverLoad(adapter: BookShelfAdapter, recyclerView: RecyclerView, delayMillis: Long) {
    val differ = adapter.items as AsyncListDiffer<*>
    // The suspension comes before the layout is read, so the visible range reflects the list after
    // the wait rather than at call time.
    delay(delayMillis)
    val lm = recyclerView.layoutManager as LinearLayoutManager
    val first = lm.findFirstVisibleItemPosition()
    // One position past the last visible row is included. For example, rows 3 to 7 visible gives
    // last = 8, and the loop below visits 3, 4, 5, 6, 7 and 8.
    val last = lm.findLastVisibleItemPosition() + 1

    var i = first
    when {
        // When nothing is laid out, findFirstVisibleItemPosition returns -1, giving first = -1 and
        // last = 0. The loop still runs, and the range check below skips -1.
        i > last -> { /* no-op */ }
        else -> {
            do {
                // Skips -1 and the extra position beyond the end of the list.
                if (i >= 0 && i < differ.currentList.size) {
                    val source = differ.currentList[i] as Chapter?
                    val pendingMap = adapter.attachedHelper as MutableMap<Int, Boolean>
                    if (source != null && source !is TXTChapter) {
                        val selectedSource = adapter.categoryName as Book?
                        if (selectedSource != null) {
                            val start = adapter.selectedCount
                            // Chapters next to the selected one are checked again if they were unavailable
                            val nearSelected = start - 1 == i || start == i || start + 1 == i
                            // With selectedCount = 5, positions 4, 5 and 6 lose a stored false
                            // entry, so they are queried again on this pass. Stored true entries
                            // and all other positions keep their cached result.
                            if (nearSelected && pendingMap.containsKey(i) && pendingMap[i] == false) {
                                pendingMap.remove(i)
                            }
                            // A position is queried at most once while its entry stays in
                            // attachedHelper, so repeated scans only pay for new or cleared
                            // positions.
                            if (!pendingMap.containsKey(i)) {
                                val target = Source(selectedSource.sourceName, selectedSource.sourceId)
                                val resolved = AppProvider.getMiBookManager()
                                    .sourceOf(target)!!
                                    .isChapterReady(target, source)
                                pendingMap[i] = resolved
                                // placeholder is written together with attachedHelper and uses the
                                // same position key.
                                (adapter.placeholder as MutableMap<Int, Boolean>)[i] = source.isFree
                            }
                        }
                    }
                }
            } while (i++ != last)
        }
    }
    // Runs on the main dispatcher only after every position in the range has been processed,
    // passing the scanned range and the adapter.
    withContext(Dispatchers.Main, p0_2(first, last, adapter, null, 8) as suspend CoroutineScope.() -> Unit)
}

internal suspend fun scheduleLocalCoverLoad(adapter: BookShelfAdapter, recyclerView: RecyclerView, delayMillis: Long) {
    val differ = adapter.items as AsyncListDiffer<*>
    delay(delayMillis)
    val lm = recyclerView.layoutManager as LinearLayoutManager
    val first = lm.findFirstVisibleItemPosition()
    val last = lm.findLastVisibleItemPosition() + 1

    var i = first
    when {
        i > last -> { /* no-op */ }
        else -> {
            do {
                if (i >= 0 && i < differ.currentList.size) {
                    val source = differ.currentList[i] as Chapter?
                    val free = adapter.placeholder as MutableMap<Int, Boolean>
                    val pendingMap = adapter.attachedHelper as MutableMap<Int, Boolean>
                    if (source != null && source !is TXTChapter) {
                        val selectedSource = adapter.categoryName as Book?
                        if (selectedSource != null) {
                            val start = adapter.selectedCount
                            // Chapters next to the selected one are checked again if they were unavailable
                            val nearSelected = start - 1 == i || start == i || start + 1 == i
                            if (nearSelected && pendingMap.containsKey(i) && pendingMap[i] == false) {
                                pendingMap.remove(i)
                            }
                            if (!pendingMap.containsKey(i)) {
                                // Chapters from a local source are marked available and free
                                // without asking the book manager.
                                if (selectedSource.isLocal) {
                                    pendingMap[i] = true
                                    free[i] = true
                                } else {
                                    val target = Source(selectedSource.sourceName, selectedSource.sourceId)
                                    val resolved = AppProvider.getMiBookManager()
                                        .sourceOf(target)!!
                                        .isChapterReady(target, source)
                                    pendingMap[i] = resolved
                                    free[i] = source.isFree
                                }
                            }
                        }
                    }
                }
            } while (i++ != last)
        }
    }
    withContext(Dispatchers.Main, p0_2(first, last, adapter, null, 13) as suspend CoroutineScope.() -> Unit)
}

internal suspend fun launchChapterCheck(adapter: ChapterListAdapter, recyclerView: RecyclerView, delayMillis: Long) {
    delay(delayMillis)
    val lm = recyclerView.layoutManager as LinearLayoutManager
    val first = lm.findFirstVisibleItemPosition()
    val last = lm.findLastVisibleItemPosition() + 1
    // Converts the selected row to a chapter index so it can be compared with absIndex below.
    val selected = adapter.toChapterIndex(adapter.selectedPosition)

    var idx = first
    when {
        idx > last -> { /* no-op */ }
        else -> {
            do {
                // Unlike the BookShelfAdapter scans, flags here are keyed by chapter index rather
                // than by row.
                val absIndex = adapter.toChapterIndex(idx)
                val source = adapter.chapters[absIndex] as Chapter?
                val lockedMap = adapter.lockedFlags
                val pendingMap = adapter.cachedFlags
                if (source != null && source !is TXTChapter) {
                    val selectedSource = adapter.book
                    if (selectedSource != null) {
                        // Chapters next to the selected one are checked again if they were unavailable
                        val nearSelected = adapter.hasHeader &&
                            (selected - 1 == absIndex || selected == absIndex || selected + 1 == absIndex)
                        // Without hasHeader, nothing near the selection is cleared, and new
                        // entries get true in both maps without a query.
                        if (nearSelected && pendingMap.containsKey(absIndex) && pendingMap[absIndex] == false) {
                            pendingMap.remove(absIndex)
                        }
                        if (!pendingMap.containsKey(absIndex)) {
                            if (adapter.hasHeader) {
                                val target = Source(selectedSource.sourceName, selectedSource.sourceId)
                                val resolved = AppProvider.getMiBookManager()
                                    .sourceOf(target)!!
                                    .isChapterReady(target, source)
                                pendingMap[absIndex] = resolved
                                lockedMap[absIndex] = source.isFree
                            } else {
                                pendingMap[absIndex] = true
                                lockedMap[absIndex] = true
                            }
                        }
                    }
                }
            } while (idx++ != last)
        }
    }
    withContext(Dispatchers.Main, p0_2(first, last, adapter, null, 12) as suspend CoroutineScope.() -> Unit)
}
