/*
 * Queue of the reading events (book events, drama events) waiting to go to the backend
 * (authopt/stat/book_events). The queues are loaded from and saved to app files by
 * SyncTaskLambda (ids 4, 5), which also uploads the book events at most every five seconds
 * (id 6, using lastBookSyncTime); flush starts that upload, for example when the app goes to the
 * background.
 */
package com.teltavik.reader.main.application

import androidx.compose.material3.SyncTaskLambda
import app.scope.GroupScopes
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.model.BlBookEvent

object AppChapterLog {

    @JvmStatic
    var bookEvents: MutableList<Any?> = ArrayList()

    @JvmStatic
    var dramaEvents: MutableList<Any?> = ArrayList()

    /** Book events merged by key while queued; cleared when they are sent. */
    @JvmStatic
    val bookEventCache: MutableMap<String, Any?> = HashMap()

    @JvmStatic
    fun eventKey(type: Int, bookId: String, sourceId: String): String = "${type}_${bookId}_$sourceId"

    /** Earliest time of the next upload, in milliseconds. */
    @JvmStatic
    var lastBookSyncTime: Long = 0L

    /**
     * Queues one exposure event (type 1, the recommendation id as message) for a book shown in the
     * book mall, once per item: the item is marked exposed. A null item is ignored.
     */
    @JvmStatic
    fun logExposure(item: TYBookItem?) {
        if (item == null || item.isExposed) return
        item.isExposed = true
        bookEvents.add(BlBookEvent(1, item.sourceName, item.sourceId, item.recommendId, 1, null))
    }

    /**
     * Queues one book event: its type, the book, the recommendation id as message, the count it
     * adds, and the chapter it concerns.
     */
    @JvmStatic
    fun click(
        type: Int, bookId: String?, sourceId: String?, message: String?, increment: Int,
        chapterIndex: Int?, chapterId: String?, firstRead: Boolean
    ) {
        val event = BlBookEvent(type, bookId, sourceId, message, increment, chapterIndex)
        event.addChapterId(chapterId)
        event.updateFirstReadStatus(firstRead)
        bookEvents.add(event)
    }

    /** Queues one book event given as type, chapter, book, value, source and message. */
    @JvmStatic
    fun logEvent(type: Int, chapterIndex: Int?, bookId: String?, value: Int, sourceId: String?, message: String?) {
        bookEvents.add(BlBookEvent(type, bookId, sourceId, message, value, chapterIndex))
    }

    @JvmStatic
    fun flush() {
        GroupScopes.launchInIoGroup("event") { SyncTaskLambda(6).invoke(null) }
    }

    /** Queues one drama event, in the form of a book event (as click), with the drama events. */
    @JvmStatic
    fun report(
        type: Int, bookId: String?, sourceId: String?, message: String?, increment: Int,
        chapterIndex: Int?, chapterId: String?, firstRead: Boolean
    ) {
        val event = BlBookEvent(type, bookId, sourceId, message, increment, chapterIndex)
        event.addChapterId(chapterId)
        event.updateFirstReadStatus(firstRead)
        dramaEvents.add(event)
    }

    /** The queued book events, the records of seen initial books among them. */
    @JvmStatic
    val records: MutableList<Any?> get() = bookEvents

    /** Records that a promoted initial book was seen on the shelf (an exposure event, once per book). */
    @JvmStatic
    fun record(book: TYBookItem?) = logExposure(book)
}
