/*
 * Keeps a book event's fields and builds their one-line description only when invoked.
 */
package com.teltavik.reader.main.application

/** Describes a newly queued book event, only when invoked. */
class NewBookEventLogMessage(
    private val type: Int,
    private val bookId: String?,
    private val sourceId: String?,
    private val message: String?,
    private val increment: Int,
    private val chapterIndex: Int?,
    private val chapterId: String?,
    private val firstRead: Boolean,
) : () -> Any? {
    /**
     * Null fields print as the word null, and the chapter shows as index/id, for example
     * chapter:3/null.
     */
    override fun invoke(): Any? =
        "new event【type:$type | bookId:$bookId | sourceId:$sourceId | msg:$message | value:$increment | chapter:$chapterIndex/$chapterId | firstRead:$firstRead】"
}
