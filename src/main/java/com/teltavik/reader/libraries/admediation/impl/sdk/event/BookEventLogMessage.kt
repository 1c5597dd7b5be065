/*
 * Captures a merged book event's details and builds one log line from them only when invoked. The
 * value after the arrow is read from cachedEvent at that moment, not when the message was created,
 * and absent ids or chapters print as null.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.event

import com.teltavik.reader.main.model.BlBookEvent

/** Describes a book event merged into a cached one, only when invoked. */
class BookEventLogMessage(
    private val type: Int,
    private val bookId: String?,
    private val sourceId: String?,
    private val message: String?,
    private val increment: Int,
    private val cachedEvent: BlBookEvent,
    private val chapterIndex: Int?,
    private val chapterId: String?,
) : () -> Any? {
    override fun invoke(): Any? =
        "merge event【type:$type | bookId:$bookId | sourceId:$sourceId | msg:$message | +$increment → ${cachedEvent.value} | chapter:$chapterIndex/$chapterId】"
}
