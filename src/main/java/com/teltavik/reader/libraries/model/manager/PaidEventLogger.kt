/*
 * The queue of bookshelf changes still to be sent to the server, one entry per book (keyed by
 * source string, the newest change winning). It is kept in the app-private file booksync.json,
 * which MiBookManager writes; load reads it back.
 */
package com.teltavik.reader.libraries.model.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltavik.reader.libraries.model.data.BookSyncInfo

class PaidEventLogger(val context: Context) {

    /** Null until load (or add) runs. */
    var entries: MutableMap<String, BookSyncInfo>? = null

    /** Reads the saved queue; a missing or unreadable file gives an empty one. */
    fun load() {
        entries = try {
            val json = context.openFileInput("booksync.json").bufferedReader().use { it.readText() }
            Gson().fromJson<LinkedHashMap<String, BookSyncInfo>>(
                json, object : TypeToken<LinkedHashMap<String, BookSyncInfo>>() {}.type
            ) ?: LinkedHashMap()
        } catch (e: Exception) {
            LinkedHashMap()
        }
    }

    /** Queues a change, replacing any earlier one for the same book. */
    fun add(info: BookSyncInfo) {
        if (entries == null) load()
        val key = info.sourceString ?: return
        entries!![key] = info
    }
}
