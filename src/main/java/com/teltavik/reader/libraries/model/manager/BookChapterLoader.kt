/*
 * Caches a run of a book's chapter texts through the book's source: from startIndex, at most limit
 * chapters, concurrency fetches at a time (one here, so chapters finish in order). Every fetch
 * reports to one shared fetch.ChapterRequest, which moves on to position offset + loaded until
 * loaded reaches limit and then calls finish with the number of chapters it had to skip. Each
 * cached chapter, the end, an error and a cancel go to the listener (BookLoadManager's mj_2).
 */
package com.teltavik.reader.libraries.model.manager

import com.google.android.gms.internal.ads.mj_2
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import fetch.ChapterRequest
import reader.source.BookSourceBase
import java.util.Hashtable

class BookChapterLoader(
    @JvmField val book: Book,
    @JvmField val chapters: ChapterList,
    @JvmField val startIndex: Int,
    limit: Int,
    @JvmField val source: BookSourceBase?,
    @JvmField val listener: mj_2,
) {
    @JvmField val concurrency = 1
    /** How many chapters this run caches: limit, cut at the end of the list. */
    @JvmField val chapterCount = minOf(limit, chapters.count - startIndex).coerceAtLeast(0)
    @JvmField var limit = chapterCount
    @JvmField val offset = startIndex
    /** Positions handed out so far, counted from offset. */
    @JvmField var loaded = 0
    @JvmField var queuedCount = 0
    @JvmField var finished = false
    /** The requests still running, by id; the last one drops its entry when the run ends. */
    private val pending = Hashtable<Int, ChapterRequest>()
    private var request: ChapterRequest? = null

    /** Sets up the shared request; the caller then starts the first concurrency positions. */
    fun prepare() {
        request = ChapterRequest(this, 0).also { pending[it.pendingId] = it }
        loaded = minOf(concurrency, chapterCount)
        if (chapterCount == 0) finish(0)
    }

    fun loadChapter(index: Int) = fetch(index)

    /** Called when the chapter before [position] is done: reports it, then fetches [position]. */
    fun load(position: Int) {
        if (finished) return
        listener.onChapterCached(book, position - concurrency, chapters.count)
        fetch(position)
    }

    private fun fetch(position: Int) {
        val r = request ?: return
        if (finished) return
        val s = source
        if (s == null) onError(BlErrorResult(-1, book.sourceName)) else s.fetchChapters(book, chapters, position, r)
    }

    fun removePending(id: Int) {
        pending.remove(id)
    }

    /** The run is over; [skipped] chapters could not be cached. */
    fun finish(skipped: Int) {
        if (finished) return
        finished = true
        if (chapterCount > 0) listener.onChapterCached(book, offset + chapterCount - 1, chapters.count)
        listener.onFinished(skipped)
    }

    fun onError(error: BlErrorResult) {
        if (finished) return
        finished = true
        listener.onFailed(error)
    }

    fun cancel() {
        if (finished) return
        finished = true
        pending.clear()
        listener.onCancelled()
    }
}
