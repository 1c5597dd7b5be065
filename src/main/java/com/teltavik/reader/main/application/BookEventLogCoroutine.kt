/*
 * Records a reading event for a book and source. Types 6 and 9 are merged into one cached event
 * per key, while every other type appends a new event. Both branches write a debug log only when
 * DebugLog.enabled.
 */
package com.teltavik.reader.main.application

import android.util.Log
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BookEventLogMessage
import com.teltavik.reader.main.model.BlBookEvent
import helper.DebugLog

suspend fun logBookEvent(
    bookId: String?,
    sourceId: String?,
    type: Int,
    message: String?,
    increment: Int,
    chapterIndex: Int?,
    chapterId: String?,
    appendMode: Boolean
) {
    // A null or blank id drops the event silently, before any cache lookup.
    if (bookId.isNullOrBlank()) return
    if (sourceId.isNullOrBlank()) return
    val eventManager = AppChapterLog
    // Only types 6 and 9 are looked up in bookEventCache, so every other type takes the new-event
    // branch.
    val cachedEvent = if (type == 6 || type == 9) eventManager.bookEventCache[eventManager.eventKey(type, bookId, sourceId)] as BlBookEvent? else null
    
    if (cachedEvent != null) {
        cachedEvent.increaseValue(increment)
        cachedEvent.updateChapterIndex(chapterIndex)
        cachedEvent.addChapterId(chapterId)
        cachedEvent.updateFirstReadStatus(appendMode)
        // The manager is flushed once a merged event's running value reaches 300, for example 290
        // plus an increment of 10.
        if (cachedEvent.value >= 300) {
            eventManager.flush()
        }
        
        val logMessage = BookEventLogMessage(type, bookId, sourceId, message, increment, cachedEvent, chapterIndex, chapterId)
        if (DebugLog.enabled) {
            Log.d("BlBookEventManager", (logMessage.invoke() as String?) ?: "")
        }
    } else {
        val newEvent = BlBookEvent(type, bookId, sourceId, message, increment, chapterIndex)
        newEvent.addChapterId(chapterId)
        if (type == 6 || type == 9) {
            newEvent.updateFirstReadStatus(appendMode)
            eventManager.bookEventCache[eventManager.eventKey(type, bookId, sourceId)] = newEvent
        }
        
        val logMessage = NewBookEventLogMessage(type, bookId, sourceId, message, increment, chapterIndex, chapterId, appendMode)
        if (DebugLog.enabled) {
            Log.d("BlBookEventManager", (logMessage.invoke() as String?) ?: "")
        }
        
        // A type 6 or 9 event sits in both the cache and events, so later increments change the
        // same object the list holds.
        eventManager.bookEvents.add(newEvent)
    }
}
