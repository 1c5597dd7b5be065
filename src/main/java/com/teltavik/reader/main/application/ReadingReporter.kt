/*
 * Reports a reader event of a book (type 6: seconds read) as a book event, queued by AppChapterLog
 * for authopt/stat/book_events.
 */
package com.teltavik.reader.main.application

object ReadingReporter {
    @JvmStatic
    fun report(
        type: Int, bookId: String?, sourceId: String?, message: String?, increment: Int,
        chapterIndex: Int?, chapterId: String?, firstRead: Boolean
    ) = AppChapterLog.click(type, bookId, sourceId, message, increment, chapterIndex, chapterId, firstRead)
}
