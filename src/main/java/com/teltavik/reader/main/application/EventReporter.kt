/*
 * Reports a drama screen event: it joins the event's fields into one message and queues it with the
 * other drama events in AppChapterLog, which saves and uploads that queue.
 */
package com.teltavik.reader.main.application

import com.teltavik.reader.main.model.BlNormalEvent

object EventReporter {
    @JvmStatic
    fun report(type: Int, vararg fields: Any?) {
        AppChapterLog.dramaEvents.add(BlNormalEvent(type, fields.joinToString(",")))
    }
}
