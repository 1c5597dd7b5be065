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

    @JvmStatic
    fun flush() {
        GroupScopes.launchInIoGroup("event") { SyncTaskLambda(6).invoke(null) }
    }
}
